/*
 * Picks ad unit ID strings for Facebook and AdMob interstitials and banners from the running app's
 * package name. Each getter compares context.getPackageName() case-insensitively against the
 * PackageNames constants in turn and returns the string for the first match. Unknown packages get
 * an empty string, and the load methods of the ad classes treat that as an immediate failure
 * rather than sending a request.
 */
package ads.adlibrary;

import android.content.Context;

public class AdUnitIds {

    /**
     * getPackageName is re-read for each branch, and the first equal constant decides the result.
     */
    public static String getFacebookScreenId(Context context) {
        if (context.getPackageName().equalsIgnoreCase(PackageNames.analogRealPackage)) {
            return "YOUR_FB_INTERSTITIAL_ID_APP1";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNames.analogPhotoPackage)) {
            return "YOUR_FB_INTERSTITIAL_ID_APP2";
        } else  if (context.getPackageName().equalsIgnoreCase(PackageNames.hdCameraPackage)) {
            return "YOUR_FB_INTERSTITIAL_ID_APP3";
        } else  if (context.getPackageName().equalsIgnoreCase(PackageNames.analogDustPackage)) {
            return "YOUR_FB_INTERSTITIAL_ID_APP4";
        } else  if (context.getPackageName().equalsIgnoreCase(PackageNames.pinkAnalogPackage)) {
            return "YOUR_FB_INTERSTITIAL_ID_APP5";
        } else  if (context.getPackageName().equalsIgnoreCase(PackageNames.pinkLightPackage)) {
            return "YOUR_FB_INTERSTITIAL_ID_APP6";
        }

        // The empty result makes FacebookScreenAd.load call notifyFailed without a request, and
        // ScreenAdManager then falls back to AdMob.
        return "";
    }

    /**
     * Only five packages are covered: hdCameraPackage has no branch, so that app gets an empty
     * banner ID and BaFacebookBannerView.loadAd fails at once.
     */
    public static String getFacebookBannerId(Context context) {
        if (context.getPackageName().equalsIgnoreCase(PackageNames.analogRealPackage)) {
            return "YOUR_FB_BANNER_ID_APP1";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNames.analogPhotoPackage)) {
            return "YOUR_FB_BANNER_ID_APP2";
        } else  if (context.getPackageName().equalsIgnoreCase(PackageNames.analogDustPackage)) {
            return "YOUR_FB_BANNER_ID_APP4";
        } else  if (context.getPackageName().equalsIgnoreCase(PackageNames.pinkAnalogPackage)) {
            return "YOUR_FB_BANNER_ID_APP5";
        } else  if (context.getPackageName().equalsIgnoreCase(PackageNames.pinkLightPackage)) {
            return "YOUR_FB_BANNER_ID_APP6";
        }

        return "";
    }

    /**
     * AdmobScreenAd passes this value to setAdUnitId in its constructor, before load checks it for
     * emptiness.
     */
    public static String getAdmobScreenId(Context context) {
        if (context.getPackageName().equalsIgnoreCase(PackageNames.analogRealPackage)) {
            return "YOUR_ADMOB_INTERSTITIAL_ID_APP1";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNames.analogPhotoPackage)) {
            return "YOUR_ADMOB_INTERSTITIAL_ID_APP2";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNames.hdCameraPackage)) {
            return "YOUR_ADMOB_INTERSTITIAL_ID_APP3";
        } else  if (context.getPackageName().equalsIgnoreCase(PackageNames.analogDustPackage)) {
            return "YOUR_ADMOB_INTERSTITIAL_ID_APP4";
        } else  if (context.getPackageName().equalsIgnoreCase(PackageNames.pinkAnalogPackage)) {
            return "YOUR_ADMOB_INTERSTITIAL_ID_APP5";
        } else  if (context.getPackageName().equalsIgnoreCase(PackageNames.pinkLightPackage)) {
            return "YOUR_ADMOB_INTERSTITIAL_ID_APP6";
        }

        // An empty ID makes AdmobScreenAd.load report failure synchronously, and no fallback
        // follows an AdMob failure.
        return "";
    }

    /**
     * As with getFacebookBannerId, hdCameraPackage has no branch here and falls through to the
     * empty string.
     */
    public static String getAdmobBannerId(Context context) {
        if (context.getPackageName().equalsIgnoreCase(PackageNames.analogRealPackage)) {
            return "YOUR_ADMOB_BANNER_ID_APP1";
        } else if (context.getPackageName().equalsIgnoreCase(PackageNames.analogPhotoPackage)) {
            return "YOUR_ADMOB_BANNER_ID_APP2";
        } else  if (context.getPackageName().equalsIgnoreCase(PackageNames.analogDustPackage)) {
            return "YOUR_ADMOB_BANNER_ID_APP4";
        } else  if (context.getPackageName().equalsIgnoreCase(PackageNames.pinkAnalogPackage)) {
            return "YOUR_ADMOB_BANNER_ID_APP5";
        } else  if (context.getPackageName().equalsIgnoreCase(PackageNames.pinkLightPackage)) {
            return "YOUR_ADMOB_BANNER_ID_APP6";
        }

        return "";
    }

}
