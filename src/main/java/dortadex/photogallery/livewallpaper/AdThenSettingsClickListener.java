/*
 * Opens the wallpaper settings screen on click, or, when an interstitial ad is loaded, shows the
 * ad first and defers the opening until it closes.
 */
package dortadex.photogallery.livewallpaper;

import android.content.Intent;
import android.view.View;

final class AdThenSettingsClickListener implements View.OnClickListener {
    final MainActivity1 activity;

    AdThenSettingsClickListener(MainActivity1 mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.interstitialAd.isLoaded()) {
            if (this.activity.exitFlag == 0) {
                this.activity.interstitialAd.show();
            }
            // Set even when exitFlag keeps the ad hidden; InterstitialAdListener.onAdClosed reads
            // 1 as the signal to open settings.
            this.activity.clickCount = 1;
            return;
        }
        Intent intent = new Intent().setClass(this.activity, GalleryWallpaperSettings.class);
        this.activity.startActivity(intent);
    }
}
