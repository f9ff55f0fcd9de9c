/*
 * Three-dot loading indicator where one larger, darker dot moves along the row. Each onDraw draws
 * the dots, advances activeIndex and posts refreshRunnable 500ms later. That runnable invalidates
 * the view, which calls onDraw again, so the animation keeps looping on the main-thread handler
 * for as long as the view keeps drawing. The size is fixed in onMeasure from the dot radius and
 * spacing.
 */
package com.fensaza.park.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * @Description:{ 省略号- } <p>
 */

public class EllipsisAnimalView extends View {

    private int dotRadius = 5;//圆点半径
    private Paint paint;//画笔
    private boolean animating = true;//是否正在动画中
    private int dotCount = 3;//圆点个数
    private int activeIndex = 0;
    private float activeDotRadius;
    private int dotSpacing = 10;//默认圆点之间的间距为10像素;
    private int viewWidth;
    private int viewHeight;


    public EllipsisAnimalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The active dot is 2px larger than the others.
        this.activeDotRadius = dotRadius + 2;
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 画圆点
        for (int i = 0; i < dotCount; i++) {
            // Centres each dot in an equal slot. With viewWidth 72 and 3 dots the slots are 24px
            // wide, so x is 12, 36 and 60.
            int x = (viewWidth / (dotCount * 2)) + ((viewWidth / dotCount) * i);
            paint.setColor(Color.parseColor("#50666666"));
            canvas.drawCircle(x, viewHeight / 2, dotRadius, paint);
            // The active dot is drawn over the faded one at the same centre.
            if (activeIndex == i) {
                paint.setColor(Color.parseColor("#666666"));
                canvas.drawCircle(x, viewHeight / 2, activeDotRadius, paint);
            }
        }
        activeIndex++;
        if (activeIndex == dotCount) {
            activeIndex = 0;
        }
        handler.postDelayed(refreshRunnable, 500);
    }

    private Handler handler = new Handler();
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears any other queued copy so only one refresh is pending at a time.
            handler.removeCallbacks(refreshRunnable);
            invalidate();
        }
    };


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size ignores the measure specs: width is (7 × 2 + 10) × 3 = 72px and height is (5 +
        // 10) × 2 = 30px.
        viewWidth = (int) ((activeDotRadius * 2 + dotSpacing) * 3);
        viewHeight = (dotRadius + dotSpacing) * 2;
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
