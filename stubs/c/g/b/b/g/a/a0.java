// Stand-in for the Google Mobile Ads SDK's flag set (garbled c.g.b.b.g.a.a0), as MainActivity's
// start-up uses it: y2 says whether start-up is available (it is); a(ctx) loads the flags, which
// here keep their defaults.
package c.g.b.b.g.a;

import android.content.Context;

public final class a0 {
    public static final p_2<Boolean> y2 = new p_2<>(Boolean.TRUE);

    private a0() {
    }

    public static void a(Context context) {
    }
}
