// Stand-in for Google Mobile Ads' AdRequest and its Builder, written from its callers. No ad is
// ever served here: AdLoader and InterstitialAd answer every request with this error code.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
