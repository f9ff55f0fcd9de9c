/*
 * Draws a row of page indicators tied to a ViewPager: each of pageCount equal-width slots gets an
 * optional title at the top and, depending on indicatorStyle, a dot or an underline at the bottom,
 * over a thin full-width baseline. setupWithViewPager supplies pageCount and titles and registers
 * a page listener that moves currentIndex. Taps on a slot also move currentIndex and notify the
 * OnTableChangedListener; this view itself never moves the pager. Colors, spacings, text size and
 * line height come from styled attributes read in the constructor before the paints are built, so
 * the paints take the attribute values. onMeasure sizes any dimension not given exactly from
 * pageCount, titles and the style.
 */
package com.fensaza.park.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.common.library.util.DisplayUtil;
import com.fensaza.park.R;

public class IndicatorView extends View {


    /**
     * 选中的样式
     */
    private int indicatorStyle;

    /**
     * 分页
     */
    private int pageCount;

    /**
     * Index of the highlighted slot, starting at 0; changed by page selection and by taps.
     */
    private int currentIndex;

    private int selectedColor = Color.WHITE;

    private int unselectedColor = Color.rgb(169, 169, 169);

    private int selectedTextColor = Color.WHITE;

    private int unselectedTextColor = Color.rgb(169, 169, 169);


    /**
     * One paint serves both states; onDraw recolours it for each slot.
     */
    private Paint selectedPaint;

    private Paint linePaint;

    private OnTableChangedListener listener;

    private int textSize = DisplayUtil.dpToPx(getContext(), 8);

    /**
     * Grows only, across measure passes, so it holds the tallest title measured so far.
     */
    private int maxTextHeight = 0;

    /**
     * Shared scratch rect: the underline style reads the width of the title just measured for the
     * same slot.
     */
    Rect textBounds = new Rect();
    String[] titles;

    private Paint textPaint;

