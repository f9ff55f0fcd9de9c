/*
 * Connects MessageFragment to its inflated layout. It finds the four tab TextViews and the
 * ViewPager in source, stores them in the fragment's fields, and routes each tab's click to
 * MessageFragment.onClick. The tab views are also kept here so unbind can detach their listeners
 * and then drop every reference; a second unbind fails.
 */
package com.fensaza.park.business.message;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MessageFragment target;

  /**
   * Clicked views are kept only so unbind can remove their listeners.
   */
  private View viewMessageOrder;

  private View viewMessageActivity;

  private View viewMessageNotify;

  private View viewMessageCustom;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, naming the field and method in
    // its message; castView then requires the view to be a TextView.
    view = Utils.findRequiredView(source, R.id.tv_message_order, "field 'mTvMessageOrder' and method 'onClick'");
    target.mTvMessageOrder = Utils.castView(view, R.id.tv_message_order, "field 'mTvMessageOrder'", TextView.class);
    viewMessageOrder = view;
    // DebouncingOnClickListener filters clicks that come in quick succession and passes the rest
    // to doClick, which forwards the view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_activity, "field 'mTvMessageActivity' and method 'onClick'");
    target.mTvMessageActivity = Utils.castView(view, R.id.tv_message_activity, "field 'mTvMessageActivity'", TextView.class);
    viewMessageActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_notify, "field 'mTvMessageNotify' and method 'onClick'");
    target.mTvMessageNotify = Utils.castView(view, R.id.tv_message_notify, "field 'mTvMessageNotify'", TextView.class);
    viewMessageNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_custom, "field 'mTvMessageCustom' and method 'onClick'");
    target.mTvMessageCustom = Utils.castView(view, R.id.tv_message_custom, "field 'mTvMessageCustom'", TextView.class);
    viewMessageCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager has no click handler, so it is found and cast in one call.
    target.mVpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'mVpMessage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Throws IllegalStateException on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessageOrder = null;
    target.mTvMessageActivity = null;
    target.mTvMessageNotify = null;
    target.mTvMessageCustom = null;
    target.mVpMessage = null;

    // Each anonymous listener holds target, so the listener is removed before the view field is
    // cleared.
    viewMessageOrder.setOnClickListener(null);
    viewMessageOrder = null;
    viewMessageActivity.setOnClickListener(null);
    viewMessageActivity = null;
    viewMessageNotify.setOnClickListener(null);
    viewMessageNotify = null;
    viewMessageCustom.setOnClickListener(null);
    viewMessageCustom = null;
  }
}
