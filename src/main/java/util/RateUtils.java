/*
 * Opens this app's store page, found by package name, through AppLinkOpener.
 */
package util;

import android.app.Activity;

public class RateUtils {

    public static void openRatePage(Activity activity) {
        AppLinkOpener.open("market://details?id=" + activity.getPackageName(), activity);
    }
}
