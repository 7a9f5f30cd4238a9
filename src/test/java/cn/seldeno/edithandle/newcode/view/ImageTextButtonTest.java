/*
 * Builds an ImageTextButton from an attribute set on an xxhdpi screen, whose density is 3, and
 * reads the text size in pixels. "10dp" gives 10 × 3 = 30 px. With no image_textsize attribute the
 * size is 36 px, which is 12dp at that density.
 */
package cn.seldeno.edithandle.newcode.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.analog.real.camera.photo.filter.funcy.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class ImageTextButtonTest {
    float textSize(String size) {
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet();
        // A null size leaves the attribute out, so the default size is used.
        if (size != null) attrs.addAttribute(R.attr.image_textsize, size);
        return new ImageTextButton(getApplication(), attrs.build()).getTextView().getTextSize();
    }

    @Test
    public void textSizeIsTheDimensionItNames() {
        assertEquals(30, textSize("10dp"), 0);
        assertEquals(36, textSize(null), 0);
    }
}
