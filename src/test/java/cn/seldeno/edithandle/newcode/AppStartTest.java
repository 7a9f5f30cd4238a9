/*
 * Starts the main screen twice and checks what it shows first. The bundled photo is scaled to 1400
 * by 1050 and shown in the GL view, with an empty filter config, and in the original image view.
 * The lookup list holds 27 presets whose thumbnails are files rather than resources. The bars are
 * visible with the filter tab selected, and the guide overlay is shown on the first start only.
 */
package cn.seldeno.edithandle.newcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.yuyh.library.GuideOverlay;

import org.junit.Test;

import java.io.File;

import cn.analog.real.camera.photo.filter.funcy.R;
import cn.seldeno.edithandle.newcode.filters.FilterPresets;
import cn.seldeno.edithandle.newcode.filters.ImageHolder;
import util.edithandle.filters.LutFilterItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends MainScreenTestBase {

    @Test
    public void startsWithTheStartPhotoFiltersBarsAndGuide() {
        start();
        assertTrue(activity.getApplication() instanceof PicApplication);

        Bitmap photo = ImageHolder.image;
        assertEquals(1400, photo.getWidth());
        assertEquals(1050, photo.getHeight());
        assertSame(activity.glSurfaceView, activity.mimageContainer.getChildAt(activity.mimageContainer.getChildCount() - 1));
        // The result callback must return the very same bitmap, so no filter has been applied yet.
        activity.glSurfaceView.getResultBitmap(bmp -> assertSame(photo, bmp));
        assertSame(photo, ((BitmapDrawable) activity.originalImageView.getDrawable()).getBitmap());
        assertEquals("", activity.glSurfaceView.getFilterConfig());

        assertEquals(FilterPresets.getLookupFilters().size(), activity.filterListView.getAdapter().getItemCount());
        assertEquals(27, FilterPresets.getLookupFilters().size());
        for (LutFilterItem item : FilterPresets.getLookupFilters()) {
            // Every preset carries -1 as its resource id, so its thumbnail can only come from the
            // non-empty file at imagePath.
            assertEquals(-1, item.resId);
            assertTrue(new File(item.imagePath).length() > 0);
        }

        for (int id : new int[]{R.id.camerabutton, R.id.savebutton, R.id.filterbutton, R.id.adjustbutton,
                R.id.lightshadowbutton, R.id.cropbutton, R.id.nonefilterbutton}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertTrue(activity.mainbottombar.findViewById(R.id.filterbutton).isSelected());

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The guide is added as the last child of the decor view, so it is read from there.
        GuideOverlay guide = (GuideOverlay) decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(guide.isShowing());
        assertNotNull(guide.getChildAt(1));
        controller.pause().stop().destroy();

        // A second start within the same test must not show the guide again, so the last decor
        // child is no longer an overlay.
        start();
        decor = (ViewGroup) activity.getWindow().getDecorView();
        assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof GuideOverlay);
    }
}
