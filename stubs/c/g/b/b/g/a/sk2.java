// Stand-in for the Google Mobile Ads SDK's interstitial ad service (garbled c.g.b.b.g.a.sk2), as
// ShareAdListener calls it: m0() says whether an interstitial is ready to show.
package c.g.b.b.g.a;

import android.os.RemoteException;

public final class sk2 {

    // No interstitial is ever served here, so none is ever ready.
    public boolean m0() throws RemoteException {
        return false;
    }
}
