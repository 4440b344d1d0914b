// Stand-in for Google Mobile Ads' InterstitialAd, written from its callers: a_4 is its ad manager
// (whose service answers whether an ad is ready) and e() shows the ad, the names the callers use.
// Every loadAd reports no fill, so no interstitial is ever ready or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.g.b.b.g.a.lm2;

public final class InterstitialAd {
    public final lm2 a_4 = new lm2();
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Setting the id twice passes here, unlike the SDK's InterstitialAd, which throws
     * IllegalStateException.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // The answer comes later on the main looper, like the real asynchronous callback, and goes to
    // the listener set by then (callers set it after loadAd).
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill"));
            }
        });
    }

    // Show: no interstitial ever loads, so there is nothing to show.
    public void e() {
    }
}
