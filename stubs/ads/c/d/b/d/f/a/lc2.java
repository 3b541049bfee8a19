// Stand-in for the advertising SDK's shared instance (not served here): it holds the ad manager.
package c.d.b.d.f.a;

public class lc2 {
    public static final lc2 j = new lc2();
    public final zb2 b = new zb2();
}
