/*
 * Renders one photo from a folder tree onto the wallpaper surface and steps through the photos on
 * double taps. Surface and visibility callbacks post a ReloadRunnable to the handler, and double
 * taps post a ReloadWithArgsRunnable. reload() reads the folder setting and passes pageIndex to
 * reload(int, String), which collects, sorts and decodes, then hands the bitmap to draw(). draw()
 * needs surfaceHolder, which the surface callbacks set, and does nothing without it.
 */
package dortadex.photogallery.livewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Draws photo pageIndex of the chosen folder, its plain border left out, scaled to fit and
 * centred on black; a double tap shows the next one.
 */
final class GalleryEngine extends WallpaperService.Engine {
	final GalleryWallpaper wallpaper;
	final Handler handler = new Handler();
	final GestureDetector gestureDetector;

	/** The photo folder, read from the settings screen's "folder" on each reload(). */
	String folderPath;
	/**
	 * Only grows in this class; reload(int, String) takes it modulo the photo count, so 3 with two
	 * photos shows the second.
	 */
	int pageIndex = 0;

	private SurfaceHolder surfaceHolder;
	private int photoCount = 0;

	GalleryEngine(final GalleryWallpaper wallpaper) {
		// Engine is an inner class of WallpaperService, so its constructor has to be called on the
		// wallpaper instance.
		wallpaper.super();
		this.wallpaper = wallpaper;
		this.gestureDetector = new GestureDetector(wallpaper, new GalleryGestureListener(this));
	}

	@Override
	public void onCreate(final SurfaceHolder holder) {
		super.onCreate(holder);
		// Without this the engine gets no onTouchEvent calls, so double taps never reach the
		// detector.
		setTouchEventsEnabled(true);
	}

	@Override
	public void onTouchEvent(final MotionEvent event) {
		gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onVisibilityChanged(final boolean visible) {
		if (visible) {
			// Only a change to visible posts a reload; going hidden leaves the last frame as it
			// is.
			handler.post(new ReloadRunnable(this));
		}
	}

	@Override
	public void onSurfaceCreated(final SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		surfaceHolder = holder;
	}

	@Override
	public void onSurfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
		super.onSurfaceChanged(holder, format, width, height);
		surfaceHolder = holder;
		handler.post(new ReloadRunnable(this));
	}

	/**
	 * Reads the folder setting again, then shows photo pageIndex of it.
	 */
	void reload() {
		final String pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
		folderPath = wallpaper.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).getString("folder", pictures);
		reload(pageIndex, folderPath);
	}

	/**
	 * Draws photo index (modulo their count) of the folder's photos and its subfolders', in name
	 * order; a missing or empty folder draws plain black.
	 */
	void reload(final int index, final String folder) {
		final List<File> photos = new ArrayList<File>();
		addPhotos(new File(folder), photos);
		// Sorted by file name alone, not path, so subfolder photos mix in: a.png, sub/b.jpg and
		// c.png show in that order; equal names keep the order they were found, as the sort is
		// stable.
		Collections.sort(photos, new Comparator<File>() {
			@Override
			public int compare(final File a, final File b) {
				return a.getName().compareTo(b.getName());
			}
		});
		photoCount = photos.size();
		// A file that cannot be decoded gives a null bitmap, and so the same plain black as an
		// empty folder.
		final Bitmap photo = photos.isEmpty() ? null : BitmapFactory.decodeFile(photos.get(index % photoCount).getPath());
		draw(photo);
	}

	private static void addPhotos(final File folder, final List<File> photos) {
		final File[] files = folder.listFiles();
		// listFiles() gives null for a missing path or a plain file, which ends that branch with
		// nothing added.
		if (files == null) {
			return;
		}
		final DirectoryFilter directories = new DirectoryFilter();
		for (final File file : files) {
			final String name = file.getName().toLowerCase();
			if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
				photos.add(file);
			} else if (directories.accept(file)) {
				addPhotos(file, photos);
			}
		}
	}

	private void draw(final Bitmap photo) {
		final SurfaceHolder holder = surfaceHolder;
		if (holder == null) {
			return;
		}
		// lockCanvas() can return null while the surface is not ready; returning then avoids
		// unlocking a canvas that was never locked.
		final Canvas canvas = holder.lockCanvas();
		if (canvas == null) {
			return;
		}
		try {
			canvas.drawColor(Color.BLACK);
			if (photo != null) {
				final int width = photo.getWidth();
				final int height = photo.getHeight();
				// The margins are used as fractions of the size: 0.1 of a 200 wide photo crops 20
				// pixels.
				final int left = Math.round(BorderFinder.leftMargin(photo) * width);
				final int top = Math.round(BorderFinder.topMargin(photo) * height);
				final int right = width - Math.round(BorderFinder.rightMargin(photo) * width);
				final int bottom = height - Math.round(BorderFinder.bottomMargin(photo) * height);
				final Bitmap inner = Bitmap.createBitmap(photo, left, top, right - left, bottom - top);
				// The smaller ratio fits the whole crop: 160x60 on 360x640 gives min(2.25, 10.67)
				// = 2.25, drawn 360x135 from y 252.5.
				final float scale = Math.min((float) canvas.getWidth() / inner.getWidth(),
						(float) canvas.getHeight() / inner.getHeight());
				final float x = (canvas.getWidth() - inner.getWidth() * scale) / 2;
				final float y = (canvas.getHeight() - inner.getHeight() * scale) / 2;
				canvas.drawBitmap(inner, null,
						new RectF(x, y, x + inner.getWidth() * scale, y + inner.getHeight() * scale),
						new Paint(Paint.FILTER_BITMAP_FLAG));
			}
		} finally {
			holder.unlockCanvasAndPost(canvas);
		}
	}

	/** True when the folder held more than one photo at the last reload. */
	boolean canHandleDoubleTap() {
		return photoCount > 1;
	}

	/** Shows the next photo. */
	void handleDoubleTap() {
		// Incremented before posting, so work the handler runs afterwards sees the new index.
		pageIndex++;
		handler.post(new ReloadWithArgsRunnable(this));
	}
}
