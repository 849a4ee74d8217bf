// Stand-in for the Google Mobile Ads SDK, which can't be had here: no ad ever loads or shows.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Never true here, unlike the SDK after a successful load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
