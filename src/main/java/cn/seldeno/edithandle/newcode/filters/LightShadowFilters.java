/*
 * Builds a fresh list of 55 light-overlay items on every call, each pointing at a numbered asset
 * image and marked FilterEffect.AddBlend. The first 29 items (newlomo 0–10 and lightleak 13–30)
 * never have locked assigned. The next 26 (newlomo 11–23 and lightleak 0–12) get a flag read from
 * PurchasePrefs.isEffectUnlocked during the same call. Because nothing is cached, the flag follows
 * the purchase state at the moment of each call, unlike the lookup filters.
 */
package cn.seldeno.edithandle.newcode.filters;

import cn.seldeno.edithandle.newcode.PicApplication;

import java.util.ArrayList;

import billing.PurchasePrefs;

import util.edithandle.filters.LightShadowItem;
import util.edithandle.filters.FilterEffect;

public class LightShadowFilters {

    public static ArrayList<LightShadowItem> getLightShadowFilters() {
        ArrayList<LightShadowItem> filters = new ArrayList<>();

        boolean isUnlock = false;
        for (int i = 0; i <=  10; ++i) {
            LightShadowItem filter = new LightShadowItem();
            filter.effectName = "lightshadowfilter/newlomo" + i + ".jpg";
            filter.imagePath = "file:///android_asset/lightshadowfilter/newlomo" + i + ".jpg";
            filter.label = "L" + i;
            filter.effectType = FilterEffect.AddBlend;
            filters.add(filter);
        }
        for (int i = 13; i <=  30; ++i) {
            LightShadowItem filter = new LightShadowItem();
            filter.effectName = "lightshadowfilter/lightleak_" + i + ".jpg";
            filter.imagePath = "file:///android_asset/lightshadowfilter/lightleak_" + i + ".jpg";
            filter.label = "H" + i;
            filter.effectType = FilterEffect.AddBlend;
            filters.add(filter);
        }
        // the remaining filters are locked unless light shadow filters are unlocked
        if(!PurchasePrefs.isEffectUnlocked(PicApplication.appContext)) isUnlock = true;

        for (int i = 11; i <=  23; ++i) {
            LightShadowItem filter = new LightShadowItem();
            filter.effectName = "lightshadowfilter/newlomo" + i + ".jpg";
            filter.imagePath = "file:///android_asset/lightshadowfilter/newlomo" + i + ".jpg";
            filter.label = "L" + i;
            filter.effectType = FilterEffect.AddBlend;
            filter.locked = isUnlock;
            filters.add(filter);
        }
        for (int i = 0; i <=  12; ++i) {
            LightShadowItem filter = new LightShadowItem();
            filter.effectName = "lightshadowfilter/lightleak_" + i + ".jpg";
            filter.imagePath = "file:///android_asset/lightshadowfilter/lightleak_" + i + ".jpg";
            filter.label = "H" + i;
            filter.effectType = FilterEffect.AddBlend;
            filter.locked = isUnlock;
            filters.add(filter);
        }
        return filters;
    }

}
