/*
 * FrameLayout that inflates default_empty_layout into itself and offers setters for its icon, hint
 * text, hint color, content gravity and background. Setters that take a resource id skip values of
 * 0 or below, keeping the layout's defaults, and most return the changed child so callers can
 * adjust it further.
 */
package com.common.library.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.library.R;

/**
 * 空布局
 */
public class EmptyView extends FrameLayout {

    private FrameLayout rootLayout;
    LinearLayout contentLayout;
    private ImageView iconView;
    private TextView hintView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Goes through the two-argument constructor so the layout is inflated before the icon and hint
     * are applied.
     */
    public EmptyView(Context context, int resId, int hintResId) {
        this(context, null);

        setIconResource(resId);
        setHintResource(hintResId);
    }

    private void initViews() {
        inflate(getContext(), R.layout.default_empty_layout, this);

        iconView = findViewById(R.id.iv_empty_icon);
        hintView = findViewById(R.id.tv_empty_hint);
        contentLayout = findViewById(R.id.ll_empty_content);
        rootLayout = findViewById(R.id.fl_empty_layout);
    }

    public ImageView setIconResource(int resId) {
        // The icon is made visible only when a positive id is given; otherwise the layout's own
        // visibility stays.
        if (resId > 0) {
            iconView.setImageResource(resId);
            iconView.setVisibility(View.VISIBLE);
        }
        return iconView;
    }

    public TextView setHint(String hint) {
        hintView.setText(hint);

        return hintView;
    }

    public TextView setHintResource(int resId) {
        if (resId > 0) {
            hintView.setText(resId);
        }
        return hintView;
    }

    public TextView setHintColor(int color) {
        // color is a color-state-list resource id, not a color value.
        if (color > 0) {
            hintView.setTextColor(getContext().getResources().getColorStateList(color));
        }
        return hintView;
    }

    public LinearLayout setContentGravity(int gravity) {
        // The cast requires contentLayout's parent to be a FrameLayout; the params object is
        // changed in place.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        params.gravity = gravity;
        return contentLayout;
    }

    public void setEmptyLayoutBackground(int color) {
        // Takes a drawable or color resource id, which is passed to setBackgroundResource.
        if (color > 0) {
            rootLayout.setBackgroundResource(color);
        }
    }
}
