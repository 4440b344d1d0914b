// Stand-in for the Google Mobile Ads SDK's settings manager (garbled c.g.b.b.g.a.om2), holding the
// members MainActivity's start-up uses under the names it uses: b the lock, d set when start-up
// has begun, e when it has finished, c_4 the ad service, g the request configuration, h the
// fallback status, b(ctx) connects the service, a() the SDK version. No ads are served here, so
// start-up does nothing much.
package c.g.b.b.g.a;

import android.content.Context;

public final class om2 {
    private static om2 instance;

    public final Object b = new Object();
    public boolean d;
    public boolean e;
    public gl2 c_4;
    public final Object g = new Object();
    public pm2 h;

    private om2() {
    }

    public static synchronized om2 c() {
        if (instance == null) {
            instance = new om2();
        }
        return instance;
    }

    public void b(Context context) {
        if (c_4 == null) {
            c_4 = new gl2();
        }
    }

    public String a() {
        return "stand-in";
    }
}
