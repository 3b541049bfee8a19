/*
 * Wires the three buttons of activity_apps to one click handler that picks the screen to start by
 * view id: ActivityStart, HomeScannActivity or ScannerThree. Nothing here calls finish, so Apps
 * stays on the back stack under the started screen.
 */
package com.zenviren.cameraapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenviren.cameraapp.scanner_one.ActivityStart;
import com.zenviren.cameraapp.scanner_two.HomeScannActivity;

/**
 * Launcher: one button per scanner.
 */
public class Apps extends Activity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
        // All three buttons share this activity as their listener, so onClick tells them apart
        // only by getId.
        findViewById(R.id.scanner_one).setOnClickListener(this);
        findViewById(R.id.scanner_two).setOnClickListener(this);
        findViewById(R.id.scanner_three).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scanner_one:
                startActivity(new Intent(this, ActivityStart.class));
                return;
            case R.id.scanner_two:
                startActivity(new Intent(this, HomeScannActivity.class));
                return;
            case R.id.scanner_three:
                startActivity(new Intent(this, ScannerThree.class));
                return;
            default:
                return;
        }
    }
}
