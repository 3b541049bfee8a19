/*
 * Home screen that puts three ways into the scanner behind the storage and camera permissions. On
 * creation it checks all three permissions. If they are held, it starts CameraActivity and
 * finishes; if not, it presets requestMode to 2 and requests them, so a later grant still leads to
 * the camera screen. Each button stores its choice in requestMode and requests the permissions,
 * and onRequestPermissionsResult reads requestMode to take a picture with the system camera, pick
 * a gallery image or open the camera screen. onActivityResult turns a returned pick or capture
 * into the path, Uri and code extras that SecondScann reads.
 */
package com.zenviren.cameraapp.scanner_two;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.tools.image.ImageUtils;
import app.scanner.camera.HomeDialogClickListener;

import com.zenviren.cameraapp.R;

import java.io.File;

public class HomeScannActivity extends Activity implements View.OnClickListener {
    /**
     * Filled in the static block at the end of the class in the order READ, WRITE, CAMERA.
     * onRequestPermissionsResult indexes permissions and grantResults 0 to 2 in that order and
     * acts only on exactly three results.
     */
    public static String[] requiredPermissions;

    public static int status;
    public static int requestCode;
    public RelativeLayout bannerHolder;
    public Uri imageUri;
    public boolean hasPermissions;
    // 0 = take a picture, 1 = pick from gallery, 2 = open the camera screen
    public int requestMode = 0;
    /**
     * takePicture sets this before the capture starts, and the branch for result code 1 reads the
     * photo back from it, because that branch reads nothing from the returned intent. A gallery
     * pick overwrites it with the resolved path.
     */
    public String imagePath = "";

    /**
     * Below API level M, or with all three permissions held, it sets hasPermissions and goes
     * straight to openCamera. If any one is missing, it requests directly when none of the three
     * needs a rationale. Otherwise it shows a dialog whose Ok button is handled by
     * HomeDialogClickListener.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
            hasPermissions = false;
            // Preset so that a grant from this automatic request reaches openCamera through
            // onRequestPermissionsResult, the same as a tap on the camera button.
            requestMode = 2;
            if (!(ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE"))) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
                    // Code 0 is the only request code that onRequestPermissionsResult acts on.
                    ActivityCompat.requestPermissions(this, requiredPermissions, 0);
                    return;
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.permission_have_to));
            builder.setPositiveButton("Ok", new HomeDialogClickListener(this));
            builder.create().show();
            return;
        }
        hasPermissions = true;
        openCamera();
    }

    /**
     * On a device without the camera feature nothing happens and the home screen stays. Otherwise
     * it starts CameraActivity and finishes, so back from the camera screen does not return here.
     */
    public final void openCamera() {
        if (getPackageManager().hasSystemFeature("android.hardware.camera")) {
            startActivity(new Intent(this, CameraActivity.class));
            finish();
        }
    }

