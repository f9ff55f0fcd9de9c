/*
 * First page of the personal authorization pager: sends the entered real name and ID card number
 * with the current tid to the park API. tid comes from the session auth model when its auth type
 * is 2. When the callback's a method runs, tid is replaced by the value from the response and the
 * pager moves forward one page. The session user is then marked real-name verified, with the
 * entered name as nickname.
 */
package com.fensaza.park.business.auth;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.util.KeyboardUtils;
import com.e.a.i.d;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.model.AuthModel;
import com.fensaza.park.model.UserModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

public class AuthOfPersonalRealNameFragment extends BaseFragment
{
	@BindView(R.id.edt_real_name)
	EditText mEdtRealName;
	@BindView(R.id.ed_card_num)
	EditText mEdCardNum;
	@BindView(R.id.btn_next_step)
	Button mBtnNextStep;

	/**
	 * Set by newInstance. When it is null, the callback takes the view's parent, but only after
	 * checking that the parent is a ViewPager.
	 */
	private ViewPager pager;

	/**
	 * Stays 0 unless it is restored from an auth model of type 2.
	 */
	private long tid;
	private AuthModel authModel;

	public static AuthOfPersonalRealNameFragment newInstance(ViewPager pager)
	{
		AuthOfPersonalRealNameFragment fragment = new AuthOfPersonalRealNameFragment();
		fragment.setPager(pager);
		return fragment;
	}

	private void setPager(ViewPager pager)
	{
		this.pager = pager;
	}

	@Override
	public boolean useBaseLayout()
	{
		return false;
	}

	@Override
	public void initViews()
	{
		// context is cast to Activity here, so the fragment must be hosted by an Activity.
		KeyboardUtils.hideSoftInput((Activity) context);
		authModel = UserSession.getInstance().getAuthModel();
		if(authModel!=null && authModel.getParkAuthType()==2) {
			tid = authModel.getTid();
			// The fields are restored only when the saved step is not 1.
			if(1 != authModel.getStep()) {
				if(!TextUtils.isEmpty(authModel.getApplyUserRealName())) {
					mEdtRealName.setText(authModel.getApplyUserRealName());
					mEdtRealName.setSelection(authModel.getApplyUserRealName().length());
				}
				mEdCardNum.setText(authModel.getIdentificationCard());
			}
		}
	}
	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_auth_of_personal_real_name;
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

	@OnClick
	public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.btn_next_step:
				{
					ParkApiClient.getInstance().authPersonIdentity(context, mEdtRealName.getText().toString(),mEdCardNum.getText().toString(), tid,
						new ResultBeanCallback<ResultBean<Long>>(context)
						{
							@Override
							public void a(d<ResultBean<Long>> response)
							{
								// The returned id replaces tid and is written back into the held
								// auth model, so later requests use the same id.
								tid = response.a().getRs();
								if(authModel != null) {
									authModel.setTid(tid);
								}
								if(pager == null && getView() != null && getView().getParent() instanceof ViewPager) {
									pager = (ViewPager) getView().getParent();
								}
								if(pager != null) {
									pager.setCurrentItem(pager.getCurrentItem() + 1);
								}
								UserModel user = UserSession.getInstance().getUserModel();
								if(user != null) {
									user.setVerifyRealName(1);
									user.setNickName(mEdtRealName.getText().toString());
								}
							}
						});

				}
				break;
		}
	}
}
