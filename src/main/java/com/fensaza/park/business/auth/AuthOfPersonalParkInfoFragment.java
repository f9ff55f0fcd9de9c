/*
 * Second page of the personal authorization pager: collects the lot's name, address, berth count,
 * hourly price, price cap, business hours and free duration, then sends them to the park API.
 * initViews pre-fills the form from the session's auth model. The two picker dialogs and the map
 * screen's result update the shared fields, and submit reads those fields together with the raw
 * input text. When the request callback's a method runs, the pager advances one page; the
 * last-step button moves it back one.
 */
package com.fensaza.park.business.auth;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.util.ToastUtils;
import com.e.a.i.d;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.model.AuthModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.dialog.DoubleOptionsDialog;
import com.fensaza.park.widget.dialog.OptionsDialog;

import java.util.Arrays;

public class AuthOfPersonalParkInfoFragment extends BaseFragment
{
	/**
	 * onActivityResult matches this code to accept the address picked on ParkMapActivity.
	 */
	private static final int REQUEST_SELECTOR_PARK_ADDRESS = 201;

	/**
	 * The view binding fills these arrays. The dialog listeners index them with the chosen wheel
	 * positions, so each array must match the list its dialog shows.
	 */
	@BindArray(R.array.free_duration_options)
	String[] mFreeDurationOptions;
	@BindArray(R.array.business_hours_start_options)
	String[] mBusinessHoursStartOptions;
	@BindArray(R.array.business_hours_end_options)
	String[] mBusinessHoursEndOptions;

	@BindView(R.id.tv_free_duration)
	TextView mTvFreeDuration;
	@BindView(R.id.tv_business_hours)
	TextView mTvBusinessHours;
	@BindView(R.id.edt_company_name)
	EditText mEdtCompanyName; //停车场名称
	@BindView(R.id.ll_park_address)
	LinearLayout llParkAddress;
	@BindView(R.id.edt_park_num)
	EditText mEdtParkNum; //停车泊位数
	@BindView(R.id.edt_park_money)
	EditText mEdtParkMoney; //停车价格
	@BindView(R.id.edt_fee_upper_limit)
	EditText mEdtFeeUpperLimit; //停车价格上限
	@BindView(R.id.tv_park_address)
	TextView mTvParkAddress;
	@BindView(R.id.btn_next_step)
	Button mBtnNextStep;

	/**
	 * Set through newInstance, or read from the view's parent after the fragment is recreated. The
	 * next and previous buttons move this pager one page either way.
	 */
	private ViewPager pager;
	/**
	 * Sent by submit; null until picked in a dialog or restored in initViews. The hours hold only
	 * the hour part, such as "08", without ":00".
	 */
	private String freeDuration;
	private String businessStart;
	private String businessEnd;

	/**
	 * Each dialog is built on its first show and reused after that.
	 */
	private OptionsDialog freeDurationDialog;
	private DoubleOptionsDialog businessHoursDialog;

	/**
	 * Sent with the address; they stay 0 unless restored from the auth model or returned by the
	 * map screen.
	 */
	private double gaodeLng;
	private double gaodeLat;

	/**
	 * submit sends its tid, or 0 when no auth model was found in the session.
	 */
	private AuthModel authModel;

	public static AuthOfPersonalParkInfoFragment newInstance(ViewPager pager)
	{
		AuthOfPersonalParkInfoFragment fragment = new AuthOfPersonalParkInfoFragment();
		fragment.setPager(pager);
		return fragment;
	}

	/**
	 * Builds the dialog once, with the start and end labels as its two wheels.
	 */
	private void showBusinessHoursDialog()
	{
		if(businessHoursDialog == null)
		{
			businessHoursDialog = new DoubleOptionsDialog(context);
			businessHoursDialog.setWheelAdapters(Arrays.asList(mBusinessHoursStartOptions), Arrays.asList(mBusinessHoursEndOptions));
			businessHoursDialog.setOnOptionsSelectedListener(new DoubleOptionsDialog.OnDoubleOptionsSelectedListener()
			{
				@Override
				public void onOptionsSelected(DoubleOptionsDialog dialog, int option1, int option2)
				{
					String start = mBusinessHoursStartOptions[option1];
					String end = mBusinessHoursEndOptions[option2];
					String startHour = start.replace(":00","");
					String endHour = end.replace(":00","");

					// Labels such as "18:00" and "09:00" become hours 18 and 9; because 18 >= 9, a
					// hint is shown and the dialog stays open. Equal hours are rejected too.
					// "08:00" and "18:00" store "08" and "18" and close the dialog.
					if(Integer.valueOf(startHour) >= Integer.valueOf(endHour)){
						ToastUtils.showHint(context,"开始时间必须小于结束时间");
					}else{
						businessStart = startHour;
						businessEnd = endHour;
						mTvBusinessHours.setText(getString(R.string.append_start_end_business_hours, start, end));
						dialog.dismiss();
					}
				}
			});
			businessHoursDialog.setMiddleText("至");
		}
		businessHoursDialog.show();
	}

	private void setPager(ViewPager pager)
	{
		this.pager = pager;
	}

