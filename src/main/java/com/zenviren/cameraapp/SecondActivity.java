/*
 * Runs the first step of a multi-screen flow: it plays a ripple animation, hides a loading overlay
 * after two seconds, and lets a button move on to ThirdActivity. onCreate also builds a native ad
 * loader in a fixed order: unit id, builder, loaded-ad listener, event listener, build, then one
 * request. A loaded ad fills the native_ad_layout asset views and replaces whatever is in the
 * placeholder. All state lives in locals that the anonymous listeners capture.
 */
package com.zenviren.cameraapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.d.b.d.a.b_2;
import c.d.b.d.a.c_2;
import c.d.b.d.a.d_2;
import c.d.b.d.a.r.j;
import c.d.b.d.c.n.p;
import c.d.b.d.f.a.hc2;
import c.d.b.d.f.a.lb2;
import c.d.b.d.f.a.lc2;
import c.d.b.d.f.a.p3;
import c.d.b.d.f.a.s9;
import c.d.b.d.f.a.sc2;
import c.d.b.d.f.a.w3;
import c.d.b.d.f.a.zb2;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.skyfishjy.library.RippleBackground;

/**
 * Has no fields, so views needed after onCreate returns are reachable only through the listener
 * closures.
 */
public class SecondActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come first, because every findViewById below searches this layout.
        setContentView(R.layout.activity_second);
        RippleBackground rippleBackground=findViewById(R.id.content);
        rippleBackground.startRippleAnimation();
        final RelativeLayout loadingLayout = findViewById(R.id.loading);
        final Handler handler = new Handler();
        // The overlay disappears 2000 ms after onCreate on the UI thread, regardless of how far
        // the ad load has got.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
            }
        }, 2000);

        Button startNextButton = findViewById(R.id.startnext);
        startNextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(SecondActivity.this, ThirdActivity.class);
                startActivity(i);
                // Finishing keeps this screen out of the back stack. No pending transition is
                // overridden, so the default animation plays.
                finish();
            }
        });


        // This string resource becomes the ad unit id passed to hc2.
        String nativeId= getResources().getString(R.string.admob_native1);

        // Build the native ad loader for this screen
        p.a(this, "context cannot be null");
        zb2 adManager = lc2.j.b;
        s9 adapterCreator = new s9();
        sc2 loaderBuilder = new hc2(adManager,this,nativeId,adapterCreator).a(this,false);


        j.a_2 adLoadedListener = new j.a_2() {
            @Override
            public void a(j nativeAd) {
                // Inflated with a null parent and attached only when added to the placeholder at
                // the end of this callback.
                UnifiedNativeAdView unifiedNadView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.native_ad_layout, null);

                // Views are registered and filled before setNativeAd, which is called last.
                unifiedNadView.setMediaView(unifiedNadView.findViewById(R.id.ad_media));
                unifiedNadView.setHeadlineView(unifiedNadView.findViewById(R.id.ad_headline));
                unifiedNadView.setBodyView(unifiedNadView.findViewById(R.id.ad_body));
                unifiedNadView.setCallToActionView(unifiedNadView.findViewById(R.id.ad_call_to_action));
                unifiedNadView.setIconView(unifiedNadView.findViewById(R.id.ad_icon));
                unifiedNadView.setPriceView(unifiedNadView.findViewById(R.id.ad_price));
                unifiedNadView.setStoreView(unifiedNadView.findViewById(R.id.ad_store));
                unifiedNadView.setStarRatingView(unifiedNadView.findViewById(R.id.ad_rating));
                unifiedNadView.setAdvertiserView(unifiedNadView.findViewById(R.id.ad_advertiser));
                ((TextView) unifiedNadView.getHeadlineView()).setText(nativeAd.d());
                // Null optional fields hide their views with GONE, and the others are filled. The
                // headline is written without a check.
                if (nativeAd.b() == null) {
                    unifiedNadView.getBodyView().setVisibility(View.GONE);
                } else {
                    ((TextView) unifiedNadView.getBodyView()).setText(nativeAd.b());
                }
                if (nativeAd.c() == null) {
                    unifiedNadView.getCallToActionView().setVisibility(View.GONE);
                } else {
                    ((Button) unifiedNadView.getCallToActionView()).setText(nativeAd.c());
                }
                // The cast is needed to read c_4 for the icon. A non-p3 ad would throw
                // ClassCastException.
                p3 nativeAdImpl = (p3) nativeAd;
                if (nativeAdImpl.c_4 == null) {
                    unifiedNadView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) unifiedNadView.getIconView()).setImageDrawable(nativeAdImpl.c_4.b);
                }
                if (nativeAd.e() == null) {
                    unifiedNadView.getPriceView().setVisibility(View.GONE);
                } else {
                    ((TextView) unifiedNadView.getPriceView()).setText(nativeAd.e());
                }
                if (nativeAd.g() == null) {
                    unifiedNadView.getStoreView().setVisibility(View.GONE);
                } else {
                    ((TextView) unifiedNadView.getStoreView()).setText(nativeAd.g());
                }
                if (nativeAd.f() == null) {
                    unifiedNadView.getStarRatingView().setVisibility(View.GONE);
                } else {
                    ((RatingBar) unifiedNadView.getStarRatingView()).setRating(nativeAd.f().floatValue());
                }
                if (nativeAd.a() == null) {
                    unifiedNadView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView) unifiedNadView.getAdvertiserView()).setText(nativeAd.a());
                }
                unifiedNadView.setNativeAd(nativeAd);

                // The placeholder's visibility is left as the layout defines it. Removing its
                // children first makes each new ad replace the previous one.
                FrameLayout placeholder = findViewById(R.id.id_native_ad);
                placeholder.removeAllViews();
                placeholder.addView(unifiedNadView);
            }
        };

        try {
            // On RemoteException this is only logged, and the loader is still built and used.
            loaderBuilder.a(new w3(adLoadedListener));
        }catch (RemoteException e){
            p.d("Failed to add google native ad listener", e);
        }

        // All overrides are empty, so ad events trigger nothing on this screen.
        b_2 adListener=new b_2() {
            @Override
            public void r(){
            }
            @Override
            public void a(int errorCode) {
            }
            @Override
            public void e() {
            }
            @Override
            public void c() {
            }
            @Override
            public void a() {

            }
        };


        try {
            loaderBuilder.b(new lb2(adListener));
        } catch (RemoteException e) {
            p.d("Failed to set AdListener.", e);
        }

        // Left null when E1() throws, which the check below uses to skip the request.
        c_2 adLoader = null;
        try {
            adLoader = new c_2(this, loaderBuilder.E1());
        } catch (RemoteException e) {
            p.c("Failed to build AdLoader.", e);
        }
        if (adLoader != null) {
            // Sends one request with default d_2 settings, and its outcome reaches the listeners
            // attached above.
            adLoader.a(new d_2.a_2().a());
        }



    }




}
