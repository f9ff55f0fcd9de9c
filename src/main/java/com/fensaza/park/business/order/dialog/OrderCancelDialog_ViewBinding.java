/*
 * Butter Knife binding for OrderCancelDialog. It assigns nine view fields and attaches debouncing
 * listeners to two targets, ll_close_layout and tv_cancel_rule. Both listeners call the dialog's
 * single onClick, which tells them apart by view id. The constructor must finish before the dialog
 * uses any field. unbind nulls all nine fields, detaches both listeners, and throws if it runs
 * after the bindings have already been cleared.
 */
package com.fensaza.park.business.order.dialog;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class OrderCancelDialog_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as cleared; unbind sets it.
   */
  private OrderCancelDialog target;

  /**
   * Both click views are held only so that unbind can remove their listeners.
   */
  private View closeLayoutView;

  private View cancelRuleView;

  public OrderCancelDialog_ViewBinding(final OrderCancelDialog target, View source) {
    this.target = target;

    View view;
    target.mTvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'mTvPlateNumber'", TextView.class);
    target.mTvCarDescribe = Utils.findRequiredViewAsType(source, R.id.tv_car_describe, "field 'mTvCarDescribe'", TextView.class);
    target.mTvReservationTime = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'mTvReservationTime'", TextView.class);
    target.mTvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'mTvCancelTime'", TextView.class);
    target.mTvCancelCause = Utils.findRequiredViewAsType(source, R.id.tv_cancel_cause, "field 'mTvCancelCause'", TextView.class);
    // The class must be the support-library Space matching the layout; otherwise the typed lookup
    // throws IllegalStateException at bind time.
    target.mSpaceCancelBottomPadding = Utils.findRequiredViewAsType(source, R.id.space_cancel_bottom_padding, "field 'mSpaceCancelBottomPadding'", Space.class);
    target.mLlLiquidatedDamagesLayout = Utils.findRequiredViewAsType(source, R.id.ll_liquidated_damages_layout, "field 'mLlLiquidatedDamagesLayout'", LinearLayout.class);
    target.mTvLiquidatedDamages = Utils.findRequiredViewAsType(source, R.id.tv_liquidated_damages, "field 'mTvLiquidatedDamages'", TextView.class);
    target.mTvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'mTvDelayTime'", TextView.class);
    // ll_close_layout is bound only for its click, with no field on the dialog.
    view = Utils.findRequiredView(source, R.id.ll_close_layout, "method 'onClick'");
    closeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_cancel_rule gets its own debouncing listener, which also forwards to onClick.
    view = Utils.findRequiredView(source, R.id.tv_cancel_rule, "method 'onClick'");
    cancelRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCancelDialog target = this.target;
    // Prevents a second unbind, which would otherwise touch views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPlateNumber = null;
    target.mTvCarDescribe = null;
    target.mTvReservationTime = null;
    target.mTvCancelTime = null;
    target.mTvCancelCause = null;
    target.mSpaceCancelBottomPadding = null;
    target.mLlLiquidatedDamagesLayout = null;
    target.mTvLiquidatedDamages = null;
    target.mTvDelayTime = null;

    // Detaches both listeners so that the views no longer keep the dialog reachable.
    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
    cancelRuleView.setOnClickListener(null);
    cancelRuleView = null;
  }
}
