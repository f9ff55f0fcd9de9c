/*
 * Binds the user-info screen's views to the fields of a UserInfoFragment and routes clicks from
 * five views to its single onClick(View). The constructor looks up every view by id in the
 * inflated source layout, stores it in the target's fields, and keeps its own references to the
 * clickable views. unbind() reverses this by clearing the target's fields and detaching the
 * listeners. It must run at most once per binding, after the views are no longer needed.
 */
package com.fensaza.park.business.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.ItemLayout;

/**
 * @描述: 个人信息
 */
public class UserInfoFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind(), which is how a repeated unbind() call is detected.
     */
    private UserInfoFragment target;
    /**
     * The binding keeps its own references to the clickable views so that unbind() can remove
     * their listeners even after the target's fields are cleared.
     */
    private View avatarView;
    private View realNameView;
    private View personView;
    private View companyView;
    private View titleRightView;

    /**
     * Every lookup uses ButterKnife's "required" variants, so a layout missing any of these ids
     * fails here. The quoted description names the field or method in that error, so binding never
     * yields a half-filled target.
     */
    public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvataar' and method 'onClick'");
        target.mIvUserAvataar = Utils.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvataar'", ImageView.class);
        avatarView = view;
        // ButterKnife's debouncing listener drops further clicks that arrive before the main
        // thread has posted its reset, which prevents double taps from calling onClick twice.
        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserNickname'", TextView.class);
        target.mTvPersonType = Utils.findRequiredViewAsType(source, R.id.tv_person_type, "field 'mTvPersonType'", TextView.class);
        target.mTvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'mTvUserAge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_real_name, "field 'mIitemRealName' and method 'onClick'");
        target.mIitemRealName = Utils.castView(view, R.id.item_real_name, "field 'mIitemRealName'", ItemLayout.class);
        realNameView = view;
        realNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_person, "field 'mItemPerson' and method 'onClick'");
        target.mItemPerson = Utils.castView(view, R.id.item_person, "field 'mItemPerson'", ItemLayout.class);
        personView = view;
        personView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_company, "field 'mItemCompany' and method 'onClick'");
        target.mItemCompany = Utils.castView(view, R.id.item_company, "field 'mItemCompany'", ItemLayout.class);
        companyView = view;
        companyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlVisibleUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_visible_user_info, "field 'mLlVisibleUserInfo'", LinearLayout.class);
        // The title-right view is bound only for its click and has no field on the target, so
        // unbind() clears its listener but sets no target field.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
        titleRightView = view;
        titleRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoFragment target = this.target;
        // A second unbind() finds target already null and returns early, instead of calling
        // setOnClickListener on view references that are already null.
        if (target == null) {
            return;
        }
        this.target = null;
        target.mIvUserAvataar = null;
        target.mTvUserNickname = null;
        target.mTvPersonType = null;
        target.mTvUserAge = null;
        target.mIitemRealName = null;
        target.mItemPerson = null;
        target.mItemCompany = null;
        target.mLlVisibleUserInfo = null;

        // Detaching the listeners drops the anonymous classes' references to the fragment, so the
        // views can no longer call back into it.
        avatarView.setOnClickListener(null);
        avatarView = null;
        realNameView.setOnClickListener(null);
        realNameView = null;
        personView.setOnClickListener(null);
        personView = null;
        companyView.setOnClickListener(null);
        companyView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
