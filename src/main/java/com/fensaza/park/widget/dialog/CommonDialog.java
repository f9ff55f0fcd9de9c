/*
 * Builds a confirm-style dialog with an optional icon, a message and up to two buttons. Builder
 * collects every setting, and build() creates the dialog and pushes each value through the
 * dialog's setters. Those setters write straight to the bound views, so the views must be bound
 * once the constructor returns. A click on either button goes through onClick, which asks that
 * button's listener first and then dismisses unless the listener returned true. The gravity value
 * is only stored and handed back as the animation style.
 */
package com.fensaza.park.widget.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseDialog;
import com.fensaza.park.R;

public class CommonDialog extends BaseDialog {
    /**
     * Assigned only by setPositiveButton with non-empty text. When it is null, a click on the
     * button just dismisses the dialog.
     */
    private OnDialogButtonClickListener positiveListener;
    private OnDialogButtonClickListener negativeListener;
    /**
     * Stored by setGravity and returned unchanged from getAnimationStyle.
     */
    private int gravity;

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    @BindView(R.id.tv_message)
    TextView mTvMessage;

    @BindView(R.id.v_space)
    View mVSpace;

    @BindView(R.id.v_button_space)
    View mVButtonSpace;

    @BindView(R.id.btn_negative)
    Button mBtnNegative;

    @BindView(R.id.btn_positive)
    Button mBtnPositive;

    /**
     * The constructor is private, so instances come only from Builder.
     */
    private CommonDialog(Context context) {
        super(context);
    }

    /**
     * Makes the icon visible on every call, whatever resId holds. build always calls this with the
     * builder's icon, which is 0 when Builder.setIcon was never called.
     */
    public void setIcon(int resId) {
        mIvIcon.setVisibility(View.VISIBLE);
        mIvIcon.setImageResource(resId);
    }


    public void setMessageLineSpacing(float spacingAdd, float spacingMulti) {
        mTvMessage.setLineSpacing(spacingAdd, spacingMulti);
    }

    public void setMessageTextColor(ColorStateList colors) {
        if (colors != null) {
            mTvMessage.setTextColor(colors);
        }
    }

    /**
     * The size is taken as raw pixels, which matches the pixel value that Builder gets from
     * Resources.getDimension.
     */
    public void setMessageTextSize(float size) {
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setMessage(CharSequence message) {
        mTvMessage.setText(message);
    }

    /**
     * Null or empty text hides the button and leaves the spacers and the stored listener as they
     * were. Any other text shows the button and both spacers, so the spacers appear as soon as
     * either button has text.
     */
    public void setPositiveButton(CharSequence text, OnDialogButtonClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            mBtnPositive.setVisibility(View.GONE);
        } else {
            if (mVSpace.getVisibility() != View.VISIBLE) {
                mVSpace.setVisibility(View.VISIBLE);
            }
            if (mVButtonSpace.getVisibility() != View.VISIBLE) {
                mVButtonSpace.setVisibility(View.VISIBLE);
            }
            mBtnPositive.setVisibility(View.VISIBLE);
            mBtnPositive.setText(text);
            positiveListener = listener;
        }
    }

