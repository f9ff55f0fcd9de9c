/*
 * Screen that asks for an amount to verify a merchant bank card. The card id comes from the
 * fragment arguments, and the confirm button parses the typed amount. A valid number is sent with
 * that id through ParkApiClient.authBankCard. When the callback's a method runs, the screen sets
 * RESULT_OK and closes so the caller can react.
 */
package com.fensaza.park.business.mine.bankcard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.e.a.i.d;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

/**
 * Description: 验证商户银行卡
 */

public class BusinessCardVerifyFragment extends BaseFragment {

    /**
     * Card id read from the "extra_bank_card_vo" argument; it stays 0 when no arguments were
     * given.
     */
    private long bankCardId;

    @BindView(R.id.edt_amount)
    EditText mEdtAmount;

    @Override
    public void initViews() {
        Bundle args = getArguments();
        if (args != null) {
            bankCardId = args.getLong("extra_bank_card_vo");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_business_card_verify;
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_affirm:
                // The trimmed input is parsed as a double and, if it is a number, passed to the
                // verify request.
                double amount;
                try {
                    amount = Double.parseDouble(mEdtAmount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // Empty text or text like "1.2.3" throws in parseDouble and ends up here. The
                    // field shows an error and the switch is left without any request, while "0.5"
                    // would parse to 0.5 and be sent.
                    mEdtAmount.setError("请输入正确的金额");
                    break;
                }
                submitVerify(amount);
                break;
        }
    }

    private void submitVerify(double amount) {
        ParkApiClient.getInstance().authBankCard(bankCardId, amount, new ResultBeanCallback<ResultBean<Object>>(context) {
            @Override
            public void a(d<ResultBean<Object>> response) {
                setResultCode(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public int getTitleRes() {
        return R.string.title_business_card_verify;
    }

    @Override
    public void onInitialized() {

    }
}
