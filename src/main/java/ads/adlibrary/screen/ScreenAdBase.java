/*
 * A common base for interstitial ads: it holds one optional listener and the unit ID that
 * subclasses fill in. Its notify methods pass this ad to the listener, or do nothing when none is
 * set.
 */
package ads.adlibrary.screen;

import android.content.Context;

public abstract class ScreenAdBase {

    private ScreenAdListener listener;
    /**
     * An empty value is what both subclasses' load methods treat as an immediate failure.
     */
    public String adUnitId = "";

    public ScreenAdBase(Context context) {

    }

    public void setListener(ScreenAdListener listener) {
        this.listener = listener;
    }

    public abstract void show();
    public abstract boolean isReady();
    public abstract void destroy();

    protected void notifyFailed() {
        if (listener != null)
        listener.onAdFailed(this);
    }
    protected void notifyLoaded() {
        if (listener != null)
        listener.onAdLoaded(this);
    }
    protected void notifyClosed() {
        if (listener != null)
        listener.onAdClosed(this);
    }

    public interface ScreenAdListener {
        void onAdLoaded(ScreenAdBase curAd);
        void onAdFailed(ScreenAdBase curAd);
        void onAdClosed(ScreenAdBase curAd);
    }

}
