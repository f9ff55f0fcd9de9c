/*
 * Binds AuthRealNameFragment's two ItemLayout rows and its complete button, sending button clicks
 * through a debouncing listener to onClick. unbind clears the fields and that listener, and may be
 * called only once.
 */
package com.fensaza.park.business.auth;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.ItemLayout;

public class AuthRealNameFragment_ViewBinding implements Unbinder {
  private AuthRealNameFragment target;

  /**
   * Kept so that unbind can remove the button's listener.
   */
  private View viewComplete;

  public AuthRealNameFragment_ViewBinding(final AuthRealNameFragment target, View source) {
    this.target = target;

    View view;
    // Both rows must exist in the source view, or binding fails with IllegalStateException.
    target.mItemRealName = Utils.findRequiredViewAsType(source, R.id.item_real_name, "field 'mItemRealName'", ItemLayout.class);
    target.mItemCard = Utils.findRequiredViewAsType(source, R.id.item_card, "field 'mItemCard'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onClick'");
    target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthRealNameFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRealName = null;
    target.mItemCard = null;
    target.mBtnComplete = null;

    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