	private void showFreeDurationDialog()
	{
		if(freeDurationDialog == null)
		{
			freeDurationDialog = new OptionsDialog(context);
			freeDurationDialog.setOptions(Arrays.asList(mFreeDurationOptions));
			freeDurationDialog.setOnOptionSelectedListener(new OptionsDialog.OnOptionSelectedListener()
			{
				@Override
				public void onOptionSelected(int position)
				{
					String item = mFreeDurationOptions[position];
					// Strips a fixed suffix from the chosen label, so only the number is stored
					// and shown. Unlike the business-hours listener, this listener makes no
					// dismiss call.
					freeDuration = item.replace("分钟","");
					mTvFreeDuration.setText(freeDuration);
				}
			});
		}
		freeDurationDialog.show();
	}
	private void submit()
	{
		// Sends each field's text as typed, and only the fee cap is trimmed. The hour and duration
		// strings are still null if the user never picked them.
		ParkApiClient.getInstance().authPersonPark(context,authModel == null ? 0 : authModel.getTid(),mEdtCompanyName.getText().toString(),mTvParkAddress.getText().toString(),gaodeLng,gaodeLat,
				mEdtParkNum.getText().toString(), mEdtParkMoney.getText().toString(), businessStart,businessEnd, freeDuration,mEdtFeeUpperLimit.getText().toString().trim(),new ResultBeanCallback<ResultBean<Long>>(context)
		{
			@Override
			public void a(d<ResultBean<Long>> response)
			{
				if(pager == null && getView() != null) {
					pager = (ViewPager) getView().getParent();
				}
				// Moves on to the photo page, which follows this one in the parent's adapter.
				pager.setCurrentItem(pager.getCurrentItem() + 1);
			}
		});
	}
	@Override
	public boolean useBaseLayout()
	{
		return false;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_auth_of_personal_park_info;
	}

	@Override
	public void initViews()
	{
		authModel = UserSession.getInstance().getAuthModel();
		// Pre-fill runs for auth type 2 or step 3. Numeric fields are written only when positive,
		// so a stored 0 leaves the field empty.
		if(authModel!=null && (authModel.getParkAuthType()==2 || authModel.getStep()==3)) {
		    mEdtCompanyName.setText(authModel.getOrgName());
			if(!TextUtils.isEmpty(authModel.getOrgName())) {
				mEdtCompanyName.setSelection(authModel.getOrgName().length());
			}
			mTvParkAddress.setText(authModel.getAddress());
		    if(authModel.getParkNum()>0) {
				mEdtParkNum.setText(String.valueOf(authModel.getParkNum()));
			}
			if(authModel.getParkFeeHouly()>0) {
				mEdtParkMoney.setText(String.valueOf(authModel.getParkFeeHouly()));
			}
			gaodeLng = authModel.getGaodeLng();
			gaodeLat = authModel.getGaodeLat();
			// Pads hours below 10, so 8 becomes "08" and shows as "08:00", the same form the
			// picker stores. Hour 0 counts as valid and becomes "00".
			if(authModel.getBusinessStart()>=0 && authModel.getBusinessEnd()>=0) {
				if(authModel.getBusinessStart() < 10) {
					businessStart = "0"+String.valueOf(authModel.getBusinessStart());
				} else {
					businessStart = String.valueOf(authModel.getBusinessStart());
				}
				if(authModel.getBusinessEnd() < 10) {
					businessEnd = "0"+String.valueOf(authModel.getBusinessEnd());
				} else {
					businessEnd = String.valueOf(authModel.getBusinessEnd());
				}
				mTvBusinessHours.setText(getString(R.string.append_start_end_business_hours, businessStart+":00",businessEnd+":00"));
			}
			if(authModel.getFreeParkTime()>0) {
				freeDuration = String.valueOf(authModel.getFreeParkTime());
				mTvFreeDuration.setText(freeDuration);
			}
			if(authModel.getHighParkFeeHouly()>0) {
				mEdtFeeUpperLimit.setText(String.valueOf(authModel.getHighParkFeeHouly()));
			}
		}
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores cancelled results and other request codes. Coordinate extras that are missing
		// fall back to 0.
		if (REQUEST_SELECTOR_PARK_ADDRESS == requestCode && Activity.RESULT_OK == resultCode && data != null) {
			mTvParkAddress.setText(data.getStringExtra("addressName"));
			gaodeLng = data.getDoubleExtra("gaodeLng",0d);
			gaodeLat = data.getDoubleExtra("gaodeLat",0d);
		}
	}

	@OnClick
	public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.ll_selector_business_hours:
				showBusinessHoursDialog();
				break;
			case R.id.ll_selector_fee_duration:
				showFreeDurationDialog();
				break;
			case R.id.btn_next_step:
				submit();
				break;
			case R.id.btn_last_step:
				// Uses the same parent lookup as after submit, then steps back one page.
				if(pager == null) {
					pager = (ViewPager) getView().getParent();
				}
				pager.setCurrentItem(pager.getCurrentItem() - 1);
				break;
			case R.id.ll_park_address:
				// The picked address comes back through onActivityResult under
				// REQUEST_SELECTOR_PARK_ADDRESS.
				Intent subIntent = new Intent(context, ParkMapActivity.class);
				startActivityForResult(subIntent, REQUEST_SELECTOR_PARK_ADDRESS);
				break;
		}
	}
}
