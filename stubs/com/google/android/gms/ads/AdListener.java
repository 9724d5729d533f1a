/*
 * Stand-in for the ad SDK's AdListener (an ad service, not rebuilt here): what an ad tells its
 * app; each call does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
