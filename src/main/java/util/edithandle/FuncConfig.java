/*
 * Describes how the bottom strip looks and behaves: icon padding, tint, shape, indicator,
 * selection mark, item list, color and click listener. The setters return this for chaining. apply
 * pushes the config into a FuncBottomListView and redraws it.
 */
package util.edithandle;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import cn.analog.real.camera.photo.filter.funcy.R;

import java.util.ArrayList;

/**
 * 工具栏配置
 */

public class FuncConfig {
    /**
     * image padding in dp
     */
    public float padding;
    /**
     * With tinted on, buttonColor colors both the icon and the label.
     */
    public boolean tinted = false;
    /**
     * circle selects Glide's circle crop and the circular selection background.
     */
    public boolean circle = true;
    public boolean showIndicator = true;
    public boolean showSelectedMark = true;
    public ArrayList<EditItem> items = new ArrayList<>();
    public int buttonColor;
    public FunBottomAdapter.ItemListener listener;

    /**
     * A bare new FuncConfig has buttonColor 0; this factory fills it from the buttonimage_color
     * resource.
     */
    public static FuncConfig createDefault(Context context) {
        FuncConfig ec = new FuncConfig();
        ec.buttonColor = ContextCompat.getColor(context, R.color.buttonimage_color);
        return ec;
    }

    public FuncConfig setPadding(float sizeDp) {
        this.padding = sizeDp;
        return this;
    }

    public FuncConfig setItems(ArrayList items) {
        this.items = items;
        return this;
    }

    public FuncConfig setListener(FunBottomAdapter.ItemListener listener) {
        this.listener = listener;
        return this;
    }

    public FuncConfig setTinted(boolean tint) {
        this.tinted = tint;
        return this;
    }

    public FuncConfig setShowSelectedMark(boolean show) {
        this.showSelectedMark = show;
        return this;
    }

    /**
     * The refresh is required because the adapter's setConfig does not notify.
     */
    public void apply(FuncBottomListView bottomView) {
        bottomView.setConfig(this);
        bottomView.refresh();
    }

    public FuncConfig setCircle(boolean circle) {
        this.circle = circle;
        return this;
    }

    public FuncConfig setShowIndicator(boolean show) {
        this.showIndicator = show;
        return this;
    }
}
