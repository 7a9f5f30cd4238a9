/*
 * Checks the filter config string that FilterManager builds and hands to an ImageGLSurfaceView as
 * effects and intensities change. The first test sets each adjustable effect off its centre value
 * and expects one rule per effect, in a fixed order. It then sets each effect back to its centre
 * and expects those rules to drop out. The second test checks that numbers keep a dot as the
 * decimal separator under a Turkish default locale.
 */
package newgpuimage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.wysaid.view.ImageGLSurfaceView;
import util.edithandle.filters.*;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static util.edithandle.filters.FilterEffect.*;

@RunWith(RobolectricTestRunner.class)
public class FilterManagerTest {
    @Test
    public void configHoldsARulePerEffectOffCentre() {
        FilterManager m = new FilterManager();
        ImageGLSurfaceView v = new ImageGLSurfaceView(getApplication(), null);
        // An AddBlend intensity set before any lut, effect or colour blend is chosen leaves the
        // view's config empty.
        m.setIntensity(0.5f, AddBlend, v);
        assertEquals("", v.getFilterConfig());
        m.setLookupFilter("lookupfilter/IMG_12.JPG");
        m.addEffect("lightshadowfilter/newlomo1.jpg");
        ColorBlendItem c = new ColorBlendItem();
        c.setColor(0xff8C28F2);
        m.setColorBlend(c);
        FilterEffect[] e = {CONTRAST, EXPOSURE, SATURATION, SHARPEN, BRIGHTNESS, HUE, LEVEL_Light, LEVEL_Dark, ThreeD_Effect, ColorBlend};
        // Intensities are i + 0.25, so each number shows its effect: contrast gets 0.25, and so on
        // up to ColorBlend at 9.25, which the pixblend rule writes as 925. The colour 0xff8C28F2
        // shows as 140 40 242 255. The earlier AddBlend 0.5 shows as 50 on the blend rule.
        for (int i = 0; i < e.length; i++) m.setIntensity(i + 0.25f, e[i], v);
        assertEquals("@adjust lut lookupfilter/IMG_12.JPG 1.0 @adjust contrast 0.25 @adjust exposure 1.25"
                + " @adjust saturation 2.25 @adjust sharpen 3.25 @adjust brightness 4.25 @adjust hue 5.25"
                + " @adjust level 0 1 6.25 @vignette 7.25 @style 3d 8.25 @pixblend mix 140 40 242 255 925"
                + " @blend add lightshadowfilter/newlomo1.jpg 50", v.getFilterConfig());
        m.addEffect("lookupfilter/IMG_01.JPG");
        m.setIntensity(0, AddBlend, v);
        // After each effect is reset to its centerValue and AddBlend is set to 0, only the lut
        // rule is left. The added IMG_01 has taken IMG_12's place there.
        for (FilterEffect f : e) m.setIntensity(m.getEffectParams(f).centerValue, f, v);
        assertEquals("@adjust lut lookupfilter/IMG_01.JPG 1.0", v.getFilterConfig());
        assertEquals("", new FilterManager().getFilterConfig());
    }

    @Test
    public void rulesReadTheSameInATurkishLocale() {
        Locale before = Locale.getDefault();
        // Turkish formats decimals with a comma, so this shows whether the rule still prints 2 as
        // 2.0.
        Locale.setDefault(new Locale("tr"));
        try {
            ImageGLSurfaceView v = new ImageGLSurfaceView(getApplication(), null);
            new FilterManager().setIntensity(2, SATURATION, v);
            assertEquals("@adjust saturation 2.0", v.getFilterConfig());
        } finally {
            Locale.setDefault(before);
        }
    }
}
