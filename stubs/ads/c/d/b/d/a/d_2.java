// Stand-in for the advertising SDK's ad request (not served here): it carries nothing.
package c.d.b.d.a;

public class d_2 {
    public static class a_2 {
        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
