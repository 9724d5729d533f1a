/*
 * Passes double taps on to the wallpaper engine, calling handleDoubleTap only when
 * canHandleDoubleTap allows it. onDoubleTap returns true even when the engine declines, so the
 * detector treats every double tap as consumed.
 */
package dortadex.photogallery.livewallpaper;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener {

	private final GalleryEngine engine;

	public GalleryGestureListener(final GalleryEngine engine){
		this.engine = engine;

	}
	
	@Override
	public final boolean onDoubleTap(final MotionEvent e) {
		if (engine.canHandleDoubleTap()) {
			engine.handleDoubleTap();
		}

		return true;
	}
	
}
