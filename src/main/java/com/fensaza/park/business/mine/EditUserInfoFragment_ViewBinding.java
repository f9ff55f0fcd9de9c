/*
 * Binds the avatar image and the nickname, sex and age rows of EditUserInfoFragment, and routes
 * clicks on the avatar, sex, age and the two toolbar views to its single onClick. Each clicked
 * view is kept in its own field so unbind can remove its listener. The nickname row has no
 * listener and is only assigned. unbind clears the fragment fields and detaches the listeners, and
 * it throws if it runs twice.
 */
package com.fensaza.park.business.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.ItemLayout;

public class EditUserInfoFragment_ViewBinding implements Unbinder {
  private EditUserInfoFragment target;

  private View viewUserAvatar;

  private View viewSex;

  private View viewAge;

  private View viewToolbarLeft;

  private View viewTitleRight;

  public EditUserInfoFragment_ViewBinding(final EditUserInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; castView then requires the
    // avatar to be an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar' and method 'onClick'");
    target.mIvUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    viewUserAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nickname row takes text only, so it is found and cast in one call and gets no listener.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.item_nick_name, "field 'mNickName'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.item_sex, "field 'mUserSex' and method 'onClick'");
    target.mUserSex = Utils.castView(view, R.id.item_sex, "field 'mUserSex'", ItemLayout.class);
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_age, "field 'mUserAge' and method 'onClick'");
    target.mUserAge = Utils.castView(view, R.id.item_age, "field 'mUserAge'", ItemLayout.class);
    viewAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar views are bound only for clicks and get no fragment field; findRequiredView
    // still throws if either one is missing from source.
    view = Utils.findRequiredView(source, R.id.ll_toolbar_left, "method 'onClick'");
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserInfoFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserAvatar = null;
    target.mNickName = null;
    target.mUserSex = null;
    target.mUserAge = null;

    // Each listener holds target, so it is removed before its view field is cleared.
    viewUserAvatar.setOnClickListener(null);
    viewUserAvatar = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewAge.setOnClickListener(null);
    viewAge = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
