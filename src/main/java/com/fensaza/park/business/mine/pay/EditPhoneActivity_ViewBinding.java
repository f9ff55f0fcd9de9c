/*
 * Connects EditPhoneActivity to its layout. It fills the four view fields by id with type checks
 * and attaches debouncing click listeners to the get-code text and the submit button, both
 * forwarding to onClick. unbind nulls the fields, detaches both listeners and may run only once.
 */
package com.fensaza.park.business.mine.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class EditPhoneActivity_ViewBinding implements Unbinder {
    private EditPhoneActivity target;

    private View getVcodeClickView;
    private View submitClickView;

    public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds the view and checks its class. A missing id or wrong
        // type fails with the quoted field description.
        target.mEtEditPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_edit_phone_number, "field 'mEtEditPhoneNumber'", EditText.class);
        target.mEtEditVcode = Utils.findRequiredViewAsType(source, R.id.et_edit_vcode, "field 'mEtEditVcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_edit_get_vcode, "field 'mTvEditGetVcode' and method 'onClick'");
        target.mTvEditGetVcode = Utils.castView(view, R.id.tv_edit_get_vcode, "field 'mTvEditGetVcode'", TextView.class);
        getVcodeClickView = view;
        // The get-code text is both a field and a click target, so the same view is stored in the
        // field and here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvCurrentPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_current_phone_number, "field 'tvCurrentPhoneNumber'", TextView.class);
        // The submit button has no field in the activity; only its view is kept, so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_edit_phone_submit, "method 'onClick'");
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }
    
    @Override
    public void unbind() {
        EditPhoneActivity target = this.target;
        // The target is cleared before anything else, so calling unbind twice always throws.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mEtEditPhoneNumber = null;
        target.mEtEditVcode = null;
        target.mTvEditGetVcode = null;
        target.tvCurrentPhoneNumber = null;
        
        // Detaching the listeners drops their references to the activity.
        getVcodeClickView.setOnClickListener(null);
        getVcodeClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
