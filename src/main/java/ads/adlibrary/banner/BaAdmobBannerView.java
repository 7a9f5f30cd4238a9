/*
 * Wraps an AdMob AdView as a banner inside the BaBanBaseView frame. setup builds the view, sizes
 * it and wires its listener; loadAd sends a request; destroyAd releases the view. Each AdMob
 * callback is logged and passed to the matching notify method along with this view, so listeners
 * on the base class see loads, failures (with the error code as text), clicks and closes. loadAd
 * relies on the adUnitId and adView that setup assigns.
 */
package ads.adlibrary.banner;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import cn.common.util.ScreenUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ads.adlibrary.AdUnitIds;

public class BaAdmobBannerView extends BaBanBaseView {

    static String TAG = "BaAdmobBannerView";
    private AdView adView;

    public BaAdmobBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setup() {
        super.setup();
        adUnitId = AdUnitIds.getAdmobBannerId(getContext());

        adView = new AdView(getContext());
        adView.setAdUnitId(adUnitId);
        // AdSize.BANNER is the fixed 320x50 dp size. The layout below gives it the full screen
        // width and a 50 dp height.
        adView.setAdSize(AdSize.BANNER);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The view's context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        p.width = ScreenUtils.getDisplayMetrics((Activity)getContext()).widthPixels;
        p.height = ScreenUtils.dpToPx(getContext(), 50.0F);
        addView(adView, p);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "lq admob bannerad loaded");
                notifyLoaded(BaAdmobBannerView.this);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.e(TAG, "lq admob bannerad loaderror:" + i);
                notifyFailed(String.valueOf(i), BaAdmobBannerView.this);
            }

            @Override
            public void onAdClicked() {
                Log.e(TAG, "lq admob bannerad clicked");
                notifyClicked(BaAdmobBannerView.this);
            }

            @Override
            public void onAdClosed() {
                notifyClosed(BaAdmobBannerView.this);
            }
        });
    }

    @Override
    public void loadAd() {
        super.loadAd();
        Log.e(TAG, "lq admob BannerAd startloadad  id: " + adUnitId);

        // An empty unit id fails at once with the message "id is null", and no request is sent.
        if (adUnitId.equalsIgnoreCase("")) {
            this.notifyFailed("id is null", this);
            return;
        }

        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void destroyAd() {
        super.destroyAd();
        Log.e(TAG, "lq admob BannerAd destoryViewAd");
        // The null check lets destroyAd run more than once; afterwards adView is null.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

}
