/*
 * Numeric single-line EditText drawn as a boxed row of pwdNum cells, with one filled dot per
 * entered character instead of the text. The length filter caps input at pwdNum. onMeasure derives
 * the cell width from the offered width and makes the view one square cell plus borders tall.
 * onSizeChanged stores the final size used for the border and dividers. Each text change redraws,
 * and reaching pwdNum characters hands the text to the TextCallback.
 */
package com.fensaza.park.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fensaza.park.view.TextCallback;

public class PasswordEditText extends AppCompatEditText implements View.OnFocusChangeListener {
    /**
     * Number of cells, also the input length limit.
     */
    private int pwdNum = 6;
    private int borderColor = Color.parseColor("#aa888888");
    private int borderWidth = 2;
    private int dotColor = Color.parseColor("#000000");
    private int dotRadius = 10;
    private int lineColor = Color.parseColor("#ACACAC");
    private int cornerRadius = 16;
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private int cellWidth;
    /**
     * 边框线宽的一半
     */
    private int borderOffset = borderWidth / 2;


    private TextCallback inputCompleteCallback;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdNum)});

        paint = new Paint();
        paint.setAntiAlias(true);
        borderOffset = borderWidth / 2;
        setOnFocusChangeListener(this);
    }

    // 绘制黑色的圆点
    private void drawDots(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(dotColor);
        String newStr = getText().toString().trim();
        for (int i = 0; i < newStr.length(); i++) {
            // Cell i starts after i + 1 borders and i cells; with cell width 100 and border 2,
            // dots sit at x 52, 154, 256 and y 52.
            canvas.drawCircle(borderWidth + cellWidth / 2 + (cellWidth + borderWidth) * i, borderWidth + cellWidth / 2, dotRadius, paint);
        }
    }

    // 绘制边框
    private void drawBorder(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        // Insetting by half the stroke keeps the whole border inside the view.
        RectF borderRect = new RectF(borderOffset, borderOffset, viewWidth - borderOffset, viewHeight - borderOffset);
        canvas.drawRect(borderRect, paint);
    }

    // 绘制分割线
    private void drawDividers(Canvas canvas) {
        for (int i = 0; i < pwdNum - 1; i++) {
            // Dividers lie in the border-wide gap after each cell, at x 103, 205 and so on for the
            // same sizes.
            canvas.drawLine(borderWidth + cellWidth + borderOffset + (cellWidth + borderWidth) * i,
                    borderOffset,
                    borderWidth + cellWidth + borderOffset + (cellWidth + borderWidth) * i,
                    viewHeight - borderOffset,
                    paint);
        }
    }


    public int getPwdNum() {
        return pwdNum;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Super is not called, so typed characters are never drawn, only dots; drawDividers sets
        // no paint state and uses the stroke style and border color left by drawBorder, so this
        // order matters.
        drawBorder(canvas);
        drawDividers(canvas);
        drawDots(canvas);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        switch (mode) {
            /** 父布局可以给一个最大的size */
            case MeasureSpec.AT_MOST:
            /** 可以任意大小 */
            case MeasureSpec.UNSPECIFIED:
                // Under AT_MOST or UNSPECIFIED the row takes 80 percent of the offered width.
                width = width * 8 / 10;
                break;
            default:
                break;
        }
        // pwdNum cells share what remains after pwdNum + 1 borders: width 620, six cells and
        // border 2 give (620 - 14) / 6 = 101, so the height is 105, ignoring the height spec.
        cellWidth = (width - (pwdNum + 1) * borderWidth) / pwdNum;
        height = cellWidth + borderWidth * 2;
        // Clamped to half a cell so each dot fits its cell.
        dotRadius = dotRadius <= cellWidth / 2 ? dotRadius : cellWidth / 2;
        cornerRadius = cornerRadius <= cellWidth ? cornerRadius : cornerRadius;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        invalidate();
        // Fires on every change that leaves exactly pwdNum characters.
        if (inputCompleteCallback != null && getText().length() == pwdNum) {
            inputCompleteCallback.onText(text);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean retValue = super.onTouchEvent(event);
        // After default touch handling the cursor is forced to the end, so editing only happens
        // there.
        setSelection(getText().length());
        return retValue;
    }


    public void setInputCompleteCallback(TextCallback inputCompleteCallback) {
        this.inputCompleteCallback = inputCompleteCallback;
    }

}
