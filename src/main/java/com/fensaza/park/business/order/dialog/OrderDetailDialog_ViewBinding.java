/*
 * Butter Knife view binding for OrderDetailDialog. The constructor looks up each view by id in the
 * given source view, casts it and assigns it to the dialog's matching field, then gives three
 * views debounced click listeners that all call the dialog's onClick, which tells them apart by
 * id. A missing or wrongly typed view makes the lookup throw, naming the field or method from the
 * description string. unbind undoes all of this and may run only once; a second call throws. The
 * dialog's fields must not be used after unbind, since they are then null.
 */
package com.fensaza.park.business.order.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class OrderDetailDialog_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as cleared.
     */
    private OrderDetailDialog target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View orderDetailLayoutView;
    private View closeView;
    private View contactClientsView;

    public OrderDetailDialog_ViewBinding(final OrderDetailDialog target, View source) {
        this.target = target;

        // The quoted description only appears in the exception message when this view is missing.
        target.mIvSendOrderUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_send_order_user_avatar, "field 'mIvSendOrderUserAvatar'", ImageView.class);
        target.mTvSendOrderUserName = Utils.findRequiredViewAsType(source, R.id.tv_send_order_user_name, "field 'mTvSendOrderUserName'", TextView.class);
        target.mIvOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_statues, "field 'mIvOrderStatus'", ImageView.class);
        target.mTvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'mTvPlateNumber'", TextView.class);
        target.mTvCarDescribe = Utils.findRequiredViewAsType(source, R.id.tv_car_describe, "field 'mTvCarDescribe'", TextView.class);
        target.mTvStartTimeType = Utils.findRequiredViewAsType(source, R.id.start_time_type, "field 'mTvStartTimeType'", TextView.class);
        target.mTvReservationTime = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'mTvReservationTime'", TextView.class);
        target.mTvGrabUser = Utils.findRequiredViewAsType(source, R.id.tv_grab_user, "field 'mTvGrabUser'", TextView.class);
        target.mTvPlaceholderBonus = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_bonus, "field 'mTvPlaceholderBonus'", TextView.class);
        target.mLlEmergencyFee = Utils.findRequiredViewAsType(source, R.id.ll_emergency_fee, "field 'mLlEmergencyFee'", LinearLayout.class);
        target.mTvEmergencyFee = Utils.findRequiredViewAsType(source, R.id.tv_emergency_fee, "field 'mTvEmergencyFee'", TextView.class);
        target.mLlDelayBonus = Utils.findRequiredViewAsType(source, R.id.ll_delay_bonus, "field 'mLlDelayBonus'", LinearLayout.class);
        target.mTvDelayBonus = Utils.findRequiredViewAsType(source, R.id.tv_delay_bonus, "field 'mTvDelayBonus'", TextView.class);
        target.mTvBonusTotal = Utils.findRequiredViewAsType(source, R.id.tv_bonus_total, "field 'mTvBonusTotal'", TextView.class);

        // onClick has no case for this id, so clicks here are taken and ignored.
        orderDetailLayoutView = Utils.findRequiredView(source, R.id.ll_order_detail, "method 'onClick'");
        // The debouncing listener filters rapid repeat taps so one tap runs onClick once.
        orderDetailLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        contactClientsView = Utils.findRequiredView(source, R.id.btn_contact_clients, "method 'onClick'");
        contactClientsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailDialog target = this.target;
        // A second unbind fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later call sees the cleared state.
        this.target = null;

        // Nulling the fields drops the dialog's references to the view tree.
        target.mIvSendOrderUserAvatar = null;
        target.mTvSendOrderUserName = null;
        target.mIvOrderStatus = null;
        target.mTvPlateNumber = null;
        target.mTvCarDescribe = null;
        target.mTvStartTimeType = null;
        target.mTvReservationTime = null;
        target.mTvGrabUser = null;
        target.mTvPlaceholderBonus = null;
        target.mLlEmergencyFee = null;
        target.mTvEmergencyFee = null;
        target.mLlDelayBonus = null;
        target.mTvDelayBonus = null;
        target.mTvBonusTotal = null;

        // Each listener holds the dialog, so it is removed before the view reference is dropped.
        orderDetailLayoutView.setOnClickListener(null);
        orderDetailLayoutView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        contactClientsView.setOnClickListener(null);
        contactClientsView = null;
    }
}
