/*
 * Connects ForgetPayPasswordActivity to its layout. It fills the name and ID-card fields by id and
 * attaches a debouncing listener to the next-step button that forwards to onClick. unbind nulls
 * the fields, removes the listener and throws if called twice.
 */
package com.fensaza.park.business.mine.pay;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class ForgetPayPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPayPasswordActivity target;

    private View nextStepClickView;

    public ForgetPayPasswordActivity_ViewBinding(final ForgetPayPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
        target.mEdtIdCardNumber = Utils.findRequiredViewAsType(source, R.id.edt_id_card_number, "field 'mEdtIdCardNumber'", EditText.class);
        // The next-step button only needs a listener, so its view is kept here rather than in a
        // field.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onClick'");
        nextStepClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }
    
    @Override
    public void unbind() {
        ForgetPayPasswordActivity target = this.target;
        // Clearing target first makes any second unbind throw.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mEdtName = null;
        target.mEdtIdCardNumber = null;
        
        nextStepClickView.setOnClickListener(null);
        nextStepClickView = null;
    }
}
