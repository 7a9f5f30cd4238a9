/*
 * Gives FrameLayout subclasses one helper that inflates a layout into the view itself and then
 * binds annotated child fields with ButterKnife; the constructors only pass through to
 * FrameLayout.
 */
package util.edithandle;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public class BaseView extends FrameLayout {
    public BaseView(@NonNull Context context) {
        super(context);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void inflateLayout(int layoutResId) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached as children of this view (attachToRoot true), and binding must
        // come after this line because the ids are not in the tree before it.
        View rootView = inflater.inflate(layoutResId, this, true);
        ButterKnife.bind(this, rootView);
    }
}
