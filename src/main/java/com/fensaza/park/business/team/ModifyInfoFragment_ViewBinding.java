/*
 * Binds ModifyInfoFragment's name and phone EditText fields to their views by id on construction
 * and nulls them in unbind. Target is cleared on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.fensaza.park.business.team;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class ModifyInfoFragment_ViewBinding implements Unbinder {
    private ModifyInfoFragment target;

    public ModifyInfoFragment_ViewBinding(ModifyInfoFragment target, View source) {
        this.target = target;

        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_modify_info_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_modify_info_phone, "field 'mEtPhone'", EditText.class);
    }


    @Override
    public void unbind() {
        ModifyInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtPhone = null;
    }
}
