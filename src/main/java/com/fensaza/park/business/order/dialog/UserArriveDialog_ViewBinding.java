package com.fensaza.park.business.order.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fensaza.park.R;

/**
 * Wires UserArriveDialog's views by id from the inflated layout; only ll_close_layout gets a click
 * listener.
 */
public class UserArriveDialog_ViewBinding implements Unbinder {
    private UserArriveDialog target;

    private View closeLayoutView;

    public UserArriveDialog_ViewBinding(final UserArriveDialog target, View source) {
        this.target = target;

        target.mTvArriveInfo = butterknife.a.b.a(source, R.id.tv_arrive_info, "field 'mTvArriveInfo'", TextView.class);
        target.mTvPlateNumber = butterknife.a.b.a(source, R.id.tv_plate_number, "field 'mTvPlateNumber'", TextView.class);
        target.mTvCarDescribe = butterknife.a.b.a(source, R.id.tv_car_describe, "field 'mTvCarDescribe'", TextView.class);
        target.mTvArriveTime = butterknife.a.b.a(source, R.id.tv_arrive_time, "field 'mTvArriveTime'", TextView.class);
        target.mLlDelayTimeLayout = butterknife.a.b.a(source, R.id.ll_delay_time_layout, "field 'mLlDelayTimeLayout'", LinearLayout.class);
        target.mTvArriveDelayTime = butterknife.a.b.a(source, R.id.tv_arrive_delay_time, "field 'mTvArriveDelayTime'", TextView.class);
        target.mLlDelayFeeLayout = butterknife.a.b.a(source, R.id.ll_delay_fee_layout, "field 'mLlDelayFeeLayout'", LinearLayout.class);
        target.mTvFine = butterknife.a.b.a(source, R.id.tv_fine, "field 'mTvFine'", TextView.class);
        target.mTvDelayTime = butterknife.a.b.a(source, R.id.tv_delay_time, "field 'mTvDelayTime'", TextView.class);

        // Clicks go to the dialog's onClick, which handles only this id and dismisses.
        closeLayoutView = butterknife.a.b.a(source, R.id.ll_close_layout, "method 'onClick'");
        closeLayoutView.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }
}
