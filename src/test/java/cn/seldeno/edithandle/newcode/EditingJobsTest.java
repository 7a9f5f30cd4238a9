/*
 * Drives the filter, adjust and light-shadow lists, the slider and the tab bar, and checks the
 * filter config string that the GL view ends up with. The helpers tap list items and read
 * selection from the background of an item's image. Slider moves are synthetic touches whose x is
 * a fraction of the seek bar's track. A locked item must open the purchase screen and leave both
 * the config and the selection unchanged.
 */
package cn.seldeno.edithandle.newcode;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.*;
import android.widget.ImageView;
import com.yuyh.library.GuideOverlay;
import org.junit.Test;
import java.util.regex.*;
import cn.analog.real.camera.photo.filter.funcy.R;
import util.edithandle.*;

import static android.view.MotionEvent.*;
import static cn.seldeno.edithandle.newcode.filters.FilterPresets.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class EditingJobsTest extends MainScreenTestBase {
    static ImageView image(FuncBottomListView l, int p) {
        return ((FunBottomlistItemView) itemView(l, p)).getImageView();
    }

    static void drawn(FuncBottomListView l, int p) throws Exception {
        // Polls for the thumbnail up to 50 times, 100 ms apart, running the looper between tries,
        // so a slow decode gets about five seconds before the assertion fails.
        for (int i = 0; i < 50 && image(l, p).getDrawable() == null; i++, idle()) Thread.sleep(100);
        assertNotNull(image(l, p).getDrawable());
    }

    static boolean selected(FuncBottomListView l, int p) { return image(l, p).getBackground() != null; }

    void tab(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    String cfg() { return activity.glSurfaceView.getFilterConfig(); }

    static void touch(View v, int action, float x) {
        // Events use time 0 and y = 1; only x matters to the seek bar.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1, 0));
    }

    void slide(float f, int... actions) {
        View s = activity.mSeekbar;
        // The track runs from the left padding plus a 10 dp inset to the width minus the right
        // padding and the inset. For example, with density 1, no padding and width 300, l = 10 and
        // the span is 280, so f = 0.25 touches at x = 80.
        float r = 10 * s.getResources().getDisplayMetrics().density, l = s.getPaddingLeft() + r;
        // With no actions given, a down and then an up are sent at the same point, like a tap.
        for (int a : actions.length > 0 ? actions : new int[]{ACTION_DOWN, ACTION_UP})
            touch(s, a, l + f * (s.getWidth() - s.getPaddingRight() - r - l));
        idle();
    }

    void assertSlider(float alpha) { assertEquals(alpha, activity.mSeekbar.getAlpha(), 0); }

    void assertPurchase(FuncBottomListView l, int p, String type, int picked) {
        String before = cfg();
        // The locked item is tapped twice to check that it keeps opening the purchase screen.
        // Class name and PURCHASE_TYPE are joined so that one assertion checks both.
        for (int n = 0; n < 2; n++) {
            tap(l, p);
            Intent i = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(AppPurchaseActivity.class.getName() + type, i.getComponent().getClassName() + i.getStringExtra("PURCHASE_TYPE"));
        }
        assertEquals(before, cfg());
        assertTrue(!selected(l, p) && selected(l, picked));
    }

    @Test
    public void lookupFilterTab() throws Exception {
        start();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // Decodes only the bounds of each distinct thumbnail file; all 27 must be 150 by 112.
        assertEquals(27, getLookupFilters().stream().map(f -> f.imagePath).distinct()
                .filter(p -> {
            BitmapFactory.decodeFile(p, o);
            return o.outWidth == 150 && o.outHeight == 112;
        }).count());
        FuncBottomListView l = activity.filterListView;
        drawn(l, 0);
        tap(l, 1);
        assertEquals("@adjust lut lookupfilter/IMG_46.JPG 1.0", cfg());
        // In the filter list, a second tap on the picked item shows the slider at full value, and
        // a third tap hides it.
        tap(l, 1);
        assertSlider(1);
        slide(0.25f);
        assertEquals("@adjust lut lookupfilter/IMG_46.JPG 0.25", cfg());
        tap(l, 1);
        assertSlider(0);
        assertPurchase(l, 20, "PUTCHASE_FILTER", 1);
    }

    @Test
    public void adjustTab() throws Exception {
        start();
        tab(R.id.adjustbutton);
        FuncBottomListView l = activity.adjustListView;
        assertEquals(8, l.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) drawn(l, i);
        tap(l, 0);
        assertSlider(1);
        slide(0.5025f);
        assertEquals("@adjust contrast 2.0", cfg());
        slide(1);
        tap(l, 6);
        // While the finger is down and moving, the config still holds only the contrast from the
        // earlier full slide, 4.0. The level value appears only after the up event.
        slide(0.5f, ACTION_DOWN, ACTION_MOVE);
        assertEquals("@adjust contrast 4.0", cfg());
        slide(0.5f, ACTION_UP);
        tap(l, 7);
        slide(0.25f);
        tap(l, 6);
        // A cancel at zero does not apply, so the level value from the earlier up stays in the
        // final config.
        slide(0, ACTION_CANCEL);
        assertEquals("@adjust contrast 4.0 @adjust level 0 1 1.5 @vignette 20.0", cfg());
    }

    @Test
    public void lightShadowTab() throws Exception {
        start();
        tab(R.id.lightshadowbutton);
        FuncBottomListView l = activity.lightshadowfilterlistview;
        drawn(l, 11);
        tap(l, 11);
        assertEquals("@blend add lightshadowfilter/lightleak_13.jpg 100", cfg());
        tap(l, 11);
        slide(0.3f);
        // The light-shadow blend starts at strength 100, and the slider at 0.3 scales it to 30.
        assertEquals("@blend add lightshadowfilter/lightleak_13.jpg 30", cfg());
        assertPurchase(l, 29, "PUTCHASE_EFFECT", 11);
    }

    @Test
    public void noneTabClearsEveryEdit() {
        start();
        tap(activity.filterListView, 0);
        tab(R.id.adjustbutton);
        tap(activity.adjustListView, 1);
        slide(1);
        tab(R.id.nonefilterbutton);
        assertEquals("", cfg());
        assertSlider(0);
        assertFalse(selected(activity.filterListView, 0) || selected(activity.adjustListView, 1));
    }

    @Test
    public void randomPicksFreeLooksAndDismissesGuide() {
        start();
        ViewGroup d = (ViewGroup) activity.getWindow().getDecorView();
        GuideOverlay guide = (GuideOverlay) d.getChildAt(d.getChildCount() - 1);
        activity.randomfilterbutton.performClick();
        idle();
        assertFalse(guide.isShowing());
        // The random look must match a fixed chain. It has a lookup filter at 0.4 and contrast
        // 1.5. The level ends either in 0.88235295, or in 0.0 with an optional vignette. Optional
        // style and pixel blend steps follow, and an added light-shadow blend at 100 comes last.
        // Groups 1 and 6 capture the two chosen names.
        Matcher m = Pattern.compile("@adjust lut (\\S+) 0.4 @adjust contrast 1.5 @adjust level 0 1 (0.88235295|0.0"
                + "( @vignette 0.11764706)?)( @style 3d 0.5)?( @pixblend mix 140 40 242 255 15)? @blend add (\\S+) 100").matcher(cfg());
        assertTrue(cfg(), m.matches());
        int lut = getLookupFilters().stream().map(f -> f.lutName).toList().indexOf(m.group(1));
        int ls = getLightShadowFilters().stream().map(f -> f.effectName).toList().indexOf(m.group(6));
        // Only the first 13 lookup filters and the first 24 light-shadow effects may be picked,
        // and both picks must show as selected in their lists.
        assertTrue(lut >= 0 && lut < 13 && ls >= 0 && ls < 24);
        assertTrue(selected(activity.filterListView, lut) && selected(activity.lightshadowfilterlistview, ls));
    }

    @Test
    public void compareShowsOriginalWhilePressed() {
        start();
        ViewGroup c = activity.mimageContainer;
        touch(activity.comparebutton, ACTION_DOWN, 1);
        // While the button is pressed, the original image takes child index 1 of the container; on
        // release, the GL view returns to that index.
        assertTrue(activity.originalImageView.isShown() && c.getChildAt(1) == activity.originalImageView);
        touch(activity.comparebutton, ACTION_UP, 1);
        assertTrue(!activity.originalImageView.isShown() && c.getChildAt(1) == activity.glSurfaceView);
    }

    @Test
    public void cropTabSelectsAndHidesPanels() {
        start();
        tab(R.id.cropbutton);
        assertTrue(activity.findViewById(R.id.cropbutton).isSelected() && !activity.findViewById(R.id.filterbutton).isSelected());
        // The three alphas are summed to check in one assertion that every panel is fully
        // transparent.
        assertEquals(0, activity.filtercontainer.getAlpha() + activity.adjustcontainer.getAlpha()
                + activity.lightshadowfiltercontainer.getAlpha(), 0);
        tab(R.id.filterbutton);
        assertFalse(activity.findViewById(R.id.cropbutton).isSelected());
    }
}
