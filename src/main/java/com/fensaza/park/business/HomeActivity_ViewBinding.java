/*
 * Connects the views of a HomeActivity layout to the activity's fields and sends clicks on the
 * left toolbar area, the right toolbar area and the action button to the activity's onClick
 * method. The constructor looks up each view by id in the source view and casts it where the field
 * needs a specific widget class. It also keeps its own references to the three clickable views.
 * unbind may run once after construction: it clears the activity's fields and detaches the three
 * listeners, so the views stop calling back into the activity.
 */
package com.fensaza.park.business;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.SearchView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private HomeActivity target;

  /**
   * Kept only so unbind can remove the click listener from the left toolbar view; viewToolbarRight
   * and viewAction do the same for their views.
   */
  private View viewToolbarLeft;

  private View viewToolbarRight;

  private View viewAction;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and method so the failure shows which binding was absent.
    view = Utils.findRequiredView(source, R.id.ll_toolbar_left, "field 'mLlToolbarLeft' and method 'onClick'");
    target.mLlToolbarLeft = Utils.castView(view, R.id.ll_toolbar_left, "field 'mLlToolbarLeft'", LinearLayout.class);
    viewToolbarLeft = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a rapid double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_toolbar_right, "field 'mLlToolbarRight' and method 'onClick'");
    target.mLlToolbarRight = Utils.castView(view, R.id.ll_toolbar_right, "field 'mLlToolbarRight'", LinearLayout.class);
    viewToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRgOrderOptions = Utils.findRequiredViewAsType(source, R.id.rg_order_options, "field 'mRgOrderOptions'", RadioGroup.class);
    target.mRbHaveOrder = Utils.findRequiredViewAsType(source, R.id.rb_have_order, "field 'mRbHaveOrder'", RadioButton.class);
    target.mRbWaitOrder = Utils.findRequiredViewAsType(source, R.id.rb_wait_order, "field 'mRbWaitOrder'", RadioButton.class);
    target.mLlBusinessInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_business_info_layout, "field 'mLlBusinessInfoLayout'", LinearLayout.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'mTvBonus'", TextView.class);
    target.mTvEmergencyFee = Utils.findRequiredViewAsType(source, R.id.tv_emergency_fee, "field 'mTvEmergencyFee'", TextView.class);
    target.mTvTodayBusiness = Utils.findRequiredViewAsType(source, R.id.tv_today_business, "field 'mTvTodayBusiness'", TextView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.mVpOrderContainer = Utils.findRequiredViewAsType(source, R.id.vp_order_container, "field 'mVpOrderContainer'", ViewPager.class);
    // This view is looked up without a type check, so a view of any class with this id is
    // accepted.
    target.mVLineAction = Utils.findRequiredView(source, R.id.v_line_action, "field 'mVLineAction'");
    target.mLlActionLayout = Utils.findRequiredViewAsType(source, R.id.ll_action_layout, "field 'mLlActionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'mBtnAction' and method 'onClick'");
    target.mBtnAction = Utils.castView(view, R.id.btn_action, "field 'mBtnAction'", Button.class);
    viewAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind call lands here and throws instead of touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlToolbarLeft = null;
    target.mTvTitle = null;
    target.mLlToolbarRight = null;
    target.mRgOrderOptions = null;
    target.mRbHaveOrder = null;
    target.mRbWaitOrder = null;
    target.mLlBusinessInfoLayout = null;
    target.mTvOrderCount = null;
    target.mTvBonus = null;
    target.mTvEmergencyFee = null;
    target.mTvTodayBusiness = null;
    target.mSearchView = null;
    target.mVpOrderContainer = null;
    target.mVLineAction = null;
    target.mLlActionLayout = null;
    target.mBtnAction = null;

    // Listeners are removed after the fields are nulled, which works because this binding holds
    // its own references to the clickable views.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
