/*
 * Supplies the editor's preset lists: a cached list of lookup-table filters built from numbered
 * asset files, and a fresh list of eight slider adjustments, each with its own range, default and
 * step. getLookupFilters builds its 27 entries once through createLookupFilterWithFlag and stores
 * them in the static lookupFilterCache; every later call returns that same list. That helper turns
 * an index into asset paths and a label. The first 15 entries are never locked, while the last 12
 * take their lock state from PurchasePrefs at build time. Because the class extends
 * LightShadowFilters, callers can also reach getLightShadowFilters through it.
 */
package cn.seldeno.edithandle.newcode.filters;

import cn.analog.real.camera.photo.filter.funcy.R;
import cn.seldeno.edithandle.newcode.PicApplication;

import java.util.ArrayList;

import billing.PurchasePrefs;

import util.edithandle.filters.EffectItem;
import util.edithandle.filters.FilterEffect;
import util.edithandle.filters.LutFilterItem;

public class FilterPresets extends LightShadowFilters {

    /**
     * Null until the first getLookupFilters call. After that it holds the one shared list, so the
     * lock flags reflect the purchase state read at build time, and a caller that modifies the
     * list changes what later calls receive.
     */
    static ArrayList<LutFilterItem> lookupFilterCache;

    /**
     * Shorthand for an entry whose locked flag is false.
     */
    private static LutFilterItem createLookupFilter(int index) {
        return createLookupFilterWithFlag(index, false);
    }

    private static LutFilterItem createLookupFilterWithFlag(int index, boolean isLock) {
        String iconUri = String.format("file:///android_asset/filtericon/icon_%d.jpeg", index);
        String filePath = String.format("lookupfilter/IMG_%d.JPG", index);
        // LUT file names are zero-padded to two digits but icon names are not, so single-digit
        // indices switch to the padded format.
        if (index < 10) {
            filePath = String.format("lookupfilter/IMG_0%d.JPG", index);
        }
        LutFilterItem filter = new LutFilterItem();
        filter.iconUri = iconUri;
        filter.lutName = filePath;
        filter.label =  String.valueOf(index);
        filter.effectType = FilterEffect.FILTER_LOOKUP;
        filter.locked = isLock;
        return filter;
    }

    /**
     * Once the cache is set the list is not rebuilt, so a purchase made after the first call
     * leaves the cached entries locked unless lookupFilterCache is reset to null.
     */
    public static ArrayList<LutFilterItem> getLookupFilters() {
        if (lookupFilterCache != null) {
            return lookupFilterCache;
        }

        lookupFilterCache = new ArrayList<>();
        boolean isUnlock = false;
        // filters created with the flag are locked unless lookup filters are unlocked
        if(!PurchasePrefs.isFilterUnlocked(PicApplication.appContext)) isUnlock = true;

        // The order of the adds below is the order of the list. These first 15 entries go through
        // createLookupFilter and so stay unlocked regardless of purchases.
        LutFilterItem filter = createLookupFilter(12);
        lookupFilterCache.add(filter);

        filter = createLookupFilter(46);
        lookupFilterCache.add(filter);

        filter = createLookupFilter(47);
        lookupFilterCache.add(filter);

        filter = createLookupFilter(34);
        lookupFilterCache.add(filter);

        filter = createLookupFilter(36);
        lookupFilterCache.add(filter);

        filter = createLookupFilter(109);
        lookupFilterCache.add(filter);

        filter = createLookupFilter( 111);
        lookupFilterCache.add(filter);

        filter = createLookupFilter(118);
        lookupFilterCache.add(filter);

        filter = createLookupFilter(13);
        lookupFilterCache.add(filter);

        filter = createLookupFilter(68);
        lookupFilterCache.add(filter);

        filter = createLookupFilter(62);
        lookupFilterCache.add(filter);

        filter = createLookupFilter(50);
        lookupFilterCache.add(filter);

        filter = createLookupFilter(123);
        lookupFilterCache.add(filter);

        filter = createLookupFilter(41);
        lookupFilterCache.add(filter);

        filter = createLookupFilter(42);
        lookupFilterCache.add(filter);

        // From here on each entry carries the purchase-dependent flag; there are 12 of them,
        // making 27 entries in all.
        filter = createLookupFilterWithFlag(1, isUnlock);
        lookupFilterCache.add(filter);

        filter = createLookupFilterWithFlag(8, isUnlock);
        lookupFilterCache.add(filter);

        filter = createLookupFilterWithFlag(15, isUnlock);
        lookupFilterCache.add(filter);

        filter = createLookupFilterWithFlag(25, isUnlock);
        lookupFilterCache.add(filter);

        filter = createLookupFilterWithFlag(29, isUnlock);
        lookupFilterCache.add(filter);

        filter = createLookupFilterWithFlag(37, isUnlock);
        lookupFilterCache.add(filter);

        filter = createLookupFilterWithFlag(44, isUnlock);
        lookupFilterCache.add(filter);

        filter = createLookupFilterWithFlag(45, isUnlock);
        lookupFilterCache.add(filter);

        filter = createLookupFilterWithFlag(67, isUnlock);
        lookupFilterCache.add(filter);

        filter = createLookupFilterWithFlag(119, isUnlock);
        lookupFilterCache.add(filter);

        filter = createLookupFilterWithFlag(125, isUnlock);
        lookupFilterCache.add(filter);

        filter = createLookupFilterWithFlag(128, isUnlock);
        lookupFilterCache.add(filter);

        return lookupFilterCache;
    }

