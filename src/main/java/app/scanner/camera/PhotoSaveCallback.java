/*
 * Turns a captured JPEG into a saved file and then opens SaveShareActivity. The bytes are decoded
 * to a Bitmap, re-encoded at quality 100 as final_photo.jpg in the app's files/image folder, and
 * announced to the media scanner. SaveShareActivity is then started with the file path and the
 * activity's selectedIndex as extras. Each capture overwrites the same file.
 */
package app.scanner.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.zenviren.cameraapp.scanner_two.CameraActivity;
import com.zenviren.cameraapp.scanner_two.SaveShareActivity;

import java.io.File;
import java.io.FileOutputStream;

public class PhotoSaveCallback implements Camera.PictureCallback {
    public final CameraActivity activity;

    public PhotoSaveCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        CameraActivity.getExifOrientation(data);
        Log.v("DIMENSIONS_TEST", "bmp: " + bmp.getWidth()+"x"+bmp.getHeight());

        // Stops continuous redraws of the GL preview, so it renders only when a redraw is
        // requested.
        activity.surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        String finalFilePath = activity.getFilesDir().getAbsolutePath() + File.separator+"image";
        File dir = new File(finalFilePath);
        if (!dir.exists())
            dir.mkdir();
        File finalImgFile = new File(dir,"final_photo.jpg");
        // Switches the value from the folder path to the file path, e.g. .../files/image becomes
        // .../files/image/final_photo.jpg.
        finalFilePath = finalImgFile.getAbsolutePath();
        Log.v("FINAL_IMAGE_PATH",finalFilePath);
        try (FileOutputStream outStream = new FileOutputStream(finalImgFile)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();

            Intent media_scanning_intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            media_scanning_intent.setData(Uri.fromFile(finalImgFile));
            activity.sendBroadcast(media_scanning_intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even when the write threw, so SaveShareActivity is opened after every capture.
        Intent saveIntent = new Intent(activity,SaveShareActivity.class);
        saveIntent.putExtra("FINAL_IMAGE_PATH",finalFilePath);
        saveIntent.putExtra("SELECTED_FILTER",activity.selectedIndex);
        activity.startActivity(saveIntent);
    }
}
