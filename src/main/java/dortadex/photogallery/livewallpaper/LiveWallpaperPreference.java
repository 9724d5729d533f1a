/*
 * Settings entry that, when tapped, sends the user to the system live wallpaper picker from
 * GalleryWallpaperSettings. On Jelly Bean and later it starts the change-wallpaper action with
 * this app's GalleryWallpaper as the component to preview, awaiting a result with request code 0.
 * Older releases open the generic chooser and show a second toast. Every exception is caught, so a
 * failed launch is silent.
 */
package dortadex.photogallery.livewallpaper;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.Preference;
import android.widget.Toast;

final class LiveWallpaperPreference extends Preference {
    final GalleryWallpaperSettings settings;

    public LiveWallpaperPreference(GalleryWallpaperSettings galleryWallpaperSettings, Context context) {
        super(context);
        this.settings = galleryWallpaperSettings;
    }

    @Override
    protected final void onClick() {
        super.onClick();
        // The toast shows before any picker starts, even if no picker can be found.
        Toast.makeText(this.settings.getApplicationContext(), "Set Live Wallpaper....", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                // The component pairs the Java package of GalleryWallpaperSettings with the full
                // class name of GalleryWallpaper.
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(GalleryWallpaperSettings.class.getPackage().getName(), GalleryWallpaper.class.getCanonicalName()));
                this.settings.startActivityForResult(intent, 0);
                intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                return;
            }
            try {
                intent = new Intent();
                intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                this.settings.startActivity(intent);
                Toast.makeText(this.settings.getApplicationContext(), "Set Live Wallpaper", Toast.LENGTH_SHORT).show();
            } catch (ActivityNotFoundException activityNotFoundException) {
            }
        } catch (Exception exception) {
        }
    }
}
