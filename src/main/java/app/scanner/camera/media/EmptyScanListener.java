/*
 * Accepts a finished media scan and does nothing with its path or Uri.
 */
package app.scanner.camera.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) { }
}
