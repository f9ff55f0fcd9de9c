/*
 * Puts the dialog's view fields and click wiring onto a view tree when constructed, and takes them
 * off again in unbind, which may run only once per binding.
 */
package com.fensaza.park.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

/**
 * Binds the photo, the progress text and the two buttons; both buttons go to onClick.
 */
public class ImageViewerDialog_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run; that null is how a second unbind is detected.
   */
  private ImageViewerDialog target;

  public ImageViewerDialog_ViewBinding(final ImageViewerDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has another view type,
    // naming the field in its message.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image_viewer, "field 'mIvImage'", ImageView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_image_viewer_progress, "field 'mTvProgress'", TextView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    target.mBtnAffirm = Utils.findRequiredViewAsType(source, R.id.btn_affirm, "field 'mBtnAffirm'", Button.class);
    // One listener serves both buttons, so onClick tells them apart by view id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.mBtnCancel.setOnClickListener(click);
    target.mBtnAffirm.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    ImageViewerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners come off while the button fields still hold the views; nulling the fields first
    // would leave the listeners attached.
    target.mBtnCancel.setOnClickListener(null);
    target.mBtnAffirm.setOnClickListener(null);
    target.mIvImage = null;
    target.mTvProgress = null;
    target.mBtnCancel = null;
    target.mBtnAffirm = null;
  }
}
