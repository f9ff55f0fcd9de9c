/*
 * Looks up each of the dialog's annotated views in the source view and stores them in its fields.
 * It points the resend link and the cancel icon at the dialog's onClick through debouncing
 * listeners. unbind undoes all of this once: it nulls the dialog's fields and detaches both
 * listeners.
 */
package com.fensaza.park.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.VCodeInputView;

public class PayPwdVCodeInputDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private PayPwdVCodeInputDialog target;

  /**
   * The cancel icon has no field in the dialog, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View viewCancel;

  private View viewAgainGetVCode;

  public PayPwdVCodeInputDialog_ViewBinding(final PayPwdVCodeInputDialog target, View source) {
    this.target = target;

    View view;
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mTvSendVCodeMobile = Utils.findRequiredViewAsType(source, R.id.tv_send_vcode_mobile, "field 'mTvSendVCodeMobile'", TextView.class);
    // The resend link is both a field and a click target, so it is found once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_again_get_vcode, "field 'mTvAgainGetVCode' and method 'onClick'");
    target.mTvAgainGetVCode = Utils.castView(view, R.id.tv_again_get_vcode, "field 'mTvAgainGetVCode'", TextView.class);
    viewAgainGetVCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvVcodeCountDown = Utils.findRequiredViewAsType(source, R.id.tv_vcode_count_down, "field 'mTvVcodeCountDown'", TextView.class);
    target.mVCodeInputView = Utils.findRequiredViewAsType(source, R.id.vcode, "field 'mVCodeInputView'", VCodeInputView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayPwdVCodeInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainer = null;
    target.mTvSendVCodeMobile = null;
    target.mTvAgainGetVCode = null;
    target.mTvVcodeCountDown = null;
    target.mVCodeInputView = null;

    // Detaching the listeners drops the views' hold on the dialog, which the anonymous listener
    // classes capture.
    viewAgainGetVCode.setOnClickListener(null);
    viewAgainGetVCode = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
