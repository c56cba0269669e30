/*
 * Draws a scratch layer over a TextView's text, lets touch strokes erase it, and reports how much
 * of the text area has been cleared. onSizeChanged builds an offscreen bitmap the size of the
 * view, filled with an opaque paint and the scratch image, and onDraw paints it over the text.
 * Touch events build a path, and finishStroke commits it to that bitmap with a CLEAR paint, which
 * zeroes the pixels under it. Each commit starts checkReveal, which crops the text area in an
 * AsyncTask, measures it with TransparentPixelStats and passes the result to the RevealListener on
 * the UI thread. onSizeChanged must run before any touch, because the commit and the check both
 * use its bitmap.
 */
package com.telnovo.mycommunityapp.scratch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnovo.mycommunityapp.R;

public class ScratchTextView extends TextView {

    /**
     * Canvas over this instance's own mask bitmap, made anew by each onSizeChanged.
     */
    public Canvas maskCanvas;

    private Path strokePath;
    private Path cursorPath;

    private Paint strokePaint;
    private Paint bitmapPaint;

    private Paint backgroundPaint;

    private Bitmap revealBitmap;
    Bitmap scratchImage;
    // The drawable used to create scratch mask.
    private BitmapDrawable scratchDrawable;

    // Number of reveal checks currently running.
    private int pendingTasks = 0;

    private float lastX;
    private float lastY;

    /**
     * Last measured share of zero bytes in the text area, from 0 to 1. Exactly 1.0 marks the view
     * revealed and stops further checks and callbacks.
     */
    private float revealedRatio;

    // Receives notifications as threshold is reached.
    private RevealListener revealListener;

    public ScratchTextView(Context context) {
        super(context);
        initPaints();
    }

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ScratchTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Both callbacks run on the UI thread from onPostExecute. onRevealProgress fires only when the
     * ratio changes, and onRevealed fires at most once, when the ratio first reaches 1.0.
     */
    public interface RevealListener {

        void onRevealProgress(ScratchTextView stv, float percent);

        void onRevealed(ScratchTextView stv);
    }

    /**
     * Uses exact equality, so 0.999 still counts as hidden; only a crop in which every byte is
     * zero reaches 1.0.
     */
    public boolean isRevealed() {
        return revealedRatio == 1.0f;
    }

    private int[] getTextBounds() {
        return computeTextBounds(1);
    }

