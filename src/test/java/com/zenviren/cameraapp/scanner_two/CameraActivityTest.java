/*
 * Starts CameraActivity on a faked device with OpenGL ES 2.0 and one back camera. It then checks
 * the opened camera, the filter strip, the highlight after a tap, and what PhotoSaveCallback does
 * with a capture. A second test feeds getExifOrientation a plain JPEG and one rewritten with a
 * rotation tag.
 */
package com.zenviren.cameraapp.scanner_two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.scanner.camera.PhotoSaveCallback;
import app.tools.image.ImageUtils;

import com.zenviren.cameraapp.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A device with OpenGL ES 2.0 and one back camera. */
    @Before
    public void setUpDevice() {
        Device.reportOpenGlEs2();
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        // Id 0 is the only camera, matching CameraHolder's default cameraId.
        ShadowCamera.addCameraInfo(0, info);
    }

    @Test
    public void opensCameraListsFiltersAndSavesTheCaptureWithTheChosenFilter() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertNotNull(activity.cameraHolder.camera);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Every filter row is laid out as a child, one per entry of getFilters.
        assertEquals(ImageUtils.getFilters().size(), list.getChildCount());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, activity.selectedIndex);
        // Idling lets the rows rebind after notifyDataSetChanged, before their frames are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_frame).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_frame).getVisibility());

        // The callback is called directly with Device's JPEG, just as takePicture would call it.
        new PhotoSaveCallback(activity).onPictureTaken(Device.jpeg(), activity.cameraHolder.camera);
        File saved = new File(activity.getFilesDir(), "image/final_photo.jpg");
        assertTrue(saved.length() > 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), next.getStringExtra("FINAL_IMAGE_PATH"));
        // The filter position tapped earlier travels to SaveShareActivity together with the saved
        // path.
        assertEquals(2, next.getIntExtra("SELECTED_FILTER", -1));
    }

    @Test
    public void exifOrientationIsReadInDegrees() throws Exception {
        // Device's JPEG has no orientation tag, so it reads as 0.
        assertEquals(0, CameraActivity.getExifOrientation(Device.jpeg()));
        File file = Device.jpegFile(folder.newFile("rotated.jpg"));
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        // saveAttributes rewrites the file in place, and its bytes are then read back for the
        // byte-array method.
        exif.saveAttributes();
        assertEquals(90, CameraActivity.getExifOrientation(Files.readAllBytes(file.toPath())));
    }
}
