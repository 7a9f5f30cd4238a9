/*
 * Checks how store purchases drive the unlock flags, the lock badges, the ads and the purchase
 * screen. Items are put on sale and bought on the app's billing object through the checkout flow.
 * Tests restart the main screen to see what a fresh start reads from the store. The purchase
 * screen is built from the intent that the main screen asked for, and its OK result is passed back
 * by hand. Ad pacing is reset before each test, and the promo fields are emptied after it.
 */
package cn.seldeno.edithandle.newcode;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.solovyev.android.checkout.*;

import ads.adlibrary.AdPacingTest;
import ads.adlibrary.banner.*;
import ads.adlibrary.screen.ScreenAdManager;
import cn.analog.real.camera.photo.filter.funcy.R;
import util.edithandle.FuncBottomListView;

import static android.app.Activity.RESULT_OK;
import static ads.adlibrary.AdHelper.isAdRemoved;
import static billing.PurchasePrefs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PurchasesAdsTest extends MainScreenTestBase {
    static final String LUT37 = "@adjust lut lookupfilter/IMG_37.JPG 1.0";
    ScreenAdManager ads = ScreenAdManager.getInstance();
    Intent buy;

    @Before
    public void reset() throws Exception {
        AdPacingTest.reset();
    }

    @After
    public void resetPromo() {
        AdConfig.adImage = AdConfig.adTitle = AdConfig.adUrl = "";
    }

    static Billing store() {
        return PicApplication.getInstance().getIabHelper();
    }

    static void bought(String sku) {
        store().putOnSale(sku, "$9");
        // Any error reported by the purchase flow fails the test at once; success needs no further
        // action.
        Checkout.forActivity(null, store()).startPurchaseFlow("inapp", sku, null, new RequestListener<Purchase>() {
            public void onSuccess(Purchase p) {
            }

            public void onError(int response, Exception e) {
                fail();
            }
        });
        idle();
    }

    static boolean badge(FuncBottomListView list, int position) {
        return itemView(list, position).findViewById(R.id.lockcontainer).isShown();
    }

    void badges(boolean filters, boolean effects) {
        // Items 14 and 28 must never show a lock. Items 15 and 29 show one exactly while their
        // group is still locked.
        assertFalse(badge(activity.filterListView, 14) || badge(activity.lightshadowfilterlistview, 28));
        assertEquals(filters, badge(activity.filterListView, 15));
        assertEquals(effects, badge(activity.lightshadowfilterlistview, 29));
    }

    void restart() {
        controller.pause().stop().destroy();
        start();
    }

    boolean adsShown() {
        return activity.adContainerView.isShown();
    }

    void pick(FuncBottomListView list, int position, String config) {
        tap(list, position);
        assertTrue(activity.glSurfaceView.getFilterConfig().contains(config));
    }

    @Test
    public void startRecordsWhatTheStoreReports() {
        start();
        assertFalse(isFilterUnlocked(activity) || isEffectUnlocked(activity) || isAdRemoved(activity));
        badges(true, true);
        assertTrue(adsShown());

        // filterlock is only put on sale, not bought, so only its price becomes known and the
        // filter group stays locked.
        store().putOnSale("filterlock", "$2");
        bought("coloreffectlock");
        // Flags, price and badges are checked after a restart, when the screen has read the store
        // again.
        restart();
        assertTrue(isEffectUnlocked(activity) && !isFilterUnlocked(activity) && adsShown());
        assertEquals("$2", getFilterPrice(activity));
        badges(true, false);

        bought("alllock");
        ads.resetShowTime(activity);
        restart();
        assertTrue(isAdRemoved(activity) && isFilterUnlocked(activity) && !adsShown());
        badges(false, false);
        pick(activity.filterListView, 20, LUT37);
        // The interstitial prepared before this start is still ready after a pick. Only the next
        // restart leaves no banner child and nothing ready.
        assertTrue(ads.isReady());
        restart();
        assertEquals(0, activity.adContainerView.getChildCount());
        assertFalse(adsShown() || ads.isReady());
    }

    AppPurchaseActivity offer(FuncBottomListView list, int position, String type) {
        tap(list, position);
        buy = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(type, buy.getStringExtra("PURCHASE_TYPE"));
        // The purchase screen is set up from the intent captured from the main screen, so it gets
        // the same PURCHASE_TYPE extra.
        return Robolectric.buildActivity(AppPurchaseActivity.class, buy).setup().get();
    }

    void sell(AppPurchaseActivity screen, int button, int priceView, String price) {
        assertEquals(price, ((TextView) screen.findViewById(priceView)).getText().toString());
        screen.findViewById(button).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(RESULT_OK, shadowOf(screen).getResultCode());
    }

    void back() {
        // Delivers the purchase screen's OK result to the main screen directly, since the two
        // activities are built separately.
        shadowOf(activity).receiveResult(buy, RESULT_OK, null);
    }

    @Test
    public void purchaseScreenRefusesThenSellsAndTheListOpens() {
        store().putOnSale("filterlock", "$2");
        start();
        AppPurchaseActivity screen = offer(activity.filterListView, 20, "PUTCHASE_FILTER");
        // The buy-all price is blank because alllock was never put on sale. Tapping the button
        // only shows a toast, and the screen stays open with nothing unlocked.
        assertEquals("", ((TextView) screen.findViewById(R.id.buyallprice)).getText().toString());
        screen.findViewById(R.id.buyallbutton).performClick();
        idle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing() || isFilterUnlocked(activity) || isAdRemoved(activity));
        badges(true, true);
        sell(screen, R.id.buyonebutton, R.id.buyoneprice, "$2");
        // Buying the filter sku alone unlocks the filters but keeps the ads.
        assertTrue(isFilterUnlocked(activity) && !isEffectUnlocked(activity) && adsShown());
        badges(false, true);
        back();
        pick(activity.filterListView, 20, LUT37);
        // After the result, the same item applies its lookup filter instead of opening the
        // purchase screen again.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void effectOfferThenUnlockAllWhichRemovesAds() {
        store().putOnSale("coloreffectlock", "$3");
        store().putOnSale("alllock", "$5");
        start();
        activity.mainbottombar.findViewById(R.id.lightshadowbutton).performClick();
        sell(offer(activity.lightshadowfilterlistview, 30, "PUTCHASE_EFFECT"), R.id.buyonebutton, R.id.buyoneprice, "$3");
        assertTrue(isEffectUnlocked(activity) && !isFilterUnlocked(activity));
        back();
        pick(activity.lightshadowfilterlistview, 30, "lightshadowfilter/newlomo12.jpg");
        // Buying everything from the filter offer also removes the ads and every lock badge.
        sell(offer(activity.filterListView, 20, "PUTCHASE_FILTER"), R.id.buyallbutton, R.id.buyallprice, "$5");
        assertTrue(isAllPurchased(activity) && isAdRemoved(activity) && !adsShown());
        badges(false, false);
        back();
        pick(activity.filterListView, 20, LUT37);
    }

    void resume() {
        controller.pause().resume();
        idle();
    }

    @Test
    public void adsLoadOnResumeAndEachInterstitialShowsAtTheNextPick() {
        start();
        View banner = activity.adContainerView.getChildAt(0);
        // At start, a banner is shown and an interstitial is ready. Picking a filter uses the
        // interstitial up.
        assertTrue(adsShown() && banner instanceof BaFacebookBannerView && ads.isReady());
        tap(activity.filterListView, 0);
        assertFalse(ads.isReady());
        // A resume within the pacing window neither replaces the banner nor reloads the
        // interstitial. After both show times are reset, the next resume loads a new banner and a
        // ready interstitial.
        resume();
        assertSame(banner, activity.adContainerView.getChildAt(0));
        assertFalse(ads.isReady());
        ads.resetShowTime(activity);
        BannerAdManager.getInstance().resetShowTime(activity);
        resume();
        assertNotSame(banner, activity.adContainerView.getChildAt(0));
        assertTrue(ads.isReady());
        // Two random picks are made before the ready interstitial is checked as used up.
        for (int i = 0; i < 2; i++) {
            activity.randomfilterbutton.performClick();
            idle();
        }
        assertFalse(ads.isReady());
    }

    @Test
    public void crossPromoShowsOnlyWithAnImageAndOpensItsUrl() {
        start();
        // With empty promo fields the promo button stays hidden; it needs an image set and a
        // restart to appear.
        assertFalse(activity.findViewById(R.id.adkdakbutton).isShown());
        AdConfig.adImage = "file:///android_asset/resetimage5.jpg";
        AdConfig.adTitle = "More";
        AdConfig.adUrl = "https://example.com/app";
        restart();
        View promo = activity.findViewById(R.id.adkdakbutton);
        assertTrue(promo.isShown());
        assertEquals("More", ((TextView) activity.findViewById(R.id.adtextview)).getText().toString());
        promo.performClick();
        // Clicking the promo must start a view of exactly the configured URL.
        assertEquals(Uri.parse(AdConfig.adUrl), shadowOf(activity).getNextStartedActivity().getData());
    }
}
