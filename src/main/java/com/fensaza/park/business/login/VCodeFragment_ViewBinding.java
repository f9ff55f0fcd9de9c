/*
 * Binds VCodeFragment's code field, phone label and resend label from the layout, and forwards
 * clicks on the resend label to VCodeFragment.onClick. Each lookup throws if its id is missing or
 * has the wrong type. unbind clears the three fields and the listener, and throws if it is called
 * a second time.
 */
package com.fensaza.park.business.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.VCodeEditText;

public class VCodeFragment_ViewBinding implements Unbinder {
    private VCodeFragment target;

    /**
     * Only the resend label gets a listener, so it is the only view kept for unbind.
     */
    private View vcodeSendView;

    public VCodeFragment_ViewBinding(final VCodeFragment target, View source) {
        this.target = target;

        View view;
        target.mEdVcode = Utils.findRequiredViewAsType(source, R.id.ed_vcode, "field 'mEdVcode'", VCodeEditText.class);
        target.mTvVcodePhone = Utils.findRequiredViewAsType(source, R.id.tv_vcode_phone, "field 'mTvVcodePhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_vcode_send, "field 'mTvVcodeSend' and method 'onClick'");
        // The same view serves both as the mTvVcodeSend field and as the click source.
        target.mTvVcodeSend = Utils.castView(view, R.id.tv_vcode_send, "field 'mTvVcodeSend'", TextView.class);
        vcodeSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdVcode = null;
        target.mTvVcodePhone = null;
        target.mTvVcodeSend = null;

        vcodeSendView.setOnClickListener(null);
        vcodeSendView = null;
    }
}
