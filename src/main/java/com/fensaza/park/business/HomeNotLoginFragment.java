/*
 * Shows the not-logged-in home image: it skips the base layout, inflates fragment_home_not_login
 * and, in initViews, sets the bound image view to ic_home_not_login. It has no title resource and
 * does nothing in onInitialized.
 */
package com.fensaza.park.business;

import android.widget.ImageView;

import butterknife.BindView;

import com.common.library.ui.BaseFragment;
import com.fensaza.park.R;

public class HomeNotLoginFragment extends BaseFragment {

    @BindView(R.id.iv_home_not_login)
    ImageView mIvHomeNotLogin;

    @Override
    public boolean useBaseLayout() {
        return false;
    }

    @Override
    public void initViews() {
        mIvHomeNotLogin.setImageResource(R.drawable.ic_home_not_login);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_not_login;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void onInitialized() {
    }
}
