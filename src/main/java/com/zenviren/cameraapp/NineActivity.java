/*
 * Runs one step of a multi-screen flow: on start it plays a ripple animation, hides a loading
 * overlay after two seconds, and waits for the user to pick one of three radio buttons before
 * moving on to TenActivity. Picking any radio button clears the other two and hides the
 * startnext_disable button. Nothing in this class shows that button again. Alongside this,
 * onCreate builds a native ad loader in a fixed order: resolve the unit id, create the builder,
 * attach the loaded-ad listener, attach the event listener, build, then send one request. All
 * state lives in locals that the anonymous listeners capture.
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
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
 * Declares no fields, so every view and listener used after onCreate returns is held only by the
 * closures created there.
 */
public class NineActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below, because those lookups search the layout set
        // here.
        setContentView(R.layout.activity_nine);
        RippleBackground rippleBackground=findViewById(R.id.content);
        rippleBackground.startRippleAnimation();
        final RelativeLayout loadingLayout = findViewById(R.id.loading);
        final Handler handler = new Handler();
        // Handler() binds to the thread that calls onCreate, so the overlay is hidden on the UI
        // thread 2000 ms later, whether or not an ad has arrived by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
            }
        }, 2000);

        // Declared final because the three radio listeners below capture it.
        final Button startNextDisableButton = findViewById(R.id.startnext_disable);
        Button startNextButton = findViewById(R.id.startnext);
        startNextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(NineActivity.this, TenActivity.class);
                startActivity(i);
                // Finishing here means pressing back in TenActivity does not return to this
                // screen, and the (0, 0) transition, set after starting and finishing, turns off
                // both animations.
                finish();
                overridePendingTransition(0, 0);
            }
        });


        RadioButton r1=findViewById(R.id.radio1);
        final RadioButton r2=findViewById(R.id.radio2);
        final RadioButton r3=findViewById(R.id.radio3);
        // The three listeners work together as one exclusive choice: each click unchecks the other
        // two by hand. For example, tapping radio2 after radio1 leaves only radio2 checked.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r2.setChecked(false);
                r3.setChecked(false);
                // Hiding is idempotent, so the first choice of any option is what matters, and
                // later taps change nothing here.
                startNextDisableButton.setVisibility(View.GONE);
            }
        });
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r1.setChecked(false);
                r3.setChecked(false);
                startNextDisableButton.setVisibility(View.GONE);
            }
        });
        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r2.setChecked(false);
                r1.setChecked(false);
                startNextDisableButton.setVisibility(View.GONE);
            }
        });

        // The string resource is passed to hc2 as the ad unit id for this screen's native ad.
        String nativeId= getResources().getString(R.string.admob_native4);

        // Build the native ad loader for this screen
        p.a(this, "context cannot be null");
        zb2 adManager = lc2.j.b;
        s9 adapterCreator = new s9();
        sc2 loaderBuilder = new hc2(adManager,this,nativeId,adapterCreator).a(this,false);


        // Called with the loaded ad. The layout is inflated with a null parent, so it is attached
        // only when it is added to the placeholder at the end.
        j.a_2 adLoadedListener = new j.a_2() {
            @Override
            public void a(j nativeAd) {
                UnifiedNativeAdView unifiedNadView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.native_ad_layout_small, null);

                // Every asset view is registered before any is filled, and setNativeAd runs last,
                // after all views are set and populated.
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
                // Each optional field follows the same rule: a null value hides its view with
                // GONE, otherwise the value is written into it. The headline is set without a null
                // check.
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
                // The cast is needed to reach c_4, which feeds the icon drawable. Any j that is
                // not a p3 would throw ClassCastException here.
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

                // Clearing the placeholder first means a second loaded ad replaces the first
                // instead of stacking beside it.
                FrameLayout placeholder = findViewById(R.id.id_native_ad);
                placeholder.removeAllViews();
                placeholder.addView(unifiedNadView);
            }
        };

        try {
            // A RemoteException is only logged, and the builder is still used afterwards, so the
            // request below goes ahead without this listener.
            loaderBuilder.a(new w3(adLoadedListener));
        }catch (RemoteException e){
            p.d("Failed to add google native ad listener", e);
        }

        // Each override only shows a short toast naming an event. None of them changes the screen
        // or navigates.
        b_2 adListener=new b_2() {
            @Override
            public void r(){
                Toast.makeText(getApplicationContext(), "Ad is clicked!", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void a(int errorCode) {
                // For example, errorCode 3 shows "Ad failed to load! error code: 3".
                Toast.makeText(getApplicationContext(), "Ad failed to load! error code: " + errorCode, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void e() {
                Toast.makeText(getApplicationContext(), "Ad is opened!", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void c() {
                Toast.makeText(getApplicationContext(), "Ad left application!", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void a() {
                Toast.makeText(getApplicationContext(), "Ad is closed!", Toast.LENGTH_SHORT).show();
            }
        };


        try {
            loaderBuilder.b(new lb2(adListener));
        } catch (RemoteException e) {
            p.d("Failed to set AdListener.", e);
        }

        // adLoader stays null when E1() throws, and the null check below then skips the request
        // altogether.
        c_2 adLoader = null;
        try {
            adLoader = new c_2(this, loaderBuilder.E1());
        } catch (RemoteException e) {
            p.c("Failed to build AdLoader.", e);
        }
        if (adLoader != null) {
            // Sends a single request built with default d_2 settings, and the results reach the
            // listeners attached above.
            adLoader.a(new d_2.a_2().a());
        }


    }




}
