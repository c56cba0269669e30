/*
 * Every touch goes first to a ScaleGestureDetector, whose onScale clamps each step so the running
 * zoom stays between 1 and maxZoom and scales zoomMatrix around the pinch focus. One-finger moves
 * translate the same matrix, but only while zoomed in and not pinching. The view stays FIT_CENTER
 * until the first gesture. At that point useMatrix copies the fitted matrix and switches to
 * MATRIX, so all later scaling and dragging builds on the fitted position.
 */
package com.telnovo.mycommunityapp.util;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView with pinch zoom (up to setMaxZoom, never below the fitted size) and one-finger drag
 * of the zoomed image. Used by ZoomImageActivity and the profile image screens.
 */
public class ZoomImageView extends ImageView {

    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float maxZoom = 3f;
    /**
     * Product of all scale factors applied so far; 1 means the fitted size.
     */
    private float zoom = 1f;
    /**
     * Pointer position of the previous event, used to turn each move into a translation delta.
     */
    private float lastX, lastY;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The clamp keeps zoom × factor between 1 and maxZoom. For example, with zoom 2.5,
                // maxZoom 3 and a detector factor of 1.5, the factor becomes min(1.5, 1.2) = 1.2
                // and zoom ends at 3.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), maxZoom / zoom));
                zoom *= factor;
                // This must run before postScale so the scale builds on the fitted matrix rather
                // than on an empty one.
                useMatrix();
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    /**
     * The new limit applies from the next pinch step on.
     */
    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    // Switches from FIT_CENTER to an explicit matrix that starts at the fitted position.
    private void useMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            zoomMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees the event first, so isInProgress below already reflects a pinch that
        // this event starts or continues.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (zoom > 1f && !scaleDetector.isInProgress()) {
                    useMatrix();
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(zoomMatrix);
                }
                // The last position is updated even when no drag is applied, so the first drag
                // after a pinch measures from the current finger position and does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // super.onTouchEvent is not called, so the view handles every event itself and keeps
        // receiving the whole gesture.
        return true;
    }
}
