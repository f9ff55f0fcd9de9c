/*
 * Connects AuthPhotoFragment's view fields and its onClick handler to the inflated view. The
 * constructor finds each required view by id and casts it into the matching field. It gives the
 * five clickable views a debouncing listener that forwards to target.onClick, and keeps those five
 * views so unbind can detach their listeners. unbind clears the fragment's view fields as well,
 * and may be called only once.
 */
package com.fensaza.park.business.auth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class AuthPhotoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; that null is what makes a second unbind
   * throw.
   */
  private AuthPhotoFragment target;

  /**
   * Each of the five kept views has a listener that unbind must remove.
   */
  private View viewOtherPhoto;

  /**
   * btn_last_step has no field on the fragment, so this reference is the only handle on it.
   */
  private View viewLastStep;

  private View viewEntryParkPhoto;

  private View viewGroupPhoto;

  private View viewSubmit;

  public AuthPhotoFragment_ViewBinding(final AuthPhotoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using this description, when the id is
    // missing from the layout, so a missing view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.iv_other_photo, "field 'mIvOtherPhoto' and method 'onClick'");
    target.mIvOtherPhoto = Utils.castView(view, R.id.iv_other_photo, "field 'mIvOtherPhoto'", ImageView.class);
    viewOtherPhoto = view;
    // The debouncing listener drops clicks that follow another too quickly, then calls the
    // fragment's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_group_photo, "field 'mIvGroupPhoto' and method 'onClick'");
    target.mIvGroupPhoto = Utils.castView(view, R.id.iv_group_photo, "field 'mIvGroupPhoto'", ImageView.class);
    viewGroupPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_entry_park_photo, "field 'mIvEntryParkPhoto' and method 'onClick'");
    target.mIvEntryParkPhoto = Utils.castView(view, R.id.iv_entry_park_photo, "field 'mIvEntryParkPhoto'", ImageView.class);
    viewEntryParkPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views are bound to fields only and get no click listener.
    target.mRvOtherPhoto = Utils.findRequiredViewAsType(source, R.id.rv_other_photo, "field 'mRvOtherPhoto'", RecyclerView.class);
    target.mLlOtherPhoto = Utils.findRequiredViewAsType(source, R.id.ll_other_photo, "field 'mLlOtherPhoto'", LinearLayout.class);
    target.mLlBasicData = Utils.findRequiredViewAsType(source, R.id.ll_basic_data, "field 'mLlBasicData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This button has a click handler but no field, so only its view reference is kept.
    view = Utils.findRequiredView(source, R.id.btn_last_step, "method 'onClick'");
    viewLastStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthPhotoFragment target = this.target;
    // The target is cleared before anything else, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvOtherPhoto = null;
    target.mIvGroupPhoto = null;
    target.mIvEntryParkPhoto = null;
    target.mRvOtherPhoto = null;
    target.mLlOtherPhoto = null;
    target.mLlBasicData = null;
    target.mBtnSubmit = null;

    // Removing the listeners drops their hold on the fragment, which each anonymous listener keeps
    // through target.
    viewOtherPhoto.setOnClickListener(null);
    viewOtherPhoto = null;
    viewGroupPhoto.setOnClickListener(null);
    viewGroupPhoto = null;
    viewEntryParkPhoto.setOnClickListener(null);
    viewEntryParkPhoto = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewLastStep.setOnClickListener(null);
    viewLastStep = null;
  }
}
