package com.fensaza.park.business.mine.burse;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.library.widget.ArrowView;
import com.fensaza.park.R;

public class WithdrawDepositFragment_ViewBinding implements Unbinder {

    private WithdrawDepositFragment target;

    private View viewBankCard;
    private View viewBalanceAction;
    private View viewComplete;
    private View viewTitleRight;

    /**
     * Binds the withdrawal form and routes four views to WithdrawDepositFragment.onClick, which
     * switches on view id.
     */
    public WithdrawDepositFragment_ViewBinding(final WithdrawDepositFragment target, View source) {
        this.target = target;

        // The card row is both a field and a click target, so it is found once and then cast.
        viewBankCard = Utils.findRequiredView(source, R.id.ll_bankcard, "field 'mLlBankCard' and method 'onClick'");
        target.mLlBankCard = Utils.castView(viewBankCard, R.id.ll_bankcard, "field 'mLlBankCard'", LinearLayout.class);
        viewBankCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.mTvBankcard = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'mTvBankcard'", TextView.class);
        target.mArrowView = Utils.findRequiredViewAsType(source, R.id.arrow_view, "field 'mArrowView'", ArrowView.class);
        target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'mEdtMoney'", EditText.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        // The fill-all action has its own id, tv_balance_action; onClick must keep a case for it
        // to keep working.
        viewBalanceAction = Utils.findRequiredView(source, R.id.tv_balance_action, "field 'mTvBalanceAction' and method 'onClick'");
        target.mTvBalanceAction = Utils.castView(viewBalanceAction, R.id.tv_balance_action, "field 'mTvBalanceAction'", TextView.class);
        viewBalanceAction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.mTvExceedMax = Utils.findRequiredViewAsType(source, R.id.tv_exceed_max, "field 'mTvExceedMax'", TextView.class);
        // The submit button is enabled and disabled by the fragment's amount watcher; this only
        // wires its click.
        viewComplete = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onClick'");
        target.mBtnComplete = Utils.castView(viewComplete, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
        viewComplete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // Only a click target, no field; the layout must include tv_title_right or binding throws.
        viewTitleRight = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
        viewTitleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawDepositFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlBankCard = null;
        target.mTvBankcard = null;
        target.mArrowView = null;
        target.mEdtMoney = null;
        target.mTvBalance = null;
        target.mTvBalanceAction = null;
        target.mTvExceedMax = null;
        target.mBtnComplete = null;
        viewBankCard.setOnClickListener(null);
        viewBankCard = null;
        viewBalanceAction.setOnClickListener(null);
        viewBalanceAction = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
    }
}
