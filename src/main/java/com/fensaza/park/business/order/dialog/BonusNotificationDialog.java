/*
 * Shows a fee summary for an order in a dialog with a 30-second countdown, built on
 * CountdownDialog. The summary covers the plate, the car description, a total and the appointment
 * fee, plus optional emergency-fee and delay-fee rows. applyAnimation fills the views from the
 * inherited order, and onDataChanged writes each new delay-time string into tv_delay_time. The
 * view fields are filled by BonusNotificationDialog_ViewBinding, so they are null until binding
 * has run and again after unbind.
 */
package com.fensaza.park.business.order.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fensaza.park.R;
import com.fensaza.park.helper.CarDescribeUtils;
import com.fensaza.park.model.OrderModel;

public class BonusNotificationDialog extends CountdownDialog {

    @BindView(R.id.tv_plate_number)
    TextView mTvPlateNumber;
    @BindView(R.id.tv_car_describe)
    TextView mTvCarDescribe;
    @BindView(R.id.tv_total_fee)
    TextView mTvTotalFee;
    @BindView(R.id.tv_appointment_fee)
    TextView mTvAppointmentFee;
    @BindView(R.id.ll_emergency_layout)
    LinearLayout mLlEmergencyLayout;
    @BindView(R.id.tv_emergency_fee)
    TextView mTvEmergencyFee;
    @BindView(R.id.ll_delay_time_layout)
    LinearLayout mLlDelayTimeLayout;
    @BindView(R.id.tv_delay_time_fee)
    TextView mTvDelayTimeFee;
    @BindView(R.id.tv_delay_time)
    TextView mTvDelayTime;

    public BonusNotificationDialog(Context context, OrderModel order) {
        super(context, order);
        // Passes 30 to the inherited setCountdownSeconds; the countdown itself is handled by the
        // base class.
        this.setCountdownSeconds(30);
    }

    public void showDelayTime(String time) {
        // The surrounding text comes from the delay_time_has_bracket resource; time is only its
        // format argument.
        mTvDelayTime.setText(context.getString(R.string.delay_time_has_bracket, time));
    }

    @Override
    public void onDataChanged(Object data) {
        // The payload is cast to String, so any other type throws ClassCastException here.
        showDelayTime((String) data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_pay_park_fee;
    }

    @Override
    protected void applyAnimation() {
        // With a null order, every view keeps whatever its layout defines.
        if (order != null) {
            mTvPlateNumber.setText(order.getPlateNumber());
            mTvCarDescribe.setText(CarDescribeUtils.joinCarDescription(context, order.getCarColor(), order.getCarModel()));
            // The total adds all three amounts: appointment 10 + delay 5 + thank fee 0 gives 15,
            // formatted through fee_with_RMB.
            double totalFee = order.getAppointmentMoney() + order.getDelayMoney() + order.getThankFee();
            mTvTotalFee.setText(context.getString(R.string.fee_with_RMB, totalFee));
            mTvAppointmentFee.setText(context.getString(R.string.fee_with_RMB, order.getAppointmentMoney()));
            // This is an exact comparison with zero. Only a thank fee of exactly 0 hides the
            // emergency row; any other value fills and shows it.
            if (0 == order.getThankFee()) {
                mLlEmergencyLayout.setVisibility(View.GONE);
            } else {
                mTvEmergencyFee.setText(context.getString(R.string.fee_with_RMB, order.getThankFee()));
                mLlEmergencyLayout.setVisibility(View.VISIBLE);
            }
            // The delay row follows the same rule and is hidden only when the delay money is
            // exactly 0.
            if (0 == order.getDelayMoney()) {
                mLlDelayTimeLayout.setVisibility(View.GONE);
            } else {
                mTvDelayTimeFee.setText(context.getString(R.string.fee_with_RMB, order.getDelayMoney()));
                mLlDelayTimeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @OnClick({R.id.ll_close_layout})
    protected void onClick(View view) {
        // Only ll_close_layout is handled; clicks on any other id do nothing.
        switch (view.getId()) {
            case R.id.ll_close_layout:
                dismiss();
                break;
        }
    }

}
