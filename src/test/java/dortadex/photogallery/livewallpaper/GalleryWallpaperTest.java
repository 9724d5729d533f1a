/*
 * Runs the engine against a Host bitmap and checks pixels: photo() writes framed test images,
 * chooseFolder() stores the folder through the settings screen's own preference, doubleTap() feeds
 * raw touch events, and shown() reads the frame back. Each step that posts work is followed by
 * idling the main looper, since reloads run from the handler.
 */
package dortadex.photogallery.livewallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.EditTextPreference;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live wallpaper, through GalleryWallpaper's own engine on a 360x640 surface. */
@RunWith(RobolectricTestRunner.class)
public class GalleryWallpaperTest {
	@Rule
	public final TemporaryFolder temp = new TemporaryFolder();

	/** Writes a 200x100 photo of one color inside a 20 pixel white frame. */
	static void photo(final File file, final int color) throws IOException {
		// Always PNG data, even under a .jpg name; the engine selects files by extension, and
		// decoding goes by content.
		final Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		final Canvas canvas = new Canvas(bitmap);
		canvas.clipRect(20, 20, 180, 80);
		canvas.drawColor(color);
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void chooseFolder(final File folder) {
		// setText() on the real preference persists to the same preferences file the engine reads.
		final GalleryWallpaperSettings settings = Robolectric.buildActivity(GalleryWallpaperSettings.class).setup().get();
		((EditTextPreference) settings.findPreference("folder")).setText(folder.getPath());
	}

	static void doubleTap(final GalleryEngine engine, final long time) {
		final int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
		for (int i = 0; i < actions.length; i++) {
			// Four events 100 ms apart at one point make a double tap; callers pass start times a
			// second apart so separate calls never join into one gesture.
			final long at = time + 100 * i;
			engine.onTouchEvent(MotionEvent.obtain(at, at, actions[i], 100, 100, 0));
		}
		// Runs the reload the double tap posted.
		shadowOf(getMainLooper()).idle();
	}

	/** The color at the surface's centre, and whether any of the frame's white is left. */
	static String shown(final Host host) {
		final Bitmap frame = host.frame;
		for (int y = 0; y < frame.getHeight(); y++) {
			for (int x = 0; x < frame.getWidth(); x++) {
				// Among the colours used here only the white frame has both high red and high
				// blue, so any leftover border is reported with its place.
				if (Color.blue(frame.getPixel(x, y)) > 100 && Color.red(frame.getPixel(x, y)) > 100) {
					return "white at " + x + "," + y;
				}
			}
		}
		return Integer.toHexString(frame.getPixel(180, 320));
	}

	@Test
	public void showsThePhotoScaledAndCentredWithoutItsBorder() throws IOException {
		photo(new File(temp.getRoot(), "a.png"), Color.BLUE);
		chooseFolder(temp.getRoot());
		final Host host = Host.showWallpaper(360, 640);

		assertEquals(Integer.toHexString(Color.BLUE), shown(host));
		// 160x60 fills the width, 135 high, from y 252.5
		assertEquals(Color.BLUE, host.frame.getPixel(0, 254));
		// Just above and below the band from 252.5 to 387.5 the background stays black.
		assertEquals(Color.BLACK, host.frame.getPixel(180, 250));
		assertEquals(Color.BLACK, host.frame.getPixel(180, 389));
	}

	@Test
	public void doubleTapShowsTheNextPhotoAndWrapsRound() throws IOException {
		photo(new File(temp.getRoot(), "a.png"), Color.BLUE);
		photo(new File(temp.getRoot(), "sub/b.jpg"), Color.GREEN);
		photo(new File(temp.getRoot(), "c.txt"), Color.RED);
		chooseFolder(temp.getRoot());
		final Host host = Host.showWallpaper(360, 640);
		// Name order gives a.png, then sub/b.jpg; c.txt is never listed.
		assertEquals(Integer.toHexString(Color.BLUE), shown(host));
		doubleTap(host.engine, 0);
		assertEquals(Integer.toHexString(Color.GREEN), shown(host));
		doubleTap(host.engine, 1000);
		// pageIndex 2 with two photos wraps to the first.
		assertEquals(Integer.toHexString(Color.BLUE), shown(host));

		new File(temp.getRoot(), "sub/b.jpg").delete();
		// Becoming visible reloads, so the photo count drops to one and the next double tap is
		// expected to leave pageIndex alone.
		host.engine.onVisibilityChanged(true);
		shadowOf(getMainLooper()).idle();
		doubleTap(host.engine, 2000);
		assertEquals("one photo stays", 2, host.engine.pageIndex);
		assertEquals(Integer.toHexString(Color.BLUE), shown(host));
	}

	@Test
	public void missingOrEmptyFolderShowsBlack() {
		chooseFolder(new File(temp.getRoot(), "missing"));
		assertEquals(Integer.toHexString(Color.BLACK), shown(Host.showWallpaper(360, 640)));
		chooseFolder(temp.getRoot());
		assertEquals(Integer.toHexString(Color.BLACK), shown(Host.showWallpaper(360, 640)));
	}

	@Test
	public void folderEnteredInSettingsShowsWhenTheWallpaperIsVisibleAgain() throws IOException {
		photo(new File(temp.getRoot(), "first/a.png"), Color.BLUE);
		photo(new File(temp.getRoot(), "second/a.png"), Color.GREEN);
		chooseFolder(new File(temp.getRoot(), "first"));
		final Host host = Host.showWallpaper(360, 640);
		// Hiding does no reload, so the second folder only shows once the wallpaper is visible
		// again.
		host.engine.onVisibilityChanged(false);
		chooseFolder(new File(temp.getRoot(), "second"));
		host.engine.onVisibilityChanged(true);
		shadowOf(getMainLooper()).idle();
		assertEquals(Integer.toHexString(Color.GREEN), shown(host));
	}
}
