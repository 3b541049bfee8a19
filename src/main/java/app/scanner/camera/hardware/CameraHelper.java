package app.scanner.camera.hardware;

import android.content.Context;
import android.hardware.Camera;

/**
 * Every instance uses DefaultCameraProvider, and the final provider field cannot be swapped after
 * construction.
 */
public class CameraHelper {

    /**
     * A simple "struct" to get camera facing and orientation.
     */
    public static class CameraInfoHolder {
        public int facing;
        public int orientation;
    }

    /**
     * Abstraction over the platform camera class.
     */
    public interface CameraProvider  {
        int getNumberOfCameras();
        Camera openCamera(int cameraId);
        void getCameraInfo(int cameraId, CameraInfoHolder holder);
    }

    /**
     * Creates a set of utility methods to use with the camera.
     * @param context Unused.
     */
    public CameraHelper(Context context) {
    }

    /**
     * Returns number of cameras offered by device.
     * @return Number of available cameras.
     */
    public int getCameraCount() {
        // Field initializers run before the constructor body, so the provider is already set when
        // this is called.
        return provider.getNumberOfCameras();
    }

    // Camera provider to use.
    public final CameraProvider provider = new DefaultCameraProvider();
}
