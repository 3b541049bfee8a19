package com.zenviren.cameraapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.skyfishjy.library.RippleBackground;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuestionScreensTest {

    @Test
    public void secondActivityRipplesHidesLoadingAndGoesOnToThird() {
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).create().get();
        assertTrue(((RippleBackground) activity.findViewById(R.id.content)).isRippleAnimationRunning());
        View loading = activity.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, loading.getVisibility());

        activity.findViewById(R.id.startnext).performClick();
        assertEquals(ThirdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nineActivityChoicesExcludeEachOtherAndUncoverNext() {
        NineActivity activity = Robolectric.buildActivity(NineActivity.class).setup().get();
        View disabledNext = activity.findViewById(R.id.startnext_disable);
        RadioButton r1 = activity.findViewById(R.id.radio1);
        RadioButton r2 = activity.findViewById(R.id.radio2);
        RadioButton r3 = activity.findViewById(R.id.radio3);
        assertEquals(View.VISIBLE, disabledNext.getVisibility());

        r1.performClick();
        r3.setChecked(true);
        r2.performClick();
        assertTrue(r2.isChecked());
        assertFalse(r1.isChecked());
        assertFalse(r3.isChecked());
        assertEquals(View.GONE, disabledNext.getVisibility());

        activity.findViewById(R.id.startnext).performClick();
        assertEquals(TenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
