package com.fensaza.park.business.mine.burse;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.IndicatorView;

public class BurseFragment_ViewBinding implements Unbinder {
    private BurseFragment fragmentTarget;

    private View withdrawDepositView;

    /**
     * Each required lookup throws if its id is missing from the layout or has a different type, so
     * layout and field types must stay in step.
     */
    public BurseFragment_ViewBinding(final BurseFragment target, View view) {
        fragmentTarget = target;

        target.mLlUnopen = Utils.findRequiredViewAsType(view, R.id.ll_unopen, "field 'mLlUnopen'", LinearLayout.class);
        target.mLlOpen = Utils.findRequiredViewAsType(view, R.id.ll_open, "field 'mLlOpen'", LinearLayout.class);
        target.mIndicatorView = Utils.findRequiredViewAsType(view, R.id.indicator_view, "field 'mIndicatorView'", IndicatorView.class);
        target.mVpContainer = Utils.findRequiredViewAsType(view, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
        target.mTvTodayPushOrderCount = Utils.findRequiredViewAsType(view, R.id.tv_today_push_order_count, "field 'mTvTodayPushOrderCount'", TextView.class);
        target.mTvYesterdayPushOrderCount = Utils.findRequiredViewAsType(view, R.id.tv_yesterday_push_order_count, "field 'mTvYesterdayPushOrderCount'", TextView.class);
        target.mTvTodayGetOrderCount = Utils.findRequiredViewAsType(view, R.id.tv_today_get_order_count, "field 'mTvTodayGetOrderCount'", TextView.class);
        target.mTvYesterdayGetOrderCount = Utils.findRequiredViewAsType(view, R.id.tv_yesterday_get_order_count, "field 'mTvYesterdayGetOrderCount'", TextView.class);
        target.mTvTotalEarning = Utils.findRequiredViewAsType(view, R.id.tv_total_earning, "field 'mTvTotalEarning'", TextView.class);
        target.mTvTodayEarning = Utils.findRequiredViewAsType(view, R.id.tv_today_earning, "field 'mTvTodayEarning'", TextView.class);
        target.mTvYesterdayEarning = Utils.findRequiredViewAsType(view, R.id.tv_yesterday_earning, "field 'mTvYesterdayEarning'", TextView.class);

        // One lookup serves both the field and the click listener; the description names both for
        // the error message.
        withdrawDepositView = Utils.findRequiredView(view, R.id.ll_withdraw_deposit, "field 'mLlWithdrawDeposit' and method 'onClick'");
        target.mLlWithdrawDeposit = Utils.castView(withdrawDepositView, R.id.ll_withdraw_deposit, "field 'mLlWithdrawDeposit'", LinearLayout.class);
        // Debouncing keeps a double tap from firing two bank-list requests.
        withdrawDepositView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Bound after the listener; the order does not matter since all lookups use the same root
        // view.
        target.mTvCanWithdraw = Utils.findRequiredViewAsType(view, R.id.tv_can_withdraw, "field 'mTvCanWithdraw'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(view, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    }

    @Override
    public void unbind() {
        BurseFragment target = this.fragmentTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragmentTarget = null;

        target.mLlUnopen = null;
        target.mLlOpen = null;
        target.mIndicatorView = null;
        target.mVpContainer = null;
        target.mTvTodayPushOrderCount = null;
        target.mTvYesterdayPushOrderCount = null;
        target.mTvTodayGetOrderCount = null;
        target.mTvYesterdayGetOrderCount = null;
        target.mTvTotalEarning = null;
        target.mTvTodayEarning = null;
        target.mTvYesterdayEarning = null;
        target.mLlWithdrawDeposit = null;
        target.mTvCanWithdraw = null;
        target.mTvBalance = null;
        withdrawDepositView.setOnClickListener(null);
        withdrawDepositView = null;
    }
}
