/*
 * Stores the ad-removed flag in preferences under one key and gives a fixed answer for which ad
 * network to try first.
 */
package ads.adlibrary;

import android.content.Context;

import util.PreferenceHelper;

public class AdHelper {
    static String TAG = "AppHelpr";

    public static void setAdRemoved(Context context, boolean removed) {
        PreferenceHelper.putBoolean(context, "ADHASREMOVED",removed);
    }

    public static boolean isAdRemoved(Context context) {
        // Defaults to false, so ads stay enabled until setAdRemoved(context, true) has been
        // stored.
        return PreferenceHelper.getBoolean(context, "ADHASREMOVED", false);
    }

    public static boolean shouldUseFacebook(Context context) {
        // Always true, so both managers start with Facebook and reach AdMob only through their
        // failure fallback.
        return true;
    }

}
