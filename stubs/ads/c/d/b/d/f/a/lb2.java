// Stand-in for the advertising SDK's wrapper of an ad listener (not served here).
package c.d.b.d.f.a;

import c.d.b.d.a.b_2;

public class lb2 {
    public final b_2 listener;

    public lb2(b_2 listener) {
        this.listener = listener;
    }
}
