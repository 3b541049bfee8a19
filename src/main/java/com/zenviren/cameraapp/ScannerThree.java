/*
 * Shows a full-screen page whose scan button hides the native content and loads a bundled HTML
 * page into a WebView with JavaScript and DOM storage turned on. Links inside that page stay in
 * the same WebView. onCreate also loads a native ad into a placeholder that is made visible only
 * when the ad arrives, and starts loading an interstitial. Back presses depend on that
 * interstitial: onBackPressed reads the interstitialAd field that onCreate set. When
 * interstitialAd.a() is true, it shows a loading overlay and calls b(). The listener's r() or a()
 * callback then opens Apps and finishes this screen. Otherwise back opens Apps at once.
 */
package com.zenviren.cameraapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.scanner.InterstitialLoader;

import c.d.b.d.a.b_2;
import c.d.b.d.a.c_2;
import c.d.b.d.a.d_2;
import c.d.b.d.a.i;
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

public class ScannerThree extends Activity{

    /**
     * Set in onCreate from interstitialManager.interstitial and read in onBackPressed, so it must
     * not be null by the time back can be pressed.
     */
    public i interstitialAd;
    /**
     * Holds the interstitial that onCreate reads right after calling loadAd.
     */
    public InterstitialLoader interstitialManager;



    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; calling it later makes Android
        // throw an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sc_3_activity_main);

        // Declared final because the scan button's click listener captures it.
        final WebView webView = findViewById(R.id.webview);

        Button buttonScan = findViewById(R.id.scan);
        buttonScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RelativeLayout contentLayout = findViewById(R.id.content);
                contentLayout.setVisibility(View.GONE);
                // The asset URL, settings and client are applied on every click, so repeated taps
                // reload the same bundled page from the start.
                webView.loadUrl("file:///android_asset/xray_scan.html");
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setSaveFormData(true);
                webView.getSettings().setBuiltInZoomControls(false);
                webView.getSettings().setDomStorageEnabled(true);
                // Without a custom client, a link tap could be handed off to another app instead
                // of loading inside this WebView.
                webView.setWebViewClient(new SameViewWebViewClient());

            }
        });


        // A separate string resource supplies this screen's native ad unit id.
        String nativeId= getResources().getString(R.string.admob_native_app3);

        // Build the native ad loader for this screen
        p.a(this, "context cannot be null");
        zb2 adManager = lc2.j.b;
        s9 adapterCreator = new s9();

        sc2 loaderBuilder = new hc2(adManager,this,nativeId,adapterCreator).a(this,false);


        j.a_2 adLoadedListener = new j.a_2() {
            @Override
            public void a(j nativeAd) {
                UnifiedNativeAdView unifiedNadView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.native_ad_layout_small, null);

                // Asset views are registered first and filled next. setNativeAd is called only
                // after both steps are done.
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
                // A null field hides its view with GONE, and a non-null field is written in. The
                // headline has no null check.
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
                // The cast exposes c_4 for the icon. An ad of any other j subtype would throw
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

                FrameLayout placeholder = findViewById(R.id.id_native_ad);
                // The placeholder becomes visible only here, so it appears only after an ad has
                // loaded. Removing its old children lets a later ad replace an earlier one.
                placeholder.setVisibility(View.VISIBLE);
                placeholder.removeAllViews();
                placeholder.addView(unifiedNadView);
            }
        };

        try {
            // A failure to attach is logged, and building continues without this listener.
            loaderBuilder.a(new w3(adLoadedListener));
        }catch (RemoteException e){
            p.d("Failed to add google native ad listener", e);
        }

        // Every override is empty, so native ad events have no visible effect on this screen.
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

        // Stays null if E1() throws, and then no request is sent.
        c_2 adLoader = null;
        try {
            adLoader = new c_2(this, loaderBuilder.E1());
        } catch (RemoteException e) {
            p.c("Failed to build AdLoader.", e);
        }
        if (adLoader != null) {
            adLoader.a(new d_2.a_2().a());
        }

        // The same unit id string is passed both to the constructor and to loadAd.
        interstitialManager = new InterstitialLoader(
                this,getResources().getString(R.string.admob_inter_app3));
        interstitialManager.loadAd(getResources().getString(R.string.admob_inter_app3));
        // The object is read after loadAd and then gets the listener below. Both this field and
        // the manager refer to it.
        interstitialAd = interstitialManager.interstitial;
        // Only r() and a() act: both open Apps and finish, which is how leaving this screen
        // completes after b() in onBackPressed. The other overrides are empty.
        interstitialAd.a(new b_2() {
            @Override
            public void r() {
                Intent intent = new Intent(ScannerThree.this,Apps.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void a(int i) {

            }

            @Override
            public void e() {

            }

            @Override
            public void c() {

            }

            @Override
            public void a() {
                Intent intent = new Intent(ScannerThree.this,Apps.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void d() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so back always ends in Apps, either through the
        // interstitial listener or directly.
        if (interstitialAd.a()) {
            RelativeLayout loadingLayout = findViewById(R.id.loading);
            // The ripple here uses the id contents, which is a different view from the content
            // layout that the scan button hides.
            RippleBackground rippleBackground=findViewById(R.id.contents);
            rippleBackground.startRippleAnimation();
            loadingLayout.setVisibility(View.VISIBLE);
            interstitialAd.b();
        } else {
            Intent intent = new Intent(this,Apps.class);
            startActivity(intent);
            finish();
        }
    }

    // Keeps every followed link inside the same WebView
    public class SameViewWebViewClient extends WebViewClient {

        /**
         * Loading the URL in the same view and returning true stops the WebView's default
         * handling, so every followed URL opens in place.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }


}
