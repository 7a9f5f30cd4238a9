// Stand-in for CGE's GL image view: a plain View that holds the bitmap and the last filter config
// (resolving the images it names), draws the bitmap aspect-fit and returns it unfiltered.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.wysaid.nativePort.CGENativeLibrary;

public class ImageGLSurfaceView extends View {
    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    public enum DisplayMode { DISPLAY_SCALE_TO_FILL, DISPLAY_ASPECT_FILL, DISPLAY_ASPECT_FIT }

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();
    private OnSurfaceCreatedCallback surfaceCallback;
    private Bitmap bitmap;
    private String config;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback cb) {
        surfaceCallback = cb;
        // Fires on the UI thread, at once if already attached, unlike CGE's GL-thread surface
        // callback.
        if (cb != null && isAttachedToWindow()) cb.surfaceCreated();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (surfaceCallback != null) surfaceCallback.surfaceCreated();
    }

    // Drawing is always aspect-fit.
    public void setDisplayMode(DisplayMode mode) {
    }

    public void setImageBitmap(Bitmap bmp) {
        bitmap = bmp;
        invalidate();
    }

    public void setFilterWithConfig(String config) {
        this.config = config;
        CGENativeLibrary.resolveImages(config);
        invalidate();
    }

    public String getFilterConfig() {
        return config;
    }

    /**
     * Calls back at once on the calling thread with the stored bitmap, or null if none is set,
     * unlike CGE, which reads the rendered result on its GL thread.
     */
    public void getResultBitmap(QueryResultBitmapCallback cb) {
        cb.get(bitmap);
    }

    public void release() {
        bitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) return;
        float s = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * s, h = bitmap.getHeight() * s;
        dst.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(bitmap, null, dst, paint);
    }
}
