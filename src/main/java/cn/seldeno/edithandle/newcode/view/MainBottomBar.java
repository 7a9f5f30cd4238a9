/*
 * A bottom toolbar that lets the user pick one of five FuncType modes and can show an ad tile.
 * Each mode click first highlights its button through setBottomButtonSelectedWithFuncType and then
 * reports the FuncType to the listener, if one is set; the highlight therefore changes even with
 * no listener. Hosts can call setBottomButtonSelectedWithFuncType directly to sync the highlight
 * without triggering the listener. The ad tile's visibility, image, title and link all come from
 * AdConfig.
 */
package cn.seldeno.edithandle.newcode.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.analog.real.camera.photo.filter.funcy.R;
import cn.seldeno.edithandle.newcode.AdConfig;
import cn.seldeno.edithandle.newcode.filters.FuncType;

import com.bumptech.glide.Glide;

import util.AppLinkOpener;
import util.photo.ViewTintUtils;

public class MainBottomBar extends LinearLayout {

    /**
     * Null until setBottomBarCallBack is called; each click handler checks it before notifying.
     */
    private FuncTypeListener listener;

    @BindView(R.id.filterbutton)
    ImageButton filterbutton;
    @BindView(R.id.adjustbutton)
    ImageButton adjustbutton;
    @BindView(R.id.cropbutton)
    ImageButton cropbutton;
    @BindView(R.id.lightshadowbutton)
    ImageButton lightshadowbutton;
    @BindView(R.id.nonefilterbutton)
    Button nonefilterbutton;

    @BindView(R.id.adkdakbutton)
    FrameLayout adkdakbutton;
    @BindView(R.id.adimagebutton)
    ImageButton adimagebutton;
    @BindView(R.id.adtextview)
    TextView adtextview;


    public MainBottomBar(Context context) {
        super(context);
        initViews();
    }

    public MainBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    /**
     * Clears all five mode buttons, including nonefilterbutton, which
     * setBottomButtonSelectedWithFuncType never selects.
     */
    private void resetButtonSelection() {
        filterbutton.setSelected(false);
        adjustbutton.setSelected(false);
        cropbutton.setSelected(false);
        lightshadowbutton.setSelected(false);
        nonefilterbutton.setSelected(false);

    }


    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout's views under this bar and returns the
        // bar itself, so ButterKnife binds the fields against its children.
        ButterKnife.bind(this, inflater.inflate(R.layout.layout_mainbottombar, this, true));

        // The ad tile is shown only when AdConfig.adImage is non-empty; Glide then loads that
        // image into adimagebutton asynchronously.
        if (!AdConfig.adImage.equals("")) {
            adkdakbutton.setVisibility(VISIBLE);
            Glide.with(this.getContext()).load(AdConfig.adImage).into(adimagebutton);
            adtextview.setText(AdConfig.adTitle);
        } else {
            adkdakbutton.setVisibility(GONE);
        }

       // Only the four image buttons are tinted; nonefilterbutton is a plain Button and keeps its
       // own styling.
       ViewTintUtils.applyTint(getContext(), filterbutton, R.color.buttonimage_color);
       ViewTintUtils.applyTint(getContext(), adjustbutton, R.color.buttonimage_color);
       ViewTintUtils.applyTint(getContext(), cropbutton, R.color.buttonimage_color);
       ViewTintUtils.applyTint(getContext(), lightshadowbutton, R.color.buttonimage_color);

    }

    @OnClick(R.id.adjustbutton)
    void onAdjustClicked() {
        setBottomButtonSelectedWithFuncType(FuncType.AdjustFilter);
        if(this.listener != null)
            this.listener.onFuncTypeSelected(FuncType.AdjustFilter);
    }

    @OnClick(R.id.cropbutton)
    void onCropClicked() {
        setBottomButtonSelectedWithFuncType(FuncType.Crop);
        if(this.listener != null)
            this.listener.onFuncTypeSelected(FuncType.Crop);
    }

    @OnClick(R.id.filterbutton)
    void onFilterClicked() {
        setBottomButtonSelectedWithFuncType(FuncType.LookupFilter);
        if(this.listener != null)
            this.listener.onFuncTypeSelected(FuncType.LookupFilter);
    }

    @OnClick(R.id.lightshadowbutton)
    void onLightShadowClicked() {
        setBottomButtonSelectedWithFuncType(FuncType.LightShadowFilter);
        if(this.listener != null)
            this.listener.onFuncTypeSelected(FuncType.LightShadowFilter);
    }


    @OnClick(R.id.nonefilterbutton)
    void onNoneFilterClicked() {
        setBottomButtonSelectedWithFuncType(FuncType.NONEFILTER);
        if(this.listener != null)
            this.listener.onFuncTypeSelected(FuncType.NONEFILTER);
    }

    @OnClick(R.id.adkdakbutton)
    void onadkdakbuttonClicked() {
        // Casts the context to Activity, so the bar must be created from an Activity context for
        // this click to work.
        AppLinkOpener.open(AdConfig.adUrl, (Activity) this.getContext());
    }



    public  interface FuncTypeListener {
        void onFuncTypeSelected(FuncType funcType);
    }


    public void setBottomBarCallBack(FuncTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Exactly one button ends up selected for Crop, LightShadowFilter, LookupFilter or
     * AdjustFilter. NONEFILTER, and any other value, leave every button cleared.
     */
    public void setBottomButtonSelectedWithFuncType(FuncType funcType) {
        resetButtonSelection();

        if(funcType == FuncType.Crop)
            cropbutton.setSelected(true);
         else if(funcType == FuncType.LightShadowFilter)
            lightshadowbutton.setSelected(true);
         else if(funcType == FuncType.LookupFilter)
            filterbutton.setSelected(true);
        else if(funcType == FuncType.AdjustFilter)
             adjustbutton.setSelected(true);
        else if(funcType == FuncType.NONEFILTER) {
        }

    }
}
