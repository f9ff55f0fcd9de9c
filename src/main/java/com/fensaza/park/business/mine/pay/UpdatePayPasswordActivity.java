/*
 * Verifies the current pay password before a new one may be set. When PasswordEditText reports a
 * completed entry through onText, the trimmed value goes to ParkApiClient.validatePayPwd. On
 * success the callback opens SettingPayPasswordActivity and closes this screen. The wrong-password
 * error code instead shows a dialog: cancel clears the field for another try, and forget opens
 * ForgetPayPasswordActivity and closes this screen. Any other error gets the default handling.
 */
package com.fensaza.park.business.mine.pay;

import android.view.View;

import butterknife.BindView;

import com.common.library.ui.BaseActivity;
import com.common.library.util.AppRestartUtils;
import com.e.a.i.d;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.net.ResultCode;
import com.fensaza.park.view.TextCallback;
import com.fensaza.park.widget.PasswordEditText;
import com.fensaza.park.widget.dialog.HintDialog;

public class UpdatePayPasswordActivity extends BaseActivity implements TextCallback {
    @BindView(R.id.edt_password)
    PasswordEditText mEdtPassword;

    /**
     * Built on first use and reused for later wrong entries.
     */
    private HintDialog errorDialog;

    @Override
    public void finish() {
        super.finish();
    }

    private void verifyPassword(String password) {
        ParkApiClient.getInstance().validatePayPwd(password, new ResultBeanCallback<ResultBean<Object>>(this) {
            @Override
            public void a(d<ResultBean<Object>> response) {
                AppRestartUtils.startActivity(mContext, SettingPayPasswordActivity.class);
                finish();
            }

            @Override
            public void onError(String msg, int errCode) {
                // Only ResultCode.PAY_PWD_ERROR_CODE gets the custom dialog. Every other code
                // falls through to the inherited handler.
                if (ResultCode.PAY_PWD_ERROR_CODE == errCode) {
                    showErrorDialog();
                } else {
                    super.onError(msg, errCode);
                }
            }
        });
    }

    private void showErrorDialog() {
        if (errorDialog == null) {
            errorDialog = new HintDialog.Builder(context)
                    .setMessage(R.string.pay_password_error)
                    .setLeftButton(R.string.btn_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the field lets the user type again, and each new completed
                            // entry triggers another verification.
                            mEdtPassword.setText("");
                            errorDialog.dismiss();
                        }
                    })
                    .setRightButton(R.string.btn_forget_password, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppRestartUtils.startActivity(context, ForgetPayPasswordActivity.class);
                            // finish is called before dismiss, so the dialog is still closed
                            // explicitly while the activity shuts down.
                            finish();
                            errorDialog.dismiss();
                        }
                    })
                    .build();
        }

        if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    @Override
    public void initViews() {
        mEdtPassword.setInputCompleteCallback(this);
    }


    @Override
    public int getTitleRes() {
        return R.string.title_update_pay_password;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pay_password;
    }

    @Override
    public void onInitialized() {

    }

    public void onClick(View v) {
    }

    @Override
    public void onText(CharSequence content) {
        // The content is trimmed before sending, so surrounding spaces never reach the server.
        verifyPassword(content.toString().trim());
    }
}
