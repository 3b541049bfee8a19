/*
 * Shows the camera preview through GPUImage on surfaceView, with a horizontal strip of filter
 * thumbnails. onResume and onPause hand the camera's lifetime to CameraHolder, which opens camera
 * 0 and passes it to gpuImage. Both click actions use the camera CameraHolder opened, so they rely
 * on onResume having found one. A tapped filter becomes the preview's filter, and its position is
 * kept in selectedIndex and in the adapter's highlight.
 */
package com.zenviren.cameraapp.scanner_two;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scanner.camera.AutoFocusListener;
import app.scanner.camera.PhotoSaveCallback;
import app.scanner.camera.filter.FilterAdapter;
import app.scanner.camera.hardware.CameraHelper;
import app.tools.image.ImageUtils;

import com.zenviren.cameraapp.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Camera screen. The preview runs through the chosen GPUImage filter, a tap focuses, and the
 * capture button hands the photo to PhotoSaveCallback.
 */
public class CameraActivity extends Activity implements View.OnClickListener, FilterAdapter.OnItemClickListener {
    public GLSurfaceView surfaceView;
    /**
     * Starts at 0, the plain GPUImageFilter that heads getFilters, which is the same position the
     * adapter starts with.
     */
    public int selectedIndex;
    public GPUImage gpuImage;
    public CameraHolder cameraHolder;
    public FilterAdapter filterAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_2_activity_camera);
        this.surfaceView = findViewById(R.id.surface_view);
        this.surfaceView.setOnClickListener(this);
        findViewById(R.id.capture_button).setOnClickListener(this);
        this.gpuImage = new GPUImage(this);
        // The view is attached here, before onResume's setUpCamera, so the preview has a surface
        // to draw on.
        this.gpuImage.setGLSurfaceView(this.surfaceView);
        this.cameraHolder = new CameraHolder();

        // The trailing 0 is the same start position as selectedIndex.
        this.filterAdapter = new FilterAdapter(this, this, ImageUtils.getFilters(),
                BitmapFactory.decodeResource(getResources(), R.drawable.filter_sample), 0);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this.filterAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.cameraHolder.onResume();
    }

    @Override
    public void onPause() {
        // The camera is released before super.onPause, so it is not held while the screen is in
        // the background.
        this.cameraHolder.onPause();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.surface_view:
                this.cameraHolder.camera.autoFocus(new AutoFocusListener(this.cameraHolder));
                return;
            case R.id.capture_button:
                // Shutter and raw callbacks are null, so only the JPEG data reaches
                // PhotoSaveCallback.
                this.cameraHolder.camera.takePicture(null, null, new PhotoSaveCallback(this));
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        this.selectedIndex = position;
        // A filter of its own: the list's instances are also rendered off-screen for thumbnails.
        this.gpuImage.setFilter(ImageUtils.getFilters().get(position));
        this.filterAdapter.selectedPosition = position;
        // Rebinding every row clears the old highlight as well as drawing the new one.
        this.filterAdapter.notifyDataSetChanged();
    }

    /**
     * The EXIF orientation of a JPEG, in degrees.
     */
    public static int getExifOrientation(byte[] jpeg) {
        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(jpeg));
            // A missing tag reads as ORIENTATION_NORMAL, and mirrored or transposed values also
            // fall to 0. Only pure rotations come back nonzero; for example, ROTATE_90 gives 90.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // Unreadable bytes count as unrotated instead of failing the caller.
            return 0;
        }
    }

    /**
     * Opens the first camera on resume, sets it up in the preview, and releases it on pause.
     */
    public class CameraHolder {
        public final CameraHelper cameraHelper = new CameraHelper(CameraActivity.this);
        public int cameraId = 0;
        public Camera camera;

        public void onResume() {
            // With no camera, getCameraCount returns 0, which is not above cameraId 0, so camera
            // stays null.
            if (cameraHelper.getCameraCount() > cameraId) {
                camera = cameraHelper.provider.openCamera(cameraId);
                CameraHelper.CameraInfoHolder info = new CameraHelper.CameraInfoHolder();
                cameraHelper.provider.getCameraInfo(cameraId, info);
                // A front camera's preview is mirrored horizontally, and info.orientation carries
                // the sensor's rotation into GPUImage.
                boolean flipHorizontal = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
                gpuImage.setUpCamera(camera, info.orientation, flipHorizontal, false);
            }
        }

        public void onPause() {
            if (camera != null) {
                // Clearing the preview callback first keeps frames from being delivered to a
                // camera that is being released.
                camera.setPreviewCallback(null);
                camera.release();
                // Setting camera to null lets a repeated onPause skip the release, and leaves
                // onResume to open a fresh camera.
                camera = null;
            }
        }
    }
}
