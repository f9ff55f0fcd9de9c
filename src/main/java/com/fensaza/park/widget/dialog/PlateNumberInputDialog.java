/*
 * Hosts a plate-number keyboard that reports to the caller's InputCallback, in a dialog that
 * ignores outside touches but still closes on back.
 */
package com.fensaza.park.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.common.library.ui.BaseDialog;
import com.fensaza.park.R;
import com.fensaza.park.widget.PlateNumberKeyboard;

public class PlateNumberInputDialog extends BaseDialog {

    @BindView(R.id.plate_number_keyboard)
    PlateNumberKeyboard mPlateNumberKeyboard;

    public PlateNumberInputDialog(Context context, PlateNumberKeyboard.InputCallback callback) {
        super(context);
        mPlateNumberKeyboard.setOnInputCallback(callback);
    }

    @Override
    protected void initViews() {
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_plate_number_input;
    }

    @Override
    protected void onClick(View v) {
    }

    public void applyAnimation() {
        // Only resets the keyboard.
        mPlateNumberKeyboard.reset();
    }

    @Override
    public void onBackPressed() {
        // With setCancelable(false), Dialog's own back handling does nothing, so calling cancel()
        // here is what lets back close the dialog.
        cancel();
    }
}
