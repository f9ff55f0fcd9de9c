/*
 * Binds the park-info fragment's views. The constructor finds each required view by id and stores
 * it in the fragment's fields. It wires five clickable views to the fragment's single onClick and
 * loads the three option arrays from resources. unbind undoes all of this by clearing the fields
 * and click listeners, and it may run only once.
 */
package com.fensaza.park.business.auth;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class AuthOfPersonalParkInfoFragment_ViewBinding implements Unbinder
{
	/**
	 * unbind clears this, so a second unbind finds null and throws.
	 */
	private AuthOfPersonalParkInfoFragment target;

	/**
	 * These views are kept so unbind can remove each listener. The last three are bound only for
	 * clicks and have no field in the fragment.
	 */
	private View viewNextStep;
	private View viewParkAddress;
	private View viewLastStep;
	private View viewBusinessHours;
	private View viewFreeDuration;

	public AuthOfPersonalParkInfoFragment_ViewBinding(final AuthOfPersonalParkInfoFragment target, View source)
	{
		this.target = target;

		View view;
		// findRequiredView fails with the quoted description when the layout lacks the id, so the
		// layout must hold every id listed here.
		view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onClick'");
		target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
		viewNextStep = view;
		// The debouncing listener ignores clicks that arrive before its re-enable post runs, which
		// filters out quick repeat taps.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		target.mEdtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'mEdtCompanyName'", EditText.class);
		view = Utils.findRequiredView(source, R.id.ll_park_address, "field 'llParkAddress' and method 'onClick'");
		target.llParkAddress = Utils.castView(view, R.id.ll_park_address, "field 'llParkAddress'", LinearLayout.class);
		viewParkAddress = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		target.mEdtParkNum = Utils.findRequiredViewAsType(source, R.id.edt_park_num, "field 'mEdtParkNum'", EditText.class);
		target.mEdtParkMoney = Utils.findRequiredViewAsType(source, R.id.edt_park_money, "field 'mEdtParkMoney'", EditText.class);
		target.mTvParkAddress = Utils.findRequiredViewAsType(source, R.id.tv_park_address, "field 'mTvParkAddress'", TextView.class);
		target.mTvBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_business_hours, "field 'mTvBusinessHours'", TextView.class);
		target.mTvFreeDuration = Utils.findRequiredViewAsType(source, R.id.tv_free_duration, "field 'mTvFreeDuration'", TextView.class);
		target.mEdtFeeUpperLimit = Utils.findRequiredViewAsType(source, R.id.edt_fee_upper_limit, "field 'mEdtFeeUpperLimit'", EditText.class);
		// Both selector rows and the last-step button reach the same onClick, which dispatches on
		// the view id.
		view = Utils.findRequiredView(source, R.id.ll_selector_business_hours, "method 'onClick'");
		viewBusinessHours = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_selector_fee_duration, "method 'onClick'");
		viewFreeDuration = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_last_step, "method 'onClick'");
		viewLastStep = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});

		// The arrays come from the source view's context resources. This binding must therefore
		// run before either dialog indexes them.
		Context context = source.getContext();
		Resources resources = context.getResources();
		target.mFreeDurationOptions = resources.getStringArray(R.array.free_duration_options);
		target.mBusinessHoursStartOptions = resources.getStringArray(R.array.business_hours_start_options);
		target.mBusinessHoursEndOptions = resources.getStringArray(R.array.business_hours_end_options);
	}

	@Override
	public void unbind()
	{
		// A second call is rejected here, before it can touch views that are already cleared.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mBtnNextStep = null;
		target.mEdtCompanyName = null;
		target.llParkAddress = null;
		target.mEdtParkNum = null;
		target.mEdtParkMoney = null;
		target.mTvParkAddress = null;
		target.mTvBusinessHours = null;
		target.mTvFreeDuration = null;
		target.mEdtFeeUpperLimit = null;

		// Detaching the listeners stops later clicks from reaching a fragment whose view fields
		// are now null.
		viewNextStep.setOnClickListener(null);
		viewNextStep = null;
		viewParkAddress.setOnClickListener(null);
		viewParkAddress = null;
		viewBusinessHours.setOnClickListener(null);
		viewBusinessHours = null;
		viewFreeDuration.setOnClickListener(null);
		viewFreeDuration = null;
		viewLastStep.setOnClickListener(null);
		viewLastStep = null;
		target = null;
	}
}
