package com.fensaza.park.business.auth;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.library.widget.CustomToolbar;
import com.fensaza.park.R;
import com.fensaza.park.widget.CameraView;

/**
 * Binds each view of the activity by id. Every clickable view is routed to target.onClick, which
 * branches on the view id.
 */
public class IdentityCardShootActivity_ViewBinding implements Unbinder {

  private IdentityCardShootActivity target;

  private View viewPreviewBack;

  private View viewOpenAlbum;

  private View viewTakePicture;

  private View viewPreviewDelete;

  private View viewRephotograph;

  private View viewComplete;

  private View viewPreviewRephotograph;

  private View viewArrow;

  private View viewTitleRight;

  public IdentityCardShootActivity_ViewBinding(IdentityCardShootActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is missing from the bound layout. Every id used here
    // must exist in it.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mFlShootPicture = Utils.findRequiredViewAsType(source, R.id.fl_shoot_picture, "field 'mFlShootPicture'", FrameLayout.class);
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'mCameraView'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.iv_take_picture, "field 'mIvTakePicture' and method 'onClick'");
    target.mIvTakePicture = Utils.castView(view, R.id.iv_take_picture, "field 'mIvTakePicture'", ImageView.class);
    viewTakePicture = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
    // post. A fast double tap on the shutter reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id fl_take_pciture must match the layout exactly as spelled.
    target.mFlTakePicture = Utils.findRequiredViewAsType(source, R.id.fl_take_pciture, "field 'mFlTakePicture'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_open_album, "field 'mLlOpenAlbm' and method 'onClick'");
    target.mLlOpenAlbm = Utils.castView(view, R.id.ll_open_album, "field 'mLlOpenAlbm'", LinearLayout.class);
    viewOpenAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_rephotograph, "field 'mTvRephotograph' and method 'onClick'");
    target.mTvRephotograph = Utils.castView(view, R.id.tv_rephotograph, "field 'mTvRephotograph'", TextView.class);
    viewRephotograph = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onClick'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFlPreviewPicture = Utils.findRequiredViewAsType(source, R.id.fl_preview_picture, "field 'mFlPreviewPicture'", FrameLayout.class);
    target.mIvPreviewPicture = Utils.findRequiredViewAsType(source, R.id.iv_preview_picture, "field 'mIvPreviewPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_preview_rephotograph, "field 'mTvPreviewRephotograph' and method 'onClick'");
    target.mTvPreviewRephotograph = Utils.castView(view, R.id.tv_preview_rephotograph, "field 'mTvPreviewRephotograph'", TextView.class);
    viewPreviewRephotograph = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview_delete, "field 'mTvPreviewDelete' and method 'onClick'");
    target.mTvPreviewDelete = Utils.castView(view, R.id.tv_preview_delete, "field 'mTvPreviewDelete'", TextView.class);
    viewPreviewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview_back, "field 'mTvPreviewBack' and method 'onClick'");
    target.mTvPreviewBack = Utils.castView(view, R.id.iv_preview_back, "field 'mTvPreviewBack'", ImageView.class);
    viewPreviewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // arrowView and iv_title_right have no field on the activity. They are only looked up to
    // attach click handlers, and both are still required in the layout.
    view = Utils.findRequiredView(source, R.id.arrowView, "method 'onClick'");
    viewArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onClick'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IdentityCardShootActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFlShootPicture = null;
    target.mCameraView = null;
    target.mIvTakePicture = null;
    target.mFlTakePicture = null;
    target.mLlOpenAlbm = null;
    target.mIvPicture = null;
    target.mTvRephotograph = null;
    target.mTvComplete = null;
    target.mFlPreviewPicture = null;
    target.mIvPreviewPicture = null;
    target.mTvPreviewRephotograph = null;
    target.mTvPreviewDelete = null;
    target.mTvPreviewBack = null;
    viewPreviewBack.setOnClickListener(null);
    viewPreviewBack = null;
    viewOpenAlbum.setOnClickListener(null);
    viewOpenAlbum = null;
    viewTakePicture.setOnClickListener(null);
    viewTakePicture = null;
    viewPreviewDelete.setOnClickListener(null);
    viewPreviewDelete = null;
    viewRephotograph.setOnClickListener(null);
    viewRephotograph = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewPreviewRephotograph.setOnClickListener(null);
    viewPreviewRephotograph = null;
    viewArrow.setOnClickListener(null);
    viewArrow = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
