/*
 * Sends the user to the system live wallpaper picker on click, or waits behind the activity's
 * interstitial ad when one is loaded. With an ad loaded it records choice 2, and
 * InterstitialAdListener.onAdClosed runs the same launch after the ad closes. Without an ad it
 * launches at once: on Jelly Bean and later it asks the picker to preview this app's
 * GalleryWallpaper, and on older releases it opens the generic chooser.
 */
package dortadex.photogallery.livewallpaper;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

final class AdThenWallpaperClickListener implements View.OnClickListener {
    final MainActivity1 activity;

    AdThenWallpaperClickListener(MainActivity1 mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.interstitialAd.isLoaded()) {
            if (this.activity.exitFlag == 0) {
                this.activity.interstitialAd.show();
            }
            // 2 selects the wallpaper branch in InterstitialAdListener.onAdClosed.
            this.activity.clickCount = 2;
            return;
        }
        Intent intent = new Intent();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                // The component pairs the Java package of MainActivity1 with the full class name
                // of GalleryWallpaper.
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(MainActivity1.class.getPackage().getName(), GalleryWallpaper.class.getCanonicalName()));
                this.activity.startActivityForResult(intent, 0);
                intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                return;
            }
            // If no app handles the chooser, the exception is caught and the click has no visible
            // effect.
            try {
                intent = new Intent();
                intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                this.activity.startActivity(intent);
                Toast.makeText(this.activity.getApplicationContext(), "Set Live Wallpaper", Toast.LENGTH_SHORT).show();
            } catch (ActivityNotFoundException activityNotFoundException) {
            }
        } catch (Exception exception) {
        }
    }
}
