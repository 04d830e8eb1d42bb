package com.ypx.imagepicker.widget.cropimage;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** Stand-in for YImagePicker's crop/zoom image view: an ImageView that pinch-zooms up to the maximum scale once enabled. */
public class CropImageView extends ImageView {
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector detector;
    private boolean enabled;
    private boolean bounceEnable;
    private boolean showImageRectLine = true;
    private boolean canShowTouchLine = true;
    private float maxScale = 4f;
    private float scale = 1f;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(bounceEnable ? 0.5f : 1f, Math.min(maxScale, scale * d.getScaleFactor()));
                zoom.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                scale = next;
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    public void enable() { enabled = true; }
    public void setBounceEnable(boolean bounceEnable) { this.bounceEnable = bounceEnable; }
    public void setShowImageRectLine(boolean show) { showImageRectLine = show; }
    public void setCanShowTouchLine(boolean show) { canShowTouchLine = show; }
    public void setMaxScale(float maxScale) { this.maxScale = maxScale; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this stub only a two-finger pinch, and only after enable(), is handled: it zooms
        // between 1 (0.5 with bounce) and maxScale. One-finger drags go to ImageView, so the image
        // can't be panned. The grid-line settings are stored but never drawn. The library's crop
        // view also pans the image and shows those lines.
        if (enabled && event.getPointerCount() > 1) return detector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
