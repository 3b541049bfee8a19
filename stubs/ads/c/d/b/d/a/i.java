// Stand-in for the advertising SDK's interstitial ad (not served here). No network: a load fills
// only after a test's own call to setReady(true); otherwise it reports no fill (code 3).
package c.d.b.d.a;

import android.content.Context;

public class i {
    public static final int ERROR_CODE_NO_FILL = 3;
    private b_2 listener;
    private boolean ready;

    public i(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Loads an ad. */
    public void a(d_2 request) {
        if (!ready && listener != null) {
            listener.a(ERROR_CODE_NO_FILL);
        }
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded and ready to show. */
    public boolean a() {
        return ready;
    }

    /** Shows the loaded ad: the listener hears it opened, then closed. */
    public void b() {
        if (!ready) {
            return;
        }
        ready = false;
        if (listener != null) {
            listener.e();
            listener.a();
        }
    }

    /** For tests: whether the next show has an ad. */
    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
