/*
 * Binds the plate-number keyboard from the source view into the dialog's field and clears that
 * field on unbind.
 */
package com.fensaza.park.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.PlateNumberKeyboard;

public class PlateNumberInputDialog_ViewBinding implements Unbinder {
  private PlateNumberInputDialog target;

  public PlateNumberInputDialog_ViewBinding(PlateNumberInputDialog target, View source) {
    this.target = target;

    target.mPlateNumberKeyboard = Utils.findRequiredViewAsType(source, R.id.plate_number_keyboard, "field 'mPlateNumberKeyboard'", PlateNumberKeyboard.class);
  }

  @Override
  public void unbind() {
    PlateNumberInputDialog target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlateNumberKeyboard = null;
  }
}
