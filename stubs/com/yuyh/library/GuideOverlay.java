// Small working replacement for the guide-overlay library (com.yuyh.library), which no registry serves: a dimmed
// full-screen layer on the decor view with a frame over one highlighted view and a tip view.
package com.yuyh.library;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class GuideOverlay extends RelativeLayout {
    public interface OnStateChangedListener {
        void onHighlightViewClick(View view);

        void onShow();

        void onDismiss();
    }

    public static class Builder {
        private final Activity activity;
        private View highlight, tip;
        private int shape, x, y;
        private RelativeLayout.LayoutParams params;
        private boolean dismissAnywhere;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addHighlight(View view, int shape) {
            highlight = view;
            this.shape = shape;
            return this;
        }

        public Builder addTipView(View view, int x, int y, RelativeLayout.LayoutParams params) {
            tip = view;
            this.x = x;
            this.y = y;
            this.params = params;
            return this;
        }

        public Builder dismissAnywhere(boolean dismiss) {
            dismissAnywhere = dismiss;
            return this;
        }

        public GuideOverlay build() {
            return new GuideOverlay(this);
        }
    }

    private final Builder b;
    private OnStateChangedListener listener;

    private GuideOverlay(Builder builder) {
        super(builder.activity);
        b = builder;
        setBackgroundColor(0xB3000000);
        setOnClickListener(v -> {
            if (b.dismissAnywhere) dismiss();
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        listener = l;
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    // Children: the highlight frame (if a view is highlighted), then the tip view.
    public void show() {
        if (isShowing()) return;
        ViewGroup decor = (ViewGroup) b.activity.getWindow().getDecorView();
        removeAllViews();
        if (b.highlight != null) {
            int[] at = new int[2], origin = new int[2];
            b.highlight.getLocationOnScreen(at);
            decor.getLocationOnScreen(origin);
            GradientDrawable frame = new GradientDrawable();
            frame.setShape(b.shape == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            frame.setStroke(4, Color.WHITE);
            View v = new View(getContext());
            v.setBackground(frame);
            v.setOnClickListener(view -> {
                if (listener != null) listener.onHighlightViewClick(b.highlight);
                if (b.dismissAnywhere) dismiss();
            });
            LayoutParams lp = new LayoutParams(b.highlight.getWidth(), b.highlight.getHeight());
            lp.leftMargin = at[0] - origin[0];
            lp.topMargin = at[1] - origin[1];
            addView(v, lp);
        }
        if (b.tip != null) {
            b.params.leftMargin = b.x;
            b.params.topMargin = b.y;
            addView(b.tip, b.params);
        }
        decor.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onShow();
    }

    public void dismiss() {
        if (!isShowing()) return;
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) listener.onDismiss();
    }
}
