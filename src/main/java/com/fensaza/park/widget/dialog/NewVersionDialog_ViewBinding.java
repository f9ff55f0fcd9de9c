/*
 * Binds NewVersionDialog's cancel icon and content text to their views and sends clicks on the
 * cancel icon and the update-now view to its onClick, using ButterKnife. Lookups throw when a
 * required view is missing or of the wrong type. unbind clears the fields and detaches both click
 * listeners.
 */
package com.fensaza.park.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class NewVersionDialog_ViewBinding implements Unbinder {
  private NewVersionDialog target;

  private View cancelView;

  private View updateNowView;

  public NewVersionDialog_ViewBinding(final NewVersionDialog target, View source) {
    this.target = target;

    View view;
    // The cancel icon is both a field and a click source. It is looked up once as a plain View and
    // then cast, and castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onClick'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    cancelView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap cannot start the update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The update-now view has no field in the dialog. It is kept in updateNowView only so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.cv_update_now, "method 'onClick'");
    updateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewVersionDialog target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCancel = null;
    target.mTvContent = null;

    // Detaching the listeners stops clicks from reaching a dialog whose fields are now null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    updateNowView.setOnClickListener(null);
    updateNowView = null;
  }
}
