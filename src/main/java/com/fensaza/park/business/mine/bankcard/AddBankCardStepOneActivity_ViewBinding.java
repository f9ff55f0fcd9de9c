/*
 * Binds the step-one card screen: two display or input fields, plus the next-step button. The
 * button's debounced click goes to the activity's onClick(View), and unbind() later detaches it.
 */
package com.fensaza.park.business.mine.bankcard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

/**
 * @描述: 第一步 添加/绑定银行卡
 */
public class AddBankCardStepOneActivity_ViewBinding implements Unbinder {

    private AddBankCardStepOneActivity target;
    private View nextStepView;

    /**
     * Missing ids fail immediately through the required lookups. The button is kept in
     * nextStepView so its listener can still be removed after the target field is nulled.
     */
    public AddBankCardStepOneActivity_ViewBinding(final AddBankCardStepOneActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCardholderName = Utils.findRequiredViewAsType(source, R.id.tv_cardholder_name, "field 'mTvCardholderName'", TextView.class);
        target.mEdtBankCardNo = Utils.findRequiredViewAsType(source, R.id.edt_bank_card_no, "field 'mEdtBankCardNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onClick'");
        target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
        nextStepView = view;
        nextStepView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddBankCardStepOneActivity target = this.target;
        // A repeated unbind() returns here, because target is cleared on the first call and
        // nextStepView would already be null.
        if (target == null) {
            return;
        }
        this.target = null;
        target.mTvCardholderName = null;
        target.mEdtBankCardNo = null;
        target.mBtnNextStep = null;

        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
