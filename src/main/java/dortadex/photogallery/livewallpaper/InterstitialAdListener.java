/*
 * Carries out, after the interstitial ad closes, the action the user picked before it appeared,
 * then loads the next ad. The pick arrives through the activity's clickCount:
 * AdThenSettingsClickListener sets 1, which opens the settings screen, and
 * AdThenWallpaperClickListener sets 2, which opens the live wallpaper picker with the same version
 * split. A failed load requests another ad.
 */
package dortadex.photogallery.livewallpaper;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

final class InterstitialAdListener extends AdEventListener {
    final MainActivity1 activity;

    InterstitialAdListener(MainActivity1 mainActivity, Context context) {
        super(context);
        this.activity = mainActivity;
    }

    @Override
    public final void onAdClosed() {
        // 0 means no pending pick; any value other than 1 or 2, including the 333 set below, also
        // launches nothing.
        if (this.activity.clickCount != 0) {
            Intent intent;
            if (this.activity.clickCount == 1) {
                intent = new Intent().setClass(this.activity, GalleryWallpaperSettings.class);
                this.activity.startActivity(intent);
            } else if (this.activity.clickCount == 2) {
                intent = new Intent();
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(MainActivity1.class.getPackage().getName(), GalleryWallpaper.class.getCanonicalName()));
                        this.activity.startActivityForResult(intent, 0);
                        intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                    } else {
                        try {
                            intent = new Intent();
                            intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                            this.activity.startActivity(intent);
                            Toast.makeText(this.activity.getApplicationContext(), "Set Live Wallpaper", Toast.LENGTH_SHORT).show();
                        } catch (ActivityNotFoundException activityNotFoundException) {
                        }
                    }
                } catch (Exception exception) {
                }
            }
        }
        // Reloading here keeps an ad ready for the next click, since a shown interstitial cannot
        // be shown again.
        this.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        // Resetting to 333 clears the pick, so a later close without a new click opens nothing.
        this.activity.clickCount = 333;
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // Requests a new ad right after each failure, so loading repeats until one succeeds.
        this.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }
}
