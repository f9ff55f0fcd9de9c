/*
 * Binds the real-name fragment's next button and its two input fields by id, and routes button
 * clicks to onClick through a debouncing listener. unbind clears all of these and throws if the
 * bindings are already cleared.
 */
package com.fensaza.park.business.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class AuthOfPersonalRealNameFragment_ViewBinding implements Unbinder
{
	private AuthOfPersonalRealNameFragment target;

	/**
	 * Kept so unbind can detach the click listener.
	 */
	private View viewNextStep;
	public AuthOfPersonalRealNameFragment_ViewBinding(final AuthOfPersonalRealNameFragment target, View source)
	{
		this.target = target;
		View view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onClick'");
		target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
		viewNextStep = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		target.mEdtRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'mEdtRealName'", EditText.class);
		// A missing id makes findRequiredViewAsType fail with the quoted field description.
		target.mEdCardNum = Utils.findRequiredViewAsType(source,R.id.ed_card_num,"field 'mEdCardNum'",EditText.class);
	}
	@Override
	public void unbind()
	{
		if(target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mBtnNextStep = null;
		target.mEdtRealName = null;
		target.mEdCardNum = null;

		// Detaching the listener stops clicks from reaching the fragment after its fields are
		// cleared.
		viewNextStep.setOnClickListener(null);
		viewNextStep = null;
		target = null;
	}
}
