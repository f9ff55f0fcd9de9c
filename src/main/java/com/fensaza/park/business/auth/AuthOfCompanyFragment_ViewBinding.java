/*
 * Assigns AuthOfCompanyFragment's two step labels and its ScrollEnableViewPager from the given
 * view. Each lookup throws if the id is missing or the view has another type.
 */
package com.fensaza.park.business.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.ScrollEnableViewPager;

/**
 * 企业认证
 */
public class AuthOfCompanyFragment_ViewBinding implements Unbinder {
    private AuthOfCompanyFragment target;

    public AuthOfCompanyFragment_ViewBinding(AuthOfCompanyFragment target, View view) {
        this.target = target;
        // The quoted description strings name the fields in the error raised by a failed lookup.
        target.mTvAuthBasicInfo = Utils.findRequiredViewAsType(view, R.id.tv_auth_basic_info, "field 'mTvAuthBasicInfo'", TextView.class);
        target.mTvAuthPhoto = Utils.findRequiredViewAsType(view, R.id.tv_auth_photo, "field 'mTvAuthPhoto'", TextView.class);
        target.mVpAuthContainer = Utils.findRequiredViewAsType(view, R.id.vp_auth_container, "field 'mVpAuthContainer'",
                ScrollEnableViewPager.class);
    }

    @Override
    public void unbind() {

    }
}
