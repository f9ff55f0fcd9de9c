/*
 * Draws an arrow as either an open two-line chevron or a filled triangle, with an optional tail
 * line from the tip, using sizes and colors read once from XML attributes. Drawing needs three
 * steps in order: onMeasure computes halfBase from half the apex angle and the arrow length,
 * onSizeChanged places the tip, the two base points and the tail from the final size, and onDraw
 * joins those points into a path. The paint color follows a color state list and is refreshed on
 * setEnabled and setSelected. flip() rotates the whole view 180 degrees, alternating direction on
 * each call.
 */
package com.common.library.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.common.library.R;
import com.common.library.util.DisplayUtil;

public class ArrowView extends View {
    private static final int MODE_RIGHT = 0;
    private static final int MODE_DOWN = 1;
    private static final int MODE_LEFT = 2;
    private static final int MODE_UP = 3;

    private static final int TYPE_HOLLOW = 0;
    private static final int TYPE_FILL = 1;

    /**
     * Selects one of the MODE_ layouts in updatePoints; any value other than 1, 2 or 3 falls to
     * the final branch, which puts the tip at the left padding.
     */
    private int direction;
    private int lineWidth = DisplayUtil.dpToPx(getContext(), 2);
    /**
     * Holds half of the apex angle in degrees after initAttributes: the default of 90 or any XML
     * value is halved, so the default becomes 45.
     */
    private int angle = 90;
    private int arrowType;
    private int cornerRadius = 0;
    /**
     * Distance in px from the tip to the base line; the tail ends at twice this distance from the
     * tip.
     */
    private int radius = DisplayUtil.dpToPx(getContext(), 10);
    /**
     * Half the width of the base, computed in onMeasure as tan(angle) * radius; with angle 45 and
     * radius 10 px it is 10 px.
     */
    private int halfBase;

    private boolean hasTail;

    private Paint paint;
    private Path path = new Path();

    private ColorStateList arrowColor;
    /**
     * Swapped at the start of each flip so the next flip runs back the other way: 0 to 180, then
     * 180 to 0.
     */
    private int rotationStart = 0;
    private int rotationEnd = 180;

