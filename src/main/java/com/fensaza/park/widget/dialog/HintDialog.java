/*
 * Shows a title, a message and up to two buttons, assembled through the nested Builder. Builder
 * stores strings and listeners. build() creates the dialog, sets the title and message, configures
 * both buttons, and then updates the spacer between them, so the spacer matches the final button
 * visibility. A button without its own listener uses the dialog itself, whose onClick only
 * dismisses. A button with a listener gets that listener instead and does not dismiss on its own.
 */
package com.fensaza.park.widget.dialog;

import android.content.Context;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.ui.BaseDialog;
import com.fensaza.park.R;

public class HintDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_message)
    TextView mTvMessage;

    @BindView(R.id.btn_left)
    Button mBtnLeft;

    @BindView(R.id.btn_right)
    Button mBtnRight;

    @BindView(R.id.space)
    Space mSpace;


    public HintDialog(Context context) {
        super(context);
    }

    public void setTitleText(String title) {
        // A null or empty title falls back to R.string.title_tip.
        mTvTitle.setText(TextUtils.isEmpty(title) ? context.getString(R.string.title_tip) : title);
    }

    public void setMessageText(String message) {
        mTvMessage.setText(message);
    }


    /**
     * Private, but the nested Builder can call it. Empty text hides the button and leaves any
     * earlier listener in place.
     */
    private void setLeftButton(String text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            mBtnLeft.setVisibility(View.GONE);
        } else {
            mBtnLeft.setVisibility(View.VISIBLE);
            mBtnLeft.setText(text);
            // A caller's listener replaces the default one, so the dialog stays open unless that
            // listener dismisses it.
            mBtnLeft.setOnClickListener(null != listener ? listener : this);
        }
    }

    private void setRightButton(String text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            mBtnRight.setVisibility(View.GONE);
        } else {
            mBtnRight.setVisibility(View.VISIBLE);
            mBtnRight.setText(text);
            mBtnRight.setOnClickListener(null != listener ? listener : this);
        }
    }


    /**
     * The spacer is shown only when both buttons are visible. For example, if both have text it is
     * VISIBLE; if only the right one has text it is GONE.
     */
    private void applyAnimation() {
        if (View.VISIBLE == mBtnLeft.getVisibility() && View.VISIBLE == mBtnRight.getVisibility()) {
            mSpace.setVisibility(View.VISIBLE);
        } else {
            mSpace.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        // Not cancelable, so the back key cannot close the dialog; a button must.
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hint;
    }

    @Override
    protected int getAnimationStyle() {
        return -1;
    }

    /**
     * This is the default handler for any button given no listener of its own; it only closes the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }


    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String leftText;
        private String rightText;
        private View.OnClickListener leftListener;
        private View.OnClickListener rightListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Resolves the string here and delegates to the Builder's own String overload, not to the
         * dialog's method.
         */
        public Builder setMessage(int resId) {
            setMessage(context.getString(resId));
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setLeftButton(int resId, View.OnClickListener listener) {
            // The call goes to Builder.setLeftButton(String, listener), which only stores the
            // values.
            setLeftButton(context.getString(resId), listener);
            return this;
        }

        public Builder setLeftButton(String text, View.OnClickListener listener) {
            this.leftText = text;
            this.leftListener = listener;
            return this;
        }

        public Builder setRightButton(int resId, View.OnClickListener listener) {
            setRightButton(context.getString(resId), listener);
            return this;
        }

        public Builder setRightButton(String text, View.OnClickListener listener) {
            this.rightText = text;
            this.rightListener = listener;
            return this;
        }


        /**
         * This Builder has no setter for title, so it stays null and setTitleText shows
         * R.string.title_tip.
         */
        public HintDialog build() {
            HintDialog dialog = new HintDialog(context);
            dialog.setTitleText(title);
            dialog.setMessageText(message);
            dialog.setLeftButton(leftText, leftListener);
            dialog.setRightButton(rightText, rightListener);
            // Must run after both button calls, because it reads their final visibility.
            dialog.applyAnimation();

            return dialog;
        }
    }




}
