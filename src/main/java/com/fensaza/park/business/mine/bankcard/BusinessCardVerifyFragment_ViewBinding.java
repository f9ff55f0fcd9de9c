package com.fensaza.park.business.mine.bankcard;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

/**
 * Description: 验证银行卡
 */

public class BusinessCardVerifyFragment_ViewBinding implements Unbinder {
    private BusinessCardVerifyFragment fragmentTarget;

    private View affirmView;

    public BusinessCardVerifyFragment_ViewBinding(final BusinessCardVerifyFragment target, View view) {
        fragmentTarget = target;

        // findRequiredViewAsType throws if the layout lacks edt_amount or it is not an EditText.
        target.mEdtAmount = Utils.findRequiredViewAsType(view, R.id.edt_amount, "field 'mEdtAmount'", EditText.class);

        affirmView = Utils.findRequiredView(view, R.id.btn_affirm, "method 'onClick'");
        // The debouncing listener drops a repeat click that arrives before the first is handled,
        // so one double tap sends one verify request.
        affirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessCardVerifyFragment target = this.fragmentTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragmentTarget = null;

        target.mEdtAmount = null;
        affirmView.setOnClickListener(null);
        affirmView = null;
    }
}
