/*
 * Butter Knife view binding for UserArriveDialog. The constructor finds nine views by id in the
 * source view and assigns them to the dialog's fields, failing with the quoted field name if one
 * is missing or of the wrong type. It then gives the close layout a debounced listener that calls
 * the dialog's onClick. unbind clears the fields and the listener and works only once.
 */
package com.fensaza.park.business.order.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class UserArriveDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private UserArriveDialog target;

    /**
     * Kept so unbind can detach its listener.
     */
    private View closeLayoutView;

    public UserArriveDialog_ViewBinding(final UserArriveDialog target, View source) {
        this.target = target;

        target.mTvArriveInfo = Utils.findRequiredViewAsType(source, R.id.tv_arrive_info, "field 'mTvArriveInfo'", TextView.class);
        target.mTvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'mTvPlateNumber'", TextView.class);
        target.mTvCarDescribe = Utils.findRequiredViewAsType(source, R.id.tv_car_describe, "field 'mTvCarDescribe'", TextView.class);
        target.mTvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'mTvArriveTime'", TextView.class);
        target.mLlDelayTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_delay_time_layout, "field 'mLlDelayTimeLayout'", LinearLayout.class);
        target.mTvArriveDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_delay_time, "field 'mTvArriveDelayTime'", TextView.class);
        target.mLlDelayFeeLayout = Utils.findRequiredViewAsType(source, R.id.ll_delay_fee_layout, "field 'mLlDelayFeeLayout'", LinearLayout.class);
        target.mTvFine = Utils.findRequiredViewAsType(source, R.id.tv_fine, "field 'mTvFine'", TextView.class);
        target.mTvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'mTvDelayTime'", TextView.class);

        // This is the only clickable view, matching the single case in the dialog's onClick.
        closeLayoutView = Utils.findRequiredView(source, R.id.ll_close_layout, "method 'onClick'");
        // Debouncing filters rapid repeat taps, so one tap dismisses only once.
        closeLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserArriveDialog target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvArriveInfo = null;
        target.mTvPlateNumber = null;
        target.mTvCarDescribe = null;
        target.mTvArriveTime = null;
        target.mLlDelayTimeLayout = null;
        target.mTvArriveDelayTime = null;
        target.mLlDelayFeeLayout = null;
        target.mTvFine = null;
        target.mTvDelayTime = null;

        // The listener holds the dialog, so it is removed before the view reference is dropped.
        closeLayoutView.setOnClickListener(null);
        closeLayoutView = null;
    }
}
