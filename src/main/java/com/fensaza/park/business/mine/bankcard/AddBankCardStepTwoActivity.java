/*
 * Second step of adding a bank card. It receives a BankCardModel under "extra_bank_card_vo", shows
 * its bank name and card type, and pre-fills and locks the session mobile number. The user can
 * pick a card type from the supported-card list (request 201), switch to another mobile number,
 * and request an SMS code, which starts a 60-second countdown. Submitting validates the inputs and
 * saves the card. On success, the saved card is returned to the caller with RESULT_OK. Park-auth
 * users then go on to a business-card verification screen (request 202), whose return closes this
 * activity.
 */
package com.fensaza.park.business.mine.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.tagged.TaggedBase;
import com.common.library.ui.BaseActivity;
import com.common.library.ui.ShellActivity;
import com.common.library.util.KeyboardUtils;
import com.common.library.util.PhoneUtils;
import com.common.library.util.ToastUtils;
import com.e.a.i.d;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.model.BankCardModel;
import com.fensaza.park.model.MyBankCardVo;
import com.fensaza.park.model.SupportBankCardVo;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

/**
 * @描述: 第二步 添加/绑定银行卡
 */
public class AddBankCardStepTwoActivity extends BaseActivity {


    @BindView(R.id.tv_bank_card_info)
    TextView mTvBankCardInfo;
    @BindView(R.id.iv_bank_card_help)
    ImageView mIvBankCardHelp;
    @BindView(R.id.edt_prestore_mobile)
    EditText mEdtPrestoreMobile;
    @BindView(R.id.tv_other_mobile_number)
    TextView mTvOtherMobileNumber;
    @BindView(R.id.edt_vcode)
    EditText mEdtVCode;
    @BindView(R.id.tv_get_vcode)
    TextView mTvGetVCode;
    @BindView(R.id.v_vcode_line)
    View mVVCodeLine;
    @BindView(R.id.ll_vcode)
    LinearLayout mLlVCode;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;
    /**
     * Comes from the intent extras and is updated in place when a card type is picked.
     * submitBankCard reads bankno from it before any null check, so it must be present when the
     * user submits.
     */
    private BankCardModel bankCard;
    /**
     * Kept only so onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_back_card_step_two;
    }

    @Override
    public void initViews() {

        if ((getIntent() != null && getIntent().getExtras() != null)) {
            bankCard = getIntent().getExtras().getParcelable("extra_bank_card_vo");
        }
        if (bankCard != null) {
            // Missing fields become empty strings, so the formatted label never contains the text
            // "null".
            String bankName = TextUtils.isEmpty(bankCard.getBank_name()) ? "" : bankCard.getBank_name();
            String cardType = TextUtils.isEmpty(bankCard.getCard_type()) ? "" : bankCard.getCard_type();
            mTvBankCardInfo.setText(getString(R.string.append_two_text, bankName, cardType));

            // A known session mobile is shown read-only. The other-number link is the only way to
            // unlock it.
            if (UserSession.getInstance().getUserModel() != null
                    && !TextUtils.isEmpty(UserSession.getInstance().getUserModel().getMobile())) {
                mEdtPrestoreMobile.setText(UserSession.getInstance().getUserModel().getMobile());
                mEdtPrestoreMobile.setEnabled(false);
            }
        }
        // The park-auth path from step one sends no bank name or card type, so a hint prompts the
        // user to choose one.
        if (UserSession.getInstance().isParkAuthType()) {
            mTvBankCardInfo.setHint("请选择银行卡类型");
        }
    }

    @Override
    public void onInitialized() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating mTvGetVCode after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public int getTitleRes() {
        return R.string.title_add_back_card;
    }

    @OnClick({R.id.iv_bank_card_help, R.id.tv_other_mobile_number, R.id.tv_get_vcode, R.id.btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bank_card_help: // 支持银行卡列表
                // The picked card type comes back through onActivityResult under request 201.
                startActivityForResult(new Intent(context, SupportBankCardListActivity.class), 201);
                break;
            case R.id.tv_other_mobile_number:
                // Clears and unlocks the field, hides the link so it cannot be used twice, and
                // moves focus and the keyboard to the field.
                mEdtPrestoreMobile.setEnabled(true);
                mEdtPrestoreMobile.setText("");
                mTvOtherMobileNumber.setVisibility(View.GONE);
                mEdtPrestoreMobile.requestFocus();
                KeyboardUtils.showSoftInput(this, mEdtPrestoreMobile);
                break;
            case R.id.tv_get_vcode://获取验证码
                sendVCode(mEdtPrestoreMobile.getText().toString().trim());
                break;
            case R.id.btn_complete:
                KeyboardUtils.hideSoftInput(this);
                submitBankCard();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 202 closes this screen whatever the result code is. Because setResult already
        // ran before the verification screen opened, the caller still receives RESULT_OK.
        if (requestCode == 202) {
            finish();
        } else if (RESULT_OK == resultCode && 201 == requestCode) {
            // Copies the picked type's id, bank name and card type into bankCard. cardTypeId is
            // what submitBankCard later sends.
            SupportBankCardVo supportBankCardVo = data.getParcelableExtra("extra_bank_card_vo");
            bankCard.setCardTypeId(supportBankCardVo.getTid());
            bankCard.setBank_name(supportBankCardVo.getBankName());
            bankCard.setCard_type(supportBankCardVo.getCardType());
            String bankName = TextUtils.isEmpty(bankCard.getBank_name()) ? "" : bankCard.getBank_name();
            String cardType = TextUtils.isEmpty(bankCard.getCard_type()) ? "" : bankCard.getCard_type();
            mTvBankCardInfo.setText(getString(R.string.append_two_text, bankName, cardType));
        }
    }

    /**
     * 发送验证码
     *
     * @param mobile 手机号
     */
    private void sendVCode(String mobile) {
        // Empty and malformed numbers each get their own toast, and neither sends a request.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showPlainToastThrottled(context, R.string.hint_please_phone_number);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(mobile)) {
            ToastUtils.showPlainToastThrottled(context, R.string.hint_please_right_phone_number);
            return;
        }
        // The request sends "mobile" as the type and pushType "6". The countdown starts only in
        // the success callback, so a failed send leaves the button enabled.
        com.e.a.a_2.<ResultBean<TaggedBase>>b(" https://lb-auth.parking.example/skyauth/sms/send.shtml")
                .a("type", "mobile", new boolean[0])
                .a("mobile", mobile, new boolean[0])
                .a("pushType", "6", new boolean[0])
                .a(new ResultBeanCallback<ResultBean<TaggedBase>>(context, true, true) {
                    @Override
                    public void a(d<ResultBean<TaggedBase>> response) {
                        ToastUtils.showPlainToastThrottled(mContext, R.string.hint_send_vcode_succeed);
                        startCountDown();
                    }
                });
    }

    /**
     * 校验输入数据
     *
     * @param accountName 持卡人姓名
     * @param cardNo      银行卡号
     * @param mobile      预存手机号
     * @param vCode       验证码
     * @return 校验通过返回 true
     */
    private boolean checkInput(String accountName, String cardNo, String mobile, String vCode) {
        // Checks run in a fixed order, and only the first failure is shown: card label, holder
        // name, card number, number length, mobile, mobile format, code, then the card model. The
        // length rule rejects ten characters or fewer, so a 10-digit number fails and an 11-digit
        // number passes.
        boolean result = true;
        if (TextUtils.isEmpty(mTvBankCardInfo.getText().toString().trim())) {
            result = false;
            ToastUtils.showPlainToastThrottled(context, R.string.hint_selector_bankcard_type);
        } else if (TextUtils.isEmpty(accountName)) {
            result = false;
            ToastUtils.showPlainToastThrottled(context, R.string.hint_input_cardholder_name);
        } else if (TextUtils.isEmpty(cardNo)) {
            result = false;
            ToastUtils.showPlainToastThrottled(context, R.string.hint_input_bank_card_number);
        } else if (cardNo.length() <= 10) {
            result = false;
            ToastUtils.showPlainToastThrottled(context, R.string.hint_bank_card_no_length);
        } else if (TextUtils.isEmpty(mobile)) {
            result = false;
            ToastUtils.showPlainToastThrottled(context, R.string.hint_input_reserved_phone_number);
        } else if (!PhoneUtils.isPhoneNumber(mobile)) {
            result = false;
            ToastUtils.showPlainToastThrottled(context, R.string.hint_input_right_phone_number);
        } else if (TextUtils.isEmpty(vCode)) {
            result = false;
            ToastUtils.showPlainToastThrottled(context, R.string.hint_please_vcode);
        } else if (bankCard == null) {
            result = false;
            ToastUtils.showPlainToastThrottled(context, R.string.hint_bank_card_info_error);
        }
        return result;
    }


    /**
     * 提交银行卡
     */
    private void submitBankCard() {
        // Defaults to an empty string when there is no user model, so checkInput reports the
        // missing holder name instead of sending null.
        String accountName = "";
        if (UserSession.getInstance().getUserModel() != null) {
            accountName = UserSession.getInstance().getUserModel().getAccountName();
        }
        String cardNo = bankCard.getBankno();
        String mobile = mEdtPrestoreMobile.getText().toString().trim();
        String vCode = mEdtVCode.getText().toString().trim();

        if (!checkInput(accountName, cardNo, mobile, vCode)) {
            return;
        }
        // Sends the holder name, card number, picked type id, reserved mobile and SMS code, with
        // type 0.
        com.e.a.a_2.<ResultBean<MyBankCardVo>>b(" https://lb-mine.parking.example/skymine/userBank/save")
                .a("userName", accountName, new boolean[0])//持卡人
                .a("cardNo", cardNo, new boolean[0])//卡号
                .a("cardTypeId", bankCard.getCardTypeId())//支持的卡种类型ID
                .a("mobile", mobile, new boolean[0])//预留手机号
                .a("captcha", vCode, new boolean[0])//验证码
                .a("type", 0)
                .a(new ResultBeanCallback<ResultBean<MyBankCardVo>>(context) {
                    @Override
                    public void a(d<ResultBean<MyBankCardVo>> response) {
                        // The result is set before anything else runs, so the caller gets the
                        // saved card whether this screen finishes now or after verification.
                        Intent intent = new Intent();
                        intent.putExtra("extra_bank_card_vo", response.a().getRs());
                        setResult(RESULT_OK, intent);
                        ToastUtils.showSuccess(mContext, "添加银行卡成功");
                        if (UserSession.getInstance().isParkAuthType()) {
                            Bundle mBundle = new Bundle();
                            // The saved card's tid goes to the verification fragment as a long
                            // under the same key. Its return with request 202 finishes this
                            // screen.
                            mBundle.putLong("extra_bank_card_vo", response.a().getRs().getTid());
                            ShellActivity.startWithArgsForResult(mContext, BusinessCardVerifyFragment.class, mBundle, 202);
                        } else {
                            finish();
                        }
                    }
                });

    }

    /**
     * 倒计时
     */
    private void startCountDown() {
        // The button stays disabled for the whole run, so a second countdown cannot start. onTick
        // shows whole seconds left, for example 59,400 ms remaining displays 59. onFinish
        // re-enables the button and restores its label.
        mTvGetVCode.setEnabled(false);
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetVCode.setText(getString(R.string.count_down_vcode, (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                mTvGetVCode.setEnabled(true);
                mTvGetVCode.setText(R.string.get_vcode);
            }
        }.start();
    }
}
