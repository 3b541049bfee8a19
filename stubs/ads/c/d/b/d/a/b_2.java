// Stand-in for the advertising SDK's ad listener (not served here): every callback does nothing.
package c.d.b.d.a;

public class b_2 {
    /** Clicked. */
    public void r() {
    }

    /** Failed to load, with the error code (3 = no fill). */
    public void a(int errorCode) {
    }

    /** Opened. */
    public void e() {
    }

    /** Left the application. */
    public void c() {
    }

    /** Closed. */
    public void a() {
    }

    /** Loaded. */
    public void d() {
    }
}
