package com.zenviren.cameraapp.scanner_two;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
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
import org.robolectric.shadows.ShadowContentResolver;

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

    /**
     * The device's media store, holding one image. (Robolectric's own needs native SQLite, which
     * it lacks on Linux Arm.)
     */
    private static void mediaStoreWith(final Uri image, final String path) {
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                if (uri.equals(image)) {
                    cursor.addRow(new Object[]{path});
                }
                return cursor;
            }
            @Override public String getType(Uri uri) { return "image/jpeg"; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    @Test
    public void galleryPickOpensTheEditor() {
        Uri uri = Uri.parse("content://media/external/images/media/7");
        String path = "/sdcard/DCIM/picked.jpg";
        mediaStoreWith(uri, path);
        HomeScannActivity activity = startGranted();

        activity.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(uri));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondScann.class.getName(), editor.getComponent().getClassName());
        assertEquals(path, editor.getStringExtra("selectedImagePath"));
        assertEquals(uri, editor.getParcelableExtra("imageUri"));
        assertEquals(0, editor.getIntExtra("requestCode", -1));
    }

    @Test
    public void pickWithoutFilePathIsLeftAlone() {
        mediaStoreWith(Uri.parse("content://media/external/images/media/7"), "/sdcard/DCIM/picked.jpg");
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
