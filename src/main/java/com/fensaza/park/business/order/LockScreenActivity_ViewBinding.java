/*
 * Connects the lock-screen layout to LockScreenActivity. Seven views are looked up by id and
 * stored in the activity's fields, and the grab button and close icon get click listeners that
 * call the activity's onClick. Both clickable views are also kept here so unbind can detach their
 * listeners. unbind then clears every field it set and refuses a second call.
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

public class LockScreenActivity_ViewBinding implements Unbinder {
  private LockScreenActivity target;

  /**
   * Kept so unbind can remove the listener; the activity's own field is cleared separately.
   */
  private View viewGrabOrderButton;

  private View viewClose;

  public LockScreenActivity_ViewBinding(final LockScreenActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'mTvPlateNumber'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvCarDescribe = Utils.findRequiredViewAsType(source, R.id.tv_car_describe, "field 'mTvCarDescribe'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvSubMoney = Utils.findRequiredViewAsType(source, R.id.tv_sub_money, "field 'mTvSubMoney'", TextView.class);
    target.mLlEmergencyFee = Utils.findRequiredViewAsType(source, R.id.ll_emergency_fee, "field 'mLlEmergencyFee'", LinearLayout.class);
    target.mTvEmergencyFee = Utils.findRequiredViewAsType(source, R.id.tv_emergency_fee, "field 'mTvEmergencyFee'", TextView.class);
    // Fetched first as a plain View, because the same view is both cast into the GrabOrderButton
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.grab_order_button, "field 'mGrabOrderButton' and method 'onClick'");
    target.mGrabOrderButton = Utils.castView(view, R.id.grab_order_button, "field 'mGrabOrderButton'", GrabOrderButton.class);
    viewGrabOrderButton = view;
    // DebouncingOnClickListener passes the first of closely spaced clicks to onClick and drops the
    // rest, so a quick double tap reaches grabOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The close icon has no activity field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LockScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPlateNumber = null;
    target.mTvDate = null;
    target.mTvCarDescribe = null;
    target.mTvTotalMoney = null;
    target.mTvSubMoney = null;
    target.mLlEmergencyFee = null;
    target.mTvEmergencyFee = null;
    target.mGrabOrderButton = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewGrabOrderButton.setOnClickListener(null);
    viewGrabOrderButton = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