    /**
     * The requestCode parameter hides the static field of the same name. Code 0 is the gallery
     * pick started in onRequestPermissionsResult and code 1 is the capture started by takePicture.
     * Both end by starting SecondScann with the path, the Uri and the code, so the editor can tell
     * the two sources apart. Cancelled results and other codes do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Cancelled or failed returns do nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                this.imageUri = imageReturnedIntent.getData();
                // ImageUtils.getPath turns the returned content Uri into a path, which is stored
                // in imagePath.
                this.imagePath = ImageUtils.getPath(this, this.imageUri);
                try {
                    // A path containing http opens no editor, and the home screen stays as it is.
                    if (!this.imagePath.contains("http")) {
                        Intent intent = new Intent(this, SecondScann.class);
                        intent.putExtra("selectedImagePath", this.imagePath);
                        intent.putExtra("imageUri", this.imageUri);
                        intent.putExtra("requestCode", requestCode);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any exception while checking the path or building and starting the intent is
                    // printed, and the screen stays put.
                    e.printStackTrace();
                }
            } else if (requestCode == 1) {
                // The capture was written to the file that takePicture created, so the Uri is
                // rebuilt from imagePath. The scan broadcast asks the system to index that file so
                // galleries list it.
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                this.imageUri = Uri.fromFile(new File(this.imagePath));
                mediaScanIntent.setData(this.imageUri);
                sendBroadcast(mediaScanIntent);
                Intent intent = new Intent(this, SecondScann.class);
                intent.putExtra("selectedImagePath", this.imagePath);
                intent.putExtra("imageUri", this.imageUri);
                intent.putExtra("requestCode", requestCode);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_2_activity_home);
        this.bannerHolder = findViewById(R.id.BannerHolder);
        findViewById(R.id.take_picture_button).setOnClickListener(this);
        findViewById(R.id.gallery_button).setOnClickListener(this);
        findViewById(R.id.camera_button).setOnClickListener(this);
        // This runs on every creation, so on a device with a camera, a user who has already
        // granted everything skips this screen and lands on the camera screen.
        checkPermissions();
    }

    /**
     * Each button sets its mode, then asks for the permissions. The grant goes through the
     * dispatch in onRequestPermissionsResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_picture_button:
                requestMode = 0;
                break;
            case R.id.gallery_button:
                requestMode = 1;
                break;
            case R.id.camera_button:
                requestMode = 2;
                break;
            // A view without a case returns before any request, so requestMode keeps its last
            // value.
            default:
                return;
        }
        ActivityCompat.requestPermissions(this, requiredPermissions, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Exactly three results are needed. An empty array, as when the request is
                // interrupted, falls through to the final return and nothing happens.
                if (grantResults.length == 3 && (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED || grantResults[2] == PackageManager.PERMISSION_DENIED)) {
                    this.hasPermissions = false;
                    // The Settings dialog appears only when none of the three permissions would
                    // get a rationale, which means the user chose not to be asked again. If any
                    // would still get one, the denial stays silent and the next button press asks
                    // again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]) && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1]) && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[2])) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(getString(R.string.permission_have_to));
                        builder.setNegativeButton("Settings", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.addCategory("android.intent.category.DEFAULT");
                                // Opens this app's details page in system settings, where the
                                // permissions can be switched on by hand. The flags start that
                                // page in its own task and keep it out of history and out of
                                // recents.
                                intent.setData(Uri.parse("package:" + HomeScannActivity.this.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                HomeScannActivity.this.startActivity(intent);
                            }
                        });
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        builder.create().show();
                    }
                    return;
                } else if (grantResults.length == 3 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED || grantResults[2] == PackageManager.PERMISSION_GRANTED)) {
                    this.hasPermissions = true;
                    if (this.requestMode == 0) {
                        takePicture();
                        return;
                    } else if (this.requestMode == 1) {
                        Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        pickIntent.setType("image/*");
                        // Result code 0 is the one onActivityResult treats as a gallery pick. It
                        // shares its number with the permission request but returns through a
                        // different callback.
                        startActivityForResult(pickIntent, 0);
                        return;
                    } else {
                        // Covers requestMode 2 and any other value.
                        openCamera();
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, after hinting the runtime to collect garbage.
        System.gc();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The output file is created before the capture starts and its absolute path is kept in
     * imagePath, because the code 1 branch of onActivityResult rebuilds the Uri from that field.
     */
    private void takePicture() {
        if (getPackageManager().hasSystemFeature("android.hardware.camera")) {
            Intent callCameraApplicationIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            try {
                File photoFile = ImageUtils.createImageFile(this);
                this.imagePath = photoFile.getAbsolutePath();
                Log.v("CAMERA_TEST", this.imagePath);
                // "output" is the extra that tells the capture app where to write the full-size
                // photo. Here it gets a file Uri.
                callCameraApplicationIntent.putExtra("output", Uri.fromFile(photoFile));
                startActivityForResult(callCameraApplicationIntent, 1);
            } catch (Exception e) {
                // If the file cannot be created or the capture cannot start, the error is printed
                // and no result arrives.
                e.printStackTrace();
            }
        } else {
            // Without a camera feature, only a long toast is shown.
            Toast.makeText(getApplicationContext(), R.string.no_camera, Toast.LENGTH_LONG).show();
        }
    }

    static {
        requiredPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    }
}
