// Stand-in for the advertising SDK's native ad loader builder (not served here): it keeps the two
// listeners for the loader that E1() builds.
package c.d.b.d.f.a;

import android.os.RemoteException;

public class sc2 {
    public w3 adLoadedListener;
    public lb2 adListener;

    /** Sets the loaded-ad listener. */
    public void a(w3 listener) throws RemoteException {
        adLoadedListener = listener;
    }

    /** Sets the ad listener. */
    public void b(lb2 listener) throws RemoteException {
        adListener = listener;
    }

    /** Builds the loader. */
    public sc2 E1() throws RemoteException {
        return this;
    }
}
