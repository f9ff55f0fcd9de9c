/*
 * Line chart drawn directly on the canvas. setData stores values, finds their maximum and builds
 * labelCount y labels, and setXScaleValues stores and measures the x labels. Label sizes from
 * those setters feed the layout that onDraw computes: an origin above the x labels, an end point
 * at the bottom right and a top point at the top left. onDraw then draws axes, labels, horizontal
 * grid lines, and data points joined by lines. drawData reads xScaleValues.length and values[i]
 * for each x label, so both setters must be called before data is drawn, and values needs at least
 * as many entries as there are x labels.
 */
package com.fensaza.park.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.common.library.util.DisplayUtil;
import com.fensaza.park.R;

/**
 * @Description:{  折线图 } <p>
 */

public class ChartView extends View {

    private static final String tag = ChartView.class.getSimpleName();

    private int gridColor = Color.BLACK;
    private int gridStrokeWidth = 1;// 1px
    private int xAxisColor = Color.RED;
    private int xAxisStrokeWidth = 3;
    private int yAxisColor = Color.BLUE;
    private int yAxisStrokeWidth = 3;
    private int xLabelColor = Color.BLACK;
    private int yLabelColor = Color.BLACK;
    private int xLabelMarginTop;
    private int xLabelSize;
    private int xLabelWidth;
    private int xLabelHeight;
    private int yLabelPadding;
    private int yLabelSize;
    private int yLabelWidth;
    private int yLabelHeight;
    /**
     * Largest data value, floored at 0; it sets the top of the y scale.
     */
    private float maxValue;
    /**
     * Number of y labels and of grid lines; defaults to 3.
     */
    private int labelCount;

    private boolean showYAxis;

    private Paint gridPaint;
    private Paint xAxisPaint;
    private Paint yAxisPaint;
    private Paint xLabelPaint;
    private Paint yLabelPaint;
    private Paint dataPaint;

    private Point originPoint;
    private Point endPoint;
    private Point topPoint;

    private float[] values;
    /**
     * Interleaved x,y pixel positions of the drawn points, two floats per value.
     */
    private float[] circlePoints;
    private String[] xScaleValues;
    private String[] yAxisLabels;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pixel defaults are set before loadAttributes, and the paints are built afterwards so
        // they use the final attribute values.
        this.originPoint = new Point();
        this.endPoint = new Point();
        this.topPoint = new Point();
        this.labelCount = 3;
        this.xLabelSize = DisplayUtil.dpToPx(getContext(), 12.0F);
        this.yLabelSize = DisplayUtil.dpToPx(getContext(), 12.0F);
        this.xLabelMarginTop = DisplayUtil.dpToPx(getContext(), 5.0F);
        this.yLabelPadding = DisplayUtil.dpToPx(getContext(), 5.0F);
        loadAttributes(attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        xAxisPaint = new Paint();
        xAxisPaint.setColor(xAxisColor);
        xAxisPaint.setStrokeWidth(xAxisStrokeWidth);

        yAxisPaint = new Paint();
        yAxisPaint.setColor(yAxisColor);
        yAxisPaint.setStrokeWidth(yAxisStrokeWidth);

        xLabelPaint = new Paint();
        xLabelPaint.setColor(xLabelColor);
        xLabelPaint.setAntiAlias(true);
        xLabelPaint.setTextSize(xLabelSize);

        yLabelPaint = new Paint();
        yLabelPaint.setColor(yLabelColor);
        yLabelPaint.setAntiAlias(true);
        yLabelPaint.setTextSize(yLabelSize);

        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(gridStrokeWidth);
        yLabelPaint.setAntiAlias(true);

        dataPaint = new Paint();
        dataPaint.setColor(getContext().getResources().getColor(R.color.color_FF9938));
        dataPaint.setStrokeWidth(gridStrokeWidth);
        dataPaint.setAntiAlias(true);
    }

    private void drawAxes(Canvas canvas) {
        // The x axis starts half a y-axis stroke to the left so it meets the outer edge of the y
        // axis.
        canvas.drawLine(originPoint.x - yAxisStrokeWidth / 2, originPoint.y, endPoint.x, endPoint.y, xAxisPaint);
        if (showYAxis)
            canvas.drawLine(originPoint.x, originPoint.y, topPoint.x, topPoint.y, yAxisPaint);
    }

