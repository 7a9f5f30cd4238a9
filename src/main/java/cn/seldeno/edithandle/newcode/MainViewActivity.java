/*
 * Runs a photo-editing screen: a default asset image is drawn on a GPU image surface and three
 * menus (lookup filters, adjust effects, light-shadow effects), a shared seekbar and a random
 * button all change one FilterManager, whose config is pushed to the surface after each change.
 * The shared state is filterType (the active menu), currentAdjustEffect and filterManager, which
 * resetFilters replaces with an empty instance. onCreate wires ads and callbacks, then setupViews
 * builds the menus and creates the surface; the surface-created callback runs displayImage, which
 * sizes the container, renders menu thumbnails on an io thread and shows a one-time guide.
 * Purchases are read through a Checkout inventory into PurchasePrefs, and onMessageEvent then
 * unlocks the lists and hides ads. Saving asks for storage permission, reads the rendered bitmap,
 * then shows either a rating prompt or a share chooser.
 */
package cn.seldeno.edithandle.newcode;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import ads.adlibrary.AdHelper;
import ads.adlibrary.banner.BannerAdManager;
import ads.adlibrary.screen.ScreenAdBase;
import ads.adlibrary.screen.ScreenAdManager;

import billing.PurchasePrefs;

import cn.analog.real.camera.photo.filter.funcy.R;
import cn.common.util.ScreenUtils;
import cn.seldeno.edithandle.newcode.filters.FilterPresets;
import cn.seldeno.edithandle.newcode.filters.FuncType;
import cn.seldeno.edithandle.newcode.filters.ImageHolder;
import cn.seldeno.edithandle.newcode.view.MainBottomBar;

import com.luck.picture.lib.permissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Sku;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.ImageGLSurfaceView;

import util.MainTopBar;
import util.PreferenceHelper;
import util.TwoLineSeekBar;
import util.edithandle.EditItem;
import util.edithandle.FunBottomAdapter;
import util.edithandle.FuncBottomListView;
import util.edithandle.FuncConfig;
import util.edithandle.filters.ColorBlendItem;
import util.edithandle.filters.EffectItem;
import util.edithandle.filters.FilterEffect;
import util.edithandle.filters.LightShadowItem;
import util.edithandle.filters.LutFilterItem;
import util.photo.BitmapUtils;
import util.photo.PhotoTool;

/**
 * The interfaces it implements are its entry points: screen-ad state callbacks, bottom-bar type
 * changes, top-bar camera and save buttons, and menu item taps and clears.
 */
public class MainViewActivity extends BaseActivity implements ScreenAdBase.ScreenAdListener, MainBottomBar.FuncTypeListener, MainTopBar.MainTopBarCallBack, FunBottomAdapter.ItemListener {
    /**
     * Active menu; it picks which effect the seekbar drives in applyFilterIntensity and which
     * params updateSeekbarForType loads. It starts as LookupFilter, the same type onCreate marks
     * as selected on the bottom bar.
     */
    FuncType filterType = FuncType.LookupFilter;

    //  图像处理相关
    private FilterEffect currentAdjustEffect = FilterEffect.FILTER_NONE;

    //  view
    @BindView(R.id.original_image)
    ImageView originalImageView;
    /**
     * Held down, it shows the unfiltered originalImageView above the surface; see the touch
     * listener in setupViews.
     */
    @BindView(R.id.effectabButton)
    ImageButton comparebutton;
    @BindView(R.id.mainbottombar)
    MainBottomBar mainbottombar;
    @BindView(R.id.lookupfiltersroot)
    FrameLayout filtercontainer;
    @BindView(R.id.lightshadowfilterscontaier)
    FrameLayout lightshadowfiltercontainer;
    @BindView(R.id.lightshadowfilterlistview)
    FuncBottomListView lightshadowfilterlistview;
    @BindView(R.id.lookupfilterlistview)
    FuncBottomListView filterListView;
    /**
     * Not bound by ButterKnife: initImageSurface creates it and replaces it for each new image, so
     * it is null until setupViews has run.
     */
    ImageGLSurfaceView glSurfaceView;
    /**
     * Holds the GL surface; layoutImageContainer resizes and centres it to the fitted image size.
     */
    @BindView(R.id.picturecontainer)
    FrameLayout mimageContainer;
    @BindView(R.id.maintopbar)
    MainTopBar topbar;
    @BindView(R.id.bottomcontainer)
    FrameLayout bottomcontainer;
    /**
     * Runs the random filter and is also the view the first-run guide highlights.
     */
    @BindView(R.id.autofilterbutton)
    ImageButton randomfilterbutton;
    /**
     * One seekbar serves all three menus; updateSeekbarForType reloads its range and value from
     * the active effect's params.
     */
    @BindView(R.id.twolineseekbar)
    TwoLineSeekBar mSeekbar;
    @BindView(R.id.adjustfiltersroot)
    FrameLayout adjustcontainer;
    @BindView(R.id.adjustilterlistview)
    FuncBottomListView adjustListView;

