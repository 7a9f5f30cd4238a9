/*
 * A static bitmap shared between screens, which CameraActivity fills. Also a stored rated flag
 * that starts false and stays true once set.
 */
package cn.seldeno.edithandle.newcode.filters;

import android.content.Context;
import android.graphics.Bitmap;

import util.PreferenceHelper;

public class ImageHolder {
    public static Bitmap image;

    public static boolean hasRated(Context context) {
        return PreferenceHelper.getBoolean(context, "HAS_RATED", false);
    }

    public static void setRated(Context context) {
        PreferenceHelper.putBoolean(context, "HAS_RATED", true);
    }
}
