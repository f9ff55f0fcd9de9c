/*
 * Binds HintDialog's title, message, both buttons and the spacer to their views in the layout,
 * using ButterKnife. There are no click bindings, because HintDialog sets the button listeners
 * itself. unbind clears the target and the five fields.
 */
package com.fensaza.park.widget.dialog;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class HintDialog_ViewBinding implements Unbinder {
  private HintDialog target;

  public HintDialog_ViewBinding(HintDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view is not the
    // stated type, e.g. when the spacer is not a support Space.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", Button.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
  }

  @Override
  public void unbind() {
    HintDialog target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the button listeners that HintDialog set stay attached to the
    // views.
    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mSpace = null;
  }
}
