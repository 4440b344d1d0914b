// Stand-in for the Google Mobile Ads SDK's logging helper (garbled c.g.b.b.c.a), as MainActivity
// and ShareAdListener call it.
package c.g.b.b.c;

import android.util.Log;

public final class a {
    private static final String TAG = "Ads";

    private a() {
    }

    public static void O3(String message) {
        Log.w(TAG, message);
    }

    public static void y3(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void D3(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