    /**
     * Returns right plus height-independent width and bottom plus height of the ink box; for left
     * 2, width 100, bottom 5, height 30 it gives {102, 35}.
     */
    private static int[] measureTextBounds(String text, Paint paint) {
        int len = text.length();
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, len, bounds);
        return new int[] {bounds.left + bounds.width(), bounds.bottom + bounds.height()};
    }

    /**
     * Estimates the text area as {left, top, right, bottom}: the measured size is scaled by the
     * line count, clamped to the space inside the padding and placed by gravity. For a 400 by 200
     * view with padding 10, one line measuring 150 by 40, pad 1 and CENTER gravity, it gives {125,
     * 80, 275, 120}.
     */
    private int[] computeTextBounds(float pad) {

        int pl = getPaddingLeft();
        int pt = getPaddingTop();
        int pr = getPaddingRight();
        int pb = getPaddingBottom();

        int width = getWidth();
        int height = getHeight();

        int halfWidth = width / 2;
        int halfHeight = height / 2;

        TextPaint tp = getPaint();

        int[] m = measureTextBounds(getText().toString(), tp);
        int totalWidth = m[0];
        int totalHeight = m[1];

        // The whole string is measured as one run, so the height is multiplied and the width
        // divided by the line count to approximate a block of lines.
        final int lines = getLineCount();
        totalHeight *= lines;
        totalWidth /= lines;

        int av2, avw;

        // Text taller than the height inside the padding is clamped to it.
        if (totalHeight > height - (pb + pt))
            av2 = height - (pb + pt);
        else
            av2 = (int) (totalHeight * pad);

        if (totalWidth > width - (pl + pr))
            avw = width - (pl + pr);
        else
            avw = (int) (totalWidth * pad);

        int gravity = getGravity();

        int left;
        // Whole masks are compared because LEFT and RIGHT each contain the CENTER_HORIZONTAL bit,
        // and TOP and BOTTOM each contain the CENTER_VERTICAL bit. A single-bit test would send
        // right- or bottom-aligned text into the centre branch.
        if ((gravity & Gravity.LEFT) == Gravity.LEFT)
            left = pl;
        else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT)
            left = width - pr - avw;
        else if ((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL)
            left = halfWidth - avw / 2;
        else
            left = 0;

        int top;
        if ((gravity & Gravity.TOP) == Gravity.TOP)
            top = pt;
        else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM)
            top = height - pb - av2;
        else if ((gravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL)
            top = halfHeight - av2 / 2;
        else
            top = 0;

        return new int[] {left, top, left + avw, top + av2};
    }

    public int getColor() {
        return strokePaint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(revealBitmap, 0, 0, bitmapPaint);
        canvas.drawPath(strokePath, strokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A new bitmap on every size change drops any scratching done so far, so the view starts
        // fully covered again.
        revealBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(revealBitmap);

        Rect maskRect = new Rect(0, 0, revealBitmap.getWidth(), revealBitmap.getHeight());
        scratchDrawable.setBounds(maskRect);

        ContextCompat.getColor(getContext(), R.color.colorPrimary);
        ContextCompat.getColor(getContext(), R.color.colorAccent);

        // The default Paint fills opaque black first, so any part the image leaves transparent
        // still covers the text.
        maskCanvas.drawRect(maskRect, backgroundPaint);

        scratchDrawable.draw(maskCanvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(eventX, eventY);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(eventX, eventY);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                finishStroke();
                invalidate();
                break;
        }

        return true;
    }

    public void setRevealListener(RevealListener listener) {
        this.revealListener = listener;
    }

    /**
     * Pixel width is the argument times 12, so the 6 set in initPaints gives 72.
     */
    public void setStrokeWidth(int dp) {
        strokePaint.setStrokeWidth(dp * 12.0f);
    }

    // Internals

    private void initPaints() {

        // Circle around the current touch point.
        cursorPath = new Path();

        // The paint used to draw stroke being manipulated.
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.BEVEL);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // CLEAR sets each covered pixel to all-zero bytes, which is exactly what
        // TransparentPixelStats counts.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setStrokeWidth(6);

        backgroundPaint = new Paint();

        strokePath = new Path();

        // Bitmap drawing used for reveal bitmap
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        scratchImage = BitmapFactory.decodeResource(getResources(), R.mipmap.scratch);
        scratchDrawable = new BitmapDrawable(getResources(), scratchImage);
    }

    private void startStroke(float x, float y) {
        strokePath.reset();
        strokePath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void continueStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Moves under 4 pixels on both axes are ignored. An accepted move adds a curve to the
        // midpoint, with the old point as control, so the joins stay smooth.
        if (dx >= 4 || dy >= 4) {
            strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            // Committing after every accepted move erases as the finger travels, and starts a
            // check each time, limited by pendingTasks.
            finishStroke();
        }
        cursorPath.reset();
        cursorPath.addCircle(lastX, lastY, 30, Path.Direction.CW);
    }

    private void finishStroke() {
        // On a bare tap this is a zero-length segment at the touch point.
        strokePath.lineTo(lastX, lastY);
        // Commit the path to our offscreen
        maskCanvas.drawPath(strokePath, strokePaint);
        cursorPath.reset();
        strokePath.reset();
        strokePath.moveTo(lastX, lastY);

        checkReveal();
    }

    // Measures the cleared share of the text area off the UI thread.
    private void checkReveal() {
        if (!isRevealed() && revealListener != null) {
            int[] tb = getTextBounds();
            final int left = tb[0];
            final int top = tb[1];
            final int w = tb[2] - left;
            final int h = tb[3] - top;
            if (w <= 0 || h <= 0)
                return;
            synchronized (this) {
                // Allows at most two checks in flight. A commit made while both are running is
                // dropped, not queued.
                if (pendingTasks > 1)
                    return;
                pendingTasks++;
            }
            class CheckRevealTask extends AsyncTask<Integer, Void, Float> {
                /**
                 * Runs off the UI thread. The finally block frees the slot even when cropping or
                 * counting throws, so a failed check does not block later ones.
                 */
                @Override
                protected Float doInBackground(Integer... params) {
                    try {
                        Bitmap b =
                                Bitmap.createBitmap(revealBitmap, params[0], params[1], params[2],
                                        params[3]);
                        return TransparentPixelStats.transparentRatio(b);
                    } finally {
                        synchronized (ScratchTextView.this) {
                            pendingTasks--;
                        }
                    }
                }

                @Override
                public void onPostExecute(Float result) {
                    // Rechecked because two tasks can finish in turn, and the first may already
                    // have reached 1.0.
                    if (!isRevealed()) {
                        float oldRatio = revealedRatio;
                        revealedRatio = result;
                        if (oldRatio != result) {
                            revealListener.onRevealProgress(ScratchTextView.this, result);
                        }
                        if (isRevealed())
                            revealListener.onRevealed(ScratchTextView.this);
                    }
                }

            }
            // The arguments are left, top, width and height, in the order Bitmap.createBitmap
            // takes them.
            new CheckRevealTask().execute(left, top, w, h);
        }
    }

}
