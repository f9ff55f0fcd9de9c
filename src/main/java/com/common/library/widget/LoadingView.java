/*
 * Draws a spinner of 12 spokes around the center of a square `size` px wide, with alpha rising
 * spoke by spoke from 1/12 to full. A repeating ValueAnimator steps an integer frame from 0 to 11
 * every 600 ms, and each frame rotates the whole set by 30 degrees, so the brightest spoke appears
 * to move around the circle. The animation starts on attach and on becoming visible, and is
 * stopped and discarded on detach or when hidden; a later start builds a new animator.
 */
package com.common.library.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.common.library.R;
import com.common.library.util.DisplayUtil;

public class LoadingView extends View {
    private ValueAnimator animator;
    /**
     * Range 0 to 11; onDraw multiplies it by 30 to get the rotation in degrees.
     */
    private int currentFrame = 0;
    private Paint paint;
    /**
     * Side of the square in px, used both for measuring and for spoke geometry.
     */
    private int size;
    private int color;

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            currentFrame = (int)animation.getAnimatedValue();
            invalidate();
        }
    };

    public LoadingView(Context context) {
        this(context, null);
    }

    /**
     * Builds the view in code with size and color given directly instead of from attributes.
     */
    public LoadingView(Context context, int size, int color) {
        super(context);
        this.size = size;
        this.color = color;
        initPaint();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.LoadingStyle);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingView, defStyleAttr, 0);
        size = array.getDimensionPixelSize(R.styleable.LoadingView_loading_view_size, DisplayUtil.dpToPx(context, 32));
        color = array.getInt(R.styleable.LoadingView_android_color, 0xFFFFFFFF);
        array.recycle();

        initPaint();
    }

    /**
     * Spoke length is size / 6 and width size / 12: for size 96 that is 16 and 8. The rotations
     * add up, so twelve 30 degree steps cover the full circle. Alpha goes from 21 for the first
     * spoke to 255 for the last.
     */
    private void drawSpokes(Canvas mCanvas, int rotate) {
        int longth = size / 6;
        int width = size / 12;
        paint.setStrokeWidth(width);

        mCanvas.rotate(rotate, size / 2, size / 2);
        mCanvas.translate(size / 2, size / 2);

        for (int i = 0; i < 12; i++) {
            mCanvas.rotate(30);
            paint.setAlpha((int)(255f * (i + 1) / 12));
            // The start is inset by half the stroke width so the round cap ends at the edge of the
            // square.
            mCanvas.translate(0, -size / 2 + width / 2);
            mCanvas.drawLine(0, 0, 0, longth, paint);
            mCanvas.translate(0, size / 2 - width / 2);
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void startAnimation() {
        // Created lazily and repeats forever with linear timing, so each of the 12 frames gets an
        // equal share of the 600 ms.
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 11);
            animator.addUpdateListener(updateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else {
            // An animator that is already started is left alone, so attach and visibility calls
            // arriving together do not restart it.
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            // Dropping the reference makes the next startAnimation build a fresh animator with the
            // listener attached again.
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Saving here lets restoreToCount undo the rotate and translate calls made in drawSpokes,
        // which does not restore them itself.
        int layers = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        drawSpokes(canvas, currentFrame * 30);
        canvas.restoreToCount(layers);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and is always size by size; setSize requests a new layout so
        // this runs again.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }
}
