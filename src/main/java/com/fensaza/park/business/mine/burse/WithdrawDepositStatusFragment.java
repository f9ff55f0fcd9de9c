/*
 * Shows the outcome of one withdrawal. initViews reads the order number from the arguments and
 * sets the result to RESULT_OK. onInitialized then fetches the withdrawal state for that order,
 * and showStatus fills the icon, texts, bank line and amount. The state value picks one of three
 * displays, and the complete button simply closes the screen.
 */
package com.fensaza.park.business.mine.burse;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.e.a.i.d;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.model.DrawCashModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.ItemLayout;

/**
 * 提现状态
 */
public class WithdrawDepositStatusFragment extends BaseFragment {
    @BindView(R.id.iv_status_flag)
    ImageView mIvStatusFlag;
    @BindView(R.id.tv_status_des)
    TextView mTvStatusDes;
    @BindView(R.id.tv_status_remark)
    TextView mTvStatusRemark;
    @BindView(R.id.il_bankcard_type)
    ItemLayout mBankcardType;
    @BindView(R.id.il_withdraw_deposit_money)
    ItemLayout mWithdrawDepositMoney;
    /**
     * Null if no arguments were given; it is still passed to the request as it is.
     */
    private String orderNo;
    private DrawCashModel drawCashModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdraw_deposit_status;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_withdraw_deposit;
    }

    @Override
    public void initViews() {
        // The result code is set before anything loads, so it does not depend on the request
        // succeeding.
        setResultCode(Activity.RESULT_OK);
        Bundle args = getArguments();
        if (args != null) {
            orderNo = args.getString("extra_order_no");
        }
    }

    @Override
    public void onInitialized() {
        ParkApiClient.getInstance().getDrawCashState(orderNo, new ResultBeanCallback<ResultBean<DrawCashModel>>(context) {
            @Override
            public void a(d<ResultBean<DrawCashModel>> response) {
                // The model is stored in a field so showStatus can read it. A null result leaves
                // the views as laid out.
                drawCashModel = response.a().getRs();
                showStatus();
            }
        });
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complete:
                // complete
                finish();
                break;
            default:
                break;
        }
    }

    public void showStatus() {
        // Nothing is shown when the reply carried no model.
        if (drawCashModel != null) {
            // 1: succeeded, -1: failed, otherwise still under review
            if (1 == drawCashModel.getState()) {
                mIvStatusFlag.setImageResource(R.drawable.ic_succeed_big);
                mTvStatusDes.setText("提现成功");
                // Clears the remark so no failure reason shows for a success.
                mTvStatusRemark.setText("");
            } else {
                if (-1 == drawCashModel.getState()) {
                    mIvStatusFlag.setImageResource(R.drawable.ic_error_big);
                    mTvStatusDes.setText("提现失败");
                    // The failure reason from the server follows the prefix text.
                    mTvStatusRemark.setText("原因：" + drawCashModel.getErrorMsg());
                } else {
                    // Any other state, for example 0, gets the under-review icon and the submitted
                    // and expected-time texts.
                    mIvStatusFlag.setImageResource(R.drawable.ic_tixian_audit_ing);
                    mTvStatusDes.setText(R.string.withdraw_deposit_apply_submit);
                    mTvStatusRemark.setText(R.string.predict_withdraw_deposit_time);
                }
            }
            // The bank name and card number are joined through the two-string format, with a
            // leading space on the number.
            mBankcardType.setContentText(context.getString(R.string.append_two_string, drawCashModel.getBankName(),
                    " " + drawCashModel.getBankCardNo()));
            // The amount is shown through the currency format resource.
            mWithdrawDepositMoney.setContentText(context.getString(R.string.fee_with_RMB, drawCashModel.getAmount()));
        }
    }
}
