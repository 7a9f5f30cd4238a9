/*
 * An interstitial ad backed by Facebook Audience Network. The constructor creates the
 * InterstitialAd for this package's unit ID and forwards loaded, error and dismissed events to the
 * ScreenAdBase notifications, while clicks and displays are only logged. load, show and isReady
 * check for the null left by destroy, so after destroy they do nothing or report not ready.
 */
package ads.adlibrary.screen;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import ads.adlibrary.AdUnitIds;

public class FacebookScreenAd extends ScreenAdBase {

    static String TAG = "ScreenBaFacebookHelpr";

    private InterstitialAd interstitialAd;

    public FacebookScreenAd(Context context) {
        super(context);
        adUnitId = AdUnitIds.getFacebookScreenId(context);

        // Created even for an empty ID; load then reports failure instead of requesting.
        interstitialAd = new InterstitialAd(context, adUnitId);


        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "Screenad Facebook Load sucees");
                notifyLoaded();
            }

            @Override
            public void onError(Ad ad, AdError e) {
                // With ScreenAdManager as the listener, this call starts the AdMob fallback.
                notifyFailed();

                Log.e(TAG, "Screenad Facebook Load error:" + e.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG, "Screenad Facebook Load clicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Screenad Facebook Load show");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                notifyClosed();
            }
        });

    }

    public void load() {
        Log.e(TAG, "lq facebook ScreenAd startLoadAd");

        // The empty-ID failure is reported synchronously, before load returns.
        if (adUnitId.equalsIgnoreCase("")) {
            this.notifyFailed();
            return;
        }

        if (interstitialAd != null)
        interstitialAd.loadAd();
    }

    @Override
    public void show() {
        // Skips silently when no ad is loaded or the ad was destroyed.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            Log.e(TAG, "lq facebook ScreenAd showAd");
            interstitialAd.show();
        }
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null ? interstitialAd.isAdLoaded() : false;
    }

    @Override
    public void destroy() {
        Log.e(TAG, "lq facebook ScreenAd destory");
        if (interstitialAd != null) {
            interstitialAd.destroy();
            // Setting the field to null makes repeated destroy calls do nothing.
            interstitialAd = null;
        }
    }
}
