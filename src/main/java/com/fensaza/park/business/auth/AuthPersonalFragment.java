/*
 * Hosts the three personal authorization pages (real name, park info, photo) in one pager. It
 * passes that pager to each page so the pages can move themselves forward and back. onPageSelected
 * marks the matching one of three header labels as selected. When the session's auth model has
 * type 2, the pager opens at the saved step.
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

public class AuthPersonalFragment extends BaseFragment implements ViewPager.OnPageChangeListener
{
	@BindView(R.id.tv_auth_basic_info)
	TextView mTvAuthRealName;
	@BindView(R.id.tv_auth_park)
	TextView mTtvAuthPark;
	@BindView(R.id.tv_auth_photo)
	TextView mTvAuthPhoto;
	@BindView(R.id.vp_auth_container)
	ScrollEnableViewPager mVpAuthContainer;

	private AuthOfPersonalRealNameFragment realNameFragment;
	private AuthOfPersonalParkInfoFragment parkInfoFragment;
	private AuthPhotoFragment photoFragment;

	private AuthModel authModel;

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		mTvAuthRealName.setSelected(position == 0);
		mTtvAuthPark.setSelected(1 == position);
		mTvAuthPhoto.setSelected(2 == position);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public void initViews()
	{
		// Selects the first label at start; this is replaced below if a saved step is restored.
		mTvAuthRealName.setSelected(true);
		FragmentPagerTabAdapter adapter = new FragmentPagerTabAdapter(getChildFragmentManager());
		realNameFragment = AuthOfPersonalRealNameFragment.newInstance(mVpAuthContainer);
		parkInfoFragment = AuthOfPersonalParkInfoFragment.newInstance(mVpAuthContainer);
		photoFragment = AuthPhotoFragment.newInstance(mVpAuthContainer,2);
		adapter.addFragment(realNameFragment);
		adapter.addFragment(parkInfoFragment);
		adapter.addFragment(photoFragment);
		mVpAuthContainer.setAdapter(adapter);
		authModel = UserSession.getInstance().getAuthModel();
		if(authModel!=null && authModel.getParkAuthType()==2) {
			// Steps count from 1 and pages from 0, so step 3 opens page 2. onPageSelected is
			// called by hand because the listener is registered only afterwards.
			mVpAuthContainer.setCurrentItem(authModel.getStep()-1);
			onPageSelected(authModel.getStep()-1);
		}
		mVpAuthContainer.addOnPageChangeListener(this);
		// Keeps all three pages alive, so text typed on one page survives moving to another.
		mVpAuthContainer.setOffscreenPageLimit(adapter.getCount());

		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_personal_auth;
	}

	@Override
	public int getTitleRes()
	{
		return R.string.title_auth_personal;
	}

	@Override
	public void onInitialized()
	{
	}
}