    /**
     * Returns a new list on each call, so callers may change the items freely. Every range except
     * Dark is split into 100 steps by its step value, for example Contrast (4 − 0) / 0.04,
     * Exposure (10 − (−10)) / 0.2 and Hue (100 − 0) / 1.
     */
    public  static ArrayList<EffectItem> createAdjustFilters() {
        ArrayList<EffectItem> items = new ArrayList<>();

        EffectItem filter = new EffectItem();
        filter.resId = R.drawable.adjust_contrast_light;
        filter.label = "Contrast";
        filter.effectType = FilterEffect.CONTRAST;
        filter.max = 4;
        filter.min = 0;
        // Contrast and Saturation start at 1 inside ranges that begin at 0, which puts the default
        // a quarter of the way along Contrast's 0–4 range and halfway along Saturation's 0–2
        // range.
        filter.defaultValue = 1;
        filter.step = 0.04f;
        items.add(filter);

        filter = new EffectItem();
        filter.resId = R.drawable.adjust_exposure_light;
        filter.label = "Exposure";
        filter.effectType = FilterEffect.EXPOSURE;
        filter.max = 10;
        filter.min = -10;
        filter.defaultValue = 0;
        filter.step = 0.2f;
        items.add(filter);

        filter = new EffectItem();
        filter.resId = R.drawable.adjust_saturation_light;
        filter.label = "Saturation";
        filter.effectType = FilterEffect.SATURATION;
        filter.max = 2;
        filter.min = 0;
        filter.defaultValue = 1;
        filter.step = 0.02f;
        items.add(filter);

        filter = new EffectItem();
        filter.resId = R.drawable.adjust_sharpness_light;
        filter.label = "Sharpness";
        filter.effectType = FilterEffect.SHARPEN;
        filter.max = 4;
        filter.min = -4;
        filter.defaultValue = 0;
        filter.step = 0.08f;
        items.add(filter);

        filter = new EffectItem();
        filter.resId = R.drawable.adjust_highlight_light;
        filter.label = "Brightness";
        filter.effectType = FilterEffect.BRIGHTNESS;
        filter.max = 1;
        filter.min = -1;
        filter.defaultValue = 0;
        filter.step = 0.02f;
        items.add(filter);

        filter = new EffectItem();
        filter.resId = R.drawable.adjust_hue_light;
        filter.label = "HUE";
        filter.effectType = FilterEffect.HUE;
        filter.max = 100;
        filter.min = 0;
        filter.defaultValue = 0;
        filter.step = 1;
        items.add(filter);

        filter = new EffectItem();
        filter.resId = R.drawable.adjust_level_light;
        filter.label = "Light";
        filter.effectType = FilterEffect.LEVEL_Light;
        filter.max = 3;
        filter.min = 0;
        filter.defaultValue = 1;
        filter.step = 0.03f;
        items.add(filter);

        filter = new EffectItem();
        filter.resId = R.drawable.adjust_vignettestrong_light;
        filter.label = "Dark";
        filter.effectType = FilterEffect.LEVEL_Dark;
        // Dark is the only item whose step is never assigned, so it keeps whatever initial value
        // EffectItem gives that field.
        filter.max = 80;
        filter.min = 0;
        filter.defaultValue = 0;
        items.add(filter);

        return items;
    }

}