    private Point tipPoint, tailPoint;
    private Point leftPoint, rightPoint;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs, defStyleAttr);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ArrowView, defStyleAttr, 0);
        arrowColor = array.getColorStateList(R.styleable.ArrowView_arrow_color);
        lineWidth = array.getDimensionPixelSize(R.styleable.ArrowView_arrow_line_width, lineWidth);
        // The attribute is the full apex angle; halving here lets onMeasure use the tangent of the
        // half angle directly.
        angle = array.getInt(R.styleable.ArrowView_arrow_angle, angle) / 2;
        radius = array.getDimensionPixelSize(R.styleable.ArrowView_arrow_radius, radius);
        cornerRadius = array.getDimensionPixelSize(R.styleable.ArrowView_arrow_corner_radius, cornerRadius);
        direction = array.getInt(R.styleable.ArrowView_arrow_mode, direction);
        arrowType = array.getInt(R.styleable.ArrowView_arrow_type, arrowType);
        hasTail = array.getBoolean(R.styleable.ArrowView_arrow_tail, hasTail);
        array.recycle();

        paint = new Paint();
        if (null == arrowColor)
            arrowColor = ColorStateList.valueOf(0xffffffff);
        // Uses the drawable state at construction time; later state changes reach the paint only
        // through updatePaintColor.
        paint.setColor(arrowColor.getColorForState(getDrawableState(), 0xffffffff));
        paint.setAntiAlias(true);

        if (arrowType == TYPE_HOLLOW) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(lineWidth);
        }else {
            // A filled triangle draws no tail and has no stroke, so the lineWidth inset used in
            // onMeasure and updatePoints drops to zero.
            hasTail = false;
            lineWidth = 0;
        }

        // Rounds the path corners, including the tip, by cornerRadius px.
        CornerPathEffect effects = new CornerPathEffect(cornerRadius);
        paint.setPathEffect(effects);
    }

    private void updatePaintColor() {
        paint.setColor(arrowColor.getColorForState(getDrawableState(), 0xffffffff));
        invalidate();
    }

    /**
     * Each branch insets the tip by lineWidth from the padded edge so the stroke is not cut off at
     * the border. Example for MODE_DOWN with width 22, no padding, lineWidth 2, radius 10,
     * halfBase 10: tip (11, 2), base points (1, 12) and (21, 12), tail (11, 22).
     */
    private void updatePoints() {
        if (MODE_UP == direction) {
            int base = getWidth() / 2;
            tipPoint = new Point(base, getHeight() - getPaddingBottom() - lineWidth);
            leftPoint = new Point(base - this.halfBase, tipPoint.y - radius);
            rightPoint = new Point(base + this.halfBase, leftPoint.y);
            tailPoint = new Point(tipPoint.x, tipPoint.y - radius * 2);
        } else if (MODE_LEFT == direction) {
            int y = getHeight() / 2;
            tipPoint = new Point(getWidth() - getPaddingRight() - lineWidth, y);
            leftPoint = new Point(tipPoint.x - radius, tipPoint.y - this.halfBase);
            rightPoint = new Point(leftPoint.x, tipPoint.y + this.halfBase);
            tailPoint = new Point(tipPoint.x - radius * 2, tipPoint.y);
        } else if (MODE_DOWN == direction) {
            int base = getWidth() / 2;
            tipPoint = new Point(base, getPaddingTop() + lineWidth);
            leftPoint = new Point(base - this.halfBase, tipPoint.y + radius);
            rightPoint = new Point(base + this.halfBase, leftPoint.y);
            tailPoint = new Point(tipPoint.x, tipPoint.y + radius * 2);
        }else {
            int y = getHeight() / 2;
            tipPoint = new Point(getPaddingLeft() + lineWidth, y);
            leftPoint = new Point(tipPoint.x + radius, tipPoint.y - this.halfBase);
            rightPoint = new Point(leftPoint.x, tipPoint.y + this.halfBase);
            tailPoint = new Point(tipPoint.x + radius * 2, tipPoint.y);
        }
    }

    /**
     * Animates the view's rotation property over 300 ms. A call made during a running flip starts
     * a second animator from the already swapped start value.
     */
    public void flip() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", rotationStart, rotationEnd);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                int temp = rotationStart;
                rotationStart = rotationEnd;
                rotationEnd = temp;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused across frames, so it is cleared before the points are added again.
        path.reset();

        path.moveTo(leftPoint.x, leftPoint.y);
        path.lineTo(tipPoint.x, tipPoint.y);
        path.lineTo(rightPoint.x, rightPoint.y);

        // Closing joins the right point back to the left point and forms the filled triangle; the
        // hollow type stays an open two-segment chevron.
        if (TYPE_FILL == arrowType)
            path.close();

        if (hasTail) {
            // The tail starts a separate sub-path at the tip, so it is not joined to the chevron
            // segments.
            path.moveTo(tipPoint.x, tipPoint.y);
            path.lineTo(tailPoint.x, tailPoint.y);
        }

        canvas.drawPath(path, paint);
    }

    /**
     * Ignores the parent's specs. For MODE_DOWN and MODE_UP, width is 2 * halfBase + horizontal
     * padding + lineWidth and height is radius (2 * radius with a tail) + vertical padding +
     * lineWidth; with radius 10, angle 45, lineWidth 2 and no padding that gives 22 x 12. The
     * other modes swap the axes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // half the width of the arrow's open side, from the half apex angle and the arrow length
        halfBase = (int) Math.round(Math.tan(angle * Math.PI / 180) * radius);
        if (MODE_DOWN == direction || MODE_UP == direction) {
            int desireWidth = halfBase * 2 + getPaddingRight() + getPaddingLeft();

            setMeasuredDimension(lineWidth + desireWidth,
                    (hasTail ? radius * 2 : radius) + getPaddingBottom() + getPaddingTop() + lineWidth);
        } else
            setMeasuredDimension((hasTail ? radius * 2 : radius) + getPaddingLeft() + getPaddingRight() + lineWidth,
                    halfBase * 2 + getPaddingTop() + getPaddingBottom() + lineWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The points depend on the final width and height, so they are rebuilt whenever the size
        // changes.
        updatePoints();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabled and selected change the drawable state, so the color is picked again from the
        // state list and the view redrawn.
        updatePaintColor();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updatePaintColor();
    }
}
