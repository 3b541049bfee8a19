/*
 * On any dialog button, asks for the permissions in HomeScannActivity.requiredPermissions with
 * HomeScannActivity.requestCode; the dialog and which arguments are ignored, and the answer
 * arrives in the activity's onRequestPermissionsResult.
 */
package app.scanner.camera;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.zenviren.cameraapp.scanner_two.HomeScannActivity;

public class HomeDialogClickListener implements DialogInterface.OnClickListener {
    public final HomeScannActivity activity;

    public HomeDialogClickListener(HomeScannActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, HomeScannActivity.requiredPermissions, HomeScannActivity.requestCode);
    }
}
