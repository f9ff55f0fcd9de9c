/*
 * Connects FeedbackFragment to its inflated layout. The constructor finds five required views
 * under source, stores them in the fragment's fields, and sends taps on the picture tile and the
 * submit button to the fragment's onClick. unbind undoes this once, clearing the fields and
 * removing both click listeners.
 */
package com.fensaza.park.business.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * Kept so that unbind can remove the listeners from these two clickable views.
   */
  private View viewFeedbackPhoto;

  private View viewSubmit;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws IllegalStateException, naming the field from the given description, when
    // an id is missing from source or has another type.
    target.mEdtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edt_feedback_content, "field 'mEdtFeedbackContent'", EditText.class);
    target.mTvNumCount = Utils.findRequiredViewAsType(source, R.id.tv_num_count, "field 'mTvNumCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_feedback_photo, "field 'mIvFeedbackPhoto' and method 'onClick'");
    target.mIvFeedbackPhoto = Utils.castView(view, R.id.iv_feedback_photo, "field 'mIvFeedbackPhoto'", ImageView.class);
    viewFeedbackPhoto = view;
    // ButterKnife's debouncing listener ignores further taps until the main thread has processed
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEdtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtFeedbackContent = null;
    target.mTvNumCount = null;
    target.mIvFeedbackPhoto = null;
    target.mEdtEmail = null;
    target.mBtnSubmit = null;

    viewFeedbackPhoto.setOnClickListener(null);
    viewFeedbackPhoto = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
