/*
 * Connects MyOrderDetailFragment to its layout. The constructor looks up each required view in
 * source by id and assigns it to the matching field of target. It also keeps the two clickable
 * rows and routes their clicks into target.onClick. unbind reverses this: it nulls the fields and
 * detaches both listeners, and it may run only once.
 */
package com.fensaza.park.business.order.my_order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.ItemLayout;

public class MyOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null is how a second unbind is detected.
   */
  private MyOrderDetailFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewChargingRules;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewComplainIssue;

  public MyOrderDetailFragment_ViewBinding(final MyOrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required. A missing id or a wrong view type fails at bind time, and the
    // description string names the field in that error.
    target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
    target.mIvOrderAvatar = Utils.findRequiredViewAsType(source, R.id.iv_order_avatar, "field 'mIvOrderAvatar'", ImageView.class);
    target.mTvSendOrderUserName = Utils.findRequiredViewAsType(source, R.id.tv_send_order_user_name, "field 'mTvSendOrderUserName'", TextView.class);
    target.mTvOrderPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'mTvOrderPlateNumber'", TextView.class);
    target.mTvCarDescribe = Utils.findRequiredViewAsType(source, R.id.tv_car_describe, "field 'mTvCarDescribe'", TextView.class);
    target.mIlOrderAcceptName = Utils.findRequiredViewAsType(source, R.id.il_order_accept_name, "field 'mIlOrderAcceptName'", ItemLayout.class);
    target.mIlOrderCancelPerson = Utils.findRequiredViewAsType(source, R.id.il_order_cancel_person, "field 'mIlOrderCancelPerson'", ItemLayout.class);
    target.mIlOrderCancelReason = Utils.findRequiredViewAsType(source, R.id.il_order_cancel_reason, "field 'mIlOrderCancelReason'", ItemLayout.class);
    target.mIlOrderStartTime = Utils.findRequiredViewAsType(source, R.id.il_order_start_time, "field 'mIlOrderStartTime'", ItemLayout.class);
    target.mIlOrderArriveTime = Utils.findRequiredViewAsType(source, R.id.il_order_arrive_time, "field 'mIlOrderArriveTime'", ItemLayout.class);
    target.mLlCancelHintLayout = Utils.findRequiredViewAsType(source, R.id.ll_cancel_hint_layout, "field 'mLlCancelHintLayout'", LinearLayout.class);
    target.mLlOrderFeeLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_fee_layout, "field 'mLlOrderFeeLayout'", LinearLayout.class);
    target.mTvBonusDes = Utils.findRequiredViewAsType(source, R.id.tv_bonus_des, "field 'mTvBonusDes'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mRvBonusDetailList = Utils.findRequiredViewAsType(source, R.id.rv_bonus_detail_list, "field 'mRvBonusDetailList'", RecyclerView.class);
    target.mLlComplainLayout = Utils.findRequiredViewAsType(source, R.id.ll_complain_layout, "field 'mLlComplainLayout'", LinearLayout.class);
    target.mTvComplainCause = Utils.findRequiredViewAsType(source, R.id.tv_complain_cause, "field 'mTvComplainCause'", TextView.class);
    target.mTvComplainExplain = Utils.findRequiredViewAsType(source, R.id.tv_complain_explain, "field 'mTvComplainExplain'", TextView.class);
    target.mRvComplainPhoto = Utils.findRequiredViewAsType(source, R.id.rv_complain_photo, "field 'mRvComplainPhoto'", RecyclerView.class);
    target.mLlExtendLayout = Utils.findRequiredViewAsType(source, R.id.ll_extend_layout, "field 'mLlExtendLayout'", LinearLayout.class);
    target.mRlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'mRlMoney'", RelativeLayout.class);
    // Found by id only. Its description names the click method rather than a field, because the
    // view itself is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_charging_rules, "method 'onClick'");
    viewChargingRules = view;
    // Both rows share target.onClick, which tells them apart by view id. The debouncing listener
    // holds back clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complain_issue, "method 'onClick'");
    viewComplainIssue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken into a local and the field is nulled first, so a repeated call reaches
    // the exception instead of clearing the fields twice.
    MyOrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the fragment outlive its views without holding them.
    target.mTvOrderState = null;
    target.mIvOrderAvatar = null;
    target.mTvSendOrderUserName = null;
    target.mTvOrderPlateNumber = null;
    target.mTvCarDescribe = null;
    target.mIlOrderAcceptName = null;
    target.mIlOrderCancelPerson = null;
    target.mIlOrderCancelReason = null;
    target.mIlOrderStartTime = null;
    target.mIlOrderArriveTime = null;
    target.mLlCancelHintLayout = null;
    target.mLlOrderFeeLayout = null;
    target.mTvBonusDes = null;
    target.mTvMoney = null;
    target.mRvBonusDetailList = null;
    target.mLlComplainLayout = null;
    target.mTvComplainCause = null;
    target.mTvComplainExplain = null;
    target.mRvComplainPhoto = null;
    target.mLlExtendLayout = null;
    target.mRlMoney = null;

    // The listeners are removed before the stored views are dropped, so neither row can call into
    // the fragment after unbind.
    viewChargingRules.setOnClickListener(null);
    viewChargingRules = null;
    viewComplainIssue.setOnClickListener(null);
    viewComplainIssue = null;
  }
}
