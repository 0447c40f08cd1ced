// Stand-in for the Google Mobile Ads SDK's InterstitialAd: no ad network is reachable here, so no
// ad ever loads, isLoaded() answers false and show() shows nothing (see README).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    /**
     * Drops the listener, so onAdClosed never runs, unlike the SDK.
     */
    public void setAdListener(AdListener adListener) {
    }
}
