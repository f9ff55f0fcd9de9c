/*
 * Single-line numeric input that groups a phone number as three, four and four digits separated by
 * spaces, for example 138 1234 5678. A text watcher added in init rewrites the text whenever its
 * length lands on 4 or 9. While typing forward it inserts a space, and while deleting it drops a
 * trailing space. It then passes the result to the optional InputCompleteListener on every change.
 * Touches only request the soft keyboard.
 */
package com.fensaza.park.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.common.library.util.KeyboardUtils;
import com.fensaza.park.R;
import com.fensaza.park.view.SimpleTextWatcher;

public class PhoneNumberEditText extends AppCompatEditText {

    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener{
        void onInputComplete(CharSequence charSequence);
    }

    public PhoneNumberEditText(Context context) {
        this(context, null);
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Thirteen characters fit eleven digits plus the two group spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                String str = text.toString();
                if ((str.length() == 4 || str.length() == 9) && str.charAt(str.length() - 1) == ' ') {
                    // 按下了删除键，将末尾的空格也删除掉
                    if (before > count) {
                        str = str.substring(0, str.length() - 1);
                        setText(str);
                        setSelection(str.length());
                    }
                }
                if ((str.length() == 4 || str.length() == 9) && str.charAt(str.length() - 1) != ' ') {
                    // Typing the fourth character turns '1381' into '138 1', and the ninth turns
                    // '138 12345' into '138 1234 5'. Grouping happens only when a forward edit
                    // makes the length exactly 4 or 9.
                    if (before < count) {
                        char insertChar = str.charAt(str.length() - 1);
                        // 在最后一个字符之前插入一个空格
                        str = str.substring(0, str.length() - 1) + " " + insertChar;
                        // setText re-enters this callback with the rewritten text, so the listener
                        // also receives it from that nested call. setSelection puts the cursor
                        // back at the end.
                        setText(str);
                        setSelection(str.length());
                    }
                }
                if (inputCompleteListener != null) {
                    inputCompleteListener.onInputComplete(str);
                }
            }
        });
    }

    /**
     * 消费触摸事件，输入类型不为空时弹出软键盘
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getInputType() != InputType.TYPE_NULL) {
            KeyboardUtils.showSoftInput(getContext(), this);
        }
        // Returning true without calling super means the base EditText never handles the touch, so
        // showing the keyboard is the only effect of a tap.
        return true;
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }
}
