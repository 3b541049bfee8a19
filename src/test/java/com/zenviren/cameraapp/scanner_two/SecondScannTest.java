/*
 * Robolectric tests for SecondScann, opened with a JPEG path, its file Uri and requestCode 1. They
 * check that the image and a row for every filter are shown. They check that next starts
 * SaveShareActivity with the written file and the chosen filter index. They also cover the back
 * dialog and the storage permission request.
 */
package com.zenviren.cameraapp.scanner_two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.tools.image.ImageUtils;

import com.zenviren.cameraapp.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SecondScannTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUpDevice() {
        Device.reportOpenGlEs2();
    }

    /**
     * Each call writes photo.jpg anew. TemporaryFolder.newFile throws if the name already exists,
     * so a test can call this only once.
     */
    private SecondScann openCapture() throws Exception {
        File photo = Device.jpegFile(folder.newFile("photo.jpg"));
        Intent intent = new Intent()
                .putExtra("selectedImagePath", photo.getAbsolutePath())
                .putExtra("imageUri", Uri.fromFile(photo))
                .putExtra("requestCode", 1);
        return Robolectric.buildActivity(SecondScann.class, intent).setup().get();
    }

    @Test
    public void showsTheImageAndHandsTheChosenFilterOnWithTheSavedPhoto() throws Exception {
        Device.grantStorage();
        SecondScann activity = openCapture();
        ImageView image = activity.findViewById(R.id.image_view_for_editing);
        // The image view must hold a BitmapDrawable, or the cast fails, and its bitmap must be 64
        // pixels wide.
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // One laid-out child per filter means every row fits on Robolectric's screen. Otherwise
        // the holder lookup below could return null.
        assertEquals(ImageUtils.getFilters().size(), list.getChildCount());

        // Row 1 is picked, and the same index 1 must come back as SELECTED_FILTER.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.next_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveShareActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("FINAL_IMAGE_PATH"));
        // The photo goes on under the name app_photo.jpg. A nonzero length shows that bytes were
        // actually written before the next screen starts.
        assertEquals("app_photo.jpg", saved.getName());
        assertTrue(saved.length() > 0);
        assertEquals(1, next.getIntExtra("SELECTED_FILTER", -1));
    }

    @Test
    public void backAsksToDiscardAndAnyAnswerLeaves() throws Exception {
        Device.grantStorage();
        SecondScann activity = openCapture();
        // Here the discard dialog shows yes and no with OK hidden, and even no finishes the
        // activity once the looper has run the posted work.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_yes).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_ok).getVisibility());
        dialog.findViewById(R.id.btn_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutStorageItRequestsPermissionsAndWhenDeniedForGoodPointsToSettings() throws Exception {
        SecondScann activity = openCapture();
        // No storage was granted, so opening alone leads to a request with code 0. After a denial
        // of both permissions, no new request follows and an alert offers Settings.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        activity.onRequestPermissionsResult(0, request.requestedPermissions, new int[]{-1, -1});
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals("Settings", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText());
    }
}
