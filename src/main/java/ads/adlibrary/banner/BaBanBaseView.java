/*
 * A FrameLayout base for banner views. Its constructor calls the overridable setup hook.
 * Subclasses report ad events through the notify methods, which forward to one optional
 * BannerAdListener with this view as the argument.
 */
package ads.adlibrary.banner;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaBanBaseView extends FrameLayout {
    protected BannerAdListener listener;

    protected String adUnitId = "";

    public BaBanBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // setup runs inside the superclass constructor, before subclass field initializers, so a
        // subclass field with an initializer would overwrite whatever setup assigned to it.
        setup();
    }

    protected void setup() {

    }

    protected void setAdViewUUID(String uuid)
    {

    }
    public PointF getViewAdSize()
    {
        return new PointF(0.0F, 0.0F);
    }

    /**
     * The curBanner parameter is ignored in each notify method; the listener always receives this,
     * and nothing happens without a listener.
     */
    protected void notifyShown(BaBanBaseView curBanner) {
        if (listener != null)
            listener.onAdShown(this);
    }
    protected void notifyFailed(String err, BaBanBaseView curBanner) {
        if (listener != null)
            listener.onAdFailed(err, this);
    }

    public void loadAd() {

    }

    protected void notifyClosed(BaBanBaseView curBanner) {
        if (listener != null)
            listener.onAdClosed(this);
    }
    protected void destroyAd() {

    }
    protected void notifyLoaded(BaBanBaseView curBanner) {
        if (listener != null)
            listener.onAdLoaded(this);
    }
    protected void notifyClicked(BaBanBaseView curBanner) {
        if (listener != null)
            listener.onAdClicked(this);
    }

    public void setAdListener(BannerAdListener listener)
    {
        this.listener = listener;

    }

}
