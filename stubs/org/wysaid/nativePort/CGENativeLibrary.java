// Stand-in for CGE's native GPU filter library: no renderer; it loads the images a config names
// through the registered callback, as the native library does, and returns the image unfiltered.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    private static LoadImageCallback callback;
    private static Object callbackArg;

    public static void setLoadImageCallback(LoadImageCallback cb, Object arg) {
        callback = cb;
        callbackArg = arg;
    }

    // Rules are separated by '@'; "adjust lut NAME ..." and "blend MODE NAME ..." name the image NAME.
    public static void resolveImages(String config) {
        LoadImageCallback cb = callback;
        if (config == null || cb == null) return;
        for (String rule : config.split("@")) {
            String[] w = rule.trim().split("\\s+");
            if (w.length > 2 && (w[0].equals("blend") || w[0].equals("adjust") && w[1].equals("lut"))) {
                Bitmap bmp = cb.loadImage(w[2], callbackArg);
                if (bmp != null) cb.loadImageOK(bmp, callbackArg);
            }
        }
    }

    public static Bitmap filterImage_MultipleEffects(Bitmap bmp, String config, float intensity) {
        resolveImages(config);
        // The intensity is ignored here; CGE's native filter scales the effect's strength by it.
        return bmp.copy(Bitmap.Config.ARGB_8888, false);
    }
}
