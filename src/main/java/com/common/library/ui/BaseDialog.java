package com.common.library.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.common.library.R;

import butterknife.ButterKnife;

/**
 * 对话框基类：shows the subclass's layout, binds its views and calls initViews, all in the
 * constructor, so a builder can fill the views before show().
 */
public abstract class BaseDialog extends Dialog {
    protected String tag = getClass().getSimpleName();
    protected Context context;

    public BaseDialog(Context context) {
        this(context, R.style.style_dialog_wrap);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(getLayoutId());
        ButterKnife.bind(this, getWindow().getDecorView());
        Window window = getWindow();
        // Full width by default; the height follows the content.
        window.setLayout(isWidthMatchParent() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 0 or below keeps the theme's window animation.
        if (getAnimationStyle() > 0) {
            window.setWindowAnimations(getAnimationStyle());
        }
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected boolean isWidthMatchParent() {
        return true;
    }

    protected int getAnimationStyle() {
        return 0;
    }

    /** Click handler that subclasses bind their views to. */
    protected void onClick(View view) {
    }
}
