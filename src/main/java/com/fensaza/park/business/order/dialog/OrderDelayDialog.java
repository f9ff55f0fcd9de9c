/*
 * Notifies the user that an order has been delayed, in a dialog with a 30-second countdown whose
 * GrabOrderButton is switched to countdown-only mode. applyAnimation fills the plate, original and
 * delayed arrival times, car description and fees from the inherited order. onDataChanged passes
 * each countdown string to the button. The close icon disposes the inherited disposable, when one
 * is set, and then dismisses.
 */
package com.fensaza.park.business.order.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.util.DateUtils;
import com.fensaza.park.R;
import com.fensaza.park.helper.CarDescribeUtils;
import com.fensaza.park.model.OrderModel;
import com.fensaza.park.widget.GrabOrderButton;

/**
 * 订单延时提醒
 */
public class OrderDelayDialog extends CountdownDialog {

    @BindView(R.id.tv_plate_number)
    TextView mTvPlateNumber;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_delay_time)
    TextView mTvDelayTime;
    @BindView(R.id.tv_car_describe)
    TextView mTvCarDescribe;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_sub_money)
    TextView mTvSubMoney;
    @BindView(R.id.ll_emergency_fee)
    LinearLayout mLlEmergencyFee;
    @BindView(R.id.tv_emergency_fee)
    TextView mTvEmergencyFee;
    @BindView(R.id.tv_delay_fee)
    TextView mTvDelayFee;
    @BindView(R.id.grab_order_button)
    GrabOrderButton mGrabOrderButton;

    public OrderDelayDialog(Context context, OrderModel order) {
        super(context, order);
        // Calls setIsOnlyCountDown(true) on the button inside the constructor, so the view must
        // already be bound when super returns.
        mGrabOrderButton.setIsOnlyCountDown(true);
        this.setCountdownSeconds(30);
    }

    /**
     * countSeconds is shown as given, with no parsing or range check.
     */
    public void updateCountdown(String countSeconds) {
        mGrabOrderButton.setCountText(countSeconds);
    }

    @Override
    public void onDataChanged(Object data) {
        // The payload must be a String, or the cast throws.
        updateCountdown((String) data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_delay;
    }

    @Override
    protected void applyAnimation() {
        if (order != null) {
            // Starts the button at 30, the same value the constructor passes to
            // setCountdownSeconds; change both together.
            mGrabOrderButton.setCountText(String.valueOf(30));
            mTvPlateNumber.setText(order.getPlateNumber());
            mTvDate.setText("预约 " + DateUtils.formatTime(order.getPreArrivalTime(), "HH:mm", "MM-dd HH:mm"));
            // The delayed time is preArrivalTime + delayTime * 60, in preArrivalTime's unit. For
            // example, a delayTime of 15 adds 900.
            long reservationTime = order.getPreArrivalTime() + order.getDelayTime() * 60;
            mTvDelayTime.setText("延时 " + DateUtils.formatTime(reservationTime, "HH:mm", "MM-dd HH:mm"));
            mTvCarDescribe.setText(CarDescribeUtils.joinCarDescription(context, order.getCarColor(), order.getCarModel()));
            // The total leaves out delay money, which has its own row. Appointment 10 + thank fee
            // 0 shows 10 even when the delay money is 5.
            double totalFee = order.getAppointmentMoney() + order.getThankFee();
            mTvTotalMoney.setText(context.getString(R.string.money, totalFee));
            mTvSubMoney.setText(context.getString(R.string.fee_with_RMB, order.getAppointmentMoney()));
            // The emergency row is hidden only when the thank fee is exactly 0.
            if (0 == order.getThankFee()) {
                mLlEmergencyFee.setVisibility(View.GONE);
            } else {
                mTvEmergencyFee.setText(context.getString(R.string.fee_with_RMB, order.getThankFee()));
                mLlEmergencyFee.setVisibility(View.VISIBLE);
            }
            // The delay fee is set without a zero check, so it also shows when it is 0.
            mTvDelayFee.setText(context.getString(R.string.fee_with_RMB, order.getDelayMoney()));
        }
    }

    @Override
    @OnClick({R.id.iv_close})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The null check allows closing before the disposable has been set.
                if (disposable != null) {
                    disposable.dispose();
                }
                dismiss();
                break;
        }
    }
}
