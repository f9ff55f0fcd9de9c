/*
 * Offers three choices for a bank card: unbind it, verify it, or cancel. The constructor shows the
 * verify button and its divider only for the park auth type with card state 0; otherwise they keep
 * the layout's visibility. Unbind is passed to the listener set by setOnUnbindListener. Verify
 * opens BusinessCardVerifyFragment for a result with the card's tid. Every tap ends by dismissing
 * the dialog.
 */
package com.fensaza.park.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseDialog;
import com.common.library.ui.ShellActivity;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.business.mine.bankcard.BusinessCardVerifyFragment;
import com.fensaza.park.model.MyBankCardVo;

public class UnbindBankCardDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.v_outside)
    View mVOutSide;
    @BindView(R.id.ll_inside)
    LinearLayout mLlInside;
    @BindView(R.id.btn_bank_card_verify)
    Button mBtnBankcardVerify;
    @BindView(R.id.v_line)
    View mVLine;
    @BindView(R.id.btn_unbind_bank_card)
    Button mBtnUnbindBankCard;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;

    private MyBankCardVo bankCard;
    private OnUnbindListener listener;

    public UnbindBankCardDialog(Context context, MyBankCardVo bankCard) {
        super(context);
        this.bankCard = bankCard;
        // bankCard must be non-null, since getState is read here and getTid is read later on
        // verify.
        if (UserSession.getInstance().isParkAuthType() && bankCard.getState() == 0) {
            mBtnBankcardVerify.setVisibility(View.VISIBLE);
            mVLine.setVisibility(View.VISIBLE);
        }
    }

    public UnbindBankCardDialog setOnUnbindListener(OnUnbindListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unbind_bank_card;
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_unbind_bank_card:
                // Without a listener, the unbind tap only closes the dialog.
                if (listener != null) {
                    listener.onUnbind();
                }
                break;
            case R.id.btn_bank_card_verify:
                // Checked again at tap time, so verify only dismisses if the auth type no longer
                // matches.
                if (UserSession.getInstance().isParkAuthType()) {
                    Bundle args = new Bundle();
                    // Only the card's tid goes into the bundle, as a long, under this key.
                    args.putLong("extra_bank_card_vo", bankCard.getTid());
                    ShellActivity.startWithArgsForResult(context, BusinessCardVerifyFragment.class, args, 201);
                }
                break;
        }
        // Reached for every id, including the outside view and cancel, which have no case.
        dismiss();
    }

    public interface OnUnbindListener {
        void onUnbind();
    }
}