    public void setNegativeButton(CharSequence text, OnDialogButtonClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            mBtnNegative.setVisibility(View.GONE);
        } else {
            if (mVSpace.getVisibility() != View.VISIBLE) {
                mVSpace.setVisibility(View.VISIBLE);
            }
            if (mVButtonSpace.getVisibility() != View.VISIBLE) {
                mVButtonSpace.setVisibility(View.VISIBLE);
            }
            mBtnNegative.setVisibility(View.VISIBLE);
            mBtnNegative.setText(text);
            negativeListener = listener;
        }
    }

    @Override
    protected void initViews() {

    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * A null value keeps whatever text color the layout gave the button.
     */
    public void setPositiveTextColor(ColorStateList colors) {
        if (colors != null) {
            mBtnPositive.setTextColor(colors);
        }
    }

    public void setNegativeTextColor(ColorStateList colors) {
        if (colors != null) {
            mBtnNegative.setTextColor(colors);
        }
    }

    @Override
    protected int getAnimationStyle() {
        return gravity;
    }

    /**
     * Both buttons follow one rule: the click is offered to the button's own listener first.
     */
    @OnClick({R.id.btn_positive, R.id.btn_negative})
    @Override
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_positive:
                // If the listener returns true, the dialog stays open. If there is no listener or
                // it returns false, the dialog is dismissed, but only while it is still showing,
                // for example when the listener has not already dismissed it.
                if ((positiveListener == null || !positiveListener.onButtonClick(this, v)) && isShowing()) {
                    dismiss();
                }
                break;
            case R.id.btn_negative:
                if ((negativeListener == null || !negativeListener.onButtonClick(this, v)) && isShowing()) {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }


    /**
     * Return true to keep the dialog open after handling the click, or false to let onClick
     * dismiss it.
     */
    public interface OnDialogButtonClickListener {
        boolean onButtonClick(CommonDialog dialog, View v);
    }

    /**
     * 配置{@linkplain CommonDialog}
     */
    public static class Builder {
        private Context context;
        private CharSequence title;
        private int icon;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private OnDialogButtonClickListener positiveListener;
        private OnDialogButtonClickListener negativeListener;
        /**
         * -1 means no size was set; build applies a size only when it differs from -1.
         */
        private float messageTextSize = -1;
        /**
         * These defaults, 0 extra and a 1.0 multiplier, are TextView's own line-spacing defaults,
         * and build compares against them.
         */
        private float lineSpacingAdd = 0.0f;
        private float lineSpacingMult = 1.0f;
        private ColorStateList messageTextColor;
        private ColorStateList positiveTextColor;
        private ColorStateList negativeTextColor;
        /**
         * Handed to the dialog unchanged, including the -1 default.
         */
        private int gravity = -1;
        /**
         * Defaults to false, so a built dialog is not cancelable unless setCancelable(true) is
         * called.
         */
        private boolean cancelable;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int resId) {
            this.message = context.getString(resId);
            return this;
        }

        public Builder setIcon(int resId) {
            icon = resId;
            return this;
        }

        /**
         * A dimenId of 0 or below is ignored and the earlier size is kept. getDimension returns
         * pixels already scaled for the screen, e.g. a 16dp dimen on a density-2 screen gives 32.
         */
        public Builder setTextSize(@DimenRes int dimenId) {
            if (dimenId > 0) {
                messageTextSize = context.getResources().getDimension(dimenId);
            }
            return this;
        }

        public Builder setLineSpacing(float lineSpacingAdd, float lineSpacingMult) {
            this.lineSpacingAdd = lineSpacingAdd;
            this.lineSpacingMult = lineSpacingMult;
            return this;
        }

        /**
         * The color resource is resolved at once, when this builder method runs, not later in
         * build.
         */
        public Builder setMessageTextColorRes(@ColorRes int colorId) {
            setMessageTextColor(context.getResources().getColorStateList(colorId));
            return this;
        }

        public Builder setMessageTextColor(ColorStateList colors) {
            messageTextColor = colors;
            return this;
        }


        public Builder setPositiveTextColorRes(@ColorRes int colorId) {
            setPositiveTextColor(context.getResources().getColorStateList(colorId));
            return this;
        }

        public Builder setPositiveTextColor(ColorStateList colors) {
            positiveTextColor = colors;
            return this;
        }

        public Builder setNegativeTextColorRes(@ColorRes int colorId) {
            setNegativeTextColor(context.getResources().getColorStateList(colorId));
            return this;
        }

        public Builder setNegativeTextColor(ColorStateList colors) {
            negativeTextColor = colors;
            return this;
        }

        /**
         * The button text always comes from a string resource, resolved at the time of this call.
         */
        public Builder setPositiveButton(int resId, OnDialogButtonClickListener listener) {
            positiveText = context.getString(resId);
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, OnDialogButtonClickListener listener) {
            negativeText = context.getString(resId);
            negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }


        /**
         * The negative button is configured before the positive one, and the text colors are
         * applied after both buttons. A null text hides its button.
         */
        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog(context);
            dialog.setTitle(title);
            dialog.setIcon(icon);
            dialog.setMessage(message);
            // This is an exact float comparison against the -1 sentinel.
            if (-1 != messageTextSize) {
                dialog.setMessageTextSize(messageTextSize);
            }
            dialog.setMessageTextColor(messageTextColor);
            dialog.setNegativeButton(negativeText, negativeListener);
            dialog.setPositiveButton(positiveText, positiveListener);
            dialog.setNegativeTextColor(negativeTextColor);
            dialog.setPositiveTextColor(positiveTextColor);
            dialog.setCancelable(cancelable);
            dialog.setGravity(gravity);

            // Skips the call when both values are still the defaults. For example, (0, 1.0) keeps
            // the layout's spacing, while (4, 1.0) adds 4 px between lines.
            if (0.0 != lineSpacingAdd || 1.0 != lineSpacingMult) {
                dialog.setMessageLineSpacing(lineSpacingAdd, lineSpacingMult);
            }
            return dialog;
        }


        /**
         * Builds and shows in one step, and returns the dialog so the caller can dismiss it later.
         */
        public CommonDialog show() {
            CommonDialog dialog = build();
            dialog.show();
            return dialog;
        }
    } // end inner class
}
