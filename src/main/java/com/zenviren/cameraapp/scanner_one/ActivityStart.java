/*
 * Checks every entry of HomeScannActivity's requiredPermissions. When all are granted, it starts
 * HomeScannActivity at once and finishes. Otherwise it shows a one-button dialog whose OK listener
 * receives this activity. A later permission result carrying HomeScannActivity's requestCode
 * checks the permissions again before moving on.
 */
package com.zenviren.cameraapp.scanner_one;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.scanner.start.StartScanClickListener;

import com.zenviren.cameraapp.R;
import com.zenviren.cameraapp.scanner_two.HomeScannActivity;

/**
 * Scanner one's start. It asks for HomeScannActivity's permissions, then opens HomeScannActivity.
 */
public class ActivityStart extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasPermissions()) {
            openHome();
            // Returning here skips the dialog, which would otherwise show over a finishing
            // activity.
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.permission_have_to));
        builder.setPositiveButton("Ok", new StartScanClickListener(this));
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == HomeScannActivity.requestCode && hasPermissions()) {
            openHome();
        }
    }

    private boolean hasPermissions() {
        for (String permission : HomeScannActivity.requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // One missing permission is enough to show the dialog, or to stay put after a
                // result.
                return false;
            }
        }
        return true;
    }

    private void openHome() {
        startActivity(new Intent(this, HomeScannActivity.class));
        // Finishing takes this screen off the back stack, so Back from Home does not land here
        // again.
        finish();
    }
}
