/*
 * Binds ValidatePayPwdFragment's toolbar, password field and complete button from the inflated
 * view, and sends clicks on btn_complete and tv_forget_pwd to the fragment's onClick. Both clicked
 * views are kept in fields, so unbind can remove their listeners and then clear every bound field.
 */
package com.fensaza.park.business.mine.pay;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.library.widget.CustomToolbar;
import com.fensaza.park.R;
import com.fensaza.park.widget.PasswordEditText;

public class ValidatePayPwdFragment_ViewBinding implements Unbinder {

    private ValidatePayPwdFragment target;

    public ValidatePayPwdFragment_ViewBinding(final ValidatePayPwdFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
                CustomToolbar.class);
        target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'",
                PasswordEditText.class);
        // The view is looked up once as a plain View, so the same instance becomes the field value
        // (after castView) and the click source.
        View view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onClick'");
        target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
        viewBtnComplete = view;
        // The debouncing listener ignores further taps until the current click has been handled,
        // then calls onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ValidatePayPwdFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mEdtPwd = null;
        target.mBtnComplete = null;

        // The listeners are removed because each one holds the fragment captured from the
        // constructor.
        viewBtnComplete.setOnClickListener(null);
        viewBtnComplete = null;
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
    }

    private View viewBtnComplete;
    private View viewForgetPwd;
}
