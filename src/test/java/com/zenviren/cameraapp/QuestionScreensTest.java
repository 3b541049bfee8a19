/*
 * Walks through SecondActivity and NineActivity under Robolectric. It covers SecondActivity's
 * ripple and timed loading view, and NineActivity's radio choices, which must be made before its
 * next button starts TenActivity. The main looper is idled by hand, so timed and posted work runs
 * only when a test asks for it.
 */
package com.zenviren.cameraapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
        // Only create() runs here, because the ripple is expected to be running from onCreate
        // alone.
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).create().get();
        assertTrue(((RippleBackground) activity.findViewById(R.id.content)).isRippleAnimationRunning());
        View loading = activity.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Two seconds of virtual time run the delayed work that hides the loading view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, loading.getVisibility());

        activity.findViewById(R.id.startnext).performClick();
        assertEquals(ThirdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The screen finishes as it moves on, so Back does not return to it.
        assertTrue(activity.isFinishing());
    }

    /** A finger's tap two pixels above the view's bottom edge, as the screen delivers it. */
    private static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() - 2;
        long now = SystemClock.uptimeMillis();
        View screen = activity.getWindow().getDecorView();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A click runs from a post after ACTION_UP, so the looper is idled before any check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nineActivityChoicesExcludeEachOtherAndUncoverNext() {
        NineActivity activity = Robolectric.buildActivity(NineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View next = activity.findViewById(R.id.startnext);
        touch(activity, next);
        // With no choice made, the tap reaches nothing that starts a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        View disabledNext = activity.findViewById(R.id.startnext_disable);
        RadioButton r1 = activity.findViewById(R.id.radio1);
        RadioButton r2 = activity.findViewById(R.id.radio2);
        RadioButton r3 = activity.findViewById(R.id.radio3);
        assertEquals(View.VISIBLE, disabledNext.getVisibility());

        r1.performClick();
        // r3 is checked directly, without a click, yet r2's click still clears it along with r1.
        r3.setChecked(true);
        r2.performClick();
        assertTrue(r2.isChecked());
        assertFalse(r1.isChecked());
        assertFalse(r3.isChecked());
        // Any choice hides the disabled cover and uncovers the real next button.
        assertEquals(View.GONE, disabledNext.getVisibility());

        touch(activity, next);
        assertEquals(TenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
