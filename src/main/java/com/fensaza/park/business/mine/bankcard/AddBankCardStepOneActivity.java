/*
 * First step of adding a bank card: it shows the session user's account name and reads a card
 * number. For park-auth users, it wraps the raw number in a BankCardModel and goes straight to
 * step two. For other users, it validates the number and asks the server for the card's bank
 * details, then opens step two only if the card is supported. Step two is started with request
 * code 201. When it returns RESULT_OK, this screen forwards the result to its own caller and
 * closes.
 */
package com.fensaza.park.business.mine.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseActivity;
import com.common.library.util.ToastUtils;
import com.e.a.i.d;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.model.BankCardModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

/**
 * @描述: 第一步 添加/绑定银行卡
 */
public class AddBankCardStepOneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_cardholder_name)
    TextView mTvCardholderName;
    @BindView(R.id.edt_bank_card_no)
    EditText mEdtBankCardNo;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;
    /**
     * Holds the card handed to step two. It is either built locally from the typed number or
     * replaced by the server's answer.
     */
    private BankCardModel bankCard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_back_card;
    }

    @Override
    public void initViews() {
        // Reads the name from the session without a null check on the user model, so a user model
        // must exist when this screen opens.
        mTvCardholderName.setText(UserSession.getInstance().getUserModel().getAccountName());
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public int getTitleRes() {
        return R.string.title_add_back_card;
    }

    @Override
    @OnClick({R.id.btn_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                // The park-auth path skips trimming, the length check and the server lookup: the
                // number goes to step two exactly as typed, with no bank name or card type set.
                if (UserSession.getInstance().isParkAuthType()) {
                    // Reusing the incoming extras passes whatever the caller supplied through to
                    // step two, with the card added under "extra_bank_card_vo".
                    Bundle mBundle = getIntent().getExtras();
                    if (mBundle == null) {
                        mBundle = new Bundle();
                    }
                    bankCard = new BankCardModel();
                    bankCard.setBankno(mEdtBankCardNo.getText().toString());
                    mBundle.putParcelable("extra_bank_card_vo", bankCard);
                    Intent intent = new Intent(context, AddBankCardStepTwoActivity.class);
                    intent.putExtras(mBundle);
                    startActivityForResult(intent, 201);
                } else {
                    queryBankInfo(mEdtBankCardNo.getText().toString().trim());
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful step two (request 201, RESULT_OK) closes this screen. Its result
        // intent is forwarded unchanged, so the original caller receives step two's saved card. A
        // cancelled step two leaves the user here to edit the number.
        if (RESULT_OK == resultCode && 201 == requestCode) {
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查询银行卡信息
     *
     * @param cardNo 银行卡号
     */
    private void queryBankInfo(String cardNo) {
        // Invalid input has already shown a toast inside isValidCardNo, so returning here sends no
        // request.
        if (!isValidCardNo(cardNo)) {
            return;
        }
        com.e.a.a_2.<ResultBean<BankCardModel>>b(" https://lb-mine.parking.example/skymine/bank/getBankInfo.shtml")
                .a("cardNo", cardNo, new boolean[0])
                .a(new ResultBeanCallback<ResultBean<BankCardModel>>(context) {
                    @Override
                    public void a(d<ResultBean<BankCardModel>> response) {
                        // A null payload ends the flow silently. Otherwise the server's model,
                        // including its support flag and description, replaces bankCard and is
                        // what step two receives.
                        bankCard = response.a().getRs();
                        if (bankCard == null) {
                            return;
                        }
                        if (bankCard.isSupport()) {
                            Bundle mBundle = getIntent().getExtras();
                            if (mBundle == null) {
                                mBundle = new Bundle();
                            }
                            mBundle.putParcelable("extra_bank_card_vo", bankCard);
                            Intent intent = new Intent(mContext, AddBankCardStepTwoActivity.class);
                            intent.putExtras(mBundle);
                            startActivityForResult(intent, 201);
                        } else {
                            // The server's own description is preferred as the refusal message.
                            // The generic unsupported-card hint is used only when that description
                            // is empty.
                            if (TextUtils.isEmpty(bankCard.getDesc())) {
                                ToastUtils.showPlainToastThrottled(mContext, R.string.hint_non_support_bank_card);
                            } else {
                                ToastUtils.showPlainToastThrottled(mContext, bankCard.getDesc());
                            }
                        }
                    }
                });
    }

    /**
     * 校验卡号是否有效
     *
     * @param cardNo 银行卡号
     * @return 有效返回 true
     */
    private boolean isValidCardNo(String cardNo) {
        // Only the first failing rule shows a toast. An empty number gets the input hint. A number
        // shorter than the bank_card_min_length integer resource gets the length hint. A number
        // exactly that long passes.
        boolean result = true;
        if (TextUtils.isEmpty(cardNo)) {
            result = false;
            ToastUtils.showPlainToastThrottled(context, R.string.hint_input_bank_card_number);
        } else if (cardNo.length() < getResources().getInteger(R.integer.bank_card_min_length)) {
            result = false;
            ToastUtils.showPlainToastThrottled(context, R.string.hint_bank_card_no_length);
        }
        return result;
    }

}
