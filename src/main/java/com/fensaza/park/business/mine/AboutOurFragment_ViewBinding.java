/*
 * Binds the logo, the phone row and the email row of AboutOurFragment, and sends clicks on the
 * phone row to its onClick. Only the phone row has a listener, so it alone is kept in a field for
 * unbind to detach.
 */
package com.fensaza.park.business.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.ItemLayout;

public class AboutOurFragment_ViewBinding implements Unbinder {
  private AboutOurFragment target;

  private View viewServiceTel;

  public AboutOurFragment_ViewBinding(final AboutOurFragment target, View source) {
    this.target = target;

    View view;
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    // The phone row is both a field and a click target, so it is found once and then cast to
    // ItemLayout.
    view = Utils.findRequiredView(source, R.id.il_service_tel, "field 'mIlServiceTel' and method 'onClick'");
    target.mIlServiceTel = Utils.castView(view, R.id.il_service_tel, "field 'mIlServiceTel'", ItemLayout.class);
    viewServiceTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIlEmail = Utils.findRequiredViewAsType(source, R.id.il_email, "field 'mIlEmail'", ItemLayout.class);
  }

  @Override
  public void unbind() {
    AboutOurFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mIlServiceTel = null;
    target.mIlEmail = null;

    // The listener holds target, so it is removed before the view reference is dropped.
    viewServiceTel.setOnClickListener(null);
    viewServiceTel = null;
  }
}