    @BindView(R.id.adContainerView)
    FrameLayout adContainerView;

    /**
     * Keeps the value of each effect and builds the config string the surface renders.
     * resetFilters swaps in a new instance, which drops every setting at once.
     */
    newgpuimage.FilterManager filterManager;

    /**
     * Inventory made from purchaseHelper in restorePurchases and used for a single load request.
     */
    private Inventory billingClient;

    /**
     * First-run tip overlay; when not null, the random button dismisses it and clears the field
     * instead of showing an ad.
     */
    private com.yuyh.library.GuideOverlay guideOverlay;

    //  ads
    private boolean adShown = false;

    /**
     * Level Dark and Level Light are applied here only when the drag stops, with the seekbar's
     * front value, while other adjust effects follow every move through applyFilterIntensity. The
     * value is written straight into the params and the whole config is pushed again.
     */
    private void applyAdjustLevel(float level) {
        if (filterType == FuncType.AdjustFilter) {
            if (currentAdjustEffect == FilterEffect.LEVEL_Dark || currentAdjustEffect == FilterEffect.LEVEL_Light) {
                filterManager.getEffectParams(currentAdjustEffect).value = level;
                glSurfaceView.setFilterWithConfig(filterManager.getFilterConfig());
            }
        }
    }

    /**
     * Renders one preview per lookup filter off the main thread. One 150px-wide copy is saved
     * first and set as every item's image, a position -1 signal makes the list reload, then each
     * LUT is rendered on that copy and its file path is sent with the item index. The main-thread
     * consumer turns these into list updates, and errors are only printed.
     */
    private void generateThumbnails(final Bitmap srcbmp) {
        Observable.create(new ObservableOnSubscribe<HashMap<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<HashMap<String, Object>> emitter) throws Exception {
                PhotoTool.clearImageCacheDir();

                // Multiplying before dividing keeps integer precision: a 4000x3000 image gives
                // 150*3000/4000 = 112, so the scaled copy is 150x112.
                int scaledh = 150 * srcbmp.getHeight() / srcbmp.getWidth();
                Bitmap scalebitmap = BitmapUtils.scaleBitmap(srcbmp, false, 150, scaledh);
                File scaledfile = PhotoTool.getCaptureFile((System.currentTimeMillis() + "thumbbmp.jpg"));
                BitmapUtils.saveBitmap(scalebitmap, scaledfile);

                // Until a rendered preview arrives, each item points at the plain scaled image
                // saved above.
                ArrayList<LutFilterItem> items = FilterPresets.getLookupFilters();
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).imagePath = scaledfile.getAbsolutePath();
                }

                //  position -1 makes the list reload its data
                HashMap<String, Object> dummy = new HashMap<String, Object>();
                dummy.put("image", "");
                dummy.put("position", -1);
                // Sent before the loop, so the list is reloaded with those paths before any
                // index-based update lands in it.
                emitter.onNext(dummy);

