/*
 * Checks ScannerThree's scan button and its Back handling, and that each button on Apps starts its
 * own scanner. In both Back cases checked, the result is Apps started and ScannerThree finishing.
 * When interstitialAd has been marked ready, the loading view is shown first.
 */
package com.zenviren.cameraapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.zenviren.cameraapp.scanner_one.ActivityStart;
import com.zenviren.cameraapp.scanner_two.HomeScannActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScannerThreeTest {

    private static String nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts. It returns null when nothing was started, and this line then throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void scanHidesContentAndLoadsTheBundledPage() {
        ScannerThree activity = Robolectric.buildActivity(ScannerThree.class).setup().get();
        activity.findViewById(R.id.scan).performClick();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(View.GONE, activity.findViewById(R.id.content).getVisibility());
        // The page is loaded from the app's bundled assets, with JavaScript turned on.
        assertEquals("file:///android_asset/xray_scan.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void backWithoutInterstitialOpensApps() {
        ScannerThree activity = Robolectric.buildActivity(ScannerThree.class).setup().get();
        // interstitialAd is left unready, so Back goes straight to Apps.
        activity.onBackPressed();
        assertEquals(Apps.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithInterstitialShowsItThenOpensAppsOnClose() {
        ScannerThree activity = Robolectric.buildActivity(ScannerThree.class).setup().get();
        activity.interstitialAd.setReady(true);
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(Apps.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appsButtonsOpenTheirScanners() {
        Apps apps = Robolectric.buildActivity(Apps.class).setup().get();
        // Each click is checked before the next one, so every assertion sees only the screen that
        // its own click started.
        apps.findViewById(R.id.scanner_one).performClick();
        assertEquals(ActivityStart.class.getName(), nextStarted(apps));
        apps.findViewById(R.id.scanner_two).performClick();
        assertEquals(HomeScannActivity.class.getName(), nextStarted(apps));
        apps.findViewById(R.id.scanner_three).performClick();
        assertEquals(ScannerThree.class.getName(), nextStarted(apps));
    }
}
