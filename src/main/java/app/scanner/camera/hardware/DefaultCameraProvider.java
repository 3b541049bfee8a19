package app.scanner.camera.hardware;

import android.annotation.TargetApi;
import android.hardware.Camera;

/**
 * Camera.getNumberOfCameras and Camera.open(int) need API level 9. The annotation only tells lint
 * to accept them here.
 */
@TargetApi(9)
public class DefaultCameraProvider implements CameraHelper.CameraProvider {

    /**
     * Returns number of cameras provided by current Android device.
     * @return Number of cameras.
     */
    @Override public int getNumberOfCameras() {
        return android.hardware.Camera.getNumberOfCameras();
    }

    /**
     * Opens a physical camera.
     * @param cameraId Id of camera to open.
     * @return A {@link Camera} instance.
     */
    @Override public Camera openCamera(int cameraId) {
        // Camera.open throws a RuntimeException when the id is invalid or the camera is busy.
        return Camera.open(cameraId);
    }

    /**
     * Populates a {@link CameraHelper.CameraInfoHolder} with camera information.
     * @param cameraId Id of camera to query.
     * @param holder Holder to populate.
     */
    @Override
    public void getCameraInfo(
            int cameraId,
            CameraHelper.CameraInfoHolder holder) {
        // Only facing and orientation are copied into the holder.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        holder.facing = info.facing;
        holder.orientation = info.orientation;
    }
}
