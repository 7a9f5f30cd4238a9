/*
 * A compound view that pairs an image with a text label, inflated from button_imagetext, whose two
 * child views are bound into imageView and textView. XML attributes can set the image, the text
 * (as a resource or a literal), the text colour and the text size. The public setters let code
 * replace either part later.
 */
package cn.seldeno.edithandle.newcode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.analog.real.camera.photo.filter.funcy.R;

import util.edithandle.BaseView;

public class ImageTextButton extends BaseView {
    @BindView(R.id.imageview)
    ImageView imageView;

    @BindView(R.id.textview)
    TextView textView;

    /**
     * Code-only construction skips applyAttributes, so the text keeps the colour and size from the
     * layout rather than the black and 12sp defaults.
     */
    public ImageTextButton(@NonNull Context context) {
        super(context);
        initView();
    }

    public ImageTextButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // applyAttributes must follow initView because it writes into imageView and textView,
        // which are only available once the layout is inflated and bound.
        initView();
        applyAttributes(attrs);
    }

    public ImageTextButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        applyAttributes(attrs);
    }


    private void initView() {
        inflateLayout(R.layout.button_imagetext);

    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageTextButton);
        // A resource id of 0 means the attribute is absent, which is why the checks below require
        // a value above 0.
        int imageresId = a.getResourceId(R.styleable.ImageTextButton_image_src,0);
        String imageText = a.getString(R.styleable.ImageTextButton_image_text);
        int imagetextresid = a.getResourceId(R.styleable.ImageTextButton_image_textresid,0);
        int textcolor = a.getColor(R.styleable.ImageTextButton_image_textcolor, Color.BLACK);
        // getDimension returns pixels, and the 12sp fallback is converted to pixels the same way.
        // The size is therefore applied with COMPLEX_UNIT_PX so it is not scaled twice.
        float textsize = a.getDimension(R.styleable.ImageTextButton_image_textsize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        a.recycle();
        if(imageresId>0) imageView.setImageResource(imageresId);
        if(imagetextresid>0) textView.setText(imagetextresid);
        // Runs after the resource-id text, so when both attributes are given the literal
        // image_text wins.
        if(imageText!=null) textView.setText(imageText);
        textView.setTextColor(textcolor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setButtonBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setButtonBitmapResid(int resid) {
        imageView.setImageResource(resid);
    }

    public void setButtonText(String text) {
        textView.setText(text);
    }

    public void setButtonTextId(int textresid) {
        textView.setText(textresid);
    }


}
