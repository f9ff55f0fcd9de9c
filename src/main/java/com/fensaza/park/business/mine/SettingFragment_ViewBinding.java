/*
 * Connects SettingFragment to its layout: two views go into the fragment's fields, and six
 * clickable views, those two included, get debounced listeners that forward to onClick. The
 * binding keeps its own reference to each clickable view so that unbind can detach every listener,
 * and unbind may run only once.
 */
package com.fensaza.park.business.mine;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.ItemLayout;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * One reference per clicked view; the version row and logout button are also stored in the
   * fragment, the other four only here.
   */
  private View viewVersionUpdate;

  private View viewSafetyLogout;

  private View viewAccountSafety;

  private View viewFeedback;

  private View viewFaq;

  private View viewAboutOur;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // The version row is both a field and a click target, so the view is found once, cast to
    // ItemLayout, then given a listener.
    view = Utils.findRequiredView(source, R.id.itemLayout_version_update, "field 'mIlVersionUpdate' and method 'onClick'");
    target.mIlVersionUpdate = Utils.castView(view, R.id.itemLayout_version_update, "field 'mIlVersionUpdate'", ItemLayout.class);
    viewVersionUpdate = view;
    // The debouncing listener drops further taps until the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_safety_logout, "field 'mBtnSafetyLogout' and method 'onClick'");
    target.mBtnSafetyLogout = Utils.castView(view, R.id.btn_safety_logout, "field 'mBtnSafetyLogout'", Button.class);
    viewSafetyLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining four rows are looked up as plain views since the fragment has no fields for
    // them; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.itemLayout_account_safety, "method 'onClick'");
    viewAccountSafety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemLayout_feedback, "method 'onClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemLayout_FAQ, "method 'onClick'");
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemLayout_about_our, "method 'onClick'");
    viewAboutOur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIlVersionUpdate = null;
    target.mBtnSafetyLogout = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment.
    viewVersionUpdate.setOnClickListener(null);
    viewVersionUpdate = null;
    viewSafetyLogout.setOnClickListener(null);
    viewSafetyLogout = null;
    viewAccountSafety.setOnClickListener(null);
    viewAccountSafety = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
    viewAboutOur.setOnClickListener(null);
    viewAboutOur = null;
  }
}
