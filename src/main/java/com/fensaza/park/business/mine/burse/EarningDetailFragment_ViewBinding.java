/*
 * Binds the order detail fragment's text views, item rows and appeal area from the given layout,
 * and routes taps on the charging-rules and complaint views to the fragment's onClick. Each lookup
 * is required, so a layout missing any of these ids throws while binding. The two clickable views
 * are kept so unbind can detach their listeners. unbind nulls every bound field and listener, and
 * throws IllegalStateException if called again after the first time.
 */
package com.fensaza.park.business.mine.burse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.ItemLayout;

public class EarningDetailFragment_ViewBinding implements Unbinder {
    private EarningDetailFragment target;

    /**
     * Held for unbind so its click listener can be removed.
     */
    private View chargingRulesView;
    /**
     * Held for unbind so its click listener can be removed.
     */
    private View complainIssueView;

    public EarningDetailFragment_ViewBinding(final EarningDetailFragment target, View source) {
        this.target = target;

        View view;
        target.mTvEarning = Utils.findRequiredViewAsType(source, R.id.tv_earning, "field 'mTvEarning'", TextView.class);
        target.mTvLicensePlateNo = Utils.findRequiredViewAsType(source, R.id.tv_license_plate_no, "field 'mTvLicensePlateNo'", TextView.class);
        target.mTvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'mTvCarModel'", TextView.class);
        target.mIlBonusTime = Utils.findRequiredViewAsType(source, R.id.il_bonus_time, "field 'mIlBonusTime'", ItemLayout.class);
        target.mIlGetOrderPerson = Utils.findRequiredViewAsType(source, R.id.il_get_order_person, "field 'mIlGetOrderPerson'", ItemLayout.class);
        target.mIlEstimateArriveTime = Utils.findRequiredViewAsType(source, R.id.il_estimate_arrive_time, "field 'mIlEstimateArriveTime'", ItemLayout.class);
        target.mIlAffirmArriveTime = Utils.findRequiredViewAsType(source, R.id.il_affirm_arrive_time, "field 'mIlAffirmArriveTime'", ItemLayout.class);
        target.mIlDelayArriveTime = Utils.findRequiredViewAsType(source, R.id.il_delay_arrival_time, "field 'mIlDelayArriveTime'", ItemLayout.class);
        target.mIlAppointmentFee = Utils.findRequiredViewAsType(source, R.id.il_appointment_fee, "field 'mIlAppointmentFee'", ItemLayout.class);
        target.mIlEmergencyFee = Utils.findRequiredViewAsType(source, R.id.il_emergency_fee, "field 'mIlEmergencyFee'", ItemLayout.class);
        target.mIlDelayFee = Utils.findRequiredViewAsType(source, R.id.il_delay_fee, "field 'mIlDelayFee'", ItemLayout.class);
        target.mLlAppealLayout = Utils.findRequiredViewAsType(source, R.id.ll_appeal_layout, "field 'mLlAppealLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_charging_rules, "method 'onClick'");
        chargingRulesView = view;
        // Debouncing wrapper that forwards the click to the fragment, so a quick double tap does
        // not open the rules page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_complain_issue, "method 'onClick'");
        complainIssueView = view;
        // Same forwarding for the complaint entry, so repeated taps do not start the complaint
        // screen for a result more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EarningDetailFragment target = this.target;
        // The first unbind nulls target, so a second call fails here instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvEarning = null;
        target.mTvLicensePlateNo = null;
        target.mTvCarModel = null;
        target.mIlBonusTime = null;
        target.mIlGetOrderPerson = null;
        target.mIlEstimateArriveTime = null;
        target.mIlAffirmArriveTime = null;
        target.mIlDelayArriveTime = null;
        target.mIlAppointmentFee = null;
        target.mIlEmergencyFee = null;
        target.mIlDelayFee = null;
        target.mLlAppealLayout = null;

        // Detaching listeners drops their reference to the fragment, which target.onClick would
        // otherwise keep alive.
        chargingRulesView.setOnClickListener(null);
        chargingRulesView = null;
        complainIssueView.setOnClickListener(null);
        complainIssueView = null;
    }
}
