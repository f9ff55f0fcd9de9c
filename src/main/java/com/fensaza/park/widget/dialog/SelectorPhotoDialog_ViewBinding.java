/*
 * Finds the sample layout and three tappable views in the source view. Taps on the album, camera
 * and close views go to the dialog's onClick through debouncing listeners. unbind, allowed once,
 * nulls the dialog's field and detaches all three listeners.
 */
package com.fensaza.park.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class SelectorPhotoDialog_ViewBinding implements Unbinder {
  private SelectorPhotoDialog target;

  /**
   * Only the sample layout is a dialog field; these three references exist so unbind can detach
   * the click listeners.
   */
  private View viewFromAlbum;

  private View viewFromTakePhoto;

  private View viewClose;

  public SelectorPhotoDialog_ViewBinding(final SelectorPhotoDialog target, View source) {
    this.target = target;

    View view;
    target.mLlSample = Utils.findRequiredViewAsType(source, R.id.ll_select_pic_sample, "field 'mLlSample'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_selector_photo_from_album, "method 'onClick'");
    viewFromAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selector_photo_from_take_photo, "method 'onClick'");
    viewFromTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The dialog's onClick has no case for tv_close, so this tap reaches only its trailing
    // dismiss.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectorPhotoDialog target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlSample = null;

    viewFromAlbum.setOnClickListener(null);
    viewFromAlbum = null;
    viewFromTakePhoto.setOnClickListener(null);
    viewFromTakePhoto = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
