/*
 * Shows the details of one order fetched from the server. The constructor sends the given order's
 * number to ParkApiClient; the callback stores the returned order and calls bindOrder, which fills
 * the views bound by OrderDetailDialog_ViewBinding. Until that response arrives the order field is
 * null, so the views keep their layout contents and the contact button does nothing. The order
 * state picks the status icon and time label, fee rows appear only for positive amounts, and
 * onClick either closes the dialog or starts a call to the order's phone number.
 */
package com.fensaza.park.business.order.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseDialog;
import com.common.library.util.AppRestartUtils;
import com.common.library.util.DateUtils;
import com.common.library.util.ImageLoader;
import com.e.a.i.d;
import com.fensaza.park.R;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.helper.CarDescribeUtils;
import com.fensaza.park.model.OrderModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

public class OrderDetailDialog extends BaseDialog {

    /**
     * Set only from the server response, never from the constructor argument.
     */
    private OrderModel order;

    public OrderDetailDialog(Context context, OrderModel order) {
        super(context);
        loadOrder(order);
    }

    private void loadOrder(OrderModel o) {
        // A null order sends no request, so the dialog stays unfilled.
        if (o != null) {
            ParkApiClient.getInstance().getIndexOrderInfo(o.getOderNo(),
                            new ResultBeanCallback<ResultBean<OrderModel>>(context) {
                                @Override
                                public void a(d<ResultBean<OrderModel>> response) {
                                    // Runs when the request succeeds; the order it carries
                                    // replaces the field before the views are filled.
                                    order = response.a().getRs();
                                    bindOrder();
                                }
                            });
        }
    }

    private void bindOrder() {
        // A null result leaves every view as it was.
        if (order == null)
            return;
        ImageLoader.loadCircle(mIvSendOrderUserAvatar, order.getHeadUrl(), R.drawable.ic_default_avatar);
        mTvSendOrderUserName.setText(order.getOderSenderUserRealName());
        mTvPlateNumber.setText(order.getPlateNumber());
        mTvCarDescribe.setText(CarDescribeUtils.joinCarDescription(context, order.getCarColor(), order.getCarModel()));
        // State 1 shows the waiting icon, the reservation label and the expected arrival time.
        if (1 == order.getState()) {
            mIvOrderStatus.setVisibility(View.VISIBLE);
            mIvOrderStatus.setImageResource(R.drawable.ic_park_status_await_right);
            mTvStartTimeType.setText(R.string.reservation_time);

            mTvReservationTime.setText(DateUtils.format(order.getPreArrivalTime(),
                            "HH:mm", "MM-dd HH:mm"));
        } else if (9 == order.getState()) {
            mIvOrderStatus.setVisibility(View.VISIBLE);
            mIvOrderStatus.setImageResource(R.drawable.ic_park_status_delay_right);
            mTvStartTimeType.setText(R.string.delay_time);
            // the delay time is given in minutes
            long arrivalDelayTime = order.getPreArrivalTime() + order.getDelayTime() * 60;
            mTvReservationTime.setText(DateUtils.format(arrivalDelayTime,
                            "HH:mm", "MM-dd HH:mm"));
        } else {
            // Any other state hides the icon and leaves the label and time texts unchanged.
            mIvOrderStatus.setVisibility(View.GONE);
        }
        mTvGrabUser.setText(order.getGrabUserName());
        mTvPlaceholderBonus.setText(context.getString(R.string.fee_with_RMB, order.getAppointmentMoney()));
        // The emergency fee row shows only for an amount above zero; zero or less hides it.
        if (0 < order.getThankFee()) {
            mTvEmergencyFee.setText(context.getString(R.string.fee_with_RMB, order.getThankFee()));
            mLlEmergencyFee.setVisibility(View.VISIBLE);
        } else {
            mLlEmergencyFee.setVisibility(View.GONE);
        }
        // Same rule for the delay bonus row.
        if (0 < order.getDelayMoney()) {
            mTvDelayBonus.setText(context.getString(R.string.fee_with_RMB, order.getDelayMoney()));
            mLlDelayBonus.setVisibility(View.VISIBLE);
        } else {
            mLlDelayBonus.setVisibility(View.GONE);
        }
        // The total comes straight from the order and is not summed from the rows above.
        mTvBonusTotal.setText(context.getString(R.string.fee_with_RMB, order.getTotalMoney()));
    }

    /**
     * Nothing to set up here; all view content is set in bindOrder after the response.
     */
    @Override
    protected void initViews() {

    }

    /**
     * Package-private so the generated binding class can assign these fields.
     */
    @BindView(R.id.iv_send_order_user_avatar)
    ImageView mIvSendOrderUserAvatar;
    @BindView(R.id.tv_send_order_user_name)
    TextView mTvSendOrderUserName;
    @BindView(R.id.iv_order_statues)
    ImageView mIvOrderStatus;
    @BindView(R.id.tv_plate_number)
    TextView mTvPlateNumber;
    @BindView(R.id.tv_car_describe)
    TextView mTvCarDescribe;
    @BindView(R.id.start_time_type)
    TextView mTvStartTimeType;
    @BindView(R.id.tv_reservation_time)
    TextView mTvReservationTime;
    @BindView(R.id.tv_grab_user)
    TextView mTvGrabUser;
    @BindView(R.id.tv_placeholder_bonus)
    TextView mTvPlaceholderBonus;
    @BindView(R.id.ll_emergency_fee)
    LinearLayout mLlEmergencyFee;
    @BindView(R.id.tv_emergency_fee)
    TextView mTvEmergencyFee;
    @BindView(R.id.ll_delay_bonus)
    LinearLayout mLlDelayBonus;
    @BindView(R.id.tv_delay_bonus)
    TextView mTvDelayBonus;
    @BindView(R.id.tv_bonus_total)
    TextView mTvBonusTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_detail;
    }

    @Override
    protected int getAnimationStyle() {
        return -1;
    }

    @Override
    @OnClick
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_contact_clients:
                // No call is started until the order has loaded.
                if (order != null) {
                    context.startActivity(AppRestartUtils.makeCallIntent(order.getTelphone()));
                }
                break;
            // The order detail layout is also routed here and lands in this branch, so its clicks
            // do nothing.
            default:
                break;
        }
    }
}
