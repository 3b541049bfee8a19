// Stand-in for the advertising SDK's native ad (not served here): its text and rating assets.
package c.d.b.d.a.r;

public abstract class j {
    /** Advertiser. */
    public abstract String a();

    /** Body. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    /** Price. */
    public abstract String e();

    /** Star rating. */
    public abstract Double f();

    /** Store. */
    public abstract String g();

    /** Hears each loaded native ad. */
    public interface a_2 {
        void a(j nativeAd);
    }
}
