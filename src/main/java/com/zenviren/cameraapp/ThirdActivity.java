/*
 * Bare Activity subclass with no layout or behaviour of its own.
 */
package com.zenviren.cameraapp;

import android.app.Activity;

public class ThirdActivity extends Activity {
}
