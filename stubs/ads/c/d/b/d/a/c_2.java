// Stand-in for the advertising SDK's native ad loader (not served here). No network: a load hands
// the ad that a test gave to setNextAd to the loaded-ad listener, or else reports no fill (code 3).
package c.d.b.d.a;

import android.content.Context;

import c.d.b.d.a.r.j;
import c.d.b.d.f.a.sc2;

public class c_2 {
    private static j nextAd;
    private final sc2 builder;

    public c_2(Context context, sc2 builder) {
        this.builder = builder;
    }

    /** For tests: the ad that the next load hands on. */
    public static void setNextAd(j ad) {
        nextAd = ad;
    }

    /** Loads a native ad. */
    public void a(d_2 request) {
        j ad = nextAd;
        nextAd = null;
        if (ad != null && builder.adLoadedListener != null) {
            builder.adLoadedListener.listener.a(ad);
        } else if (ad == null && builder.adListener != null) {
            builder.adListener.listener.a(i.ERROR_CODE_NO_FILL);
        }
    }
}
