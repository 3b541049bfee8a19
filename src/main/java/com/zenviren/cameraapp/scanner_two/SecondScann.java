/*
 * Editor screen that loads the image picked on the home screen, shows a horizontal strip of filter
 * thumbnails and previews the tapped filter. onCreate records the system display size and runs
 * setupEditor once both storage permissions are held. Refusals go through askPermissions and
 * onRequestPermissionsResult, as on the save screen. setupEditor decodes two bitmaps through
 * ImageUtils.decodeBitmap, one at the screen size for editing and one at 200 by 200 for the
 * thumbnails, and builds a FilterAdapter over the list from ImageUtils.getFilters(). Next writes
 * the unfiltered editing bitmap to a fixed file and passes that path and the adapter's selected
 * position to SaveShareActivity, which applies the filter again.
 */
package com.zenviren.cameraapp.scanner_two;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.scanner.camera.filter.FilterAdapter;
import app.scanner.camera.dialog.SecondScanDialog;
import app.tools.image.ImageUtils;

import com.zenviren.cameraapp.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SecondScann extends Activity implements View.OnClickListener, FilterAdapter.OnItemClickListener {

    public static int status;
    public static int exitChoice;
    /**
     * Static. onCreate writes it and setupEditor passes it to decodeBitmap as the size of the
     * editing bitmap.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * In the order READ, then WRITE. onRequestPermissionsResult acts only on exactly two results,
     * indexed in this order.
     */
    public static String[] requiredPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static int permissionRequestCode;
    public RelativeLayout bannerHolder;
    public Uri imageUri;
    public Intent intent;
    public Bitmap editBitmap;
    public View listMenu;
    public ImageView editImageView;
    public RelativeLayout imageHolder;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public ImageView nextButton;
    public FilterAdapter filterAdapter;
    public ArrayList<GPUImageFilter> filters;
    public int requestCode;
    public String finalImagePath;
    public DisplayMetrics displayMetrics;
    public Bitmap filterThumbnail;
    public String selectedImagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_2_activity_main);
        this.bannerHolder = findViewById(R.id.BannerHolder);
        // Resources.getSystem gives the system-wide display metrics, not this activity's own
        // configuration.
        this.displayMetrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = this.displayMetrics.widthPixels;
        screenHeight = this.displayMetrics.heightPixels;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            setupEditor();
        } else {
            askPermissions();
        }
    }

    /**
     * Reads the extras that HomeScannActivity puts into the intent. requestCode falls back to 3
     * when the extra is absent, which matches neither source code 0 nor 1.
     */
    public final void setupEditor() {
        this.intent = getIntent();
        this.selectedImagePath = this.intent.getStringExtra("selectedImagePath");
        this.imageUri = this.intent.getParcelableExtra("imageUri");
        this.requestCode = this.intent.getIntExtra("requestCode", 3);

        // This must be set before the adapter is built below and before any onItemClick, which
        // indexes this list by position.
        this.filters = ImageUtils.getFilters();

        // 131072 is OpenGL ES version 2.0
        if (((ActivityManager) getSystemService("activity")).getDeviceConfigurationInfo().reqGlEsVersion < 131072) {
            // Thrown from onCreate or from the permission callback, this exception is not caught
            // here, so the activity crashes on devices that report a lower version.
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }

        new GPUImageRenderer(new GPUImageFilter());

        this.backButton = findViewById(R.id.back_button);
        this.nextButton = findViewById(R.id.next_button);
        this.backButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);

        this.imageHolder = findViewById(R.id.image_holder);
        this.editImageView = findViewById(R.id.image_view_for_editing);

        try {
            // Both decodes read the same source. The screen-sized bitmap is the one previewed,
            // filtered and written on Next, and the 200 by 200 one feeds only the filter
            // thumbnails.
            this.editBitmap = ImageUtils.decodeBitmap(this, this.imageUri, this.selectedImagePath, screenWidth, screenHeight, this.requestCode);
            this.filterThumbnail = ImageUtils.decodeBitmap(this, this.imageUri, this.selectedImagePath, 200, 200, this.requestCode);
            Log.v("FILTER_BITMAP", this.filterThumbnail.getWidth() + "x" + this.filterThumbnail.getHeight());

            this.editImageView.setImageBitmap(this.editBitmap);
        } catch (IOException e) {
            // After an IOException, a bitmap that was not decoded stays null and the view stays
            // empty. The adapter below is still built with whatever thumbnail value is left.
            e.printStackTrace();
        }

        this.listMenu = findViewById(R.id.list_menu);
        this.recyclerView = this.listMenu.findViewById(R.id.recycler_view);
        this.filterAdapter = new FilterAdapter(this, this, this.filters, this.filterThumbnail, 0);
        this.recyclerView.setAdapter(this.filterAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // This overrides the VERTICAL given to the constructor, so the filter strip scrolls
        // horizontally.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Tells RecyclerView that changes to the adapter's contents do not change its own size, so
        // it can skip a full relayout.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Same flow as on the save screen. A rationale due for either permission shows a dialog that
     * cannot be cancelled, where Ok requests again and Cancel closes the editor. Otherwise it
     * requests directly with code 0.
     */
    public final void askPermissions() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.permission_have_to));
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // onRequestPermissionsResult acts only on code 0, so this request reaches
                    // setupEditor only while permissionRequestCode holds 0, its default value.
                    ActivityCompat.requestPermissions(SecondScann.this, SecondScann.requiredPermissions, SecondScann.permissionRequestCode);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SecondScann.this.finish();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else {
            ActivityCompat.requestPermissions(this, requiredPermissions, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Exactly two results are needed. An empty array falls to the last else and leaves
                // the editor without an image or button listeners, since setupEditor never ran.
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
                                intent.setData(Uri.parse("package:" + SecondScann.this.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                SecondScann.this.startActivity(intent);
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
                    // A rationale is still due for at least one permission, so askPermissions
                    // shows its explanatory dialog again.
                    askPermissions();
                    return;
                } else if (grantResults.length == 2 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    Log.v("PERMISSION_TEST", "wams instantiate 1");
                    // Both permissions are granted here, so the editor is built now and not in
                    // onCreate.
                    setupEditor();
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
                // Unlike on the save screen, the dismiss listener finishes on every dismissal,
                // whatever was chosen in the dialog.
                Dialog dialog = new SecondScanDialog(this, 1, getString(R.string.discard_the_image));
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        SecondScann.this.finish();
                    }
                });
                dialog.show();
                return;
            case R.id.next_button:
                // Builds an images folder under the app's external files directory, for the type
                // given by the data directory's absolute path.
                File dir = new File(getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()).getAbsolutePath() + File.separator + "images");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The fixed name means each Next overwrites the previous file. SaveShareActivity
                // decodes it from the passed path when it sets up.
                File file = new File(dir, "app_photo.jpg");
                // On success, the break jumps past the failure code to the normal hand-off after
                // the block. An exception is printed and falls through to the failure path inside
                // it.
                saveImage:
                {
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        // editBitmap is never replaced by a filtered copy, so the file always
                        // holds the unfiltered image.
                        this.editBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        break saveImage;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // On failure an empty path and no SELECTED_FILTER are sent, so
                    // SaveShareActivity decodes nothing and shows no image.
                    this.finalImagePath = "";
                    Intent saveShareIntent = new Intent(this, SaveShareActivity.class);
                    saveShareIntent.putExtra("FINAL_IMAGE_PATH", this.finalImagePath);
                    startActivity(saveShareIntent);
                    return;
                }
                this.finalImagePath = file.getAbsolutePath();
                Intent saveShareIntent = new Intent(this, SaveShareActivity.class);
                saveShareIntent.putExtra("FINAL_IMAGE_PATH", this.finalImagePath);
                // The adapter's selected position, set in onItemClick, names the filter that
                // SaveShareActivity applies again. This editor is not finished here, so back from
                // the save screen returns to it.
                saveShareIntent.putExtra("SELECTED_FILTER", this.filterAdapter.selectedPosition);
                startActivity(saveShareIntent);
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Stores the tapped index in the adapter, which Next later sends, and redraws every item
        // so the list reflects the new selection.
        this.filterAdapter.selectedPosition = position;
        this.filterAdapter.notifyDataSetChanged();
        GPUImage gpuImage = new GPUImage(this);
        gpuImage.setFilter(this.filters.get(position));
        // The filter is applied to the original editBitmap each time, so tapping filter 2 after
        // filter 1 shows only filter 2, not both.
        this.editImageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied(this.editBitmap));
    }

    /**
     * Shows the same discard dialog as the back button, finishes on any dismissal and does not
     * call super.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = new SecondScanDialog(this, 1, getString(R.string.discard_the_image));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                SecondScann.this.finish();
            }
        });
        dialog.show();
    }
}
