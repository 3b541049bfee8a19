/*
 * The constructor keeps nothing from the holder it is given, and onAutoFocus has an empty body, so
 * a focus result changes no state.
 */
package app.scanner.camera;

import android.hardware.Camera;

import com.zenviren.cameraapp.scanner_two.CameraActivity;

public class AutoFocusListener implements Camera.AutoFocusCallback {
    public AutoFocusListener(CameraActivity.CameraHolder holder) {
    }

    @Override
    public void onAutoFocus(boolean focused, Camera camera) {

    }
}
