/*
 * Connects CommonDialog's fields to the views of its layout and routes clicks on both buttons to
 * its onClick, using ButterKnife. The constructor looks up each view by id; a view that is missing
 * or of the wrong type makes the lookup throw. unbind reverses every step.
 */
package com.fensaza.park.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  private View negativeView;

  private View positiveView;

  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field given in the
    // description string, when the id is missing or the view has another type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mVSpace = Utils.findRequiredView(source, R.id.v_space, "field 'mVSpace'");
    target.mVButtonSpace = Utils.findRequiredView(source, R.id.v_button_space, "field 'mVButtonSpace'");
    view = Utils.findRequiredView(source, R.id.btn_negative, "field 'mBtnNegative' and method 'onClick'");
    target.mBtnNegative = Utils.castView(view, R.id.btn_negative, "field 'mBtnNegative'", Button.class);
    // The button views are also kept here so that unbind can remove their click listeners.
    negativeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previously accepted one has
    // been handled. This means a double tap cannot run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'mBtnPositive' and method 'onClick'");
    target.mBtnPositive = Utils.castView(view, R.id.btn_positive, "field 'mBtnPositive'", Button.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommonDialog target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvMessage = null;
    target.mVSpace = null;
    target.mVButtonSpace = null;
    target.mBtnNegative = null;
    target.mBtnPositive = null;

    // Removing the listeners stops the buttons from calling back into a dialog whose fields are
    // now null.
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
