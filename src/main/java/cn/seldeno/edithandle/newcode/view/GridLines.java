/*
 * Overlays a rule-of-thirds grid: once setDrawBounds supplies a rectangle, onDraw draws two
 * vertical and two horizontal lines that split it into nine equal cells. Until that call it draws
 * nothing.
 */
package cn.seldeno.edithandle.newcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.analog.real.camera.photo.filter.funcy.R;
import cn.common.util.ScreenUtils;

public class GridLines extends View {

    private RectF drawBounds;
    Paint paint = new Paint();

    public GridLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(ScreenUtils.dpToPx(getContext(), 1.0F));
        paint.setColor(getResources().getColor(R.color.grid_line));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (drawBounds != null) {
            // For bounds with left 0 and width 300, x_step is 100 and the vertical lines land at x
            // = 100 and 200. The loop stops before i = 3, so the outer edges are not drawn.
            final float x_step = drawBounds.width() / 3;
            final float y_step = drawBounds.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(drawBounds.left + x_step * i, drawBounds.top, drawBounds.left + x_step * i, drawBounds.bottom, paint);
                canvas.drawLine(drawBounds.left, drawBounds.top + y_step * i, drawBounds.right, drawBounds.top + y_step * i, paint);
            }
        }
    }

    public void setDrawBounds(RectF drawBounds) {
        // The rectangle is copied so that later changes to the caller's RectF do not move the
        // grid; invalidate then schedules a redraw.
        this.drawBounds = new RectF(drawBounds);
        invalidate();
    }
}
