// Stand-in for the advertising SDK's native ad loader factory (not served here).
package c.d.b.d.f.a;

import android.content.Context;

public class hc2 {
    public hc2(zb2 adManager, Context context, String adUnitId, s9 adapterCreator) {
    }

    /** Gives the loader builder. */
    public sc2 a(Context context, boolean unused) {
        return new sc2();
    }
}
