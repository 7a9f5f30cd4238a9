/*
 * Builds one cell of the strip by inflating a layout that holds an icon, a label, a select mark, a
 * slider indicator and a lock badge. The views are bound to fields and exposed through getters,
 * which FunBottomAdapter's holder reads. A few setters also let callers set the image or text
 * directly.
 */
package util.edithandle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import cn.analog.real.camera.photo.filter.funcy.R;
import butterknife.BindView;

public class FunBottomlistItemView extends BaseView {

    @BindView(R.id.imageview)
    ImageView imageView;
    @BindView(R.id.textview)
    TextView textView;
    @BindView(R.id.sliderchangeview)
    ImageView sliderchangeview;
    @BindView(R.id.selectview)
    ImageView selectview;
    @BindView(R.id.lockcontainer)
    ImageView lockcontainer;

    public FunBottomlistItemView(@NonNull Context context) {
        super(context);
        // In the layout editor preview, inflation and binding are skipped, so every bound field
        // stays null there.
        if (!isInEditMode()) {
            initView();
        }
    }

    public FunBottomlistItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView();
        }
    }

    public FunBottomlistItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initView();
        }
    }

    private void initView() {
        inflateLayout(R.layout.listview_funcbottom_item);
        // This runs after inflateLayout because sliderchangeview is null until binding. It tints
        // the indicator with the bgcolor color resource.
        sliderchangeview.setColorFilter(ContextCompat.getColor(getContext(), R.color.bgcolor), PorterDuff.Mode.SRC_ATOP);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ImageView getLockContainer() {
        return lockcontainer;
    }

    public ImageView getSelectview() {
        return selectview;
    }

    public ImageView getSliderchangeview() {
        return sliderchangeview;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * These setters write straight to the bound views; a Glide load started by the adapter later
     * replaces the image.
     */
    public void setButtonBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);

    }

    public void setButtonBitmapResid(int resid) {
        imageView.setImageResource(resid);
    }

    public void setButtonText(String txt) {
        textView.setText(txt);
    }

    public void setButtonTextId(int id) {
        textView.setText(id);
    }
}
