/*
 * Butter Knife binding for OrderDelayDialog. It assigns ten view fields, including the
 * GrabOrderButton, and attaches a debouncing listener only to iv_close, which calls the dialog's
 * onClick. The grab button gets no listener here. unbind nulls every field, detaches the close
 * listener, and throws if the bindings were already cleared.
 */
package com.fensaza.park.business.order.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.GrabOrderButton;

public class OrderDelayDialog_ViewBinding implements Unbinder {
  private OrderDelayDialog target;

  /**
   * The close icon is held only so that unbind can remove its listener.
   */
  private View closeIconView;

  public OrderDelayDialog_ViewBinding(final OrderDelayDialog target, View source) {
    this.target = target;

    View view;
    target.mTvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'mTvPlateNumber'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'mTvDelayTime'", TextView.class);
    target.mTvCarDescribe = Utils.findRequiredViewAsType(source, R.id.tv_car_describe, "field 'mTvCarDescribe'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvSubMoney = Utils.findRequiredViewAsType(source, R.id.tv_sub_money, "field 'mTvSubMoney'", TextView.class);
    target.mLlEmergencyFee = Utils.findRequiredViewAsType(source, R.id.ll_emergency_fee, "field 'mLlEmergencyFee'", LinearLayout.class);
    target.mTvEmergencyFee = Utils.findRequiredViewAsType(source, R.id.tv_emergency_fee, "field 'mTvEmergencyFee'", TextView.class);
    target.mTvDelayFee = Utils.findRequiredViewAsType(source, R.id.tv_delay_fee, "field 'mTvDelayFee'", TextView.class);
    // The grab button is bound as a typed field only. No click listener is attached to it, because
    // this binding handles only iv_close clicks.
    target.mGrabOrderButton = Utils.findRequiredViewAsType(source, R.id.grab_order_button, "field 'mGrabOrderButton'", GrabOrderButton.class);
    // The close icon has no field on the dialog and is looked up for its click alone.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDelayDialog target = this.target;
    // A second unbind throws IllegalStateException instead of repeating the cleanup.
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

    // Detaching the listener drops the view's reference to the dialog through the anonymous class.
    closeIconView.setOnClickListener(null);
    closeIconView = null;
  }
}
