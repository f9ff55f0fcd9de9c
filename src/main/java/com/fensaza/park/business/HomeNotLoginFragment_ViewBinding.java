/*
 * Binds HomeNotLoginFragment's single image view by id from the source view and fails if that view
 * is absent or not an ImageView. unbind nulls the field and the target, and it throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.fensaza.park.business;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class HomeNotLoginFragment_ViewBinding implements Unbinder {
  private HomeNotLoginFragment target;

  public HomeNotLoginFragment_ViewBinding(HomeNotLoginFragment target, View source) {
    this.target = target;

    target.mIvHomeNotLogin = Utils.findRequiredViewAsType(source, R.id.iv_home_not_login, "field 'mIvHomeNotLogin'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeNotLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHomeNotLogin = null;
  }
}
