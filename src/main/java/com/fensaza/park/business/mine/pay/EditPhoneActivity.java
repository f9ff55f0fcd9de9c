/*
 * Replaces the account's mobile number. The current number is shown masked; the user requests an
 * SMS code for a new number and then submits the number with that code. Both actions run the same
 * empty and phone-format checks first, showing a throttled toast and stopping on the first
 * failure. Requesting a code starts a 60-second countdown that keeps the button disabled, and
 * onDestroy cancels it. A completed change writes the new number into the session's user model and
 * closes the screen.
 */
package com.fensaza.park.business.mine.pay;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.tagged.TaggedBase;
import com.common.library.ui.BaseActivity;
import com.common.library.util.PhoneUtils;
import com.common.library.util.ToastUtils;
import com.e.a.a_2;
import com.e.a.i.d;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

public class EditPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_current_phone_number)
    TextView tvCurrentPhoneNumber;
    @BindView(R.id.et_edit_phone_number)
    EditText mEtEditPhoneNumber;
    @BindView(R.id.et_edit_vcode)
    EditText mEtEditVcode;
    @BindView(R.id.tv_edit_get_vcode)
    TextView mTvEditGetVcode;
    /**
     * Created each time a code is sent. The button stays disabled until the timer finishes, so
     * normally only one timer runs at a time.
     */
    private CountDownTimer mCountDownTimer;

    private void requestVcode(String phoneNumber) {
        // The emptiness test comes first, so PhoneUtils.isPhoneNumber is only reached with
        // non-empty input.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showPlainToastThrottled(context, R.string.hint_please_phone_number);
            return;
        }

        if (!PhoneUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.showPlainToastThrottled(context, R.string.hint_please_right_phone_number);
            return;
        }

        // Sends the parameters type, mobile and pushType. The countdown starts only inside the
        // overridden callback method, not right after the call is made.
        a_2.<ResultBean<TaggedBase>>b(" https://auth.parkapp.example/skyauth/sms/send.shtml")
                .a("type", "mobile", new boolean[0])
                .a("mobile", phoneNumber, new boolean[0])
                .a("pushType", "4", new boolean[0])
                .a(new ResultBeanCallback<ResultBean<TaggedBase>>(context, true, true) {
                    @Override
                    public void a(d<ResultBean<TaggedBase>> response) {
                        ToastUtils.showPlainToastThrottled(mContext, R.string.hint_send_vcode_succeed);
                        startCountDown();
                    }
                });
    }

    /**
     * phone is final because the callback below stores it into the session.
     */
    private void changePhone(final String phone, String vcode) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showPlainToastThrottled(context, R.string.hint_please_phone_number);
            return;
        }

        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.showPlainToastThrottled(context, R.string.hint_please_right_phone_number);
            return;
        }

        // The code is only checked for emptiness here, not for length or digits.
        if (TextUtils.isEmpty(vcode)) {
            ToastUtils.showPlainToastThrottled(context, R.string.hint_please_vcode);
            return;
        }

        a_2.<ResultBean<TaggedBase>>b(" https://mine.parkapp.example/skymine/userInfo/modifyMobile")
                .a("captcha", vcode, new boolean[0])
                .a("mobile", phone, new boolean[0])
                .a(new ResultBeanCallback<ResultBean<TaggedBase>>(context, true, true) {
                    @Override
                    public void a(d<ResultBean<TaggedBase>> response) {
                        ToastUtils.showPlainToastThrottled(mContext, R.string.edit_phone_success);
                        // Updates the cached user model in place, so later reads of getMobile
                        // return the new number.
                        UserSession.getInstance().getUserModel().setMobile(phone);
                        finish();
                    }
                });
    }

    private void startCountDown() {
        mTvEditGetVcode.setEnabled(false);

        // 60000 ms total with a 1000 ms tick. For example, a tick with 59400 ms left shows 59,
        // because the integer division below truncates.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onFinish() {
                mTvEditGetVcode.setEnabled(true);
                mTvEditGetVcode.setText(R.string.get_vcode);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                mTvEditGetVcode.setText(getString(R.string.count_down_vcode, millisUntilFinished / 1000));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        // Masks the middle four digits of an 11-digit run, for example 12345678901 becomes
        // 123****8901. Text that doesn't match the pattern is shown unchanged; a null mobile would
        // throw.
        String mobile = UserSession.getInstance().getUserModel().getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        tvCurrentPhoneNumber.setText(getString(R.string.current_phone_number) + mobile);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_phone;
    }

    @Override
    public void onInitialized() {
    }

    /**
     * The listeners for the get-code text and the submit button are attached by
     * EditPhoneActivity_ViewBinding.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit_get_vcode:
                // The input is trimmed, so surrounding spaces never reach the checks or the
                // request.
                requestVcode(mEtEditPhoneNumber.getText().toString().trim());
                break;
            case R.id.btn_edit_phone_submit:
                changePhone(mEtEditPhoneNumber.getText().toString().trim(), mEtEditVcode.getText().toString().trim());
                break;
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.edit_info;
    }
}
