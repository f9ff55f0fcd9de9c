/*
 * Sets a new pay password in two entries. PasswordEditText reports each completed entry through
 * onText. The first entry is stored, the field is cleared and confirm mode starts with the
 * complete button shown. In confirm mode, a completed entry or the button compares against the
 * stored value, and a mismatch or a failed submit resets to the first step. A matching value
 * submitted by the button marks the session user as having a pay password and closes the screen.
 * The back key asks for confirmation instead of leaving.
 */
package com.fensaza.park.business.mine.pay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseActivity;
import com.common.library.util.KeyboardUtils;
import com.common.library.util.ToastUtils;
import com.e.a.a_2;
import com.e.a.i.d;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.view.TextCallback;
import com.fensaza.park.widget.PasswordEditText;
import com.fensaza.park.widget.dialog.HintDialog;

public class SettingPayPasswordActivity extends BaseActivity implements TextCallback {
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.edt_password)
    PasswordEditText mEdtPassword;
    @BindView(R.id.ll_password_inconformity)
    LinearLayout mLlPasswordInconformity;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;

    /**
     * Only 0 and 1 are used. resetInput always returns it to 0.
     */
    private int inputStep; // 输入步骤：0. 设置支付密码；1. 确认支付密码
    /**
     * Set when the first entry completes and cleared to an empty string by resetInput.
     */
    private String firstPassword; // 第一次输入的密码
    private HintDialog backHintDialog;

    private void setPayPassword(String password) {
        a_2.<ResultBean<Object>>b(" https://mine.parkapp.example/skymine/user/payPwd/setPwd.shtml")
                .a( "newPwd", password, new boolean[0])
                .a(new ResultBeanCallback<ResultBean<Object>>(this) {
                    @Override
                    public void a(d<ResultBean<Object>> response) {
                        // Records locally that a pay password now exists, without refetching the
                        // user.
                        UserSession.getInstance().getUserModel().setIfSetPwd(1);
                        ToastUtils.showPlainToastThrottled(mContext, R.string.set_pay_password_succeed);
                        finish();
                    }

                    @Override
                    public void onError(String msg, int errCode) {
                        // The input is reset without the mismatch row, then the default error
                        // handling runs.
                        resetInput(false);
                        super.onError(msg, errCode);
                    }
                });
    }

    /**
     * Returns the screen to the first step: hides the complete button, clears both the stored and
     * the typed password, and shows the mismatch row only when showError is true.
     */
    private void resetInput(boolean showError) {
        mTvExplain.setText(R.string.setting_password_explain);
        mBtnComplete.setVisibility(View.GONE);
        firstPassword = "";
        mEdtPassword.setText("");
        inputStep = 0;
        mLlPasswordInconformity.setVisibility(showError ? View.VISIBLE : View.GONE);
    }

    private boolean checkConfirm(String password) {
        // Exact string equality is required. For example, a first entry of 123456 and a confirm of
        // 123465 resets with the mismatch row shown.
        if (!firstPassword.equals(password)) {
            resetInput(true);
            return false;
        }
        return true;
    }

    @Override
    public void finish() {
        // Every exit (the success callback, the back-dialog yes button) goes through here, so the
        // soft keyboard is hidden before the activity closes.
        KeyboardUtils.hideSoftInput(this, mEdtPassword);
        super.finish();
    }

    @Override
    public void initViews() {
        // Replaces the toolbar's back arrow with a cancel text label.
        toolbar.setArrowVisibility(View.GONE);
        toolbar.getToolbarLeftTextView().setVisibility(View.VISIBLE);
        toolbar.getToolbarLeftTextView().setText(R.string.btn_cancel);

        mTvExplain.setText(R.string.setting_password_explain);
        mEdtPassword.setInputCompleteCallback(this);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_setting_pay_password;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_pay_password;
    }

    @Override
    public void onInitialized() {
    }

    /**
     * super is not called. The screen can only be left by back through the dialog's yes button.
     */
    @Override
    public void onBackPressed() {
        showBackHint();
    }

    private void showBackHint() {
        // Built once on first use and then reused. The no button has no listener.
        if (backHintDialog == null) {
            backHintDialog = new HintDialog.Builder(context)
                    .setMessage(R.string.setting_pwd_back_hint)
                    .setLeftButton(R.string.btn_no, null)
                    .setRightButton(R.string.btn_yes, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            backHintDialog.dismiss();
                            finish();
                        }
                    })
                    .build();
        }

        // Keeps a repeated back press from showing the dialog twice.
        if (!backHintDialog.isShowing()) {
            backHintDialog.show();
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complete:
                // The password is read from the field, not from the last onText content, and
                // trimmed before comparing.
                String pwd = mEdtPassword.getText().toString().trim();
                if (checkConfirm(pwd)) {
                    setPayPassword(pwd);
                }
                break;
        }
    }

    @Override
    public void onText(CharSequence content) {
        // The first completed entry is read from the field and stored. The field is then cleared
        // for the confirmation, and any earlier mismatch message is hidden.
        if (inputStep == 0) {
            inputStep = 1;
            mTvExplain.setText(R.string.affirm_password_explain);
            mBtnComplete.setVisibility(View.VISIBLE);

            firstPassword = mEdtPassword.getText().toString().trim();
            mEdtPassword.setText("");
            mLlPasswordInconformity.setVisibility(View.GONE);

        } else if (1 == inputStep) {
            // In confirm mode a mismatch resets at once with the error shown. A match does nothing
            // here; submission waits for the complete button.
            checkConfirm(content.toString());
        }
    }
}
