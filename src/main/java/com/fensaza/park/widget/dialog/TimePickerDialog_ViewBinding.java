/*
 * Finds the cancel and confirm buttons and the three wheels in the source view and stores them in
 * the date picker dialog's fields. Button taps go to the dialog's onClick through debouncing
 * listeners. unbind, allowed once, nulls all five fields and detaches both listeners.
 */
package com.fensaza.park.widget.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.wheelview.WheelView;

public class TimePickerDialog_ViewBinding implements Unbinder {
  private TimePickerDialog target;

  private View viewCancel;

  private View viewAffirm;

  public TimePickerDialog_ViewBinding(final TimePickerDialog target, View source) {
    this.target = target;

    View view;
    // Each button is found once as a View, then cast for its field and reused for its listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_affirm, "field 'mBtnAffirm' and method 'onClick'");
    target.mBtnAffirm = Utils.castView(view, R.id.btn_affirm, "field 'mBtnAffirm'", Button.class);
    viewAffirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The wheels get no click listener here; the dialog sets their selection listeners itself.
    target.mWhellYear = Utils.findRequiredViewAsType(source, R.id.whell_year, "field 'mWhellYear'", WheelView.class);
    target.mWhellMonth = Utils.findRequiredViewAsType(source, R.id.whell_month, "field 'mWhellMonth'", WheelView.class);
    target.mWhellDay = Utils.findRequiredViewAsType(source, R.id.whell_day, "field 'mWhellDay'", WheelView.class);
  }

  @Override
  public void unbind() {
    TimePickerDialog target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.mBtnAffirm = null;
    target.mWhellYear = null;
    target.mWhellMonth = null;
    target.mWhellDay = null;

    // Detaching the listeners drops the buttons' references to the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewAffirm.setOnClickListener(null);
    viewAffirm = null;
  }
}
