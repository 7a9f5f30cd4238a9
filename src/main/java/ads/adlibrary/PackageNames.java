/*
 * Holds the six application package names that AdUnitIds matches against the running app to choose
 * its ad unit IDs.
 */
package ads.adlibrary;

public class PackageNames {
    /**
     * Public, static and not final, so any code can reassign them and change later ID lookups.
     */
    public static String analogRealPackage = "cn.analog.real.camera.photo.filter.funcy";
    public static String analogPhotoPackage = "com.analog.photo.editor.beauty.funcy.camera.filter.paris";
    public static String hdCameraPackage = "net.hdcamera.takepicture.samsungcamera.galaxycamera";
    public static String analogDustPackage = "com.analoglook.kdak.filter.camera.dust.highquality.random";
    public static String pinkAnalogPackage = "com.pinkanaloglook.analoglightleak";
    public static String pinkLightPackage = "com.analoglook.pinklightfilter";
}
