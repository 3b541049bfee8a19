// Stand-in for the advertising SDK's native ad (not served here): a test fills its assets and
// hands it to c_2.setNextAd.
package c.d.b.d.f.a;

import android.graphics.drawable.Drawable;

import c.d.b.d.a.r.j;

public class p3 extends j {
    public String advertiser, body, callToAction, headline, price, store;
    public Double starRating;
    /** The icon, or null when the ad has none. */
    public Icon c_4;

    public static class Icon {
        public Drawable b;
    }

    @Override public String a() { return advertiser; }
    @Override public String b() { return body; }
    @Override public String c() { return callToAction; }
    @Override public String d() { return headline; }
    @Override public String e() { return price; }
    @Override public Double f() { return starRating; }
    @Override public String g() { return store; }
}
