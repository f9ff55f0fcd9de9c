/*
 * Binds LoginFragment's views from the inflated layout and routes clicks on the next button, the
 * toolbar right text and the login rules text to LoginFragment.onClick, which tells them apart by
 * view id. Every lookup throws if its id is absent or has the wrong type, so the layout must
 * contain all five ids. unbind undoes each field assignment and listener and may run only once.
 */
package com.fensaza.park.business.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.PhoneNumberEditText;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    /**
     * Kept only so unbind can detach the click listeners; the phone field and checkbox get no
     * listener, so they need no reference here.
     */
    private View btnNextView;
    private View titleRightView;
    private View loginRuleView;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // The last argument is used only in the exception message when the view is missing or of
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        btnNextView = view;
        // The debouncing listener drops a click that arrives before an earlier debounced click is
        // released on the next frame, so a double tap cannot, for example, open VCodeFragment
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEdPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ed_phone_number, "field 'mEdPhoneNumber'", PhoneNumberEditText.class);
        target.mCbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'mCbAgreement'", CheckBox.class);
        // Wired for clicks only; the fragment reaches this view through its toolbar rather than
        // through a bound field.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_rule, "method 'onClick'");
        loginRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnNext = null;
        target.mEdPhoneNumber = null;
        target.mCbAgreement = null;

        // Removing the listeners drops the anonymous classes that hold target, so views that
        // outlive the fragment stop keeping it reachable.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        loginRuleView.setOnClickListener(null);
        loginRuleView = null;
    }
}
