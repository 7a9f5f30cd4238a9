/*
 * Stores purchase flags and display prices in the app's preferences through PreferenceHelper, with
 * one key per product. The all-in-one purchase counts as unlocking both the effect group and the
 * filter group. For example, with PURCHASED_ALL true and PURCHASED_EFFECT never set,
 * isEffectUnlocked returns true. Flags read false and prices read "" until something is stored, so
 * a price label stays blank before prices are saved.
 */
package billing;

import android.content.Context;

import util.PreferenceHelper;

public class PurchasePrefs {

    public static void setAllPurchased(Context context, boolean purchased) {
        PreferenceHelper.putBoolean(context, "PURCHASED_ALL", purchased);
    }

    public static void setEffectPurchased(Context context, boolean purchased) {
        PreferenceHelper.putBoolean(context, "PURCHASED_EFFECT", purchased);
    }

    public static void setFilterPurchased(Context context, boolean purchased) {
        PreferenceHelper.putBoolean(context, "PURCHASED_FILTER", purchased);
    }

    /**
     * Reads only the PURCHASED_ALL key; the single-group checks below add their own key on top of
     * it.
     */
    public static boolean isAllPurchased(Context context) {
        return PreferenceHelper.getBoolean(context, "PURCHASED_ALL", false);
    }

    public static boolean isEffectUnlocked(Context context) {
        return isAllPurchased(context) || PreferenceHelper.getBoolean(context, "PURCHASED_EFFECT", false);
    }

    public static boolean isFilterUnlocked(Context context) {
        return isAllPurchased(context) || PreferenceHelper.getBoolean(context, "PURCHASED_FILTER", false);
    }

    public static void setAllPrice(Context context, String price) {
        PreferenceHelper.putString(context, "PRICE_ALL", price);
    }

    public static void setEffectPrice(Context context, String price) {
        PreferenceHelper.putString(context, "PRICE_EFFECT", price);
    }

    public static void setFilterPrice(Context context, String price) {
        PreferenceHelper.putString(context, "PRICE_FILTER", price);
    }

    public static String getAllPrice(Context context) {
        return PreferenceHelper.getString(context, "PRICE_ALL", "");
    }

    public static String getEffectPrice(Context context) {
        return PreferenceHelper.getString(context, "PRICE_EFFECT", "");
    }

    public static String getFilterPrice(Context context) {
        return PreferenceHelper.getString(context, "PRICE_FILTER", "");
    }
}
