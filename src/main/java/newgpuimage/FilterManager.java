/*
 * Holds an EffectParams for every FilterEffect from construction on, so lookups never return null.
 * The whole rule string is rebuilt from scratch on each call. setIntensity writes one value and
 * pushes the new string to an ImageGLSurfaceView. The name and colour setters only store state,
 * which takes effect on the next rebuild.
 */
package newgpuimage;

import android.graphics.Color;

import org.wysaid.view.ImageGLSurfaceView;

import java.util.EnumMap;
import java.util.Locale;

import cn.seldeno.edithandle.newcode.filters.FilterPresets;
import util.edithandle.filters.ColorBlendItem;
import util.edithandle.filters.EffectItem;
import util.edithandle.filters.FilterEffect;

/**
 * The edit state: one EffectParams per effect, the lookup filter, the blended overlay and the colour blend,
 * turned into a CGE rule string.
 */
public class FilterManager {
    private final EnumMap<FilterEffect, EffectParams> params = new EnumMap<>(FilterEffect.class);
    private String lutName;
    private String blendName;
    private ColorBlendItem colorBlend;

    public FilterManager() {
        // Every effect starts at range 0 to 1, centre 0 and value 1, so any effect not overridden
        // below is active from the start once getRule has the name or colour it needs. 3D is set
        // back to its centre.
        for (FilterEffect effect : FilterEffect.values()) {
            params.put(effect, new EffectParams(0, 1, 0, 0.01f, 1));
        }
        params.get(FilterEffect.ThreeD_Effect).value = 0;
        // Adjust presets replace their entries and start at their default, which is also the
        // centre, so they add nothing until moved.
        for (EffectItem item : FilterPresets.createAdjustFilters()) {
            params.put(item.effectType, new EffectParams(item.min, item.max, item.defaultValue, item.step, item.defaultValue));
        }
    }

    public EffectParams getEffectParams(FilterEffect effect) {
        return params.get(effect);
    }

    public void setLookupFilter(String name) {
        lutName = name;
    }

    /**
     * A lookup-filter asset sets the lookup filter, a light-shadow asset sets the blended overlay.
     */
    public void addEffect(String name) {
        if (name.startsWith("lightshadowfilter/")) {
            blendName = name;
        } else {
            lutName = name;
        }
    }

    public void setColorBlend(ColorBlendItem item) {
        colorBlend = item;
    }

    public void setIntensity(float value, FilterEffect effect, ImageGLSurfaceView view) {
        params.get(effect).value = value;
        view.setFilterWithConfig(getFilterConfig());
    }

    /**
     * The CGE rule string of every effect that is set and not at its centre value; "" when none is.
     */
    public String getFilterConfig() {
        StringBuilder config = new StringBuilder();
        for (FilterEffect effect : FilterEffect.values()) {
            EffectParams p = params.get(effect);
            // The equality check is exact. Effects are visited in enum order, which fixes the
            // order of the rules. For example, with lutName "a" at the starting value,
            // FILTER_LOOKUP contributes "@adjust lut a 1.0".
            String rule = p.value == p.centerValue ? null : getRule(effect, p.value);
            if (rule != null) {
                config.append(config.length() > 0 ? " " : "").append(rule);
            }
        }
        return config.toString();
    }

    private String getRule(FilterEffect effect, float value) {
        switch (effect) {
            case FILTER_NONE:
                return null;
            case FILTER_LOOKUP:
                return lutName == null ? null : "@adjust lut " + lutName + " " + value;
            case AddBlend:
                // Expressed as a whole percent, so 0.5 becomes 50.
                return blendName == null ? null : "@blend add " + blendName + " " + Math.round(value * 100);
            case ColorBlend:
                // Colour 0xFF336699 at 0.5 gives "@pixblend mix 51 102 153 255 50"; the colour's
                // own alpha is not used.
                return colorBlend == null ? null : "@pixblend mix " + Color.red(colorBlend.color) + " "
                        + Color.green(colorBlend.color) + " " + Color.blue(colorBlend.color) + " 255 " + Math.round(value * 100);
            case LEVEL_Light:
                return "@adjust level 0 1 " + value;
            case LEVEL_Dark:
                return "@vignette " + value;
            case ThreeD_Effect:
                return "@style 3d " + value;
            default:
                // Locale.ROOT keeps lower-casing independent of the device language, so CONTRAST
                // at 1.2 becomes "@adjust contrast 1.2".
                return "@adjust " + effect.name().toLowerCase(Locale.ROOT) + " " + value;
        }
    }
}