    private void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by index within the ChartView styleable; a missing attribute keeps
        // the current field value.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChartView, defStyleAttr, 0);
        xAxisColor = typedArray.getColor(0, xAxisColor);
        yAxisColor = typedArray.getColor(1, yAxisColor);
        xAxisStrokeWidth = typedArray.getDimensionPixelOffset(6, xAxisStrokeWidth);
        yAxisStrokeWidth = typedArray.getDimensionPixelOffset(7, yAxisStrokeWidth);
        // 网格
        gridColor = typedArray.getColor(9, gridColor);
        gridStrokeWidth = typedArray.getDimensionPixelOffset(11, gridStrokeWidth);
        // X轴坐标
        xLabelColor = typedArray.getColor(2, xLabelColor);
        xLabelSize = typedArray.getDimensionPixelOffset(4, DisplayUtil.dpToPx(getContext(), 12.0F));
        // Y轴坐标
        yLabelColor = typedArray.getColor(3, yLabelColor);
        yLabelSize = typedArray.getDimensionPixelOffset(5, DisplayUtil.dpToPx(getContext(), 12.0F));

        xLabelMarginTop = typedArray.getDimensionPixelOffset(13, xLabelMarginTop);
        yLabelPadding = typedArray.getDimensionPixelOffset(14, yLabelPadding);
        // The y axis is drawn unless the attribute is false.
        showYAxis = typedArray.getBoolean(8, true);
        typedArray.recycle();
    }

    /**
     * 设置Y坐标的刻度
     */
    private void computeYAxisLabels() {
        // Starting at 0 means all-negative data gives a maximum of 0.
        maxValue = 0;
        for (float value : values) {
            if (value > maxValue) {
                maxValue = value;
            }
        }
        yAxisLabels = new String[labelCount];

        for (int i = 0; i < labelCount; i++) {
            // The labels run from the maximum downward in equal steps, and zero is not labelled: a
            // maximum of 90 with 3 labels gives "90.00", "60.00", "30.00". String.format uses the
            // default locale, so the decimal separator can vary.
            yAxisLabels[i] = String.format("%.2f", maxValue / labelCount * (labelCount - i));
        }
        measureYAxisLabels();
    }

    private void drawLabels(Canvas canvas) {
        // 画xAxis坐标
        if (xScaleValues != null) {
            // The plot width minus the y label width is split into one slot per x label, and each
            // label is centred in its slot, shifted right by yLabelWidth. With origin 10, end 310,
            // yLabelWidth 30 and 3 labels, the spacing is 90, so label 0 is centred at 10 + 45 +
            // 30 = 85.
            float labelSpacing = (float) (endPoint.x - originPoint.x-yLabelWidth) / xScaleValues.length;
            for (int i = 0; i < xScaleValues.length; i++) {
                String label = xScaleValues[i];
                canvas.drawText(label,
                        (float) originPoint.x + (float) (i + 0.5) * labelSpacing - (float) (xLabelWidth / 2) + yLabelWidth,
                        originPoint.y + xLabelMarginTop + xLabelHeight,
                        xLabelPaint);
            }
        }
        // 画yAxis坐标
        if (yAxisLabels != null) {
            // The division is on ints before widening, so a height of 200 with 3 labels gives a
            // spacing of 66.
            float labelSpacing = (endPoint.y - topPoint.y) / labelCount;
            for (int i = 0; i < labelCount; i++) {
                // Each y label sits just right of the y axis, one text height plus padding below
                // its grid line.
                canvas.drawText(yAxisLabels[i],
                        originPoint.x + yAxisStrokeWidth,
                        topPoint.y + gridStrokeWidth + yLabelHeight + i * labelSpacing + yLabelPadding,
                        yLabelPaint);
            }
        }
    }

    private void measureYAxisLabels() {
        Rect bounds = new Rect();
        for (String label : yAxisLabels) {
            yLabelPaint.getTextBounds(label, 0, label.length(), bounds);
            // Widths and heights only grow across calls, so the reserved space never shrinks when
            // labels get shorter.
            if (bounds.width() > yLabelWidth) {
                yLabelWidth = bounds.width();
            }
            if (bounds.height() > yLabelHeight) {
                yLabelHeight = bounds.height();
            }
        }
    }

    private void drawGrid(Canvas canvas) {
        float labelSpacing = (endPoint.y - topPoint.y) / labelCount;
        for (int i = 0; i < labelCount; i++) {
            // Draws labelCount lines from the top down in equal steps; the bottom edge is the x
            // axis itself.
            canvas.drawLine(originPoint.x + yAxisStrokeWidth / 2,
                    topPoint.y + gridStrokeWidth / 2 + i * labelSpacing,
                    endPoint.x,
                    topPoint.y + gridStrokeWidth / 2 + i * labelSpacing,
                    gridPaint);
        }
    }

    private void measureXScaleLabels() {
        Rect bounds = new Rect();
        for (String label : xScaleValues) {
            xLabelPaint.getTextBounds(label, 0, label.length(), bounds);
            if (bounds.width() > xLabelWidth) {
                xLabelWidth = bounds.width();
            }
            if (bounds.height() > xLabelHeight) {
                xLabelHeight = bounds.height();
            }
        }
    }

    private void drawData(Canvas canvas) {
        float labelSpacing = (float) (endPoint.x - originPoint.x-yLabelWidth) / xScaleValues.length;
        // Pixels per unit of value over the plot height. Its result is unused when maxValue is 0.
        float heightPerValue = (float) (originPoint.y - topPoint.y) / maxValue;
        for (int i = 0; i < xScaleValues.length; i++) {
            float x = originPoint.x + (float) (i + 0.5) * labelSpacing + yLabelWidth;
            // With origin y 210, top 10 and maximum 100, heightPerValue is 2, so a value of 25
            // maps to 75 × 2 + 10 = 160. The result is clamped to lie between the top and the
            // origin. A zero maximum puts every point on the x axis.
            float y = 0 == maxValue
                    ? originPoint.y
                    : (maxValue - values[i]) * heightPerValue + getPaddingTop();
            if (y > originPoint.y) {
                y = originPoint.y;
            }
            if (y < topPoint.y) {
                y = topPoint.y;
            }

            // Points are filled circles with a fixed 10px radius.
            canvas.drawCircle(x,
                    y,
                    10,
                    dataPaint);
            circlePoints[i * 2] = x;
            circlePoints[i * 2 + 1] = y;
        }
        // The stroke is widened to 2dp only for the connecting lines. The change persists on
        // dataPaint for later draws.
        dataPaint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 2.0F));
        // Joins consecutive points, giving n - 1 segments for n points; i advances two floats at a
        // time.
        for (int i = 0; i < xScaleValues.length * 2 - 2; i += 2) {
            canvas.drawLine(circlePoints[i], circlePoints[i + 1], circlePoints[i + 2], circlePoints[i + 3], dataPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 计算最佳位置
        originPoint.x = getPaddingLeft() + yAxisStrokeWidth / 2;
        // Leaves room under the x axis for the label height, the label margin and half the axis
        // stroke.
        originPoint.y = this.getHeight() - getPaddingBottom() - xLabelHeight - xLabelMarginTop - xAxisStrokeWidth / 2;
        endPoint.x = this.getWidth() - getPaddingRight();
        endPoint.y = originPoint.y;
        topPoint.x = originPoint.x;
        topPoint.y = getPaddingTop();


        drawAxes(canvas);
        drawLabels(canvas);
        drawGrid(canvas);
        if (values != null) {
            drawData(canvas);
        }

    }

    public void setData(float... values) {
        // Null input is ignored. circlePoints is reallocated to match the new length.
        if (values != null) {
            this.values = values;
            this.circlePoints = new float[values.length*2];
            computeYAxisLabels();
            invalidate();
        }
    }

    public void setXScaleValues(String... values) {
        // There is no invalidate here, so new labels appear only at the next redraw.
        this.xScaleValues = values;
        measureXScaleLabels();

    }
}
