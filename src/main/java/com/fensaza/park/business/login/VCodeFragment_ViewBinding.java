package com.fensaza.park.business.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fensaza.park.R;
import com.fensaza.park.widget.VCodeEditText;

public class VCodeFragment_ViewBinding implements Unbinder {
    private VCodeFragment target;

    private View vcodeSendView;

    /**
     * Assigns mEdVcode, mTvVcodePhone and mTvVcodeSend from source. Only tv_vcode_send passes
     * clicks to target.onClick, so it is the only view kept for unbind.
     */
    public VCodeFragment_ViewBinding(final VCodeFragment target, View source) {
        this.target = target;

        View view;
        target.mEdVcode = butterknife.a.b.a(source, R.id.ed_vcode, "field 'mEdVcode'", VCodeEditText.class);
        target.mTvVcodePhone = butterknife.a.b.a(source, R.id.tv_vcode_phone, "field 'mTvVcodePhone'", TextView.class);
        view = butterknife.a.b.a(source, R.id.tv_vcode_send, "field 'mTvVcodeSend' and method 'onClick'");
        target.mTvVcodeSend = butterknife.a.b.b(view, R.id.tv_vcode_send, "field 'mTvVcodeSend'", TextView.class);
        vcodeSendView = view;
        view.setOnClickListener(new butterknife.a.a() {
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VCodeFragment target = this.target;
        // Throws on a second unbind, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdVcode = null;
        target.mTvVcodePhone = null;
        target.mTvVcodeSend = null;

        vcodeSendView.setOnClickListener(null);
        vcodeSendView = null;
    }
}
