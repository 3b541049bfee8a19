package com.zenviren.cameraapp.scanner_two;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.zenviren.cameraapp.scanner_one.ActivityStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScannActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private HomeScannActivity start() {
        return Robolectric.buildActivity(HomeScannActivity.class).setup().get();
    }

    /** Granted, on a device without a camera, so Home stays open. */
    private HomeScannActivity startGranted() {
        shadowOf(app).grantPermissions(HomeScannActivity.requiredPermissions);
        return start();
    }

    @Test
    public void grantedWithCameraOpensTheCameraScreen() {
        shadowOf(app).grantPermissions(HomeScannActivity.requiredPermissions);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        HomeScannActivity activity = start();
        assertEquals(CameraActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingPermissionsAreRequestedAndADenialOffersSettings() {
        HomeScannActivity activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, request.requestedPermissions);

        activity.onRequestPermissionsResult(0, HomeScannActivity.requiredPermissions, new int[]{-1, -1, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Settings", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void galleryPickOpensTheEditor() {
        HomeScannActivity activity = startGranted();
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(0);
        cursor.close();

        activity.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(uri));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondScann.class.getName(), editor.getComponent().getClassName());
        assertEquals(path, editor.getStringExtra("selectedImagePath"));
        assertEquals(uri, editor.getParcelableExtra("imageUri"));
        assertEquals(0, editor.getIntExtra("requestCode", -1));
    }

    @Test
    public void pickWithoutFilePathIsLeftAlone() {
        HomeScannActivity activity = startGranted();
        activity.onActivityResult(0, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void captureIsScannedAndOpensTheEditor() {
        HomeScannActivity activity = startGranted();
        activity.imagePath = "/sdcard/Pictures/JPEG_1.jpg";
        activity.onActivityResult(1, Activity.RESULT_OK, null);

        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.parse("file:///sdcard/Pictures/JPEG_1.jpg"), scan.getData());
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondScann.class.getName(), editor.getComponent().getClassName());
        assertEquals("/sdcard/Pictures/JPEG_1.jpg", editor.getStringExtra("selectedImagePath"));
        assertEquals(1, editor.getIntExtra("requestCode", -1));
    }

    @Test
    public void activityStartAsksForHomePermissionsThenOpensHome() {
        ActivityStart activity = Robolectric.buildActivity(ActivityStart.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(HomeScannActivity.requestCode, request.requestCode);
        assertArrayEquals(HomeScannActivity.requiredPermissions, request.requestedPermissions);

        shadowOf(activity).clearNextStartedActivities();
        shadowOf(app).grantPermissions(HomeScannActivity.requiredPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});
        assertEquals(HomeScannActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
