/*
 * Resolves a colour resource as a state list through ContextCompat and sets it as an ImageView's
 * image tint.
 */
package util.photo;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

public class ViewTintUtils {

    public static void applyTint(Context context, ImageView button, int colorRes) {
        button.setImageTintList(ContextCompat.getColorStateList(context, colorRes));
    }
}
