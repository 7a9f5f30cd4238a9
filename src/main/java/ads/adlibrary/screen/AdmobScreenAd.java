/*
 * An interstitial ad backed by the Google Mobile Ads InterstitialAd. The constructor sets the
 * AdMob unit ID for this package and maps the SDK's loaded, failed and closed callbacks to the
 * ScreenAdBase notifications. load sends a plain AdRequest unless the ID is empty, while show and
 * isReady both depend on the SDK's isLoaded state.
 */
package ads.adlibrary.screen;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ads.adlibrary.AdUnitIds;

public class AdmobScreenAd extends ScreenAdBase {

    static String TAG = "ScreenBaAdmobHelpr";

    private InterstitialAd interstitialAd;

    public AdmobScreenAd(final Context context) {
        super(context);
        interstitialAd = new InterstitialAd(context);
        adUnitId = AdUnitIds.getAdmobScreenId(context);
        // The unit ID is set here, before any loadAd call.
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e(TAG, "lq admob ScreenAd onAdClicked");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                notifyClosed();
            }

            // The error code is only logged; listeners are told of a failure but not its reason.
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e(TAG, "lq admob ScreenAd load failed :" + i);
                notifyFailed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e(TAG, "lq admob ScreenAd onAdLoaded");
                notifyLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    public void load() {
        Log.e(TAG, "lq admob ScreenAd startLoadAd");

        // An empty ID fails synchronously inside load, so ScreenAdManager.onAdFailed runs before
        // load returns; it adds no further fallback for AdMob.
        if (adUnitId.equalsIgnoreCase("")) {
            this.notifyFailed();
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void show() {
        // Does nothing when no ad is loaded, so callers check isReady first.
        if (this.interstitialAd.isLoaded()) {
            Log.e(TAG, "lq admob ScreenAd showAd");
            interstitialAd.show();
        }
    }

    @Override
    public boolean isReady() {
        return this.interstitialAd.isLoaded();
    }

    /**
     * Nothing is released here; the InterstitialAd stays referenced until this object is dropped.
     */
    @Override
    public void destroy() {

    }
}
