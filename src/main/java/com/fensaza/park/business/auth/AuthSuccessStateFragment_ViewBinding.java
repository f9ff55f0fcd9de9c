/*
 * Binds AuthSuccessStateFragment's header image, four text views and update-location link, and
 * routes link clicks through a debouncing listener to the fragment's onClick. The display views
 * are looked up only. The link is the one view kept here, so unbind can detach its listener after
 * it clears all six fields. A second call to unbind throws IllegalStateException.
 */
package com.fensaza.park.business.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class AuthSuccessStateFragment_ViewBinding implements Unbinder {
  private AuthSuccessStateFragment target;

  /**
   * The same view as mTvUpdateLocation, kept here so unbind can still reach its listener after
   * that field is nulled.
   */
  private View viewUpdateLocation;

  public AuthSuccessStateFragment_ViewBinding(final AuthSuccessStateFragment target, View source) {
    this.target = target;

    View view;
    // Each id must be present in the source view, or binding fails with an IllegalStateException
    // that names the field.
    target.ivAuthSuccess = Utils.findRequiredViewAsType(source, R.id.iv_auth_success, "field 'ivAuthSuccess'", ImageView.class);
    target.tvAuthSuccessType = Utils.findRequiredViewAsType(source, R.id.tv_auth_success_type, "field 'tvAuthSuccessType'", TextView.class);
    target.tvAuthSuccessVar = Utils.findRequiredViewAsType(source, R.id.tv_auth_success_var, "field 'tvAuthSuccessVar'", TextView.class);
    target.tvAuthSuccessDetails = Utils.findRequiredViewAsType(source, R.id.tv_auth_success_details, "field 'tvAuthSuccessDetails'", TextView.class);
    target.tvAuthSuccess = Utils.findRequiredViewAsType(source, R.id.tv_auth_success, "field 'tvAuthSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update_location, "field 'mTvUpdateLocation' and method 'onClick'");
    target.mTvUpdateLocation = Utils.castView(view, R.id.tv_update_location, "field 'mTvUpdateLocation'", TextView.class);
    viewUpdateLocation = view;
    // The listener reaches the fragment through target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthSuccessStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAuthSuccess = null;
    target.tvAuthSuccessType = null;
    target.tvAuthSuccessVar = null;
    target.tvAuthSuccessDetails = null;
    target.tvAuthSuccess = null;
    target.mTvUpdateLocation = null;

    viewUpdateLocation.setOnClickListener(null);
    viewUpdateLocation = null;
  }
}
