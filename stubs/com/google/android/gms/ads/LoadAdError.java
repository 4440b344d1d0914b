// Stand-in for Google Mobile Ads' LoadAdError, written from its callers: a is the error code and
// b the message, the names the callers read them by.
package com.google.android.gms.ads;

public final class LoadAdError {
    public final int a;
    public final String b;

    public LoadAdError(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
