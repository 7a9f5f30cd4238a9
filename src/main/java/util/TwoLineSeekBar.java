/*
 * Draws a horizontal slider whose value stays between start and end and snaps to step when
 * dragged. It highlights the stretch between the centre value and the thumb. setRange and setValue
 * change state without notifying listeners. A touch notifies the down listener on press, calls
 * onSeekChanged with the value as both arguments, and calls onSeekStopped on release or cancel.
 * reset moves to the centre and calls onSeekReset.
 */
package util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TwoLineSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius of 10 dp, which also insets the track at both ends so the thumb is never
     * clipped.
     */
    private final float radius;
    private float start = 0, end = 1, centre = 0, step = 0, value = 0;
    private OnSeekDownListener downListener;
    private OnSeekChangeListener changeListener;

    public TwoLineSeekBar(Context context) {
        this(context, null);
    }

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        radius = 10 * d;
        paint.setStrokeWidth(2 * d);
    }

    public interface OnSeekDownListener {
        void onSeekDown();
    }

    public interface OnSeekChangeListener {
        void onSeekChanged(float val, float dest);

        void onSeekStopped(float front, float back);

        void onSeekReset();
    }

    public void setOnSeekDownListener(OnSeekDownListener l) {
        downListener = l;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener l) {
        changeListener = l;
    }

    public void setRange(float start, float end, float centre, float step) {
        this.start = start;
        this.end = end;
        this.centre = centre;
        this.step = step;
        // Re-clamps the current value into the new range, so 1.5 becomes 1 after setRange(0, 1, 0,
        // 0).
        setValue(value);
    }

    public void setValue(float v) {
        value = clamp(v);
        invalidate();
    }

    public void reset() {
        setValue(centre);
        if (changeListener != null)
            changeListener.onSeekReset();
    }

    private float left() {
        return getPaddingLeft() + radius;
    }

    private float trackWidth() {
        return getWidth() - getPaddingRight() - radius - left();
    }

    private float xOf(float v) {
        // A zero-width range maps every value to the left edge instead of dividing by zero.
        return end == start ? left() : left() + (v - start) / (end - start) * trackWidth();
    }

    private float valueAt(float x) {
        float w = trackWidth();
        // Before layout the width is 0, so every touch maps to start.
        float f = w <= 0 ? 0 : Math.max(0, Math.min(1, (x - left()) / w));
        float v = start + f * (end - start);
        if (step > 0)
            v = start + Math.round((v - start) / step) * step;
        return clamp(v);
    }

    private float clamp(float v) {
        // Using min and max keeps this correct when start is greater than end.
        return Math.max(Math.min(start, end), Math.min(Math.max(start, end), v));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize((int) (4 * radius), heightSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int a = e.getActionMasked();
        float v = valueAt(e.getX());
        if (a == MotionEvent.ACTION_DOWN) {
            if (getParent() != null)
                getParent().requestDisallowInterceptTouchEvent(true);
            if (downListener != null)
                downListener.onSeekDown();
            // A press always reports a change, even if the value is unchanged; moves and releases
            // report only real changes.
            setValue(v);
            if (changeListener != null)
                changeListener.onSeekChanged(value, value);
        } else if (a == MotionEvent.ACTION_MOVE || a == MotionEvent.ACTION_UP) {
            if (v != value) {
                setValue(v);
                if (changeListener != null)
                    changeListener.onSeekChanged(value, value);
            }
        }
        if ((a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) && changeListener != null)
            changeListener.onSeekStopped(value, value);
        // Every event is consumed, so this view receives the whole gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f, x = xOf(value);
        paint.setColor(0xFFBBBBBB);
        canvas.drawLine(left(), cy, left() + trackWidth(), cy, paint);
        paint.setColor(0xFFFF9800);
        // The highlight runs from the centre toward the thumb on either side and is empty when the
        // value equals the centre.
        canvas.drawLine(xOf(centre), cy, x, cy, paint);
        canvas.drawCircle(x, cy, radius, paint);
    }
}
