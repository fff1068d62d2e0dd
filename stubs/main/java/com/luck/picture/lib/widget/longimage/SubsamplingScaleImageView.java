// Stand-in for PictureSelector 2.x's SubsamplingScaleImageView (com.luck.picture.lib, not served): shows a (long) picture scaled, dragged and double-tap zoomed.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SubsamplingScaleImageView extends View {
    public static final int ORIENTATION_0 = 0;
    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_CENTER_CROP = 2;
    public static final int ZOOM_FOCUS_CENTER = 2;

    private static final float MAX_SCALE = 2f;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final GestureDetector gestures;
    private Bitmap bitmap;
    private ImageViewState state;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private boolean panEnabled = true;
    private boolean zoomEnabled = true;
    private final float doubleTapZoomScale = 2f;
    private boolean zoomFocusCenter;
    private float scale;
    private final PointF translate = new PointF();

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub handles only dragging and double tap: pinch zoom and fling, which the
        // library's view supports, do nothing here.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!panEnabled) return false;
                translate.offset(-dx, -dy);
                fit();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled || bitmap == null) return false;
                float zoomed = Math.max(minScale(), Math.min(MAX_SCALE, doubleTapZoomScale));
                float target = scale < zoomed ? zoomed : minScale();
                // The tapped point stays under the finger, or moves to the middle with ZOOM_FOCUS_CENTER.
                float x = zoomFocusCenter ? getWidth() / 2f : e.getX();
                float y = zoomFocusCenter ? getHeight() / 2f : e.getY();
                translate.set(x - (e.getX() - translate.x) * target / scale,
                        y - (e.getY() - translate.y) * target / scale);
                scale = target;
                fit();
                return true;
            }
        });
    }

    public void setImage(ImageSource source, ImageViewState state) {
        this.bitmap = source.bitmap;
        this.state = state;
        scale = 0;
        if (getWidth() > 0) open();
        invalidate();
    }

    public void setMinimumScaleType(int type) {
        minimumScaleType = type;
    }

    public void setPanEnabled(boolean enabled) {
        panEnabled = enabled;
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void setQuickScaleEnabled(boolean enabled) {
        // Quick scale (double tap then drag) is not offered here; double tap zooms.
    }

    public void setDoubleTapZoomDuration(int millis) {
        // The double-tap zoom here is immediate.
    }

    public void setDoubleTapZoomStyle(int style) {
        zoomFocusCenter = style == ZOOM_FOCUS_CENTER;
    }

    private float minScale() {
        float sx = getWidth() / (float) bitmap.getWidth();
        float sy = getHeight() / (float) bitmap.getHeight();
        return minimumScaleType == SCALE_TYPE_CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
    }

    private void open() {
        scale = Math.max(minScale(), state == null ? 0 : state.scale);
        PointF center = state == null || state.center == null
                ? new PointF(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f) : state.center;
        translate.set(getWidth() / 2f - center.x * scale, getHeight() / 2f - center.y * scale);
        fit();
    }

    /** Keeps the picture over the view where it is larger, centred where it is smaller. */
    private void fit() {
        translate.x = clamp(translate.x, bitmap.getWidth() * scale, getWidth());
        translate.y = clamp(translate.y, bitmap.getHeight() * scale, getHeight());
        invalidate();
    }

    private static float clamp(float offset, float size, float view) {
        return size <= view ? (view - size) / 2 : Math.max(view - size, Math.min(0, offset));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (bitmap != null && w > 0 && h > 0) open();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return bitmap != null && gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || scale == 0) return;
        matrix.setScale(scale, scale);
        matrix.postTranslate(translate.x, translate.y);
        // The whole bitmap is drawn at full resolution, whereas the library decodes a large
        // picture in tiles at a sample size that suits the current scale.
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
