/*
 * Connects AuthCenterFragment's layout to its click handler. The constructor finds the two option
 * views and gives each one a debouncing listener that forwards to target.onClick, and unbind
 * detaches both listeners again.
 */
package com.fensaza.park.business.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

/**
 * 认证选择
 */
public class AuthCenterFragment_ViewBinding implements Unbinder {
    private AuthCenterFragment target;
    private View viewCorporateUsers;
    private View viewIndividualUsers;

    public AuthCenterFragment_ViewBinding(final AuthCenterFragment target, View view) {
        this.target = target;
        // findRequiredView throws when the id is missing from the layout; the quoted description
        // string is used only in that error message.
        viewCorporateUsers = Utils.findRequiredView(view, R.id.tv_corporate_users, "method 'onClick'");
        viewCorporateUsers.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewIndividualUsers = Utils.findRequiredView(view, R.id.tv_individual_users, "method 'onClick'");
        viewIndividualUsers.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * This binding sets no fields on the target; unbind detaches both click listeners.
     */
    @Override
    public void unbind() {
        AuthCenterFragment target = this.target;
        // A second unbind finds target already null and throws, so the binding must be released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewCorporateUsers.setOnClickListener(null);
        viewCorporateUsers = null;
        viewIndividualUsers.setOnClickListener(null);
        viewIndividualUsers = null;
    }
}
