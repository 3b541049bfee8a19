// Stand-in for the advertising SDK's mediation adapter creator (not served here): no adapters.
package c.d.b.d.f.a;

public class s9 {
}