    float circleRadius = DisplayUtil.dpToPx(getContext(), 3);
    int lineHeight = DisplayUtil.dpToPx(getContext(), 2);

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        selectedPaint = new Paint();
        selectedPaint.setColor(selectedColor);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setStrokeWidth(lineHeight);
        linePaint = new Paint();
        linePaint.setColor(Color.rgb(220, 220, 220));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1);

        textPaint = new Paint();
        textPaint.setColor(selectedColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(textSize);
    }

    /**
     * Field initializers run before the constructor body whatever their position, so these dp
     * defaults exist when readAttributes reads them.
     */
    int itemSpacing = DisplayUtil.dpToPx(getContext(), 10);

    int bottomSpacing = DisplayUtil.dpToPx(getContext(), 10);

    /**
     * 读取属性配置
     *
     * @param attrs
     * @param defStyleAttr
     */
    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.IndicatorView, defStyleAttr, 0);
        indicatorStyle = ta.getInt(1, indicatorStyle);
        selectedColor = ta.getColor(5, selectedColor);
        unselectedColor = ta.getColor(9, unselectedColor);
        // Text colors fall back to the already resolved fill colors, so text follows the fill
        // unless given its own value.
        selectedTextColor = ta.getColor(6, selectedColor);
        unselectedTextColor = ta.getColor(10, unselectedColor);
        // A value set here overrides both the fill color and the text color of that
        // state.
        int color = ta.getColor(4, -1);
        // hasValue decides, not the -1 default, because -1 is also a valid color, opaque white.
        if (ta.hasValue(4)) {
            selectedColor = selectedTextColor = color;
        }
        color = ta.getColor(8, -1);
        if (ta.hasValue(8)) {
            unselectedTextColor = unselectedColor = color;
        }
        bottomSpacing = ta.getDimensionPixelSize(2, bottomSpacing);
        itemSpacing = ta.getDimensionPixelSize(0, itemSpacing);
        textSize = ta.getDimensionPixelSize(7, textSize);
        lineHeight = ta.getDimensionPixelSize(3, lineHeight);
        ta.recycle();
    }

    /**
     * Call this before the view receives touches, because onTouchEvent divides by pageCount.
     * Titles must match the page count one for one or this throws. Passing no titles, or null, sets
     * bottomSpacing to 0.
     */
    public void setupWithViewPager(ViewPager viewPager, String... describe) {
        // The pager's adapter must be set before this call.
        pageCount = viewPager.getAdapter().getCount();
        if (describe != null && describe.length > 0) {
            if (pageCount != describe.length) {
                throw new RuntimeException("describe length unequals ViewPager.getAdapter().getCount()");
            }
            titles = describe;
        } else {
            bottomSpacing = 0;
        }
        // Each call registers another listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < pageCount; i++) {
            // Slots have equal integer widths and each centre sits mid-slot: width 300 and 3 pages
            // give 50, 150 and 250.
            int centerX = getWidth() / (pageCount * 2) + getWidth() / pageCount * i;
            if (i == currentIndex) {
                selectedPaint.setColor(selectedColor);
            } else {
                selectedPaint.setColor(unselectedColor);
            }
            if (titles != null) {
                if (i == currentIndex) {
                    textPaint.setColor(selectedTextColor);
                } else {
                    textPaint.setColor(unselectedTextColor);
                }
                textPaint.getTextBounds(titles[i],
                        0, titles[i].length(), textBounds);
                // CENTER alignment centres the title on centerX; a baseline at its height plus top
                // padding puts its top at the padding.
                canvas.drawText(titles[i], centerX,
                        textBounds.height() + getPaddingTop(), textPaint);
            }
            // Style 0 draws a dot resting on the bottom padding, 1 an underline as wide as the
            // slot's title, and any other value no mark.
            switch (indicatorStyle) {
                //圆圈
                case 0:
                    canvas.drawCircle(centerX, getHeight() - getPaddingBottom() - circleRadius,
                            circleRadius, selectedPaint);
                    break;
                //下划线
                case 1:
                    canvas.drawLine(centerX - textBounds.width() / 2,
                            getHeight() - getPaddingBottom() - lineHeight,
                            centerX + textBounds.width() / 2,
                            getHeight() - getPaddingBottom() - lineHeight,
                            selectedPaint);
                    break;
                default:
                    break;
            }
        }
        // Drawn after all slots, the baseline spans the padded width over the marks.
        canvas.drawLine(getPaddingLeft(),
                getHeight() - getPaddingBottom() - lineHeight / 2,
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() - lineHeight / 2,
                linePaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.EXACTLY != MeasureSpec.getMode(widthMeasureSpec)) {
            //指示器总宽度
            int indicatorWidth = (int) ((circleRadius * 2) * pageCount + itemSpacing * (pageCount - 1));

            indicatorWidth += DisplayUtil.dpToPx(getContext(), 5);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(indicatorWidth,
                    MeasureSpec.EXACTLY);
        }
        if (MeasureSpec.EXACTLY != MeasureSpec.getMode(heightMeasureSpec)) {
            if (titles != null) {
                for (String s : titles) {
                    textPaint.getTextBounds(s, 0, s.length(), textBounds);
                    if (textBounds.height() > maxTextHeight) {
                        maxTextHeight = textBounds.height();
                    }
                }
            }
            // Height stacks padding, tallest title and bottomSpacing, then the dot diameter for
            // style 0 or lineHeight otherwise.
            int height = getPaddingTop()
                    + getPaddingBottom()
                    + maxTextHeight
                    + bottomSpacing;
            if (indicatorStyle == 0) {
                height += (circleRadius * 2);
            } else {
                height += lineHeight;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int itemWidth = getWidth() / pageCount;
        float x = event.getX();
        // Only ACTION_UP selects a slot; tapping the current slot changes nothing and does not
        // notify.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            for (int i = 0; i < pageCount; i++) {
                // x is relative to the view, like the slots, which are counted from 0.
                if (x > itemWidth * i && x < itemWidth * (i + 1)) {
                    if (currentIndex != i) {
                        currentIndex = i;
                        invalidate();
                        if (listener != null) {
                            listener.onTableChanged(currentIndex);
                        }

                    }
                }
            }
        }
        // Claiming ACTION_DOWN is what lets the later ACTION_UP reach this view.
        return event.getAction() == MotionEvent.ACTION_DOWN ? true : super.onTouchEvent(event);
    }

    public void setOnTableChangedListener(OnTableChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the slot index after a tap changes the selection; page swipes update the view
     * without calling it.
     */
    public interface OnTableChangedListener {
        void onTableChanged(int position);
    }
}
