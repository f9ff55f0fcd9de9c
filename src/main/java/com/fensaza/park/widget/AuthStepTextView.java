/*
 * Text view for authentication step titles that applies a selector background, a selector text
 * colour, 16sp text and centred gravity. It measures itself as a square sized from half of its
 * text.
 */
package com.fensaza.park.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.common.library.util.DisplayUtil;
import com.fensaza.park.R;

/**
 * @Description:{ TextView封装类-认证页面状态选择的TextView } <p>
 */

public class AuthStepTextView extends AppCompatTextView {

    private static final String className = AuthStepTextView.class.getSimpleName();

    public AuthStepTextView(Context context) {
        this(context, null);
    }

    public AuthStepTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AuthStepTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The style is applied after the superclass has read XML attributes, so it overrides any
        // background, colour, size or gravity set in layout.
        initStyle();
    }

    private void initStyle() {
        setBackgroundResource(R.drawable.selector_auth_step_title_bg);
        setTextColor(getResources().getColorStateList(R.color.selector_auth_step_title_color));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String text = getText().toString();
        if (TextUtils.isEmpty(text)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Keeps the first ceil(n/2) characters. For "abcde" (length 5), 5/2 + 5%2 = 3, giving
            // "abc". That text's width plus 20dp becomes both width and height, and the parent's
            // measure specs are ignored.
            text = text.substring(0, text.length() / 2 + text.length() % 2);
            int measureLenth = (int) getPaint().measureText(text) + DisplayUtil.dpToPx(getContext(), 20.0F);
            setMeasuredDimension(measureLenth, measureLenth);
        }
    }
}
