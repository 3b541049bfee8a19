/*
 * Sets up an i object as soon as it is built. The constructor stores the context before calling
 * loadAd, because loadAd hands that context to the new i before setting the id and making two a
 * calls on it.
 */
package app.scanner;

import android.content.Context;

import c.d.b.d.a.b_2;
import c.d.b.d.a.d_2;
import c.d.b.d.a.i;

public class InterstitialLoader {
    public Context context;
    public i interstitial;
    public InterstitialLoader(Context context, String ad_id)
    {
        this.context=context;
        loadAd(ad_id);

    }
    public void loadAd(String adid)
    {
        // Each call replaces the field, so calling loadAd again drops the earlier object together
        // with its b_2 callback.
        interstitial=new i(context);
        interstitial.a(adid);
        interstitial.a(new d_2.a_2().a());
        // Reload a fresh ad whenever the listener callback fires
        interstitial.a(new b_2(){
            @Override
            public void a()
            {
                interstitial.a(new d_2.a_2().a());
            }

        });
    }


}
