/*
 * A numeric, single-line EditText limited to boxCount characters that draws its own code boxes.
 * Each typed digit is centred in a rounded outlined box. onMeasure fixes the size, onSizeChanged
 * stores it, and onDraw outlines every box in the unfocused colour while rebuilding boxBounds. It
 * then draws each digit and re-outlines that box in lineColor, so drawDigits relies on drawBoxes
 * having run first in the same pass. Touches only bring up the soft keyboard, and the listener
 * fires once the text holds boxCount characters.
 */
package com.fensaza.park.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.common.library.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class VCodeEditText extends AppCompatEditText implements View.OnFocusChangeListener {
    private PasswordInputCompleteListener listener;
    private Paint linePaint, textPaint;
    private int unfocusedLineColor = Color.parseColor("#a9a9a9");
    private int lineWidth = 2;//线的密度
    private int focusedLineColor = Color.parseColor("#000000");
    private int viewWidth, viewHeight;
    /**
     * Half the stroke width (1 for a width of 2), subtracted from the view width before it is
     * split into boxes.
     */
    private int lineOffset;//碰到线的偏移量
    private int horizontalPadding = 14;//框与框之间的间距
    private int cornerRadius = 5;//圆角
    /**
     * Rebuilt on every draw by drawBoxes; drawDigits reads its rectangles by digit index.
     */
    private List<RectF> boxBounds = new ArrayList<>();
    /**
     * The colour for boxes that hold a digit; it starts as the focused colour and setmRectColor
     * replaces it.
     */
    private int lineColor = focusedLineColor;
    private int itemWidth;
    private int itemGap = 10;
    private int boxCount = 4;
    private int textColor = Color.parseColor("#444444");
    private int textSize = 50;

    public VCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setSingleLine(true);//只允许单行文本输入
        this.setCursorVisible(false);//隐藏光标
        this.setInputType(InputType.TYPE_CLASS_NUMBER);//设置输入类型
        this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxCount)});//设置输入框数量
        linePaint = new Paint();
        textPaint = new Paint();
        linePaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        lineOffset = lineWidth / 2;
        this.setOnFocusChangeListener(this);
    }

    private void drawDigits(Canvas canvas) {
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);//设置paint格式
        textPaint.setStrokeWidth(3);//设置paint的宽度
        textPaint.setColor(textColor);// 设置文字的初始颜色
        textPaint.setTextSize(textSize);// 设置文字的大小
        textPaint.setTextAlign(Paint.Align.CENTER);
        String text = this.getText().toString().trim();
        // The length filter keeps the text within boxCount characters, so each index i has a
        // matching rectangle in boxBounds.
        for (int i = 0; i < text.length(); i++) {
            Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
            // Centres the glyph vertically in the box. Example: box height 100, fm.top -50 and
            // fm.bottom 10 give 50 + (30 - 10) = 70 as the baseline.
            int baseline = (int) ((boxBounds.get(i).height() / 2) + ((fm.bottom - fm.top) / 2 - fm.bottom));
            float x = boxBounds.get(i).centerX();
            canvas.drawText(text.charAt(i) + "", x, baseline, textPaint);
            this.drawBox(canvas, lineColor, i);
        }
    }

    private void drawBox(Canvas canvas, int color, int i) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(color);
        // Recomputes the same rectangle as drawBoxes for index i, so the coloured outline lies
        // exactly over the grey one.
        int right = (viewWidth - lineOffset) * (i + 1) / boxCount;
        int left = (viewWidth - lineOffset) * i / boxCount + horizontalPadding;
        RectF rect = new RectF(left, 0, right - horizontalPadding, viewHeight);
        Path path = new Path();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW);
        canvas.drawPath(path, linePaint);
    }

    private void drawBoxes(Canvas canvas) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(unfocusedLineColor);
        int offset = horizontalPadding;
        boxBounds.clear();
        // Each box gets an equal share of the width minus lineOffset and is inset by
        // horizontalPadding on both sides. Example: viewWidth 801 leaves 800, so box i spans
        // 200*i+14 to 200*(i+1)-14, and box 0 is 14..186.
        for (int i = 0; i < boxCount; i++) {
            int right = (viewWidth - lineOffset) * (i + 1) / boxCount;
            int left = (viewWidth - lineOffset) * i / boxCount + horizontalPadding;
            RectF rect = new RectF(left, 0, right - horizontalPadding, viewHeight);
            boxBounds.add(rect);
            Path path = new Path();
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW);
            canvas.drawPath(path, linePaint);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDetachedFromWindow() {
        hideKeyboard();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText's own text is not drawn; only these boxes
        // and digits appear.
        drawBoxes(canvas);
        drawDigits(canvas);
    }

    @Override
    public void onFocusChange(View view, boolean hasFoucs) {
        // Gaining focus does nothing here; losing it hides the keyboard.
        if (hasFoucs)
            ;
        else {
            hideKeyboard();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int meaWidth = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = 0, width = 0;
        // An exact width is used as given. An AT_MOST or UNSPECIFIED width takes 80% of the spec
        // size. Example: AT_MOST 1000 gives width 800, itemWidth 200 and height 186.
        switch (meaWidth) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                width = widthSize * 8 / 10;
                break;
            default:
                break;
        }
        itemWidth = width / 4;
        height = itemWidth - horizontalPadding;
        itemGap = itemGap <= itemWidth / 2 ? itemGap : itemWidth / 2;
        // The text size is capped at one box width, so a digit is never wider than the size limit
        // allows.
        textSize = textSize <= itemWidth ? textSize : itemWidth;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // The null check also covers text changes that happen before any listener is set.
        if (null == listener)
            return;
        if (this.getText().length() == boxCount) {
            listener.onInputComplete(text);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed here, so the default EditText touch handling, such as cursor
        // placement, never runs.
        KeyboardUtils.showSoftInput(getContext(), this);
        return true;
    }

    public void setPasswordInputCompleteListener(PasswordInputCompleteListener l) {
        this.listener = l;
    }

    public void setmRectColor(int color) {
        this.lineColor = color;
    }

    /**
     * Interface definition for a callback to be invoked when a password is done inputting.
     */
    public interface PasswordInputCompleteListener {
        /**
         * Called when a password is done inputting.
         */
        void onInputComplete(CharSequence text);
    }
}
