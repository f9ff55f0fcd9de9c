/*
 * Binds OptionsDialog's wheel to its view and sends clicks on the cancel and affirm buttons to its
 * onClick, using ButterKnife. The wheel lookup throws if the id is missing or the view is not a
 * WheelView. unbind clears the field and detaches both click listeners.
 */
package com.fensaza.park.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.wheelview.WheelView;

public class OptionsDialog_ViewBinding implements Unbinder {
  private OptionsDialog target;

  private View cancelView;

  private View affirmView;

  public OptionsDialog_ViewBinding(OptionsDialog target, View source) {
    this.target = target;

    View view;
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.whell_view, "field 'mWheelView'", WheelView.class);
    // The buttons have no fields in the dialog. They are kept here only so that unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap on affirm reports the position only once.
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
    OptionsDialog target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelView = null;

    // Detaching the listeners stops clicks from reaching a dialog whose wheel field is now null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    affirmView.setOnClickListener(null);
    affirmView = null;
  }
}
