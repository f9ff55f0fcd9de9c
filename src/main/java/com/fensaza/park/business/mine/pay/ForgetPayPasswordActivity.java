/*
 * Recovers a forgotten pay password. First the name and ID-card number are checked locally and
 * sent for validation. The callback then opens a code-entry dialog prefilled with the session's
 * mobile, and the dialog reports the finished code back through onInputComplete. That code is sent
 * for checking; the overridden callback method opens SettingPayPasswordActivity, dismisses the
 * dialog and closes this screen. onError keeps the dialog open and plays its animation so the user
 * can retry.
 */
package com.fensaza.park.business.mine.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseActivity;
import com.common.library.util.AppRestartUtils;
import com.common.library.util.ToastUtils;
import com.e.a.a_2;
import com.e.a.i.d;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.VCodeInputView;
import com.fensaza.park.widget.dialog.PayPwdVCodeInputDialog;

/**
 * 忘记支付密码
 */
public class ForgetPayPasswordActivity extends BaseActivity implements VCodeInputView.InputCompleteListener {

    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_id_card_number)
    EditText mEdtIdCardNumber;

    /**
     * A new dialog is built each time the name-validation callback runs. onInputComplete reads it,
     * so it must exist before that is called.
     */
    private PayPwdVCodeInputDialog payPwdDialog;

    private void validateRealName(String realName, String idCardNo) {
        String url = " https://mine.parkapp.example/skymine/user/payPwd/validateRealName.shtml";
        a_2.<ResultBean<String>>b(url)
                .a("realName", realName, new boolean[0])
                .a("idCardNo", idCardNo, new boolean[0])
                .a(new ResultBeanCallback<ResultBean<String>>(this) {
                    @Override
                    public void a(d<ResultBean<String>> response) {
                        // The activity itself is passed as the dialog's InputCompleteListener,
                        // which is how a completed code reaches onInputComplete.
                        payPwdDialog = new PayPwdVCodeInputDialog(mContext, ForgetPayPasswordActivity.this);
                        // The mobile is set only when a user model exists. Otherwise the dialog is
                        // shown without it.
                        if (UserSession.getInstance().getUserModel() != null) {
                            payPwdDialog.setMobile(UserSession.getInstance().getUserModel().getMobile());
                        }
                        payPwdDialog.show();
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure with its own toast. For the ID card, only
     * the length is tested: 17 characters fail, while 18 or more pass.
     */
    private boolean checkInput(String name, String idCard) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showPlainToastThrottled(this, R.string.hint_please_name);
            return false;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showPlainToastThrottled(this, R.string.hint_please_id_card_number);
            return false;
        }
        if (idCard.length() < 18) {
            ToastUtils.showPlainToastThrottled(this, R.string.hint_please_right_id_card_no);
            return false;
        }

        return true;
    }

    @Override
    public void onInputComplete(String vcode) {
        a_2.<ResultBean<Object>>b(" https://mine.parkapp.example/skymine/user/payPwd/validateCaptcha.shtml")
                .a("captcha", vcode, new boolean[0])
                .a(new ResultBeanCallback<ResultBean<Object>>(context) {

                    @Override
                    public void a(d<ResultBean<Object>> response) {
                        // Opens the next screen before dismissing the dialog and finishing, so the
                        // flow continues from the new activity.
                        AppRestartUtils.startActivity(mContext, SettingPayPasswordActivity.class);
                        payPwdDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onError(String msg, int errCode) {
                        // The default error handling runs first, and then the dialog plays its
                        // animation instead of closing.
                        super.onError(msg, errCode);
                        payPwdDialog.applyAnimation();
                    }
                });
    }

    @Override
    public void initViews() {
    }

    @Override
    public int getTitleRes() {
        return R.string.forget_pay_password;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pay_password;
    }

    @Override
    public void onInitialized() {
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                // Both fields are trimmed before checking, so input made only of spaces counts as
                // empty.
                String name = mEdtName.getText().toString().trim();
                String idCard = mEdtIdCardNumber.getText().toString().trim();
                if (checkInput(name, idCard)) {
                    validateRealName(name, idCard);
                }

                break;
        }
    }
}
