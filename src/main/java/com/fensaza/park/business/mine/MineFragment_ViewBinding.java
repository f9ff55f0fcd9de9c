/*
 * Connects MineFragment to its layout: the constructor stores four required views in the
 * fragment's fields and attaches debounced listeners to the user info row and the toolbar's right
 * icon, both forwarding to onClick, and unbind clears all of this once.
 */
package com.fensaza.park.business.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * These two are bound only for clicks, so the binding keeps them itself for unbind to detach.
   */
  private View viewUserInfo;

  private View viewTitleRight;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserNickname'", TextView.class);
    target.mTvPersonType = Utils.findRequiredViewAsType(source, R.id.tv_person_type, "field 'mTvPersonType'", TextView.class);
    target.mRvMineInfo = Utils.findRequiredViewAsType(source, R.id.rv_mine_info, "field 'mRvMineInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onClick'");
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toolbar icon is looked up under source, so it must be part of the view passed in or
    // construction throws IllegalStateException.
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
    MineFragment target = this.target;
    // Calling unbind twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserAvatar = null;
    target.mTvUserNickname = null;
    target.mTvPersonType = null;
    target.mRvMineInfo = null;

    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
