// Stand-in for the Google Mobile Ads SDK's start-up listener (garbled c.g.b.b.g.a.nm2), made by
// MainActivity from the settings manager and the context; the stand-in's ad service never calls it.
package c.g.b.b.g.a;

import android.content.Context;

public final class nm2 {
    public nm2(om2 settings, Context context) {
    }
}
