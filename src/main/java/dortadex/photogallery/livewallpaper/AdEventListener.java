/*
 * Keeps the context an ad listener was made for, so subclasses can use it; this class overrides
 * none of AdListener's callbacks.
 */
package dortadex.photogallery.livewallpaper;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to an ad for the given context; the banner uses it as it is, and InterstitialAdListener
 * adds the interstitial's actions.
 */
class AdEventListener extends AdListener {
    final Context context;

    AdEventListener(Context context) {
        this.context = context;
    }
}
