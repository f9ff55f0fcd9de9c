/*
 * Butter Knife binding for BonusNotificationDialog. The constructor finds nine views in source,
 * assigns them to the dialog's package-private fields and sends ll_close_layout clicks to the
 * dialog's onClick. It must run before the dialog reads any bound field. unbind reverses all of
 * this and may be called once only; after it, the dialog's view fields are null again.
 */
package com.fensaza.park.business.order.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class BonusNotificationDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog so that unbind can clear its fields. Once unbind sets it to null, the
   * bindings count as already cleared.
   */
  private BonusNotificationDialog target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View closeLayoutView;

  public BonusNotificationDialog_ViewBinding(final BonusNotificationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has another type, so a layout mismatch fails at bind time.
    target.mTvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'mTvPlateNumber'", TextView.class);
    target.mTvCarDescribe = Utils.findRequiredViewAsType(source, R.id.tv_car_describe, "field 'mTvCarDescribe'", TextView.class);
    target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'mTvTotalFee'", TextView.class);
    target.mTvAppointmentFee = Utils.findRequiredViewAsType(source, R.id.tv_appointment_fee, "field 'mTvAppointmentFee'", TextView.class);
    target.mLlEmergencyLayout = Utils.findRequiredViewAsType(source, R.id.ll_emergency_layout, "field 'mLlEmergencyLayout'", LinearLayout.class);
    target.mTvEmergencyFee = Utils.findRequiredViewAsType(source, R.id.tv_emergency_fee, "field 'mTvEmergencyFee'", TextView.class);
    target.mLlDelayTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_delay_time_layout, "field 'mLlDelayTimeLayout'", LinearLayout.class);
    target.mTvDelayTimeFee = Utils.findRequiredViewAsType(source, R.id.tv_delay_time_fee, "field 'mTvDelayTimeFee'", TextView.class);
    target.mTvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'mTvDelayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_close_layout, "method 'onClick'");
    closeLayoutView = view;
    // Butter Knife's DebouncingOnClickListener suppresses rapid repeated clicks before doClick
    // forwards to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BonusNotificationDialog target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPlateNumber = null;
    target.mTvCarDescribe = null;
    target.mTvTotalFee = null;
    target.mTvAppointmentFee = null;
    target.mLlEmergencyLayout = null;
    target.mTvEmergencyFee = null;
    target.mLlDelayTimeLayout = null;
    target.mTvDelayTimeFee = null;
    target.mTvDelayTime = null;

    // Removing the listener drops the anonymous class's reference to the dialog from the view.
    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
  }
}
