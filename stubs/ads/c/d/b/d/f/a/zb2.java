// Stand-in for the advertising SDK's ad manager (not served here): a handle with no state.
package c.d.b.d.f.a;

public class zb2 {
}
