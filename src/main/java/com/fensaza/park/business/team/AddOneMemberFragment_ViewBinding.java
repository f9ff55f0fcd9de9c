/*
 * Binds AddOneMemberFragment's add button and its two text fields from the inflated view, and
 * routes debounced taps on the button to the fragment's no-argument onClick. unbind, which is
 * allowed only once, nulls those fields and removes the listener.
 */
package com.fensaza.park.business.team;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class AddOneMemberFragment_ViewBinding implements Unbinder {
    private AddOneMemberFragment target;
    /**
     * Held only so unbind can detach the click listener, which captures the fragment.
     */
    private View viewAdd;

    public AddOneMemberFragment_ViewBinding(final AddOneMemberFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_add_one_member_add, "field 'mBtnAdd' and method 'onClick'");
        target.mBtnAdd = Utils.castView(view, R.id.btn_add_one_member_add, "field 'mBtnAdd'", Button.class);
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_add_one_member_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_add_one_member_phone, "field 'mEtPhone'", EditText.class);
    }

    @Override
    public void unbind() {
        AddOneMemberFragment target = this.target;
        // A second unbind throws here rather than touching the already-cleared viewAdd.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnAdd = null;
        target.mEtName = null;
        target.mEtPhone = null;

        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
