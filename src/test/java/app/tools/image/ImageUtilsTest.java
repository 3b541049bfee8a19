/*
 * Runs ImageUtils under Robolectric against Device's 64x48 JPEG. It covers decodeBitmap by path
 * and by file Uri, getPath for a file: Uri, and createImageFile's naming and folder.
 */
package app.tools.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.zenviren.cameraapp.scanner_two.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void decodesDownToTheRequestedSizeFromThePathOrFromTheUri() throws Exception {
        File file = Device.jpegFile(folder.newFile("photo.jpg"));
        // The bounds are 64x48. At sample 2, 32 and 24 both reach 16; at sample 4, 12 falls short
        // of 16. So sample 2 halves the width to 32.
        assertEquals(32, ImageUtils.decodeBitmap(context, null, file.getPath(), 16, 16, 1).getWidth());
        // 64/2 = 32 is already below 40, so the sample stays 1 and the width stays 64.
        assertEquals(64, ImageUtils.decodeBitmap(context, null, file.getPath(), 40, 40, 1).getWidth());
        // Code 0 reads through openInputStream on the Uri, so the null path is never touched.
        assertEquals(32, ImageUtils.decodeBitmap(context, Uri.fromFile(file), null, 16, 16, 0).getWidth());
    }

    @Test
    public void fileUriGivesItsPathAndNewImageFilesAreUnique() throws Exception {
        assertEquals("/sdcard/a.jpg", ImageUtils.getPath(context, Uri.parse("file:///sdcard/a.jpg")));
        File first = ImageUtils.createImageFile(context);
        File second = ImageUtils.createImageFile(context);
        // Two calls within the same second still differ, because createTempFile adds its own
        // unique part after the timestamp prefix.
        assertNotEquals(first, second);
        assertTrue(first.getName().endsWith(".jpg"));
        assertEquals(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), first.getParentFile());
    }
}
