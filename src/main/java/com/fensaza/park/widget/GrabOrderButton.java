/*
 * Draws a round button: a filled disc with a bold main label, an optional countdown number and
 * unit, and three concentric stroked rings around the disc. When onlyCountDown is set, the label
 * is skipped and the countdown is centred alone. onMeasure derives the disc radius from the
 * label's cached bounds and sizes the view to fit every ring. onDraw reads that radius, so
 * measuring must come first. Callers push the remaining time through setCountText, which triggers
 * a redraw.
 */
package com.fensaza.park.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.common.library.util.DisplayUtil;
import com.fensaza.park.R;

/**
 * 包含抢单倒计时的按钮.
 */
public class GrabOrderButton extends View {

    /**
     * Disc radius in pixels, assigned only in onMeasure and read by onDraw; it is 0 until the
     * first measure pass.
     */
    private int outerRadius;
    //上空隙
    private int topOffset = DisplayUtil.dpToPx(getContext(), 10) / 2;
    //间距
    private int gapWidth = DisplayUtil.dpToPx(getContext(), 2);
    private Paint paint;
    private int primaryColor;
    private int ringColor;
    private int strokeWidth = DisplayUtil.dpToPx(getContext(), 2);
    private int ringSpacing = DisplayUtil.dpToPx(getContext(), 3);
    private int grayColor;
    private int lightGrayColor;
    private Rect mainTextBounds = new Rect();
    private float mainTextSize = DisplayUtil.dpToPx(getContext(), 18);
    private float unitTextSize = DisplayUtil.dpToPx(getContext(), 14);
    private float countTextSize = DisplayUtil.dpToPx(getContext(), 16);
    private Rect unitTextBounds = new Rect();
    private Rect countTextBounds = new Rect();

    private String mainText = "抢单";
    private String countText = "";
    private String unitText = "s";
    //是否只有倒计时文字
    private boolean onlyCountDown;

    public GrabOrderButton(Context context) {
        this(context, null);
    }

    public GrabOrderButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrabOrderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Unit and label bounds are measured once, each at its own text size, and stay fixed
     * afterwards; onDraw resets the paint and relies on these cached rects.
     */
    private void init() {
        Resources resources = getContext().getResources();
        primaryColor = resources.getColor(R.color.color_FF992F);
        ringColor = resources.getColor(R.color.color_FFC07F);
        grayColor = resources.getColor(R.color.color_979797);
        lightGrayColor = resources.getColor(R.color.color_C9C9C9);
        paint = new Paint();
        paint.setTextSize(unitTextSize);
        paint.getTextBounds(unitText, 0, unitText.length(), unitTextBounds);
        paint.setTextSize(mainTextSize);
        paint.getTextBounds(mainText, 0, mainText.length(), mainTextBounds);
    }

    public void setCountText(String countText) {
        this.countText = countText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        //橘色背景区域
        paint.reset();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(primaryColor);
        canvas.drawCircle(centerX, centerY, outerRadius, paint);
        if (!onlyCountDown) {
            //抢单二字
            paint.setColor(Color.WHITE);
            paint.setTextSize(mainTextSize);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            canvas.drawText(mainText,
                    centerX - mainTextBounds.width() / 2,
                    centerY - mainTextBounds.height() / 2, paint);
            // Set after the label is drawn, fake bold applies to the number and unit that follow,
            // since the paint is not reset until the rings.
            paint.setFakeBoldText(true);
        }
        //绘制数字
        if (!TextUtils.isEmpty(countText)) {
            paint.setColor(Color.WHITE);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            paint.setTextSize(countTextSize);
            paint.getTextBounds(countText, 0, countText.length(), countTextBounds);
            // Centres number and unit as a pair: with number width 20, unit width 8 and gap 2,
            // leftOffset is 28 / 2 + 2 = 16, so the number starts at centerX - 16 and the unit at
            // centerX - 16 + 20 + 2 = centerX + 6.
            int leftOffset = (countTextBounds.width() + unitTextBounds.width()) / 2 + gapWidth;
            if (onlyCountDown) {
                canvas.drawText(countText, centerX - leftOffset, centerY + countTextBounds.height() / 2, paint);
            } else {
                // Under the label, the number's top edge lands topOffset below the centre.
                canvas.drawText(countText, centerX - leftOffset, centerY + topOffset + countTextBounds.height(), paint);
            }
            //绘制单位
            paint.setTextSize(unitTextSize);
            if (onlyCountDown) {
                canvas.drawText(unitText, -leftOffset + countTextBounds.width() + gapWidth + centerX, centerY + countTextBounds.height() / 2, paint);
            } else {
                canvas.drawText(unitText, -leftOffset + countTextBounds.width() + gapWidth + centerX,
                        centerY + topOffset + countTextBounds.height(), paint);
            }
        }
        //橘色圈
        paint.reset();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ringColor);
        // A stroke is centred on its path, so adding half the stroke width puts this ring's inner
        // edge on the disc's edge.
        canvas.drawCircle(centerX, centerY, outerRadius + strokeWidth / 2, paint);
        canvas.drawCircle(centerX, centerY, outerRadius + strokeWidth / 2, paint);
        //灰色圈
        paint.setColor(grayColor);
        // Each further ring skips the previous stroke plus ringSpacing: with radius 40, stroke 4
        // and spacing 6 the rings are centred at 42, 52 and 62, the outermost ending at 64.
        canvas.drawCircle(centerX, centerY, outerRadius + strokeWidth + ringSpacing + strokeWidth / 2, paint);
        //浅灰色圈
        paint.setColor(lightGrayColor);
        canvas.drawCircle(centerX, centerY, outerRadius + strokeWidth + ringSpacing + strokeWidth + ringSpacing + strokeWidth / 2, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Radius is the distance from the centre to a corner of a box half the label width wide
        // and label height plus topOffset tall: width 36, height 18, topOffset 15 give sqrt(18*18
        // + 33*33), truncated to 37, then left padding is added.
        int xCorner = mainTextBounds.width() / 2;
        int yCorner = mainTextBounds.height() + topOffset;
        outerRadius = (int) Math.sqrt(xCorner * xCorner + yCorner * yCorner);
        outerRadius += getPaddingLeft();

        // Measure specs are ignored; the view is a square of side twice the radius plus three
        // strokes and two spacings, 2 * 64 = 128 in the ring example.
        int w = outerRadius + strokeWidth * 3 + ringSpacing * 2;
        setMeasuredDimension(w * 2, w * 2);
    }

    /**
     * Does not invalidate, so the change shows on the next redraw.
     */
    public void setIsOnlyCountDown(boolean onlyCountDown) {
        this.onlyCountDown = onlyCountDown;
    }
}
