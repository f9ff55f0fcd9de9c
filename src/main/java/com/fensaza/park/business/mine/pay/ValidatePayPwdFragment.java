/*
 * Asks for the pay password and either checks it with validatePayPwd or submits a withdrawal with
 * drawCash, depending on the source number in the fragment arguments. Callers start it with launch
 * or launchWithdraw, which put source (and, for withdrawals, tid and money) into a Bundle that
 * initViews reads back. A request goes out as soon as the typed length reaches the widget's
 * getPwdNum, or when btn_complete is tapped. Screens opened afterwards with request codes 201 and
 * 202 report back through onActivityResult, which passes RESULT_OK on to this screen's caller and
 * closes it.
 */
package com.fensaza.park.business.mine.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.ui.ShellActivity;
import com.common.library.util.AppRestartUtils;
import com.common.library.widget.CustomToolbar;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.business.mine.bankcard.AddBankCardStepOneActivity;
import com.fensaza.park.business.mine.burse.WithdrawDepositStatusFragment;
import com.fensaza.park.view.SimpleTextWatcher;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.PasswordEditText;

public class ValidatePayPwdFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;

    @BindView(R.id.edt_pwd)
    PasswordEditText mEdtPwd;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;

    private boolean btnCompleteWasHidden;

    // 1, 2: bind bank card; 3: withdraw; 4: unbind bank card
    private int source;

    /**
     * Withdrawal id, read from the arguments only when source is 3, and passed unchanged to
     * drawCash.
     */
    private long tid;

    private String money; //提现金额

    /**
     * For source 3 use launchWithdraw instead, because this bundle carries no tid or money, so
     * initViews would leave tid at 0 and money null.
     */
    public static void launch(Context context, int source, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("source", source);
        ShellActivity.startWithArgsForResult(context, ValidatePayPwdFragment.class, bundle, requestCode);
    }

    /**
     * Fixes source at 3, so every full entry takes the withdrawal path; money stays a string and
     * is passed to drawCash unchanged.
     */
    public static void launchWithdraw(Context context,long tid, String money, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("source", 3);
        bundle.putLong("tid", tid);
        bundle.putString("money",money);
        ShellActivity.startWithArgsForResult(context, ValidatePayPwdFragment.class, bundle, requestCode);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_validate_pay_pwd;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_validate_pay_pwd;
    }

    @Override
    public void initViews() {
        // With no arguments, source stays 0: no title case matches, a full password goes to
        // verifyPayPassword, and a success lands in its last branch (RESULT_OK and finish).
        Bundle args = getArguments();
        if (null != args) {
            source = args.getInt("source");
            if(3 == source){
                tid = args.getLong("tid");
                money = args.getString("money");
            }
        }

        // Sources 1 and 2 share the bind-card title; any value outside 1 to 4 leaves the title
        // untouched here.
        switch (source) {
            case 1:
            case 2:
                setTitle(getString(R.string.title_bind_bankcard));
                break;
            case 3:
                setTitle(getString(R.string.title_withdraw_deposit));
                break;
            case 4:
                setTitle("解绑银行卡");
                break;
        }

        btnCompleteWasHidden = mBtnComplete.getVisibility() != View.VISIBLE;

        // The button starts hidden, so in the normal flow the text watcher submits the input, not
        // a tap.
        mBtnComplete.setVisibility(View.GONE);

        mEdtPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Fires only when the length equals getPwdNum exactly. For example, if getPwdNum
                // is 6, typing the sixth digit submits; clearing the field after an error lets the
                // next complete entry submit again.
                if(s.length() == mEdtPwd.getPwdNum()) {
                    if(3 == source){
                        submitWithdraw(mEdtPwd.getText().toString());
                    }else{
                        verifyPayPassword(mEdtPwd.getText().toString());
                    }
                }
            }
        });
    }

    /**
     * Has no ids of its own; the generated binder wires both btn_complete and tv_forget_pwd to
     * this method, and the switch tells them apart by view id.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complete:
                if(3 == source) {
                    submitWithdraw(mEdtPwd.getText().toString());
                }else {
                    verifyPayPassword(mEdtPwd.getText().toString());
                }
                break;

            case R.id.tv_forget_pwd:
                AppRestartUtils.start(context, ForgetPayPasswordActivity.class);
                break;
        }
    }

    /**
     * Sends the password to be checked. On failure, the base callback's onError runs first, then
     * the field is emptied so the user can type a full password again.
     */
    private void verifyPayPassword(String payPassword) {
        ParkApiClient.getInstance().validatePayPwd(payPassword, new ResultBeanCallback<ResultBean<Object>>(context) {
            @Override
            public void a(com.e.a.i.d<ResultBean<Object>> response) {
                // Sources 1 and 2 continue to the add-card screen with request code 201, and this
                // screen stays open until onActivityResult. Every other source reports RESULT_OK
                // and finishes at once.
                if (2 == source
                        || 1 == source) {
                    Intent intent = new Intent(mContext, AddBankCardStepOneActivity.class);
                    startActivityForResult(intent, 201);
                } else  if (4 == source) {
                    setResultCode(Activity.RESULT_OK);
                    finish();
                }else{
                    setResultCode(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                super.onError(message, errorCode);
                mEdtPwd.setText("");
            }
        });
    }

    /**
     * 提现
     */
    public void submitWithdraw(String payPassword) {
        // Sends tid, money and the password. The a override puts response.a().getRs() into the
        // bundle as extra_order_no and opens the withdrawal status screen with request code 202.
        // Only a is overridden, so failures get the callback's default handling.
        ParkApiClient.getInstance().drawCash(tid,money,payPassword, new ResultBeanCallback<ResultBean<String>>(context) {
            @Override
            public void a(com.e.a.i.d<ResultBean<String>> response) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_order_no",response.a().getRs());
                ShellActivity.startWithArgsForResult(mContext, WithdrawDepositStatusFragment.class,bundle,202);
            }
        });
    }


    /**
     * Any child screen that returns (201 or 202) closes this one. RESULT_OK is passed up only when
     * the child reported it; otherwise no result code is set here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            setResultCode(Activity.RESULT_OK);
        }
        finish();

    }

    @Override
    public void onInitialized() {

    }

}
