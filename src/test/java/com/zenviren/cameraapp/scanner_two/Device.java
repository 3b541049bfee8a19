/*
 * Static helpers for tests: report OpenGL ES 2.0 through the shadowed ActivityManager, grant both
 * storage permissions to the application, and make a 64x48 JPEG in memory or on disk.
 * CameraActivityTest calls reportOpenGlEs2 before building CameraActivity, whose onCreate creates
 * a GPUImage.
 */
package com.zenviren.cameraapp.scanner_two;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the tests' device reports, and a small photo. */
public final class Device {

    public static void reportOpenGlEs2() {
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The 64-pixel width is the source of ImageUtilsTest's expected widths of 32 and 64.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static File jpegFile(File file) throws IOException {
        // try-with-resources closes the stream before the file is handed back for reading.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg());
        }
        return file;
    }
}
