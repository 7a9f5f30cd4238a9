/*
 * Checks where PhotoTool puts files. The image cache directory sits under FileUtils' root path and
 * exists after the call. getCaptureFile deletes any old file of the given name and uses
 * capture.jpg for null. The save directory is PinkFilters under the public DCIM directory when
 * external storage is mounted; otherwise it is the app's private SweetCam directory, created again
 * if missing.
 */
package util.photo;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import cn.common.util.file.FileUtils;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PhotoToolTest {

    @Test
    public void cacheFilesLiveUnderTheRootAndStartEmpty() throws Exception {
        File dir = PhotoTool.getImageCacheDir();
        assertEquals(new File(FileUtils.getRootPath() + "cacheimage"), dir);
        assertTrue(dir.isDirectory());
        File old = new File(dir, "a.jpg");
        assertTrue(old.createNewFile());
        assertEquals(old, PhotoTool.getCaptureFile("a.jpg"));
        // The same path comes back, but the old file is gone, so each capture starts empty.
        assertFalse(old.exists());
        assertEquals(new File(dir, "capture.jpg"), PhotoTool.getCaptureFile(null));
    }

    @Test
    public void saveDirectoryIsDcimWhenMountedElsePrivate() {
        Context ctx = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dcim = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PinkFilters");
        assertEquals(dcim, new File(PhotoTool.getSaveDirectory(ctx)));
        assertTrue(dcim.isDirectory());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        File own = ctx.getDir("SweetCam", Context.MODE_PRIVATE);
        // Deleting the private directory first shows that getSaveDirectory creates it again.
        assertTrue(own.delete());
        assertEquals(own, new File(PhotoTool.getSaveDirectory(ctx)));
        assertTrue(own.isDirectory());
    }
}
