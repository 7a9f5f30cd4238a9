/*
 * A singleton that loads one banner at a time and places it in a host ViewGroup. loadIfAllowed
 * checks the ad-removed flag and a one-minute timestamp in preferences, tears down earlier banners
 * and starts a Facebook banner; a Facebook failure starts an AdMob banner. When a banner loads,
 * its time is stored and it becomes currentBanner, which attachBanner puts into the latest
 * container. A click clears the timestamp and reloads after two seconds.
 */
package ads.adlibrary.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

import ads.adlibrary.AdHelper;
import cn.common.util.ScreenUtils;
import util.PreferenceHelper;

public class BannerAdManager implements BannerAdListener {
    private BaFacebookBannerView facebookBanner;
    private BaAdmobBannerView admobBanner;
    private BaBanBaseView currentBanner;
    /**
     * Both references are weak, so the singleton does not keep an Activity or its views alive; a
     * cleared context makes canLoadAd allow loading.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<ViewGroup> containerRef;

    private static class BannerManagerHolder {
        private static BannerAdManager INSTANCE = new BannerAdManager();
    }

    public static BannerAdManager getInstance() {
        return BannerManagerHolder.INSTANCE;
    }

    private BannerAdManager() {
    }

    private void loadAdmob(Context context) {
        try {
            // Any exception or error while creating or loading is swallowed without logging,
            // unlike loadFacebook, which prints it.
            admobBanner = new BaAdmobBannerView(context,  null);
            admobBanner.setAdListener(this);
            admobBanner.loadAd();
        } catch (Exception e) {
        } catch (Error e) {
        }
    }

    private boolean canLoadAd() {
        if (contextRef != null && contextRef.get() != null) {
            // Default 1 makes an unset or cleared timestamp pass. Example: loaded at t, asked at
            // t+30000 gives 30000 > 60000, false, so no load; at t+61000 it is true.
            Context context = contextRef.get();
            // at most one load per minute
            return (System.currentTimeMillis() -  PreferenceHelper.getLong(context, "LAST_BANNERAD_SHOWTIME", 1L)) > 60000L;
        }
        // Without a live context the timestamp cannot be read, so loading is allowed.
        return true;
    }

    private void loadFacebook(Context context) {
        try {
            facebookBanner = new BaFacebookBannerView(context, null);
            facebookBanner.setAdListener(this);
            facebookBanner.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    private void clearShowTime(Context context) {
        // 1 equals the default read in canLoadAd, so the next check passes.
        PreferenceHelper.putLong(context, "LAST_BANNERAD_SHOWTIME", 1L);
    }

    private void markShownTime(Context context) {
        PreferenceHelper.putLong(context, "LAST_BANNERAD_SHOWTIME", System.currentTimeMillis());
    }

    public void resetShowTime(Context context) {
        clearShowTime(context);
    }

    public void attachBanner(ViewGroup groupView) {
        try {
            containerRef = new WeakReference<>(groupView);

            if (currentBanner != null && containerRef.get() != null) {
                ViewGroup container = containerRef.get();
                // groupView and container are the same view; its children are cleared so that the
                // banner ends up as the only child.
                if (groupView.getChildCount() > 0) groupView.removeAllViews();
                ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                p.width = ScreenUtils.getDisplayMetrics((Activity) container.getContext()).widthPixels;
                p.height = ScreenUtils.dpToPx(container.getContext(), 50.0F);
                // addView throws IllegalStateException if currentBanner still sits in another
                // parent; the catch swallows it and the banner stays where it was.
                container.addView(currentBanner, p);
            }
        } catch (Exception e) {
        } catch (Error e) {

        }
    }

    @Override
    public void onAdShown(BaBanBaseView curBanner) {

    }

    @Override
    public void onAdFailed(String err, BaBanBaseView curBanner) {
        // Only a Facebook failure falls back; an AdMob failure ends the attempt with no banner.
        if (curBanner instanceof BaFacebookBannerView) {
            loadAdmob(curBanner.getContext());
        }
    }

    @Override
    public void onAdClosed(BaBanBaseView curBanner) {

    }

    @Override
    public void onAdLoaded(BaBanBaseView banner) {
        // Stamping here blocks new loads for the next minute through canLoadAd.
        markShownTime(banner.getContext());

        currentBanner = banner;

        // If attachBanner ran before the load finished, the banner is placed now; otherwise it
        // waits for the next attachBanner call.
        if (containerRef != null && containerRef.get() != null) {
            attachBanner(containerRef.get());
        }
    }

    @Override
    public void onAdClicked(final BaBanBaseView banner) {
        // new Handler() binds to the calling thread's Looper, so this callback must arrive on a
        // thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (banner.getContext() != null) {
                    // Clearing the timestamp first lets loadIfAllowed pass the throttle and
                    // replace the clicked banner.
                    clearShowTime(banner.getContext());
                    loadIfAllowed(banner.getContext());
                }
            }
        }, 2000L);
    }

    public void destroy() {
        try {
            // currentBanner is also held in admobBanner or facebookBanner, so destroyAd can run
            // twice on one view; BaFacebookBannerView's null check absorbs the second call.
            if (currentBanner != null) {
                ViewParent parent = currentBanner.getParent();
                if (parent != null) ((ViewGroup) parent).removeView(currentBanner);
                currentBanner.destroyAd();
                currentBanner = null;
            }

            if (admobBanner != null) {
                ViewParent parent = admobBanner.getParent();
                if (parent != null) ((ViewGroup) parent).removeView(admobBanner);
                admobBanner.destroyAd();
                admobBanner = null;
            }
            if (facebookBanner != null) {
                ViewParent parent = facebookBanner.getParent();
                if (parent != null) ((ViewGroup) parent).removeView(facebookBanner);

                facebookBanner.destroyAd();
                facebookBanner = null;
            }
        } catch (Exception e) {
        } catch (Error e) {

        }
    }

    public void loadIfAllowed(Context context) {
        // With ads removed, nothing runs and contextRef keeps its earlier value.
        if (!AdHelper.isAdRemoved(context)) {
            contextRef = new WeakReference<>(context);

            if (canLoadAd()) {
                // Earlier banners are torn down only when a new load is actually starting.
                destroy();
                if(AdHelper.shouldUseFacebook(contextRef.get()))
                    loadFacebook(context);
                else loadAdmob(context);
            }
        }
    }

}
