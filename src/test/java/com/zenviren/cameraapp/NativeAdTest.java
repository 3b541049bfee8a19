/*
 * Builds SecondActivity and NineActivity under Robolectric and checks what ends up in their
 * R.id.id_native_ad placeholder. When an object is first set through c_2.setNextAd, the
 * placeholder should show its texts and rating. On NineActivity, the test expects a toast and an
 * empty placeholder.
 */
package com.zenviren.cameraapp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import c.d.b.d.a.c_2;
import c.d.b.d.f.a.p3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @Test
    public void handedAdIsBoundIntoSecondActivityAndMissingAssetsAreHidden() {
        p3 ad = new p3();
        ad.headline = "Headline";
        ad.body = "Body";
        ad.starRating = 4.5;
        // Set before buildActivity, so the object is already in place when setup runs the
        // activity's lifecycle.
        c_2.setNextAd(ad);
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();

        FrameLayout placeholder = activity.findViewById(R.id.id_native_ad);
        assertEquals(1, placeholder.getChildCount());
        assertEquals("Headline", ((TextView) placeholder.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body", ((TextView) placeholder.findViewById(R.id.ad_body)).getText().toString());
        // The 4.5 double is expected back as the float 4.5, with zero tolerance.
        assertEquals(4.5f, ((RatingBar) placeholder.findViewById(R.id.ad_rating)).getRating(), 0f);
        // Price and icon were never set on the object, and the test expects their views gone
        // rather than left empty.
        assertEquals(View.GONE, placeholder.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.GONE, placeholder.findViewById(R.id.ad_icon).getVisibility());
    }

    @Test
    public void noFillIsToastedOnNineActivity() {
        NineActivity activity = Robolectric.buildActivity(NineActivity.class).setup().get();
        assertEquals("Ad failed to load! error code: 3", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.id_native_ad)).getChildCount());
    }
}
