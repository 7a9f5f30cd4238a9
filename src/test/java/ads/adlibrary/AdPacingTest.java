/*
 * Robolectric tests of the pacing and fallback rules of the screen and banner ad managers. They
 * drive the managers through stored last-show times, the ad-removed flag and direct failure and
 * click callbacks. Both managers are singletons, so each test first resets them. The main looper
 * is advanced by hand so that posted work runs before each assertion.
 */
package ads.adlibrary;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import ads.adlibrary.banner.*;
import ads.adlibrary.screen.*;
import util.PreferenceHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdPacingTest {
    Activity a;
    ScreenAdManager screen = ScreenAdManager.getInstance();
    BannerAdManager banners = BannerAdManager.getInstance();
    FrameLayout box;

    @Before
    public void start() throws Exception {
        reset();
        a = Robolectric.buildActivity(Activity.class).setup().get();
        box = new FrameLayout(a);
    }

    /** Both managers as in a fresh process. */
    public static void reset() throws Exception {
        // Clears each manager's private contextRef by reflection and then destroys it, so state
        // from an earlier test does not carry over.
        for (Object m : new Object[]{BannerAdManager.getInstance(), ScreenAdManager.getInstance()}) {
            Field f = m.getClass().getDeclaredField("contextRef");
            f.setAccessible(true);
            f.set(m, null);
        }
        BannerAdManager.getInstance().destroy();
        ScreenAdManager.getInstance().destroy();
    }

    static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The last load, saved in preferences, was that long ago. */
    void ago(String ad, int seconds) {
        // Backdates the stored time. For example, ago("SCREEN", 245) writes now minus 245000 ms
        // under LAST_SCREENAD_SHOWTIME.
        PreferenceHelper.putLong(a, "LAST_" + ad + "AD_SHOWTIME", System.currentTimeMillis() - seconds * 1000L);
    }

    void load(boolean loads) {
        screen.loadIfAllowed(a);
        idle();
        assertEquals(loads, screen.isReady());
    }

    @Test
    public void interstitialLoadsAtMostEveryFourMinutesAdmobWhenFacebookFails() {
        // 235 s is too soon and 245 s is enough. A load right after show is refused, and so is any
        // load once ads are removed.
        ago("SCREEN", 235);
        load(false);
        ago("SCREEN", 245);
        load(true);
        screen.show();
        assertFalse(screen.isReady());
        load(false);
        ago("SCREEN", 245);
        AdHelper.setAdRemoved(a, true);
        load(false);
        // After a Facebook failure the test expects the manager to be ready, and after an AdMob
        // failure not ready.
        screen.onAdFailed(new FacebookScreenAd(a));
        idle();
        assertTrue(screen.isReady());
        screen.show();
        screen.onAdFailed(new AdmobScreenAd(a));
        idle();
        assertFalse(screen.isReady());
    }

    View banner() {
        banners.loadIfAllowed(a);
        idle();
        return box.getChildAt(0);
    }

    @Test
    public void bannerLoadsAtMostOnceAMinuteFacebookFirstThenAdmob() {
        banners.attachBanner(box);
        // At 55 s nothing attaches. At 65 s a Facebook banner attaches, and a repeat call keeps
        // the same view.
        ago("BANNER", 55);
        assertNull(banner());
        ago("BANNER", 65);
        View fb = banner();
        assertTrue(fb instanceof BaFacebookBannerView);
        assertSame(fb, banner());
        // A Facebook failure swaps in an AdMob banner, an AdMob failure keeps it, and a click
        // brings back a Facebook banner.
        banners.onAdFailed("no fill", (BaBanBaseView) fb);
        idle();
        View admob = box.getChildAt(0);
        assertTrue(admob instanceof BaAdmobBannerView);
        banners.onAdFailed("no fill", (BaBanBaseView) admob);
        assertSame(admob, banner());
        banners.onAdClicked((BaBanBaseView) admob);
        idle();
        fb = box.getChildAt(0);
        assertTrue(fb instanceof BaFacebookBannerView);
        ago("BANNER", 65);
        // Once ads are removed, a load that is due changes nothing, and the box keeps a single
        // child.
        AdHelper.setAdRemoved(a, true);
        assertSame(fb, banner());
        assertEquals(1, box.getChildCount());
    }
}
