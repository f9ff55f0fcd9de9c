/*
 * Shows the choice between company and personal authentication. Clicks on the two option views are
 * wired by AuthCenterFragment_ViewBinding and arrive in onClick, which opens the matching form
 * fragment through ShellActivity and then calls finish() on this screen.
 */
package com.fensaza.park.business.auth;

import android.view.View;

import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.ui.ShellActivity;
import com.fensaza.park.R;

/**
 * 认证选择
 */
public class AuthCenterFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auth_center;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onInitialized() {

    }

    @Override
    public int getTitleRes() {
        return R.string.title_auth_center;
    }

    @OnClick
    public void onClick(View v) {
        // Any other view id falls through the switch and nothing happens.
        switch (v.getId()) {
            case R.id.tv_corporate_users: // 企业用户
                ShellActivity.start(mContext, AuthOfCompanyFragment.class);
                finish();
                break;
            case R.id.tv_individual_users: // 个人用户
                ShellActivity.start(mContext, AuthPersonalFragment.class);
                finish();
                break;
        }
    }
}
