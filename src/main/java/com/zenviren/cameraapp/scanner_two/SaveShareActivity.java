/*
 * Final screen that shows the edited image and lets the user save a copy to the public Pictures
 * folder or share the file. onCreate runs setupImage only once both storage permissions are held.
 * Otherwise askPermissions and onRequestPermissionsResult ask again, offer the app settings page
 * or, on a grant, end in setupImage. setupImage decodes the file named by FINAL_IMAGE_PATH and,
 * when SELECTED_FILTER is present, applies that entry of ImageUtils.getFilters() again with
 * GPUImage. The static imageSaved flag, reset by setupImage and set by a successful save, decides
 * whether leaving goes through the exit dialog.
 */
package com.zenviren.cameraapp.scanner_two;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.scanner.camera.dialog.SaveShareDialog;
import app.scanner.camera.media.EmptyScanListener;
import app.tools.image.ImageUtils;

import com.zenviren.cameraapp.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveShareActivity extends Activity implements View.OnClickListener {
    /**
     * In the order READ, then WRITE. onRequestPermissionsResult acts only on exactly two results,
     * indexed in this order.
     */
    public static String[] requiredPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    // Choice made in the exit dialog; 1 means leave the screen
    public static int exitChoice;
    public static int permissionRequestCode;
    /**
     * Static, so one value is shared by every instance and lasts until setupImage resets it. It is
     * true after a successful save, which turns the save button into a toast and lets back leave
     * without a dialog.
     */
    public static boolean imageSaved;
    public Intent intent;
    public ImageView saveButton;
    public Bitmap finalBitmap;
    public RelativeLayout bannerHolder;
    public String finalImagePath;
    public boolean isOpen;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView finalImageView;
    /**
     * An index into the list from ImageUtils.getFilters(). It stays 0 unless the intent carries
     * SELECTED_FILTER.
     */
    public int selectedFilter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_2_activity_save_share);
        this.bannerHolder = findViewById(R.id.BannerHolder);
        // Below API level M, permissions are granted at install time, so the image is set up at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            setupImage();
        } else {
            askPermissions();
        }
    }

    /**
     * This must run before any button responds, because the listeners are attached only here. It
     * also clears imageSaved, so each image starts unsaved.
     */
    public final void setupImage() {
        imageSaved = false;
        this.backButton = findViewById(R.id.back_button);
        this.saveButton = findViewById(R.id.save_btn);
        this.shareButton = findViewById(R.id.share_btn);
        this.backButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.finalImageView = findViewById(R.id.final_image_view);
        this.intent = getIntent();
        this.finalImagePath = this.intent.getStringExtra("FINAL_IMAGE_PATH");
        Log.v("FINAL_IMAGE_PATH", this.finalImagePath);
        // decodeFile gives null for a missing or unreadable file. No filter is then applied and the
        // view is left empty, as handled below.
        this.finalBitmap = BitmapFactory.decodeFile(this.finalImagePath);
        if (this.finalBitmap != null && this.intent.hasExtra("SELECTED_FILTER")) {
            Log.v("SELECTED_FILTER", "exists");
            // The index is SecondScann's adapter position over the list from
            // ImageUtils.getFilters(), and it is looked up here in the list from that same call.
            // For example, an extra of 2 applies the third entry.
            this.selectedFilter = this.intent.getIntExtra("SELECTED_FILTER", 0);
            Log.v("SELECTED_FILTER", "exists " + this.selectedFilter);
            GPUImage gpuImage = new GPUImage(this);
            gpuImage.setFilter(ImageUtils.getFilters().get(this.selectedFilter));
            // The filtered bitmap replaces finalBitmap, so the filtered image is what the view
            // shows and what the save button writes.
            this.finalBitmap = gpuImage.getBitmapWithFilterApplied(this.finalBitmap);
        }
        if (this.finalBitmap != null) {
            this.finalImageView.setImageBitmap(this.finalBitmap);
        } else {
            Log.v("FINAL_IMAGE_PATH", "no image");
        }
    }

    /**
     * When either permission would get a rationale, a dialog that cannot be cancelled comes first:
     * Ok requests with permissionRequestCode and Cancel closes the screen. Otherwise it requests
     * directly with code 0.
     */
    public final void askPermissions() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.permission_have_to));
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // onRequestPermissionsResult acts only on code 0, so this request reaches
                    // setupImage only while permissionRequestCode holds 0, its default value.
                    ActivityCompat.requestPermissions(SaveShareActivity.this, SaveShareActivity.requiredPermissions, SaveShareActivity.permissionRequestCode);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SaveShareActivity.this.finish();
                }
            });
            AlertDialog alertDialog = builder.create();
            // Cannot be cancelled, so the user has to choose Ok or Cancel.
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else {
            ActivityCompat.requestPermissions(this, requiredPermissions, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Exactly two results are needed. An empty array drops to the last else and does
                // nothing, which leaves the screen without an image and without working buttons,
                // since setupImage never ran.
                if (grantResults.length == 2 && (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED)) {
                    // When the system will no longer show a rationale, a Settings dialog is shown.
                    // Otherwise it asks again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]) && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(getString(R.string.permission_have_to));
                        builder.setNegativeButton("Settings", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.addCategory("android.intent.category.DEFAULT");
                                intent.setData(Uri.parse("package:" + SaveShareActivity.this.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                SaveShareActivity.this.startActivity(intent);
                            }
                        });
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        builder.create().show();
                        return;
                    }
                    // At least one permission would still get a rationale here, so askPermissions
                    // shows its explanatory dialog again instead of requesting straight away.
                    askPermissions();
                    return;
                } else if (grantResults.length == 2 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    Log.v("PERMISSION_TEST", "wams instantiate 1");
                    setupImage();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // While the image is unsaved, SaveShareDialog is shown, and the screen closes on
                // dismissal only if exitChoice reads 1 at that moment. Any other value keeps it
                // open.
                if (!imageSaved) {
                    Dialog dialog = new SaveShareDialog(this, 1, getString(R.string.exit_wo_saving));
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (SaveShareActivity.exitChoice == 1) {
                                SaveShareActivity.this.isOpen = false;
                                SaveShareActivity.this.finish();
                            }
                        }
                    });
                    dialog.show();
                    return;
                }
                finish();
                return;
            case R.id.share_btn:
                // The file at finalImagePath is sent as it is. The filtered finalBitmap is written
                // only by the save branch.
                String path = this.finalImagePath;
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(path)));
                // The chooser lets the user pick the receiving app each time.
                startActivityForResult(Intent.createChooser(shareIntent, getString(R.string.select_app_to_share)), 1000);
                return;
            case R.id.save_btn:
                // While imageSaved is true, a tap only repeats the toast and writes nothing.
                if (imageSaved) {
                    Toast.makeText(getApplicationContext(), getString(R.string.image_saved), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Bitmap bitmap = this.finalBitmap;
                    // No image was decoded, so there is nothing to save.
                    if (bitmap == null) {
                        return;
                    }
                    String appName = getString(R.string.app_name);
                    // The copy goes into a subfolder of the public Pictures folder named after the
                    // app_name string.
                    File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + File.separator + appName);
                    // The name is IMG_, then year, month and day, an underscore, then hours,
                    // minutes and seconds, then .jpg.
                    String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                    // The result of mkdirs is not checked. If the folder is still missing, opening
                    // the stream throws FileNotFoundException, which is caught below and leaves
                    // imageSaved false, so another tap can try again.
                    picturesDir.mkdirs();
                    File file = new File(picturesDir, fileName);
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        // Quality 100 is the highest JPEG setting. The try-with-resources closes
                        // the stream even when compress or flush throws.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        // Asks the media scanner to index the new file so galleries list it.
                        // EmptyScanListener receives the completion callback.
                        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new EmptyScanListener());
                        // Set only after compress and flush have returned without an exception.
                        imageSaved = true;
                        Toast.makeText(getApplicationContext(), getString(R.string.image_saved), Toast.LENGTH_SHORT).show();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Follows the same exit rule as the back button and does not call super, so the system back
     * key alone never closes an unsaved screen.
     */
    @Override
    public void onBackPressed() {
        if (imageSaved) {
            finish();
            return;
        }
        Dialog dialog = new SaveShareDialog(this, 1, getString(R.string.exit_wo_saving));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                if (SaveShareActivity.exitChoice == 1) {
                    SaveShareActivity.this.isOpen = false;
                    SaveShareActivity.this.finish();
                }
            }
        });
        dialog.show();
    }
}
