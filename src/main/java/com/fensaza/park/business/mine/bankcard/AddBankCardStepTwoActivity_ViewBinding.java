/*
 * Binds the step-two card screen's nine views to the activity's fields. Clicks from the help icon,
 * the other-number link, the get-code text and the complete button are routed to its
 * onClick(View). Each clickable view is also kept privately so unbind() can remove its debounced
 * listener.
 */
package com.fensaza.park.business.mine.bankcard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

/**
 * @描述: 第二步 添加/绑定银行卡
 */
public class AddBankCardStepTwoActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind(), which makes any later unbind() call return early.
     */
    private AddBankCardStepTwoActivity target;
    /**
     * The four listener-holding views are kept here independently of the target fields, so
     * unbind() can detach them after those fields are nulled.
     */
    private View helpView;
    private View otherMobileView;
    private View getVCodeView;
    private View completeView;

    /**
     * The required lookups fail at once, naming the field, if any id is missing from the layout.
     * The activity therefore never runs with an unbound field.
     */
    public AddBankCardStepTwoActivity_ViewBinding(final AddBankCardStepTwoActivity target, View source) {
        this.target = target;

        View view;
        target.mTvBankCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_info, "field 'mTvBankCardInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_bank_card_help, "field 'mIvBankCardHelp' and method 'onClick'");
        target.mIvBankCardHelp = Utils.castView(view, R.id.iv_bank_card_help, "field 'mIvBankCardHelp'", ImageView.class);
        helpView = view;
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEdtPrestoreMobile = Utils.findRequiredViewAsType(source, R.id.edt_prestore_mobile, "field 'mEdtPrestoreMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_other_mobile_number, "field 'mTvOtherMobileNumber' and method 'onClick'");
        target.mTvOtherMobileNumber = Utils.castView(view, R.id.tv_other_mobile_number, "field 'mTvOtherMobileNumber'", TextView.class);
        otherMobileView = view;
        otherMobileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEdtVCode = Utils.findRequiredViewAsType(source, R.id.edt_vcode, "field 'mEdtVCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_vcode, "field 'mTvGetVCode' and method 'onClick'");
        target.mTvGetVCode = Utils.castView(view, R.id.tv_get_vcode, "field 'mTvGetVCode'", TextView.class);
        getVCodeView = view;
        getVCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The code line is bound as a plain View, so no cast step is needed.
        target.mVVCodeLine = Utils.findRequiredView(source, R.id.v_vcode_line, "field 'mVVCodeLine'");
        target.mLlVCode = Utils.findRequiredViewAsType(source, R.id.ll_vcode, "field 'mLlVCode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onClick'");
        target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
        completeView = view;
        completeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddBankCardStepTwoActivity target = this.target;
        // Prevents a second unbind() from calling setOnClickListener on references that have
        // already been nulled.
        if (target == null) {
            return;
        }
        this.target = null;
        target.mTvBankCardInfo = null;
        target.mIvBankCardHelp = null;
        target.mEdtPrestoreMobile = null;
        target.mTvOtherMobileNumber = null;
        target.mEdtVCode = null;
        target.mTvGetVCode = null;
        target.mVVCodeLine = null;
        target.mLlVCode = null;
        target.mBtnComplete = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // hold it.
        helpView.setOnClickListener(null);
        helpView = null;
        otherMobileView.setOnClickListener(null);
        otherMobileView = null;
        getVCodeView.setOnClickListener(null);
        getVCodeView = null;
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
