/*
 * Connects SettingPayPasswordActivity to its layout. It fills the explanation text, password
 * field, mismatch row and complete button by id with type checks, and attaches a debouncing
 * listener to the complete button that forwards to onClick. unbind nulls all four fields, removes
 * that listener and throws if called twice.
 */
package com.fensaza.park.business.mine.pay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.PasswordEditText;

public class SettingPayPasswordActivity_ViewBinding implements Unbinder {
    private SettingPayPasswordActivity target;

    private View completeClickView;

    public SettingPayPasswordActivity_ViewBinding(final SettingPayPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", PasswordEditText.class);
        target.mLlPasswordInconformity = Utils.findRequiredViewAsType(source, R.id.ll_password_inconformity, "field 'mLlPasswordInconformity'", LinearLayout.class);
        // The complete button is both a field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onClick'");
        target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
        completeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }
    
    @Override
    public void unbind() {
        SettingPayPasswordActivity target = this.target;
        // target becomes null before the fields are cleared, so a second unbind always throws.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mTvExplain = null;
        target.mEdtPassword = null;
        target.mLlPasswordInconformity = null;
        target.mBtnComplete = null;
        
        // Removing the listener drops its reference to the activity.
        completeClickView.setOnClickListener(null);
        completeClickView = null;
    }
}
