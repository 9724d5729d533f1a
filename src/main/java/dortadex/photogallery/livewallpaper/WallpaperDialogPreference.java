/*
 * Dialog preference created in code for GalleryWallpaperSettings, with null attributes in place of
 * XML ones and no behavior of its own.
 */
package dortadex.photogallery.livewallpaper;

import android.content.Context;
import android.preference.DialogPreference;

final class WallpaperDialogPreference extends DialogPreference {
    final GalleryWallpaperSettings settings;

    public WallpaperDialogPreference(GalleryWallpaperSettings galleryWallpaperSettings, Context context) {
        super(context, null);
        this.settings = galleryWallpaperSettings;
    }
}
