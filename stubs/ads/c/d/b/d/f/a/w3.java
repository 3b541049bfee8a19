// Stand-in for the advertising SDK's wrapper of a loaded-ad listener (not served here).
package c.d.b.d.f.a;

import c.d.b.d.a.r.j;

public class w3 {
    public final j.a_2 listener;

    public w3(j.a_2 listener) {
        this.listener = listener;
    }
}
