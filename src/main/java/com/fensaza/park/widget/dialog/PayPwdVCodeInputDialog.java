/*
 * Shows a verification-code entry dialog: a label with the masked mobile number, a 60-second
 * countdown, a resend link that reappears when the countdown ends, and a code input view wired to
 * the listener given at construction. setMobile fills the label and starts the first countdown.
 * Tapping the resend link calls requestVCode, whose success override restarts the countdown. Both
 * paths share the one timer field, which is cancelled and replaced each time. Dismissing clears
 * the code input before the base dismiss runs.
 */
package com.fensaza.park.widget.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.model.BaseBean;
import com.common.library.ui.BaseDialog;
import com.e.a.a_2;
import com.e.a.i.d;
import com.fensaza.park.R;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.VCodeInputView;

public class PayPwdVCodeInputDialog extends BaseDialog {
    private String mobile;
    /**
     * Only one timer is kept; startCountDown cancels it before creating a new one.
     */
    private CountDownTimer timer;

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tv_send_vcode_mobile)
    TextView mTvSendVCodeMobile;
    @BindView(R.id.tv_again_get_vcode)
    TextView mTvAgainGetVCode;
    @BindView(R.id.tv_vcode_count_down)
    TextView mTvVcodeCountDown;
    @BindView(R.id.vcode)
    VCodeInputView mVCodeInputView;

    public PayPwdVCodeInputDialog(Context context, VCodeInputView.InputCompleteListener listener) {
        super(context);
        // mVCodeInputView is read right after super(context), so it must already be bound by then,
        // or this line throws.
        mVCodeInputView.setInputCompleteListener(listener);
    }

    /**
     * Passes the target string and the type, mobile and pushType values down the chain, then a
     * callback whose overridden a method restarts the countdown. mobile must already have been set
     * by setMobile.
     */
    private void requestVCode() {
        a_2.<ResultBean<BaseBean>>b(" https://auth.service.example/skyauth/sms/send.shtml")
                .a("type", "mobile", new boolean[0])
                .a("mobile", mobile, new boolean[0])
                .a("pushType", "5", new boolean[0])
                .a(new ResultBeanCallback<ResultBean<BaseBean>>(context, false, true) {
                    @Override
                    public void a(d<ResultBean<BaseBean>> response) {
                        startCountDown();
                    }
                });
    }

    private void startCountDown() {
        mTvAgainGetVCode.setVisibility(View.INVISIBLE);
        mTvVcodeCountDown.setVisibility(View.VISIBLE);
        // Without cancelling, the older timer would keep ticking, and its onFinish could show the
        // resend link in the middle of the new countdown.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // l is the milliseconds left; integer division floors it, so 59500 shows as 59.
                mTvVcodeCountDown.setText(context.getString(R.string.vcode_count_down, l / 1000));
            }

            @Override
            public void onFinish() {
                mTvAgainGetVCode.setVisibility(View.VISIBLE);
                mTvVcodeCountDown.setVisibility(View.INVISIBLE);
            }
        };
        timer.start();
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        mTvSendVCodeMobile.setText(Html.fromHtml(context.getString(R.string.pay_vcode_to_mobile, maskMobile(this.mobile))));
        // Starts the countdown without calling requestVCode; only the resend tap calls it.
        startCountDown();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_pwd_vcode_input;
    }

    @Override
    public void dismiss() {
        // applyAnimation clears the code input before the dialog closes.
        applyAnimation();
        super.dismiss();
    }

    @Override
    protected boolean isWidthMatchParent() {
        return false;
    }

    public void applyAnimation() {
        mVCodeInputView.clearInput();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        // Ids other than these two are ignored.
        switch (view.getId()) {
            case R.id.tv_again_get_vcode:
                requestVCode();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    public String maskMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        } else {
            // Keeps the first three and last four digits of the first 11-digit run and stars the
            // middle four, so 12345678901 becomes 123****8901. Input with no such run comes back
            // unchanged.
            return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
    }

}
