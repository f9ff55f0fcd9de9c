/*
 * Tells the user that an order was cancelled, in a dialog with a 30-second countdown. It shows the
 * plate, car description, reservation and cancel times, and the cause. For state -1 with lifecycle
 * -8, the cause text adds the user's liability and a liquidated-damages row appears with the
 * summed fees. For state -1 with any other lifecycle, the plain cancellation text appears.
 * onDataChanged writes each incoming delay-time string into tv_delay_time.
 */
package com.fensaza.park.business.order.dialog;

import android.content.Context;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.util.DateUtils;
import com.fensaza.park.R;
import com.fensaza.park.helper.CarDescribeUtils;
import com.fensaza.park.model.OrderModel;

/**
 * 取消订单提醒
 */
public class OrderCancelDialog extends CountdownDialog {

    @BindView(R.id.tv_plate_number)
    TextView mTvPlateNumber;
    @BindView(R.id.tv_car_describe)
    TextView mTvCarDescribe;
    @BindView(R.id.tv_reservation_time)
    TextView mTvReservationTime;
    @BindView(R.id.tv_cancel_time)
    TextView mTvCancelTime;
    @BindView(R.id.tv_cancel_cause)
    TextView mTvCancelCause;
    @BindView(R.id.space_cancel_bottom_padding)
    Space mSpaceCancelBottomPadding;
    @BindView(R.id.ll_liquidated_damages_layout)
    LinearLayout mLlLiquidatedDamagesLayout;
    @BindView(R.id.tv_liquidated_damages)
    TextView mTvLiquidatedDamages;
    @BindView(R.id.tv_delay_time)
    TextView mTvDelayTime;

    public OrderCancelDialog(Context context, OrderModel order) {
        super(context, order);
        this.setCountdownSeconds(30);
    }

    public void showDelayTime(String time) {
        mTvDelayTime.setText(context.getString(R.string.delay_time_has_bracket, time));
    }

    @Override
    public void onDataChanged(Object data) {
        // The payload is cast to String, so a value of another type throws ClassCastException.
        showDelayTime((String) data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_cancel;
    }

    @Override
    protected void applyAnimation() {
        if (order != null) {
            mTvPlateNumber.setText(order.getPlateNumber());
            mTvCarDescribe.setText(CarDescribeUtils.joinCarDescription(context, order.getCarColor(), order.getCarModel()));
            // Both the reservation and cancel times use the full yyyy-MM-dd HH:mm pattern.
            mTvReservationTime.setText(DateUtils.formatTime(order.getPreArrivalTime(), "yyyy-MM-dd HH:mm"));
            mTvCancelTime.setText(DateUtils.formatTime(order.getCancelTime(), "yyyy-MM-dd HH:mm"));
            // Resets the defaults before branching: the damages row is hidden and the bottom
            // spacer shown. Every path that does not reach the -8 branch keeps this layout.
            mLlLiquidatedDamagesLayout.setVisibility(View.GONE);
            mSpaceCancelBottomPadding.setVisibility(View.VISIBLE);
            // For any state other than -1, the cause view keeps its layout text.
            if (-1 == order.getState()) {
                if (-8 == order.getLifeCycle()) {
                    mTvCancelCause.setText("订单已被用户取消，用户需承担违约责任");
                    mLlLiquidatedDamagesLayout.setVisibility(View.VISIBLE);
                    // The damages row and the spacer swap, so the spacer disappears whenever the
                    // damages row is shown.
                    mSpaceCancelBottomPadding.setVisibility(View.GONE);
                    // The damages add all three amounts: appointment 10 + delay 5 + thank fee 2
                    // gives 17, formatted through fee_with_RMB.
                    double liquidatedDamages = order.getAppointmentMoney() + order.getDelayMoney() + order.getThankFee();
                    mTvLiquidatedDamages.setText(context.getString(R.string.fee_with_RMB, liquidatedDamages));
                } else {
                    mTvCancelCause.setText("订单已被用户取消");
                }
            }
        }
    }

    @Override
    @OnClick({R.id.ll_close_layout, R.id.tv_cancel_rule})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close_layout:
                dismiss();
                break;
        }
    }

}
