/*
 * Wraps a Facebook Audience Network AdView as a banner view. setup, run from the base constructor,
 * looks up the Facebook banner ID, adds a screen-wide AdView 50dp high and routes its loaded,
 * error and click callbacks to the base notify methods. loadAd fails at once when the ID is empty
 * and otherwise asks the SDK for an ad. destroyAd releases the AdView.
 */
package ads.adlibrary.banner;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import cn.common.util.ScreenUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ads.adlibrary.AdUnitIds;

public class BaFacebookBannerView extends BaBanBaseView {

    static String TAG = "BaFacebookBannerView";
    private AdView adView;

    public BaFacebookBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setup() {
        super.setup();
        adUnitId = AdUnitIds.getFacebookBannerId(getContext());

        adView = new AdView(getContext(), adUnitId, AdSize.BANNER_HEIGHT_50);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Casts the context to Activity, so building this view with another kind of context throws
        // ClassCastException; BannerAdManager.loadFacebook catches and prints it.
        p.width = ScreenUtils.getDisplayMetrics((Activity)getContext()).widthPixels;
        // 50dp matches the BANNER_HEIGHT_50 size requested from the SDK.
        p.height = ScreenUtils.dpToPx(getContext(), 50.0F);
        addView(adView, p);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "lq facebook bannerad loaded");
                notifyLoaded(BaFacebookBannerView.this);
            }

            @Override
            public void onError(Ad ad, AdError e) {
                Log.e(TAG, "lq facebook bannerad loaderror:" + e.getErrorMessage());
                notifyFailed(e.getErrorMessage(), BaFacebookBannerView.this);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG, "lq facebook bannerad clicked");
                notifyClicked(BaFacebookBannerView.this);
            }

            // Impressions are not forwarded, so this class never triggers notifyShown.
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    @Override
    public void loadAd() {
        super.loadAd();
        Log.e(TAG, "lq facebook BannerAd startloadad  id: " + AdUnitIds.getFacebookBannerId(getContext()));

        // An empty ID (the hdCameraPackage case) reports failure without a request, and
        // BannerAdManager reacts by loading an AdMob banner.
        if (adUnitId.equalsIgnoreCase("")) {
            this.notifyFailed("id is null",this);
            return;
        }

        adView.loadAd();
    }

    @Override
    protected void destroyAd() {
        super.destroyAd();
        Log.e(TAG, "lq facebook BannerAd destoryViewAd");
        // The null check makes a repeated destroyAd harmless; loadAd uses adView without a check,
        // so it must come before destroyAd.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void setAdListener(BannerAdListener listener) {
        super.setAdListener(listener);
    }

}
