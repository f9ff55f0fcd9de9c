/*
 * Offers a new order in a dialog with a 30-second countdown, whose GrabOrderButton shows the
 * remaining seconds. applyAnimation fills the plate, date, car and fee views from the inherited
 * order, and onDataChanged passes each countdown string to the button. Tapping the button sends a
 * request through OrderFacade with this dialog as the MessageCallback. On success, onMessage
 * disposes the inherited disposable, shows a success toast and dismisses; on error, onError only
 * dismisses. The close icon disposes, when a disposable is set, and then dismisses.
 */
package com.fensaza.park.business.order.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.util.DateUtils;
import com.common.library.util.ToastUtils;
import com.fensaza.park.R;
import com.fensaza.park.business.order.OrderFacade;
import com.fensaza.park.business.order.OrderHandleProxy;
import com.fensaza.park.helper.CarDescribeUtils;
import com.fensaza.park.model.OrderModel;
import com.fensaza.park.widget.GrabOrderButton;

public class NewOrderDialog extends CountdownDialog implements OrderHandleProxy.MessageCallback {

    @BindView(R.id.tv_plate_number)
    TextView mTvPlateNumber;
    @BindView(R.id.tv_date)
    TextView mTvDate;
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
    @BindView(R.id.grab_order_button)
    GrabOrderButton mGrabOrderButton;

    public NewOrderDialog(Context context, OrderModel order) {
        super(context, order);
        this.setCountdownSeconds(30);
    }

    @Override
    public void onMessage(String data) {
        // Disposes the inherited disposable before the toast and dismiss.
        disposable.dispose();
        ToastUtils.showSuccess(context, "抢单成功");
        dismiss();
    }

    @Override
    public void onError(String action, int errorCode, String description) {
        // Any error closes the dialog, whatever its code; action, errorCode and description are
        // ignored.
        dismiss();
    }

    @Override
    public void onDataChanged(Object data) {
        // The payload must be a String; it becomes the button's count text.
        updateCountdown((String) data);
    }

    public void updateCountdown(String countSeconds) {
        mGrabOrderButton.setCountText(countSeconds);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_order;
    }

    @Override
    protected void applyAnimation() {
        if (order != null) {
            // Starts the button at 30, the same value the constructor passes to
            // setCountdownSeconds; change both together.
            mGrabOrderButton.setCountText(String.valueOf(30));
            mTvPlateNumber.setText(order.getPlateNumber());
            // Passes both patterns to DateUtils.formatTime, which picks the one used for the
            // arrival time.
            mTvDate.setText(DateUtils.formatTime(order.getPreArrivalTime(), "HH:mm", "MM-dd HH:mm"));
            mTvCarDescribe.setText(CarDescribeUtils.joinCarDescription(context, order.getCarColor(), order.getCarModel()));
            // This total leaves out delay money. Appointment 10 + thank fee 3 shows 13, while
            // tv_sub_money shows the appointment 10 alone.
            double totalFee = order.getAppointmentMoney() + order.getThankFee();
            mTvTotalMoney.setText(context.getString(R.string.money, totalFee));
            mTvSubMoney.setText(context.getString(R.string.money_with_unit, order.getAppointmentMoney()));
            // The emergency row is hidden only when the thank fee is exactly 0.
            if (0 == order.getThankFee()) {
                mLlEmergencyFee.setVisibility(View.GONE);
            } else {
                mTvEmergencyFee.setText(context.getString(R.string.money_with_unit, order.getThankFee()));
                mLlEmergencyFee.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.grab_order_button})
    @Override
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.grab_order_button:
                // The result comes back later through onMessage or onError. order must be non-null
                // here, because its order number is read directly.
                OrderFacade.getInstance().requestOrder(context, order.getOderNo(), this);
                break;
            case R.id.iv_close:
                // The null check lets the user close the dialog before the disposable has been
                // set.
                if (disposable != null) {
                    disposable.dispose();
                }
                dismiss();
                break;
        }
    }

}
