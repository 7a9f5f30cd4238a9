/*
 * Callbacks that a banner view sends to its owner, each carrying the view that raised the event.
 */
package ads.adlibrary.banner;

public interface BannerAdListener  {
    BannerAdListener NONE = null;

    void onAdLoaded(BaBanBaseView curBanner);
    void onAdFailed(String err, BaBanBaseView curBanner);
    void onAdShown(BaBanBaseView curBanner);
    void onAdClicked(BaBanBaseView curBanner);
    void onAdClosed(BaBanBaseView curBanner);

}
