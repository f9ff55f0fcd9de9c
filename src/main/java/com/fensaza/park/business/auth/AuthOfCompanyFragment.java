/*
 * Hosts company authentication as a two-page pager. The basic info page and a photo page each
 * receive the pager so they can advance it, and page changes update which of the two step labels
 * is selected. On entry the pager resumes at the page given by the saved AuthModel step.
 */
package com.fensaza.park.business.auth;

import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.adapter.FragmentPagerTabAdapter;
import com.common.library.ui.BaseFragment;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.model.AuthModel;
import com.fensaza.park.widget.ScrollEnableViewPager;

/**
 * 企业认证
 */
public class AuthOfCompanyFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private AuthOfCompanyBasicInfoFragment basicInfoFragment;
    private AuthPhotoFragment photoFragment;
    @BindView(R.id.tv_auth_basic_info)
    TextView mTvAuthBasicInfo;
    @BindView(R.id.tv_auth_photo)
    TextView mTvAuthPhoto;
    @BindView(R.id.vp_auth_container)
    ScrollEnableViewPager mVpAuthContainer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_auth;
    }

    @Override
    public void initViews() {
        mTvAuthBasicInfo.setSelected(true);
        // The child fragment manager makes the two pages owned by this fragment.
        FragmentPagerTabAdapter tabAdapter = new FragmentPagerTabAdapter(this.getChildFragmentManager());
        basicInfoFragment = AuthOfCompanyBasicInfoFragment.newInstance(mVpAuthContainer);
        photoFragment = AuthPhotoFragment.newInstance(mVpAuthContainer,1);
        tabAdapter.addFragment(basicInfoFragment);
        tabAdapter.addFragment(photoFragment);
        mVpAuthContainer.setAdapter(tabAdapter);
        mVpAuthContainer.addOnPageChangeListener(this);
        // The limit equals the page count of 2, so neither page is destroyed when off screen and
        // their inputs survive switching between pages.
        mVpAuthContainer.setOffscreenPageLimit(tabAdapter.getCount());
        AuthModel authModel = UserSession.getInstance().getAuthModel();
        if (authModel != null && 1 == authModel.getParkAuthType()) {
            // A step maps to page step - 1, so step 2 opens the photo page. Calling onPageSelected
            // directly sets the labels even when setCurrentItem reports no change, as with step 1,
            // whose page 0 is already current.
            onPageSelected(authModel.getStep() - 1);
            mVpAuthContainer.setCurrentItem(authModel.getStep() - 1);
        }
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public int getTitleRes() {
        return R.string.title_auth_individual;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mTvAuthBasicInfo.setSelected(0 == position);
        mTvAuthPhoto.setSelected(1 == position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
