/*
 * A singleton that loads and shows one interstitial at a time. loadIfAllowed checks the ad-removed
 * flag, whether a ready ad is already held and a four-minute throttle, then stamps the time and
 * starts a Facebook ad; a Facebook failure falls back to AdMob. onAdLoaded makes the ad currentAd
 * and sets pendingShow, and show displays it once, setting adShowing until onAdClosed clears it.
 * Loaded and closed events are passed on to an optional outer listener.
 */
package ads.adlibrary.screen;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;

import ads.adlibrary.AdHelper;
import util.PreferenceHelper;

public class ScreenAdManager implements ScreenAdBase.ScreenAdListener {

    private static class ScreenAdManagerHolder {
        private static ScreenAdManager INSTANCE = new ScreenAdManager();
    }

    public static ScreenAdManager getInstance() {
        return ScreenAdManagerHolder.INSTANCE;
    }

    private FacebookScreenAd facebookAd;
    private AdmobScreenAd admobAd;
    private ScreenAdBase currentAd;

    private boolean pendingShow = false; //ad loaded,but not show
    /**
     * When true, canLoadAd skips the throttle and show displays without checking pendingShow.
     */
    private boolean needLoadAd = false;
    private boolean adShowing = false; //is ad is showing
    private WeakReference<Context> contextRef;
    private ScreenAdBase.ScreenAdListener listener;

    private void clearShowTime(Context context) {
        PreferenceHelper.putLong(context, "LAST_SCREENAD_SHOWTIME", 1L);
    }

    private void markShownTime(Context context) {
        // Stamping also clears pendingShow, so an older loaded ad cannot be shown until the next
        // onAdLoaded.
        pendingShow = false;
        PreferenceHelper.putLong(context, "LAST_SCREENAD_SHOWTIME", System.currentTimeMillis());
    }

    private void loadAdmob() {
        if (this.contextRef != null && this.contextRef.get() != null) {
            Context context = this.contextRef.get();
            // An earlier AdMob ad is replaced without a destroy call, which is empty for
            // AdmobScreenAd anyway.
            admobAd = new AdmobScreenAd(context);
            admobAd.setListener(this);
            admobAd.load();
        }
    }

    private void loadFacebook() {
        if (this.contextRef != null && this.contextRef.get() != null) {
            Context context = this.contextRef.get();
            if (facebookAd != null) {
                facebookAd.destroy();
            }
            facebookAd = new FacebookScreenAd(context);
            facebookAd.setListener(this);
            facebookAd.load();
        }
    }

    private boolean canLoadAd() {
        if (needLoadAd) {
            return true;
        } else {
            if (this.contextRef != null && this.contextRef.get() != null) {
                // Example: stamped at t, asked at t+200000 gives 200000 > 240000, false; at
                // t+250000 it is true unless an ad is on screen. Default 1 lets the first run
                // pass.
                Context context = this.contextRef.get();
                // at most one load every four minutes
                return (System.currentTimeMillis() - PreferenceHelper.getLong(context, "LAST_SCREENAD_SHOWTIME", 1L)) > 240000L && !adShowing;
            }
            // Without a live context the timestamp cannot be read, so loading is allowed.
            return true;
        }
    }

    public void resetShowTime(Context context) {
        this.clearShowTime(context);
    }

    public void setListener(ScreenAdBase.ScreenAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(ScreenAdBase curAd) {
        currentAd = curAd;
        pendingShow = true;
        if (listener != null)
        listener.onAdLoaded(curAd);
    }

    @Override
    public void onAdFailed(ScreenAdBase curAd) {
        // Only a Facebook failure falls back, and failures are not forwarded to the outer
        // listener.
        if (curAd instanceof FacebookScreenAd) {
            loadAdmob();
        }
    }

    @Override
    public void onAdClosed(ScreenAdBase curAd) {
        // Clearing adShowing lets canLoadAd pass again once four minutes have elapsed.
        adShowing = false;
        if (listener != null)
        listener.onAdClosed(curAd);
    }

    public boolean isReady() {
        return currentAd != null ? this.currentAd.isReady() : false;
    }

    public void show() {
        Log.e("","curBaseScreenAD " + currentAd + "  weNeedLoadAd  " + needLoadAd + "  ");

        if (currentAd != null && isReady()) {
            // This branch leaves pendingShow and adShowing unchanged.
            if (needLoadAd) {
                this.currentAd.show();
            } else if (pendingShow) {
                Log.e("","curBaseScreenAD " + currentAd + "  weNeedLoadAd  " + needLoadAd + "  start show ad");
                // Clearing pendingShow before show means each loaded ad goes through this branch
                // at most once.
                pendingShow = false;
                adShowing = true;
                this.currentAd.show();
            }
        }
    }

    public void destroy() {
        adShowing = false;
        if (admobAd != null) {
            admobAd.destroy();
            admobAd = null;
        }
        if (facebookAd != null) {
            facebookAd.destroy();
            facebookAd = null;
        }

        // currentAd is also held in admobAd or facebookAd, so destroy can run twice on it;
        // FacebookScreenAd's null check absorbs this.
        if (currentAd != null) {
            currentAd.destroy();
            currentAd = null;
        }
    }

    public void loadIfAllowed(Context context) {
        this.contextRef = new WeakReference<>(context);
        // A ready ad that has not been shown is kept rather than replaced.
        if (!AdHelper.isAdRemoved(context) && !(currentAd != null && currentAd.isReady()) && canLoadAd()) {
            // The time is stamped when loading starts, not when the ad is shown, so the
            // four-minute window counts from the request.
            markShownTime(context);

            if (AdHelper.shouldUseFacebook(contextRef.get()))
                loadFacebook();
            else loadAdmob();
        }
    }
}
