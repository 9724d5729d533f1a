/*
 * Wallpaper service in which every onCreateEngine call builds a fresh GalleryEngine tied to this
 * service; onCreate and onDestroy only defer to the base class.
 */
package dortadex.photogallery.livewallpaper;

import android.service.wallpaper.WallpaperService;

public class GalleryWallpaper extends WallpaperService {
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
    public Engine onCreateEngine() {
		return new GalleryEngine(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();


	}
}
