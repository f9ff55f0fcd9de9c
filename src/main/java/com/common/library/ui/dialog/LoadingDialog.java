/*
 * Shows a non-cancelable progress dialog whose options are gathered by the nested Builder and
 * pushed into a new dialog by build(). build() writes the message and auto-dismiss flag into the
 * dialog, and in mode 1 makes the spinner visible. Those setters use views looked up in initViews,
 * so they depend on initViews having run before build() calls them. show() ignores repeat calls
 * while the dialog is visible, and with auto-dismiss on it schedules a dismiss 1500 ms later.
 */
package com.common.library.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.library.R;
import com.common.library.ui.BaseDialog;
import com.common.library.widget.LoadingView;

public class LoadingDialog extends BaseDialog{
    private LoadingView loadingView;
    private ImageView iconView;
    private TextView messageView;

    /**
     * When true, each real show() queues a dismiss 1500 ms after the dialog appears.
     */
    private boolean autoDismiss;

    private LoadingDialog(Context context) {
        super(context, R.style.style_dialog_wrap);
    }

    private void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    private void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * Only makes the spinner visible or sets the icon; it never hides the other view, so anything
     * not touched here keeps the visibility set by the layout.
     */
    private void showLoadingOrIcon(boolean showLoading, Drawable icon) {
        if(showLoading) {
            loadingView.setVisibility(View.VISIBLE);
        }else {
            if(null != icon) {
                iconView.setImageDrawable(icon);
            }
        }
    }

    @Override
    protected void initViews() {
        loadingView = findViewById(R.id.loading_view);
        iconView = findViewById(R.id.iv_icon);
        messageView = findViewById(R.id.tv_message);

        // The back key and outside taps do not close the dialog, so it closes only through
        // dismiss(), either from the caller or from the auto-dismiss timer.
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected boolean isWidthMatchParent() {
        return false;
    }

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected void onClick(View view) {

    }

    @Override
    public void show() {
        // A second show() while visible does nothing, so a second delayed dismiss is never queued.
        if(!isShowing()) {
            super.show();

            if(autoDismiss)
                messageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isShowing())
                            dismiss();
                    }
                }, 1500);
        }
    }

    /*
    加载框build类，提供加载框与文字框定制
     */
    public static class Builder {
        private Context context;
        /**
         * 1 turns the spinner on; any other value leaves the spinner and icon as the layout sets
         * them.
         */
        private int mode = 0;
        private CharSequence message;
        private boolean autoDismiss;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public LoadingDialog build() {
            LoadingDialog dialog = new LoadingDialog(context);

            if (1 == this.mode)
                dialog.showLoadingOrIcon(true, null);

            dialog.setMessage(this.message);
            dialog.setAutoDismiss(this.autoDismiss);
            return dialog;
        }
    }
}
