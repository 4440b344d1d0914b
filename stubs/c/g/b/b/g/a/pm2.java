// Stand-in for the Google Mobile Ads SDK's fallback start-up status (garbled c.g.b.b.g.a.pm2),
// which MainActivity stores in the settings manager when start-up is unavailable.
package c.g.b.b.g.a;

public final class pm2 {
    public pm2(om2 settings) {
    }
}
