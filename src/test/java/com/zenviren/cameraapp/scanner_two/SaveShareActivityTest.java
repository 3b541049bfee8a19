/*
 * Robolectric tests for SaveShareActivity. Each test writes a JPEG into a temporary folder and
 * opens the activity on its path with the extras that SecondScann hands on. They then press save,
 * share or back and check the album files, toasts, started intents, dialogs, finishing state and
 * permission requests. Every test except the permission test grants storage first, so the activity
 * starts without asking.
 */
package com.zenviren.cameraapp.scanner_two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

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
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SaveShareActivityTest {
    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards, so photos from one
     * test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File photo;

    @Before
    public void setUpDevice() throws Exception {
        // GL support is reported before anything is opened, and the photo is written before each
        // test so that open has a readable file.
        Device.reportOpenGlEs2();
        photo = Device.jpegFile(folder.newFile("final_photo.jpg"));
    }

    /** Opened as PhotoSaveCallback opens it. */
    private SaveShareActivity open(String path) {
        // These are the extra keys and value types that SecondScannTest expects on the intent
        // SecondScann starts, so the activity is opened just as it is in the app.
        Intent intent = new Intent().putExtra("FINAL_IMAGE_PATH", path).putExtra("SELECTED_FILTER", 2);
        // setup() drives create, start and resume, so views, the image and any permission request
        // are in place once get() returns.
        return Robolectric.buildActivity(SaveShareActivity.class, intent).setup().get();
    }

    /**
     * Before anything is saved, back must show a yes/no dialog with OK hidden. Every caller checks
     * that layout through this helper and then clicks one of the answers on the returned dialog.
     */
    private static Dialog pressBack(SaveShareActivity activity) {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_no).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_ok).getVisibility());
        return dialog;
    }

    @Test
    public void showsSavesOnceAndThenLeavesAtOnce() {
        Device.grantStorage();
        SaveShareActivity activity = open(photo.getAbsolutePath());
        assertNotNull(((ImageView) activity.findViewById(R.id.final_image_view)).getDrawable());

        // The album is Pictures/<app name> on Robolectric's external storage. If the folder was
        // never made, list() returns null and the length check fails with an exception.
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/"
                + activity.getString(R.string.app_name));
        // A second click must not write a second copy: exactly one file is expected.
        activity.findViewById(R.id.save_btn).performClick();
        activity.findViewById(R.id.save_btn).performClick();
        String[] saved = album.list();
        assertEquals(1, saved.length);
        // The name is IMG_, an eight-digit date, an underscore, a six-digit time and .jpg.
        assertTrue(saved[0].matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertEquals(activity.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());

        // Once the photo is saved, back finishes at once with no dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOffersTheFileAsJpeg() {
        Device.grantStorage();
        SaveShareActivity activity = open(photo.getAbsolutePath());
        activity.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream is the file Uri of the photo that was passed in, so the file is shared in
        // place.
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backBeforeSavingStaysOnNoAndLeavesOnYes() {
        Device.grantStorage();
        SaveShareActivity activity = open(photo.getAbsolutePath());
        pressBack(activity).findViewById(R.id.btn_no).performClick();
        // Idling the main looper runs the work the click posted, so finishing is checked after the
        // dialog has acted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        pressBack(activity).findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingFileLeavesTheViewEmptyAndSavesNothing() {
        Device.grantStorage();
        // As on a device: a file that can't be read decodes to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        SaveShareActivity activity = open(new File(folder.getRoot(), "missing.jpg").getAbsolutePath());
        assertNull(((ImageView) activity.findViewById(R.id.final_image_view)).getDrawable());
        activity.findViewById(R.id.save_btn).performClick();
        // A null latest toast means the click reported neither success nor anything else.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aSaveThatCannotWriteIsNotReportedAsSaved() {
        Device.grantStorage();
        SaveShareActivity activity = open(photo.getAbsolutePath());
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/"
                + activity.getString(R.string.app_name));
        // Folders stand where the photo of this or the next seconds would be written.
        SimpleDateFormat name = new SimpleDateFormat("'IMG_'yyyyMMdd_HHmmss'.jpg'");
        long now = System.currentTimeMillis();
        // Five seconds cover the time from here to the click. For example, with now at
        // 10:00:00.900, the folders are named for 10:00:00 through 10:00:04. A directory at the
        // target name makes the write fail. mkdirs returns false if the name already exists.
        for (int second = 0; second < 5; second++) {
            assertTrue(new File(album, name.format(new Date(now + second * 1000))).mkdirs());
        }
        activity.findViewById(R.id.save_btn).performClick();
        assertNull(ShadowToast.getLatestToast());
        // Because nothing was written, back still asks instead of finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutStorageItRequestsPermissionsAndWhenDeniedForGoodPointsToSettings() {
        // Without grantStorage, opening alone triggers the request, with request code 0.
        SaveShareActivity activity = open(photo.getAbsolutePath());
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        // -1 is PERMISSION_DENIED, given here for each requested permission.
        activity.onRequestPermissionsResult(0, request.requestedPermissions, new int[]{-1, -1});
        // The same request object means no second request was made; the activity shows an alert
        // whose negative button reads Settings instead.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals("Settings", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText());
    }
}
