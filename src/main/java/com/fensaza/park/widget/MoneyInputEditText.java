/*
 * Restricts the field to a money amount: digits, an optional point and at most two decimals,
 * within 10 characters on one line. The view watches its own text and corrects it. Corrections go
 * through setTextWithoutWatcher, which detaches the watcher during setText so the replacement does
 * not re-enter these callbacks, then puts the cursor at the end.
 */
package com.fensaza.park.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.fensaza.park.R;

import java.util.regex.Pattern;

public class MoneyInputEditText extends AppCompatEditText
    implements
    TextWatcher {

    /**
     * Digits, an optional point, then up to two digits; the empty string also matches.
     */
    private String numberPattern = "\\d*\\.?\\d{0,2}";

    public MoneyInputEditText(Context context) {
        this(context, null);
    }

    public MoneyInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public MoneyInputEditText(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(this);
        setMaxLines(1);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }

    private void setTextWithoutWatcher(CharSequence text) {
        removeTextChangedListener(this);
        setText(text);
        setSelection(text.length());
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A lone point typed first becomes "0.".
        if (1 == s.length() && ".".equals(String.valueOf(s.charAt(0)))) {
            setTextWithoutWatcher("0.");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A non-matching string loses characters from its end until it matches, so "12.345" becomes "12.34".
        if(!TextUtils.isEmpty(s) && !Pattern.matches(numberPattern, s)){
            String text = s.toString();
            // The loop stops at the latest at the empty string, which matches.
            while (!Pattern.matches(numberPattern, text)) {
                text = text.substring(0, text.length() - 1);
            }
            setTextWithoutWatcher(text);
        }

    }
}
