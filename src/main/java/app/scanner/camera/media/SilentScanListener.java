/*
 * Receives a media scan completion and ignores both the path and Uri given.
 */
package app.scanner.camera.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class SilentScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        /* Do nothing */
    }
}
