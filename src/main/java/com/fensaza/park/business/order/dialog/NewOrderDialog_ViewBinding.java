/*
 * Butter Knife binding for NewOrderDialog. It assigns eight view fields and sends clicks from two
 * targets, the grab button and iv_close, to the dialog's single onClick, which tells them apart by
 * view id. unbind nulls every field, detaches both listeners and throws if it is called a second
 * time.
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

public class NewOrderDialog_ViewBinding implements Unbinder {
  private NewOrderDialog target;

  /**
   * The grab button is also kept here as a plain View, so unbind can still detach its listener
   * after the dialog's typed field has been nulled.
   */
  private View grabOrderButtonView;

  /**
   * iv_close has no field on the dialog; this reference exists only so its listener can be
   * removed.
   */
  private View closeIconView;

  public NewOrderDialog_ViewBinding(final NewOrderDialog target, View source) {
    this.target = target;

    View view;
    target.mTvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'mTvPlateNumber'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvCarDescribe = Utils.findRequiredViewAsType(source, R.id.tv_car_describe, "field 'mTvCarDescribe'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvSubMoney = Utils.findRequiredViewAsType(source, R.id.tv_sub_money, "field 'mTvSubMoney'", TextView.class);
    target.mLlEmergencyFee = Utils.findRequiredViewAsType(source, R.id.ll_emergency_fee, "field 'mLlEmergencyFee'", LinearLayout.class);
    target.mTvEmergencyFee = Utils.findRequiredViewAsType(source, R.id.tv_emergency_fee, "field 'mTvEmergencyFee'", TextView.class);
    // The view is looked up once as a plain View. castView then checks that it is a
    // GrabOrderButton before assigning it, and the same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.grab_order_button, "field 'mGrabOrderButton' and method 'onClick'");
    target.mGrabOrderButton = Utils.castView(view, R.id.grab_order_button, "field 'mGrabOrderButton'", GrabOrderButton.class);
    grabOrderButtonView = view;
    // Grab taps are debounced, so rapid repeated taps are suppressed before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close icon is bound only for its click and not as a field.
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
    NewOrderDialog target = this.target;
    // Throws if the bindings were already cleared, so unbind works once only.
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

    // The listeners are removed through the separately held references, so the dialog's fields
    // having already been nulled does not matter.
    grabOrderButtonView.setOnClickListener(null);
    grabOrderButtonView = null;
    closeIconView.setOnClickListener(null);
    closeIconView = null;
  }
}
