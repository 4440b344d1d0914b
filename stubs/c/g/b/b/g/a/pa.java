// Stand-in for the Google Mobile Ads SDK's mediation adapter set-up (garbled c.g.b.b.g.a.pa), as
// MainActivity's start-up calls it: there are no adapters here, so b(ctx, ...) does nothing.
package c.g.b.b.g.a;

import android.content.Context;

public final class pa {
    public static pa b;

    public void b(Context context, String appId) {
    }
}
