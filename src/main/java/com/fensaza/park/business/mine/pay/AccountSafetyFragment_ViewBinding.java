/*
 * Connects AccountSafetyFragment to its inflated layout. It looks up the three rows by id, casts
 * them to ItemLayout into the fragment's fields, and gives each a ButterKnife debouncing click
 * listener that calls the fragment's onClick. The clicked views are also kept in this object so
 * that unbind can detach their listeners after clearing the fragment's fields. unbind works once;
 * a second call throws.
 */
package com.fensaza.park.business.mine.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.ItemLayout;

public class AccountSafetyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the "already unbound" flag.
     */
    private AccountSafetyFragment target;

    /**
     * These are held apart from the fragment's fields so the listeners can still be removed after
     * those fields are nulled.
     */
    private View phoneClickView;
    private View updatePayPwdClickView;
    private View forgetPayPwdClickView;

    public AccountSafetyFragment_ViewBinding(final AccountSafetyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing from the layout.
        // castView fails if the view is not an ItemLayout.
        view = Utils.findRequiredView(source, R.id.il_phone_number, "field 'mPhoneNumber' and method 'onClick'");
        target.mPhoneNumber = Utils.castView(view, R.id.il_phone_number, "field 'mPhoneNumber'", ItemLayout.class);
        phoneClickView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding, which helps
        // keep a double tap from opening two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.il_update_pay_pwd, "field 'mIlUpdatePayPwd' and method 'onClick'");
        target.mIlUpdatePayPwd = Utils.castView(view, R.id.il_update_pay_pwd, "field 'mIlUpdatePayPwd'", ItemLayout.class);
        updatePayPwdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.il_forget_pay_pwd, "field 'mIlForgetPayPwd' and method 'onClick'");
        target.mIlForgetPayPwd = Utils.castView(view, R.id.il_forget_pay_pwd, "field 'mIlForgetPayPwd'", ItemLayout.class);
        forgetPayPwdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }
    
    @Override
    public void unbind() {
        AccountSafetyFragment target = this.target;
        // Guards against double unbinding. The target is cleared first, so a second call always
        // reaches this throw.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mPhoneNumber = null;
        target.mIlUpdatePayPwd = null;
        target.mIlForgetPayPwd = null;
        
        // Removing the listeners drops the anonymous listener objects that hold a reference to the
        // fragment.
        phoneClickView.setOnClickListener(null);
        phoneClickView = null;
        updatePayPwdClickView.setOnClickListener(null);
        updatePayPwdClickView = null;
        forgetPayPwdClickView.setOnClickListener(null);
        forgetPayPwdClickView = null;
    }
}
