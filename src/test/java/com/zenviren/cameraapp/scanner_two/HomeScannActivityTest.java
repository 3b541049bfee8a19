/*
 * Drives HomeScannActivity under Robolectric, along with ActivityStart in front of it. With
 * everything granted, it goes straight to CameraActivity; otherwise it asks for storage and camera
 * permissions and offers Settings on denial. The gallery and capture buttons each ask again,
 * launch a picker or camera for a result, and pass the image on to SecondScann. The gallery test
 * installs a small content provider under the media authority, so ImageUtils.getPath and
 * openInputStream resolve a content Uri to a temporary JPEG.
 */
package com.zenviren.cameraapp.scanner_two;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.zenviren.cameraapp.R;
import com.zenviren.cameraapp.scanner_one.ActivityStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class HomeScannActivityTest {
    /**
     * The shared application, whose permissions and package features the tests change through its
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HomeScannActivity start() {
        // setup() runs create, start and resume, so whatever onCreate starts or requests is
        // already recorded.
        return Robolectric.buildActivity(HomeScannActivity.class).setup().get();
    }

    @Test
    public void grantedWithCameraOpensTheCameraScreen() {
        shadowOf(app).grantPermissions(HomeScannActivity.requiredPermissions);
        // Both the permissions and the camera feature are set in this test, and with them
        // HomeScannActivity is expected to move on to CameraActivity.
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
        // Nothing was granted, so onCreate is expected to ask at once, with request code 0.
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, request.requestedPermissions);

        // -1 is PackageManager.PERMISSION_DENIED, given for each of the three permissions.
        activity.onRequestPermissionsResult(0, HomeScannActivity.requiredPermissions, new int[]{-1, -1, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Settings", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    /**
     * The device's media store, holding one image file. (Robolectric's own needs native SQLite,
     * which it lacks on Linux Arm.)
     */
    private void mediaStoreWith(final Uri image, final File file) {
        ContentProvider mediaStore = new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The query answers with the DATA column, as getPath projects it. An unknown Uri
                // gets an empty cursor, so getPath's moveToFirst fails and it returns null.
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                if (uri.equals(image)) {
                    cursor.addRow(new Object[]{file.getAbsolutePath()});
                }
                return cursor;
            }
            @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
                // Every Uri opens the same file read-only; this is what openInputStream reads when
                // decodeBitmap is given request code 0.
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }
            @Override public String getType(Uri uri) { return "image/jpeg"; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        mediaStore.attachInfo(app, info);
        // Registering directly puts the provider into Robolectric's resolver without a manifest
        // entry.
        ShadowContentResolver.registerProviderInternal("media", mediaStore);
    }

    /** Taps a mode's button on Home, and the user grants the permissions it asks for. */
    private static ShadowActivity.IntentForResult tapAndGrant(HomeScannActivity activity, int button) {
        activity.findViewById(button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Permissions are granted on the application before the result is delivered, so any check
        // made from the callback sees them.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // 0 is PackageManager.PERMISSION_GRANTED, and the request code and names are passed back
        // unchanged.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});
        // Returns and removes the latest start-for-result, which is the picker or camera intent.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void galleryPickShowsInTheEditor() throws Exception {
        Uri uri = Uri.parse("content://media/external/images/media/7");
        mediaStoreWith(uri, Device.jpegFile(folder.newFile("picked.jpg")));
        HomeScannActivity activity = start();

        ShadowActivity.IntentForResult pick = tapAndGrant(activity, R.id.gallery_button);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Code 0 is also the code for which ImageUtils.decodeBitmap reads through the Uri instead
        // of a path.
        assertEquals(0, pick.requestCode);
        // The picker's reply carries the content Uri that the provider above knows.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        // GL ES 2.0 is reported before SecondScann is built from the intent that HomeScannActivity
        // started.
        Device.reportOpenGlEs2();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        SecondScann second = Robolectric.buildActivity(SecondScann.class, editor).setup().get();
        ImageView image = second.findViewById(R.id.image_view_for_editing);
        // Device's JPEG is 64 wide, so the image is expected at full width in the editor.
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void takeAPictureCapturesIntoAFileThatOpensTheEditor() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        HomeScannActivity activity = start();

        ShadowActivity.IntentForResult capture = tapAndGrant(activity, R.id.take_picture_button);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Code 1 makes decodeBitmap read the file path instead of a Uri.
        assertEquals(1, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the JPEG to the EXTRA_OUTPUT file itself, as a camera app would.
        Device.jpegFile(new File(output.getPath()));
        // There is no result data, so the image is found through the output file alone.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondScann.class.getName(), editor.getComponent().getClassName());
        assertEquals(output.getPath(), editor.getStringExtra("selectedImagePath"));
    }

    @Test
    public void activityStartAsksForHomePermissionsThenOpensHome() {
        ActivityStart activity = Robolectric.buildActivity(ActivityStart.class).setup().get();
        // Presses OK on ActivityStart's dialog, then idles the looper so any work the click posted
        // runs before the request is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(HomeScannActivity.requestCode, request.requestCode);
        assertArrayEquals(HomeScannActivity.requiredPermissions, request.requestedPermissions);

        // Clearing earlier starts makes the next check see only what the granted result triggers.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(app).grantPermissions(HomeScannActivity.requiredPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});
        assertEquals(HomeScannActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
