/*
 * Ties LockScreenDelayActivity's view fields to views in its layout and sends clicks on the close
 * icon to its onClick. unbind undoes this. The constructor fills every field in one pass, and
 * unbind may succeed only once.
 */
package com.fensaza.park.business.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.GrabOrderButton;

public class LockScreenDelayActivity_ViewBinding implements Unbinder {

    private LockScreenDelayActivity target;

    public LockScreenDelayActivity_ViewBinding(LockScreenDelayActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type throws, and the message names
        // the field.
        target.mTvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'mTvPlateNumber'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'mTvDelayTime'", TextView.class);
        target.mTvCarDescribe = Utils.findRequiredViewAsType(source, R.id.tv_car_describe, "field 'mTvCarDescribe'", TextView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        target.mTvSubMoney = Utils.findRequiredViewAsType(source, R.id.tv_sub_money, "field 'mTvSubMoney'", TextView.class);
        target.mLlEmergencyFee = Utils.findRequiredViewAsType(source, R.id.ll_emergency_fee, "field 'mLlEmergencyFee'", LinearLayout.class);
        target.mTvEmergencyFee = Utils.findRequiredViewAsType(source, R.id.tv_emergency_fee, "field 'mTvEmergencyFee'", TextView.class);
        target.mTvDelayFee = Utils.findRequiredViewAsType(source, R.id.tv_delay_fee, "field 'mTvDelayFee'", TextView.class);
        target.mGrabOrderButton = Utils.findRequiredViewAsType(source, R.id.grab_order_button, "field 'mGrabOrderButton'", GrabOrderButton.class);

        viewIvClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that follow too closely, so a double tap on the
        // close icon calls onClick once.
        viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
    }

    @Override
    public void unbind() {
        LockScreenDelayActivity target = this.target;
        // target is nulled by the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPlateNumber = null;
        target.mTvDate = null;
        target.mTvDelayTime = null;
        target.mTvCarDescribe = null;
        target.mTvTotalMoney = null;
        target.mTvSubMoney = null;
        target.mLlEmergencyFee = null;
        target.mTvEmergencyFee = null;
        target.mTvDelayFee = null;
        target.mGrabOrderButton = null;

        // Clearing the listener drops the close icon's reference back to the activity through this
        // binding.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }

    private View viewIvClose;
}
