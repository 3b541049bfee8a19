/*
 * On any dialog button, requests HomeScannActivity's static permission list from ActivityStart
 * with HomeScannActivity.requestCode, so the answer reaches ActivityStart's
 * onRequestPermissionsResult under that code.
 */
package app.scanner.start;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.zenviren.cameraapp.scanner_one.ActivityStart;
import com.zenviren.cameraapp.scanner_two.HomeScannActivity;

public class StartScanClickListener implements DialogInterface.OnClickListener {
    public final ActivityStart activity;

    public StartScanClickListener(ActivityStart activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, HomeScannActivity.requiredPermissions, HomeScannActivity.requestCode);
    }
}
