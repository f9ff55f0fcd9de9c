package com.fensaza.park.business.mine.burse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.ItemLayout;

public class WithdrawDepositStatusFragment_ViewBinding implements Unbinder {

    private WithdrawDepositStatusFragment target;

    private View viewComplete;

    /**
     * Binds the status page; the complete button is only a click target and is never stored on the
     * fragment.
     */
    public WithdrawDepositStatusFragment_ViewBinding(final WithdrawDepositStatusFragment target, View source) {
        this.target = target;

        // Each id here must exist in the status layout or binding throws with the quoted field
        // name.
        target.mIvStatusFlag = Utils.findRequiredViewAsType(source, R.id.iv_status_flag, "field 'mIvStatusFlag'", ImageView.class);
        target.mTvStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_status_des, "field 'mTvStatusDes'", TextView.class);
        target.mTvStatusRemark = Utils.findRequiredViewAsType(source, R.id.tv_status_remark, "field 'mTvStatusRemark'", TextView.class);
        target.mBankcardType = Utils.findRequiredViewAsType(source, R.id.il_bankcard_type, "field 'mBankcardType'", ItemLayout.class);
        target.mWithdrawDepositMoney = Utils.findRequiredViewAsType(source, R.id.il_withdraw_deposit_money, "field 'mWithdrawDepositMoney'", ItemLayout.class);
        // All clicks go to onClick, which only handles btn_complete and ignores other ids.
        viewComplete = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
        viewComplete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawDepositStatusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvStatusFlag = null;
        target.mTvStatusDes = null;
        target.mTvStatusRemark = null;
        target.mBankcardType = null;
        target.mWithdrawDepositMoney = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
    }
}
