/*
 * Helpers for resizing bitmaps and saving them as JPEG at quality 95. limitSize never recycles its
 * input.
 */
package util.photo;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Scales the bitmap down so that its longer side is at most maxSize.
     */
    public static Bitmap limitSize(Bitmap src, int maxSize) {
        int longer = Math.max(src.getWidth(), src.getHeight());
        if (longer <= maxSize) {
            return src;
        }
        // Integer math keeps the aspect ratio, so 4000x3000 at 1400 gives 1400x1050.
        return scaleBitmap(src, false, src.getWidth() * maxSize / longer, src.getHeight() * maxSize / longer);
    }

    public static Bitmap scaleBitmap(Bitmap src, boolean recycle, int width, int height) {
        Bitmap dst = Bitmap.createScaledBitmap(src, width, height, true);
        // createScaledBitmap can return the source itself when the size is unchanged, and that
        // bitmap must not be recycled.
        if (recycle && dst != src) {
            src.recycle();
        }
        return dst;
    }

    public static void saveBitmap(Bitmap bmp, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false return from compress becomes an IOException, and the stream is closed in
            // either case.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("Cannot write " + file);
            }
        }
    }
}
