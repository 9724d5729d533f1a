/*
 * Implements SurfaceHolder over one Bitmap, so the engine draws straight into frame and tests read
 * its pixels. showWallpaper() calls the engine's lifecycle in the system's order, while settle()
 * and waitForAds() move background and main-looper work forward so asynchronous results are in
 * place before assertions.
 */
package dortadex.photogallery.livewallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;

/**
 * The phone's part, for the start and the tests: waits for the app's background tasks, and hands
 * the wallpaper engine a surface, a SurfaceHolder whose canvas draws on a Bitmap.
 */
final class Host implements SurfaceHolder {
	final Bitmap frame;
	GalleryEngine engine;

	private Host(final int width, final int height) {
		frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	/** Waits until the background tasks are done and their results are posted, three rounds deep. */
	static void settle() throws InterruptedException {
		for (int round = 0; round < 3; round++) {
			final CountDownLatch done = new CountDownLatch(1);
			// SERIAL_EXECUTOR runs one task at a time in order, so this countdown only runs after
			// every task queued before it.
			AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
			done.await(30, TimeUnit.SECONDS);
			// A finished task may post to the main looper and start another task, hence the idle
			// in each round and the three rounds.
			waitForAds();
		}
	}

	/** Lets the time pass that an ad takes to load. */
	static void waitForAds() {
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Creates the wallpaper service and its engine as the system does, on a visible surface. */
	static Host showWallpaper(final int width, final int height) {
		final Host host = new Host(width, height);
		host.engine = (GalleryEngine) Robolectric.setupService(GalleryWallpaper.class).onCreateEngine();
		host.engine.onCreate(host);
		// onSurfaceCreated sets the engine's surfaceHolder before any posted reload runs at the
		// idle() below.
		host.engine.onSurfaceCreated(host);
		host.engine.onSurfaceChanged(host, PixelFormat.RGBA_8888, width, height);
		host.engine.onVisibilityChanged(true);
		shadowOf(getMainLooper()).idle();
		return host;
	}

	@Override
	public Canvas lockCanvas() {
		// Each call wraps the same bitmap, so every draw overwrites frame in place.
		return new Canvas(frame);
	}

	@Override
	public Canvas lockCanvas(final Rect dirty) {
		return lockCanvas();
	}

	/**
	 * Nothing to post, since the pixels are already in frame.
	 */
	@Override
	public void unlockCanvasAndPost(final Canvas canvas) {
	}

	@Override
	public Rect getSurfaceFrame() {
		return new Rect(0, 0, frame.getWidth(), frame.getHeight());
	}

	@Override
	public Surface getSurface() {
		return null;
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void addCallback(final Callback callback) {
	}

	@Override
	public void removeCallback(final Callback callback) {
	}

	@Override
	public void setType(final int type) {
	}

	@Override
	public void setFixedSize(final int width, final int height) {
	}

	@Override
	public void setSizeFromLayout() {
	}

	@Override
	public void setFormat(final int format) {
	}

	@Override
	public void setKeepScreenOn(final boolean screenOn) {
	}
}
