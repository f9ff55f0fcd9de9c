/*
 * Binds the container's three header labels and its pager by id, with no click wiring. unbind
 * clears those fields and throws if it is called a second time.
 */
package com.fensaza.park.business.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.ScrollEnableViewPager;

public class AuthPersonalFragment_ViewBinding implements Unbinder
{
	private AuthPersonalFragment target;
	public AuthPersonalFragment_ViewBinding(AuthPersonalFragment target, View source)
	{
		this.target = target;
		// Each lookup fails with the quoted field name if the layout lacks the id or the view has
		// another type.
		target.mTvAuthRealName = Utils.findRequiredViewAsType(source, R.id.tv_auth_basic_info, "field 'mTvAuthRealName'", TextView.class);
		target.mTtvAuthPark = Utils.findRequiredViewAsType(source, R.id.tv_auth_park, "field 'mTtvAuthPark'", TextView.class);
		target.mTvAuthPhoto = Utils.findRequiredViewAsType(source, R.id.tv_auth_photo, "field 'mTvAuthPhoto'", TextView.class);
		target.mVpAuthContainer = Utils.findRequiredViewAsType(source, R.id.vp_auth_container, "field 'mVpAuthContainer'", ScrollEnableViewPager.class);
	}

	@Override
	public void unbind()
	{
		if(target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTvAuthRealName = null;
		target.mTtvAuthPark = null;
		target.mTvAuthPhoto = null;
		target.mVpAuthContainer = null;

		// Setting target to null marks the binding as cleared for the check above.
		target = null;
	}
}
