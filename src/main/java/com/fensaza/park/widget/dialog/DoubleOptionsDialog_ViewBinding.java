/*
 * Binds DoubleOptionsDialog's two wheels and middle text to their views and sends clicks on the
 * cancel and affirm buttons to its onClick, using ButterKnife. Lookups throw when a required view
 * is missing or of the wrong type. unbind clears the fields and detaches both click listeners.
 */
package com.fensaza.park.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.wheelview.WheelView;

public class DoubleOptionsDialog_ViewBinding implements Unbinder {
  private DoubleOptionsDialog target;

  private View cancelView;

  private View affirmView;

  public DoubleOptionsDialog_ViewBinding(DoubleOptionsDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent from the layout or the view is
    // not the expected type.
    target.mLeftWheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view_left, "field 'mLeftWheelView'", WheelView.class);
    target.mRightWheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view_right, "field 'mRightWheelView'", WheelView.class);
    target.mTvMiddleConjunction = Utils.findRequiredViewAsType(source, R.id.tv_middle_conjunction, "field 'mTvMiddleConjunction'", TextView.class);
    // The cancel and affirm buttons have no fields in the dialog. They are kept in cancelView and
    // affirmView only so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap on affirm reports the selection only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_affirm, "method 'onClick'");
    affirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DoubleOptionsDialog target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftWheelView = null;
    target.mRightWheelView = null;
    target.mTvMiddleConjunction = null;

    // Detaching the listeners stops clicks from reaching a dialog whose wheel fields are now null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    affirmView.setOnClickListener(null);
    affirmView = null;
  }
}