                //  filter thumbnail
                for (int i = 0; i < items.size(); i++) {
                    // The LUT name in the "@adjust lut" config is loaded through the
                    // loadImageCallback that onCreate registers, which opens it from assets; 1.0
                    // applies the filter at full strength.
                    Bitmap dstbmp = CGENativeLibrary.filterImage_MultipleEffects(scalebitmap, "@adjust lut " + items.get(i).lutName, 1.0f);
                    // The index is added to the milliseconds as a number, not joined as text: i=2
                    // at time 1000 gives "1002.jpg".
                    File savedfile = PhotoTool.getCaptureFile(i + System.currentTimeMillis() + ".jpg");
                    BitmapUtils.saveBitmap(dstbmp, savedfile);

                    //  emit
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("image", savedfile.getAbsolutePath());
                    map.put("position", i);
                    emitter.onNext(map);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String, Object>>() {
                    @Override
                    public void accept(HashMap<String, Object> data) {
                        String imagePath = (String) data.get("image");
                        // Unboxes the Integer stored in the map; -1 is the reload signal, anything
                        // else is a list index.
                        int position = (int) data.get("position");

                        if (position < 0) {
                            filterListView.setDataList(FilterPresets.getLookupFilters());
                            filterListView.refresh();
                        } else {
                            filterListView.setItemImage(position, imagePath);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Called on every seekbar move. Adjust mode drives currentAdjustEffect, except the two level
     * effects, which wait for the drag to stop. Light-shadow mode drives AddBlend, and every other
     * mode drives FILTER_LOOKUP. setIntensity is given the surface so the change can be drawn.
     */
    private void applyFilterIntensity(float val) {
        if (filterType == FuncType.AdjustFilter) {
            if (currentAdjustEffect != FilterEffect.LEVEL_Dark && currentAdjustEffect != FilterEffect.LEVEL_Light) {
                filterManager.setIntensity(val, currentAdjustEffect, glSurfaceView);
            }
        } else if (filterType == FuncType.LightShadowFilter) {
            filterManager.setIntensity(val, FilterEffect.AddBlend, glSurfaceView);
        } else {
            filterManager.setIntensity(val, FilterEffect.FILTER_LOOKUP, glSurfaceView);
        }
    }

    /**
     * Records the new mode and refits the seekbar. For each of the three menu containers, the
     * chosen one is brought to front and faded in, and the others fade out only if they are not
     * already at alpha 0, so hidden panels do not run a fade again. NONEFILTER also clears all
     * effects and pushes the empty config.
     */
    private void selectFilterType(final FuncType ftype) {
        filterType = ftype;
        updateSeekbarForType(filterType);

        //  reset
        if (ftype == FuncType.NONEFILTER) {
            resetFilters();
            glSurfaceView.setFilterWithConfig(filterManager.getFilterConfig());
        }

        if (ftype == FuncType.LookupFilter) {
            filtercontainer.bringToFront();
            ObjectAnimator.ofFloat(filtercontainer, View.ALPHA, 0, 1).setDuration(300).start();
        } else {
            if (filtercontainer.getAlpha() != 0) {
                ObjectAnimator.ofFloat(filtercontainer, View.ALPHA, 1, 0).setDuration(300).start();
            }
        }

        if (ftype == FuncType.AdjustFilter) {
            adjustcontainer.bringToFront();
            ObjectAnimator.ofFloat(adjustcontainer, View.ALPHA, 0, 1).setDuration(300).start();
        } else {
            if (adjustcontainer.getAlpha() != 0) {
                ObjectAnimator.ofFloat(adjustcontainer, View.ALPHA, 1, 0).setDuration(300).start();
            }
        }

        if (ftype == FuncType.LightShadowFilter) {
            lightshadowfiltercontainer.bringToFront();
            ObjectAnimator.ofFloat(lightshadowfiltercontainer, View.ALPHA, 0, 1).setDuration(300).start();
        } else {
            if (lightshadowfiltercontainer.getAlpha() != 0) {
                ObjectAnimator.ofFloat(lightshadowfiltercontainer, View.ALPHA, 1, 0).setDuration(300).start();
            }
        }

        if (ftype == FuncType.Crop) {
        }
    }

    /**
     * In adjust mode the seekbar fades in once an effect is chosen and out when none is. The
     * lookup and light-shadow modes leave its visibility alone. For any other type currentConfig
     * stays null and the seekbar is not touched.
     */
    private void updateSeekbarForType(FuncType ftype) {
        newgpuimage.EffectParams currentConfig = null;
        if (ftype == FuncType.AdjustFilter) {
            if (mSeekbar.getAlpha() == 0 && currentAdjustEffect != FilterEffect.FILTER_NONE) {
                ObjectAnimator.ofFloat(mSeekbar, View.ALPHA, 0, 1).setDuration(300).start();
            } else if (mSeekbar.getAlpha() != 0 && currentAdjustEffect == FilterEffect.FILTER_NONE) {
                ObjectAnimator.ofFloat(mSeekbar, View.ALPHA, 1, 0).setDuration(300).start();
            }
            currentConfig = filterManager.getEffectParams(currentAdjustEffect);
        } else if (ftype == FuncType.LookupFilter) {
            currentConfig = filterManager.getEffectParams(FilterEffect.FILTER_LOOKUP);
        } else if (ftype == FuncType.LightShadowFilter) {
            currentConfig = filterManager.getEffectParams(FilterEffect.AddBlend);
        }

        if (currentConfig != null) {
            // Reset, then range, then value: the value is set last so it is placed on the new
            // range, not on the one left by the previous mode.
            mSeekbar.reset();
            mSeekbar.setRange(currentConfig.rangeStart, currentConfig.rangeEnd, currentConfig.centerValue, currentConfig.step);
            mSeekbar.setValue(currentConfig.value);
        }
    }

    private void loadFonts() {
        Typeface.createFromAsset(getAssets(), "Helvetica Condensed Bold.ttf");
    }

    /**
     * Created when the field is initialised, bound to this activity and the application's billing
     * object; restorePurchases starts it.
     */
    private final ActivityCheckout purchaseHelper= Checkout.forActivity(this, PicApplication.getInstance().getIabHelper());

    /**
     * Starts checkout and asks for all purchases plus the three in-app SKUs. The callback stores
     * each purchase flag and price in PurchasePrefs, removes ads when "alllock" is owned, then
     * calls onMessageEvent to apply unlocks. Any exception in the callback is printed and dropped.
     */
    private void restorePurchases() {
        purchaseHelper.start();
        billingClient = purchaseHelper.makeInventory();

        List<String> skuList = new ArrayList<>();
        skuList.add("alllock");
        skuList.add("coloreffectlock");
        skuList.add("filterlock");

        billingClient.load(Inventory.Request.create()
                .loadAllPurchases()
                .loadSkus("inapp", skuList), new Inventory.Callback() {
            @Override
            public void onLoaded(Inventory.Products billingResult) {
                try {
                    if (billingResult != null) {
                        if (billingResult.size() > 0) {
                            // Products are keyed by type, and the three SKUs were requested under
                            // "inapp".
                            Inventory.Product inAppHist = billingResult.get("inapp");
                            if (inAppHist != null) {
                                // Both true and false are written, so the stored flags match
                                // whatever this inventory load reports.
                                PurchasePrefs.setAllPurchased(MainViewActivity.this, inAppHist.isPurchased("alllock"));
                                PurchasePrefs.setEffectPurchased(MainViewActivity.this, inAppHist.isPurchased("coloreffectlock"));
                                PurchasePrefs.setFilterPurchased(MainViewActivity.this, inAppHist.isPurchased("filterlock"));

                                AdHelper.setAdRemoved(MainViewActivity.this, inAppHist.isPurchased("alllock"));

                                Sku effectHist = inAppHist.getSku("coloreffectlock");
                                if (effectHist != null) {
                                    PurchasePrefs.setEffectPrice(MainViewActivity.this, effectHist.price);
                                }

                                Sku filterHist = inAppHist.getSku("filterlock");
                                if (filterHist != null) {
                                    PurchasePrefs.setFilterPrice(MainViewActivity.this, filterHist.price);
                                }

                                Sku allHist = inAppHist.getSku("alllock");
                                if (allHist != null) {
                                    PurchasePrefs.setAllPrice(MainViewActivity.this, allHist.price);
                                }
                            }

                            // Runs whenever the product set is non-empty, even when there is no
                            // "inapp" entry; it reuses the EventBus handler to refresh lists and
                            // ads.
                            onMessageEvent(true);
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    private void setupViews() {
        // Must come first: it creates filterManager, which selectFilterType needs through
        // updateSeekbarForType, and it clears selection on the lists bound in onCreate.
        resetFilters();
        selectFilterType(filterType);

        //  light shadow
        ArrayList<LightShadowItem> lightshadowfilters = FilterPresets.getLightShadowFilters();
        FuncConfig menulightshadow = FuncConfig.createDefault(this);
        menulightshadow.setListener(this)
                .setCircle(false)
                .setPadding(2)
                .setShowSelectedMark(false)
                .setItems(lightshadowfilters)
                .setShowIndicator(true)
                .apply(lightshadowfilterlistview);

        //  adjust filter collection view
        ArrayList<EffectItem> items = FilterPresets.createAdjustFilters();
        FuncConfig menuadjust = FuncConfig.createDefault(this);
        menuadjust.setListener(this)
                .setPadding(15)
                .setCircle(false)
                .setShowSelectedMark(false)
                .setTinted(true)
                .setItems(items)
                .setShowIndicator(false)
                .apply(adjustListView);

        //  filter collection view
        FuncConfig menufilter = FuncConfig.createDefault(this);
        menufilter.setPadding(2)
                .setCircle(true)
                .setListener(this)
                .setShowSelectedMark(false)
                .setItems(FilterPresets.getLookupFilters())
                .apply(filterListView);

        // Stays hidden until an effect gives it something to control.
        mSeekbar.setAlpha(0);
        mSeekbar.setOnSeekDownListener(new TwoLineSeekBar.OnSeekDownListener() {
            @Override
            public void onSeekDown() {

            }
        });
        mSeekbar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekChanged(float val, float dest) {
                applyFilterIntensity(val);
            }

            @Override
            public void onSeekStopped(float front, float back) {
                applyAdjustLevel(front);
            }

            @Override
            public void onSeekReset() {

            }
        });

        // A press shows the original image on top and moves keep it there. Any other action, such
        // as up or cancel, brings the surface back and hides the original. Returning true keeps
        // the rest of the gesture coming to this listener.
        comparebutton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        originalImageView.setVisibility(View.VISIBLE);
                        originalImageView.bringToFront();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        glSurfaceView.bringToFront();
                        glSurfaceView.setVisibility(View.VISIBLE);
                        originalImageView.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });

        // The shared image must be set before initImageSurface, because the surface-created
        // callback displays ImageHolder.image.
        ImageHolder.image = BitmapUtils.limitSize(PhotoTool.decodeAsset(this, "resetimage5.jpg"), 1400);
        initImageSurface();
    }

    /**
     * Any earlier surface is released and removed, so only one stays in the container. The image
     * can be drawn only after the GL surface exists; the callback then uses runOnUiThread so
     * displayImage touches views on the main thread.
     */
    private void initImageSurface() {
        if (glSurfaceView != null) {
            glSurfaceView.release();
            mimageContainer.removeView(glSurfaceView);
            glSurfaceView = null;
        }
        //  initial image view
        glSurfaceView = new ImageGLSurfaceView(this, null);
        mimageContainer.addView(glSurfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        glSurfaceView.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
            @Override
            public void surfaceCreated() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        displayImage();
                    }
                });
            }
        });
    }

    /**
     * Clears effects, fits the container to the image, starts thumbnail rendering, gives the same
     * bitmap to the comparison view and the surface, and pushes the now-empty config. showGuide
     * then runs on the first launch only.
     */
    private void displayImage() {
        resetFilters();
        layoutImageContainer();
        generateThumbnails(ImageHolder.image);
        originalImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        originalImageView.setImageBitmap(ImageHolder.image);
        glSurfaceView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        glSurfaceView.setImageBitmap(ImageHolder.image);
        glSurfaceView.setFilterWithConfig(filterManager.getFilterConfig());

        showGuide();
    }

    /**
     * Fits the image into the screen area above a 130dp bottom panel plus a 50dp banner (0 when
     * ads are removed), keeping its aspect and centring it. Example with 1dp = 1px on 1080x1920:
     * the area is 1080x1740. A 2000x1000 image fits by width to 1080x540 at top margin 600; a
     * 1000x3000 image fits by height to 580x1740 at left margin 250.
     */
    private void layoutImageContainer() {
        if (ImageHolder.image != null) {
            int paddingsize = ScreenUtils.dpToPx(this, 0);
            int bannerheight = ScreenUtils.dpToPx(this, AdHelper.isAdRemoved(this) ? 0 : 50);
            int bottominfosize = ScreenUtils.dpToPx(this, 130);
            int bottomheight = bannerheight + bottominfosize;
            int displayHeight = getResources().getDisplayMetrics().heightPixels;
            int displayWidth = getResources().getDisplayMetrics().widthPixels;

            float viewWidth = displayWidth - paddingsize * 2;
            float viewHeight = displayHeight - bottomheight - paddingsize * 2;

            float imgWidth = ImageHolder.image.getWidth();
            float imgHeight = ImageHolder.image.getHeight();

            float widthScale = imgWidth / viewWidth;
            float imageAspect = imgWidth / imgHeight;
            float scale = widthScale;
            // An image narrower in aspect than the area would overflow vertically, so height
            // decides the scale.
            if (imageAspect < viewWidth / viewHeight) {
                scale = imgHeight / viewHeight;
            }

            Point validSize = new Point((int) (imgWidth / scale), (int) (imgHeight / scale));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.width = validSize.x;
            params.height = validSize.y;
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.leftMargin = (int) ((displayWidth - validSize.x) / 2.0f);
            params.topMargin = (int) ((displayHeight - bottomheight - validSize.y) / 2.0f);

            mimageContainer.setLayoutParams(params);
        }
    }

    /**
     * Request code 3023 is handled in onActivityResult by rebuilding the surface.
     */
    private void openCamera() {
        Intent cameraintent = new Intent(this, CameraActivity.class);
        startActivityForResult(cameraintent, 3023);
    }

    /**
     * Counts saves in the "ShareCount" preference. From the third save on, when the user has not
     * rated yet, the app is marked rated before the dialog opens and true is returned, so the
     * caller shows a toast instead of the share chooser. Example: saves 1 and 2 return false; save
     * 3 shows the dialog.
     */
    private boolean promptRateAfterShare() {
        showLoading();

        int shareCount = PreferenceHelper.getInt(this, "ShareCount", 0);
        boolean rated = ImageHolder.hasRated(this);
        shareCount++;
        PreferenceHelper.putInt(this, "ShareCount", shareCount);

        //show rating dlg
        if (shareCount > 2 && !rated) {
            ImageHolder.setRated(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("").setMessage(getResources().getString(R.string.dlg_fivestar_content))
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            util.RateUtils.openRatePage(MainViewActivity.this);
                            dialog.dismiss();
                            ImageHolder.setRated(MainViewActivity.this);
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
            return true;
        }
        return false;
    }

    /**
     * Drops every effect by making a new FilterManager, hides the seekbar and clears the selection
     * in all three lists. Nothing is pushed to the surface here; callers push the config
     * themselves.
     */
    private void resetFilters() {
        currentAdjustEffect = FilterEffect.FILTER_NONE;
        filterManager = new newgpuimage.FilterManager();

        mSeekbar.setAlpha(0);
        filterListView.clearSelection();
        adjustListView.clearSelection();
        lightshadowfilterlistview.clearSelection();
    }

    /**
     * adShown lets only one interstitial go out until onAdClosed or onAdFailed clears it. The flag
     * is set even when ads are removed, and then nothing is shown.
     */
    private void showInterstitialAd() {
        if (!adShown && ScreenAdManager.getInstance().isReady()) {
            adShown = true;
            if (!AdHelper.isAdRemoved(this)) {
                ScreenAdManager.getInstance().show();
            }
        }
    }

    private View createGuideView() {
        return LayoutInflater.from(this).inflate(R.layout.tips_view, null);
    }

    /**
     * "Show_Guide" defaults to true and is set to false before showing, so the tip appears on the
     * first run only. The tip view is placed just below the random button, at its screen y plus
     * its height, and an overlay still showing is dismissed first.
     */
    private void showGuide() {
        boolean shouldShowGuide = PreferenceHelper.getBoolean(this, "Show_Guide", true);
        if (shouldShowGuide) {
            PreferenceHelper.putBoolean(this, "Show_Guide", false);

            int xys[] = new int[2];
            randomfilterbutton.getLocationOnScreen(xys);
            View view = createGuideView();
            if (guideOverlay != null && guideOverlay.isShowing()) {
                guideOverlay.dismiss();
            }
            guideOverlay = new com.yuyh.library.GuideOverlay.Builder(this)
                    .addHighlight(randomfilterbutton, 1)
                    .addTipView(view, 0, xys[1] + randomfilterbutton.getHeight(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                    .dismissAnywhere(true)
                    .build();
            guideOverlay.setOnStateChangedListener(new com.yuyh.library.GuideOverlay.OnStateChangedListener() {
                @Override
                public void onHighlightViewClick(View view) {
                    Log.i("TAG", "点击了view：" + view.getId());
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                }
            });
            guideOverlay.show();
        }
    }

    @Override
    public void onAdLoaded(ScreenAdBase screenAdBase) {

    }

    @Override
    public void onFuncTypeSelected(FuncType type) {
        selectFilterType(type);
    }

    @Override
    public void onTopBarCameraClicked(MainTopBar topbar) {
        openCamera();
    }

    /**
     * Each tap first calls showInterstitialAd. A locked light-shadow or lookup item the user has
     * not bought opens the purchase screen with request 3025. Otherwise an adjust item only
     * changes which effect the seekbar drives, a lookup item replaces the LUT, and a light-shadow
     * item adds its effect and pushes the config. The seekbar is then refitted for the active
     * mode.
     */
    @Override
    public void onItemSelected(EditItem item) {
        showInterstitialAd();

        if (item instanceof LightShadowItem && item.locked && !PurchasePrefs.isEffectUnlocked(MainViewActivity.this)) {
            Intent purchaseIntent = new Intent(MainViewActivity.this, AppPurchaseActivity.class);
            purchaseIntent.putExtra("PURCHASE_TYPE", "PUTCHASE_EFFECT");
            startActivityForResult(purchaseIntent, 3025);
        } else if (item instanceof LutFilterItem && item.locked && !PurchasePrefs.isFilterUnlocked(MainViewActivity.this)) {
            Intent purchaseIntent = new Intent(MainViewActivity.this, AppPurchaseActivity.class);
            purchaseIntent.putExtra("PURCHASE_TYPE", "PUTCHASE_FILTER");
            startActivityForResult(purchaseIntent, 3025);
        } else {
            if (item instanceof EffectItem) {
                // The image does not change here; the new adjust effect only changes when the
                // seekbar is moved.
                currentAdjustEffect = item.effectType;
            } else if (item instanceof LutFilterItem) {
                LutFilterItem itemlut = (LutFilterItem) item;
                filterManager.setLookupFilter(itemlut.lutName);
                glSurfaceView.setFilterWithConfig(filterManager.getFilterConfig());
            } else if (item instanceof LightShadowItem) {
                LightShadowItem itemlightshadow = (LightShadowItem) item;
                filterManager.addEffect(itemlightshadow.effectName);
                glSurfaceView.setFilterWithConfig(filterManager.getFilterConfig());
            }
            updateSeekbarForType(filterType);
        }
    }

    @Override
    public void onAdFailed(ScreenAdBase screenAdBase) {
        // Clearing the flag allows the next showInterstitialAd call to try again.
        adShown = false;
    }

    @Override
    public void onTopBarSaveClicked(MainTopBar topbar) {
        saveImage();
    }

    /**
     * Refits the seekbar, then in lookup or light-shadow mode fades it to the opposite of its
     * current visibility.
     */
    @Override
    public void onItemCleared() {
        updateSeekbarForType(filterType);
        
        if (filterType == FuncType.LookupFilter || filterType == FuncType.LightShadowFilter) {
            if (mSeekbar.getAlpha() == 0) {
                ObjectAnimator.ofFloat(mSeekbar, View.ALPHA, 0, 1).setDuration(300).start();
            } else {
                ObjectAnimator.ofFloat(mSeekbar, View.ALPHA, 1, 0).setDuration(300).start();
            }
        }
    }

    @Override
    public void onAdClosed(ScreenAdBase screenAdBase) {
        adShown = false;
    }

    /**
     * Shows loading, asks for storage permission, then reads the rendered bitmap from the surface
     * and saves it. When the save fails a toast reports it. When it succeeds, either the rating
     * dialog was shown, and a success toast follows, or a JPEG share chooser opens. Loading is
     * hidden at the end of the save callback, on denial, and on any synchronous exception.
     */
    public void saveImage() {
        showLoading();

        try {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            if (aBoolean) {
                                glSurfaceView.getResultBitmap(new ImageGLSurfaceView.QueryResultBitmapCallback() {
                                    @Override
                                    public void get(Bitmap bitmap) {
                                        PhotoTool.saveBitmap(MainViewActivity.this, bitmap, true,
                                                null, new PhotoTool.SaveCallback() {
                                                    @Override
                                                    public void onSaved(boolean result, String path) {
                                                        if (!result) {
                                                            Toast.makeText(MainViewActivity.this, "Photo save failed", Toast.LENGTH_SHORT).show();
                                                        } else if (promptRateAfterShare()) {
                                                            Toast.makeText(MainViewActivity.this, "Photo save successfully", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            Intent intent = new Intent(Intent.ACTION_SEND);
                                                            intent.setType("image/jpeg");
                                                            Uri uri = Uri.fromFile(new File(path));
                                                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                                                            startActivity(Intent.createChooser(intent, "Select"));
                                                        }
                                                        hideLoading();
                                                    }
                                                });
                                    }
                                });
                            } else {
                                hideLoading();
                            }
                        }
                    });
        } catch (Throwable throwable) {
            hideLoading();
        }
    }

    /**
     * Only RESULT_OK results are handled. Codes 3023 and 3024 rebuild the surface, whose creation
     * callback displays ImageHolder.image again. Code 3025 comes back from the purchase screen and
     * reloads each list whose unlock is now stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3023:
                case 3024:
                    try {
                        initImageSurface();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    break;
                case 3025:
                    if (PurchasePrefs.isFilterUnlocked(MainViewActivity.this)) {
                        //  reload the list once unlocked
                        filterListView.setDataList(FilterPresets.getLookupFilters());
                    }

                    if (PurchasePrefs.isEffectUnlocked(MainViewActivity.this)) {
                        lightshadowfilterlistview.setDataList(FilterPresets.getLightShadowFilters());
                    }
                    break;
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////
    //  rating on back pressed
    @Override
    public void onBackPressed() {
        // Until the user has rated, each back press shows the rating dialog instead of leaving: Ok
        // opens the rating page, marks the app rated and stays on the screen, and Exit finishes
        // the activity.
        boolean rated = ImageHolder.hasRated(this);

        //show rating dlg
        if (!rated) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("").setMessage(getResources().getString(R.string.dlg_fivestar_content))
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            util.RateUtils.openRatePage(MainViewActivity.this);
                            dialog.dismiss();
                            ImageHolder.setRated(MainViewActivity.this);
                        }
                    })
                    .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            finish();
                        }
                    });
            builder.create().show();
        } else {
            super.onBackPressed();
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    //  IMPLEMENTATIONS
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order: views must be bound before the ad and bar setup uses them. The CGE image loader
        // is registered before setupViews creates the surface. EventBus registration comes before
        // restorePurchases, whose result leads to onMessageEvent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        ButterKnife.bind(this);

        if (!AdHelper.isAdRemoved(this)) {
            ScreenAdManager.getInstance().setListener(this);
            adContainerView.setVisibility(View.VISIBLE);
            BannerAdManager.getInstance().attachBanner(adContainerView);
        } else {
            ScreenAdManager.getInstance().setListener(null);
            adContainerView.setVisibility(View.GONE);
        }

        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);
        topbar.setMainTopBarCallBack(this);
        mainbottombar.setBottomBarCallBack(this);
        mainbottombar.setBottomButtonSelectedWithFuncType(filterType);

        setupViews();
        EventBus.getDefault().register(this);

        restorePurchases();
        loadFonts();
    }

    /**
     * Resolves names that the CGE library asks for by opening them as assets; try-with-resources
     * closes the stream, and an IOException returns null.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            AssetManager am = getAssets();
            try (InputStream is = am.open(name)) {
                return BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
        }
    };


    /**
     * Unregisters from EventBus to match the register call in onCreate, and frees both ad
     * managers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        BannerAdManager.getInstance().destroy();
        ScreenAdManager.getInstance().destroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for any Boolean posted to EventBus; the value itself is ignored and
     * the state is read from PurchasePrefs. It only turns unlocks on and hides ads; it never turns
     * them back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Boolean event) {
        if(PurchasePrefs.isEffectUnlocked(MainViewActivity.this)) {
            lightshadowfilterlistview.setHasPurchase(true);
        }

        if(PurchasePrefs.isFilterUnlocked(MainViewActivity.this)) {
            filterListView.setHasPurchase(true);
        }

        if (AdHelper.isAdRemoved(this)) {
            ScreenAdManager.getInstance().setListener(null);
            adContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * A tap while the guide is up only dismisses it, with no ad. Then all effects are reset and a
     * random look is built: a LUT at 0.4, a 20% chance of 3D at 0.5, a light-shadow effect, a 50%
     * chance of a colour blend at 0.15, contrast 1.5 and one of three level settings. The config
     * is pushed once at the end.
     */
    @OnClick({R.id.autofilterbutton})
    void onRandomFilterButtonClicked() {
        if (guideOverlay != null) {
            guideOverlay.dismiss();
            guideOverlay = null;
        } else {
            showInterstitialAd();
        }

        resetFilters();

        Random random = new Random();
        ArrayList<LutFilterItem> validfilters = FilterPresets.getLookupFilters();
        // Without the filter unlock, nextInt(13) limits the pick to indices 0 to 12.
        int randidx = random.nextInt(PurchasePrefs.isFilterUnlocked(PicApplication.appContext) ? validfilters.size() : 13);
        LutFilterItem validfilterentity = validfilters.get(randidx);
        if (validfilterentity != null) {
            filterListView.setItemSelected(randidx);
            filterManager.addEffect(validfilterentity.lutName);
            filterManager.getEffectParams(FilterEffect.FILTER_LOOKUP).value = 0.4f;
        }
        //  3D
        if (random.nextInt(10) < 2) {
            filterManager.getEffectParams(FilterEffect.ThreeD_Effect).value = 0.5f;
        }

        ArrayList<LightShadowItem> validlightshadows = FilterPresets.getLightShadowFilters();
        // Without the effect unlock, the pick is limited to indices 0 to 23.
        int randlightshadowidx = random.nextInt(PurchasePrefs.isEffectUnlocked(PicApplication.appContext) ? validlightshadows.size() : 24);
        LightShadowItem validlightshadowentity = validlightshadows.get(randlightshadowidx);
        if (validlightshadowentity != null) {
            lightshadowfilterlistview.setItemSelected(randlightshadowidx);
            filterManager.addEffect(validlightshadowentity.effectName);
        }

        if (random.nextBoolean()) {
            ColorBlendItem item = new ColorBlendItem();
            item.setColor(0xff8C28F2);
            filterManager.setColorBlend(item);
            filterManager.getEffectParams(FilterEffect.ColorBlend).value = 0.15f;
        }

        filterManager.getEffectParams(FilterEffect.CONTRAST).value = 1.5f;

        /// dark light
        int levelRand = random.nextInt(3);
        newgpuimage.EffectParams lightConfig = filterManager.getEffectParams(FilterEffect.LEVEL_Light);
        newgpuimage.EffectParams darkConfig = filterManager.getEffectParams(FilterEffect.LEVEL_Dark);
        if (levelRand == 0) {
            lightConfig.value = 15.0f / 17.0f;
            darkConfig.value = 0.0f;
        } else if (levelRand == 1) {
            lightConfig.value = 0.0f;
            darkConfig.value = 2.0f / 17.0f;
        } else {
            lightConfig.value = 0.0f;
            darkConfig.value = 0.0f;
        }

        glSurfaceView.setFilterWithConfig(filterManager.getFilterConfig());
    }

    /**
     * Loads banner and interstitial ads when ads are not removed. Otherwise the interstitial
     * listener is cleared and the banner hidden, so a purchase made on another screen takes effect
     * when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!AdHelper.isAdRemoved(this)) {
            BannerAdManager.getInstance().loadIfAllowed(this);
            ScreenAdManager.getInstance().loadIfAllowed(this);
            adContainerView.setVisibility(View.VISIBLE);
        } else {
            ScreenAdManager.getInstance().setListener(null);
            adContainerView.setVisibility(View.GONE);
        }
    }
}
