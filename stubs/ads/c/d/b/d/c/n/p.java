// Stand-in for the advertising SDK's checks and logging (not served here).
package c.d.b.d.c.n;

import android.util.Log;

public final class p {
    private static final String TAG = "Ads";

    /** Fails on a null reference, with the message given. */
    public static void a(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void c(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void d(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
