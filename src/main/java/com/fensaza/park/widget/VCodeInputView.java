/*
 * A verification-code input made of a hidden 1x1 EditText that receives the typing and a row of
 * non-focusable TextView boxes that each show one character. The constructor creates both views
 * and then reads the XML attributes. The boxes are built only in onFinishInflate, after the
 * attributes are read, so their count, size and colours come from those attributes. Each edit
 * reaches afterTextChanged, which copies the characters into the boxes and calls the listener when
 * the length reaches maxLength. Clicking any box focuses the hidden field and shows the keyboard.
 */
package com.fensaza.park.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensaza.park.R;

/**
 * 验证码输入框
 */
public class VCodeInputView extends FrameLayout implements
        TextWatcher,
        View.OnClickListener {
    private Context context;
    private int maxLength = 4;
    private int boxSize = 160;
    private int boxMargin = 20;
    private int textColor = Color.WHITE;
    private int textSize = 16;
    private Drawable boxBackground;
    private EditText editText;
    private LinearLayout boxContainer;
    private TextView[] boxViews;
    private InputCompleteListener listener;

    public VCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Values are read by index from the VCodeInputView styleable. Each default is the current
        // field value, so a missing attribute keeps it.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VCodeInputView);
        maxLength = array.getInteger(5, maxLength);
        boxSize = array.getDimensionPixelSize(4, boxSize);
        boxMargin = array.getDimensionPixelSize(1, boxMargin);
        textColor = array.getColor(2, textColor);
        // The default text size is 16 sp converted to pixels; for example, a scaled density of 3
        // gives 48 px.
        textSize = array.getDimensionPixelSize(3, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                textSize, context.getResources().getDisplayMetrics()));
        boxBackground = array.getDrawable(0);
        array.recycle();
    }

    /**
     * clear the content of boxes
     */
    private void clearBoxes() {
        // The null and length check lets this run before the boxes exist.
        if (null != boxViews && boxViews.length > 0)
            for (TextView textView : boxViews) {
                textView.setText("");
            }
    }

    private void initViews() {
        context = getContext();
        editText = new EditText(context);
        boxContainer = new LinearLayout(context);
        // addView gives the field default layout params, so getLayoutParams below is non-null only
        // because this runs first.
        addView(editText);
        addView(boxContainer);

        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setCursorVisible(false);
        // The 1x1 size keeps the field practically invisible while it can still take focus and
        // receive input.
        editText.getLayoutParams().height = 1;
        editText.getLayoutParams().width = 1;
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.addTextChangedListener(this);

    }

    /**
     * initialize the boxes
     */
    private void createBoxes() {
        // The filter is set again because initViews ran before readAttributes and used the default
        // maxLength.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        boxViews = new TextView[maxLength];
        for (int i = 0; i < maxLength; i++) {
            boxViews[i] = createBox();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(boxSize, boxSize);
            // Only boxes after the first get a left margin. Example: 4 boxes of 160 px with a 20
            // px margin make a row 700 px wide.
            if (i != 0) {
                params.setMargins(boxMargin, 0, 0, 0);
            }
            boxViews[i].setLayoutParams(params);

            boxContainer.addView(boxViews[i]);
        }
    }

    private TextView createBox() {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        textView.setBackground(boxBackground);
        textView.setGravity(Gravity.CENTER);
        // The boxes are not focusable, so focus and typing stay with the hidden EditText.
        textView.setFocusable(false);
        textView.setOnClickListener(this);
        return textView;
    }

    private void setText(String str) {
        // Box i shows character i or is blanked. Example: "12" in four boxes shows "1", "2", "",
        // "".
        for (int i = 0; i < boxViews.length; i++) {
            if (i < str.length()) {
                boxViews[i].setText(String.valueOf(str.charAt(i)));
            } else {
                boxViews[i].setText("");
            }
        }
    }

    /**
     * 清空输入框
     */
    public void clearInput() {
        // Setting empty text goes through afterTextChanged, which clears the boxes.
        editText.setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text is treated as empty and clears every box.
        if (!TextUtils.isEmpty(s.toString().trim())) {
            String str = s.toString();
            setText(str);
            // The length check uses the raw text, but the listener receives the trimmed text from
            // getText.
            if (maxLength == s.length() && null != listener) {
                listener.onInputComplete(getText());
            }
        } else {
            clearBoxes();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public String getText() {
        return editText.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        showKeyboard();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        createBoxes();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 设置验证码输入完毕的回调
     */
    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    public void showKeyboard() {
        // The hidden field is focused first so the input method targets it.
        if (!editText.isFocused()) {
            editText.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput only shows the keyboard, so a click while it is already shown keeps it
        // visible.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public interface InputCompleteListener {
        /**
         * 验证码输入完毕的回调
         */
        void onInputComplete(String code);
    }

}
