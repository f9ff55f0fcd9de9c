/*
 * Binds the poster image view of HomeAuthPosterFragment by id from the given source view, and
 * unbind clears that field again. A second unbind call throws IllegalStateException because the
 * target reference is already null.
 */
package com.fensaza.park.business;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class HomeAuthPosterFragment_ViewBinding implements Unbinder {
  private HomeAuthPosterFragment target;

  public HomeAuthPosterFragment_ViewBinding(HomeAuthPosterFragment target, View source) {
    this.target = target;

    target.mIvHomeNotLogin = Utils.findRequiredViewAsType(source, R.id.iv_home_not_login, "field 'mIvHomeNotLogin'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeAuthPosterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHomeNotLogin = null;
  }
}
