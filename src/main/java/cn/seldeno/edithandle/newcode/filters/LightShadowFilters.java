package cn.seldeno.edithandle.newcode.filters;

import cn.seldeno.edithandle.newcode.PicApplication;

import java.util.ArrayList;

import purchase.PurchasePrefs;

import util.edithandle.filters.FilterItem;
import util.edithandle.filters.FilterType;

public class LightShadowFilters {

    public static ArrayList<FilterItem> createLightShadowFilters() {
        ArrayList<FilterItem> filters = new ArrayList<>();

        boolean isUnlock = false;
        for (int i = 0; i <=  10; ++i) {
            FilterItem filter = new FilterItem();
            filter.filePath = "lightshadowfilter/newlomo" + i + ".jpg";
            filter.uri = "file:///android_asset/lightshadowfilter/newlomo" + i + ".jpg";
            filter.name = "L" + i;
            filter.type = FilterType.BLEND_SHADOW;
            filters.add(filter);
        }
        for (int i = 13; i <=  30; ++i) {
            FilterItem filter = new FilterItem();
            filter.filePath = "lightshadowfilter/lightleak_" + i + ".jpg";
            filter.uri = "file:///android_asset/lightshadowfilter/lightleak_" + i + ".jpg";
            filter.name = "H" + i;
            filter.type = FilterType.BLEND_SHADOW;
            filters.add(filter);
        }
        // the remaining filters are locked unless light shadow filters are unlocked
        if(!PurchasePrefs.isLightShadowUnlocked(PicApplication.appContext)) isUnlock = true;

        for (int i = 11; i <=  23; ++i) {
            FilterItem filter = new FilterItem();
            filter.filePath = "lightshadowfilter/newlomo" + i + ".jpg";
            filter.uri = "file:///android_asset/lightshadowfilter/newlomo" + i + ".jpg";
            filter.name = "L" + i;
            filter.type = FilterType.BLEND_SHADOW;
            filter.locked = isUnlock;
            filters.add(filter);
        }
        for (int i = 0; i <=  12; ++i) {
            FilterItem filter = new FilterItem();
            filter.filePath = "lightshadowfilter/lightleak_" + i + ".jpg";
            filter.uri = "file:///android_asset/lightshadowfilter/lightleak_" + i + ".jpg";
            filter.name = "H" + i;
            filter.type = FilterType.BLEND_SHADOW;
            filter.locked = isUnlock;
            filters.add(filter);
        }
        return filters;
    }

}
