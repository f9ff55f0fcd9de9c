/*
 * Profile details screen: a header with avatar, nickname plus sex icon, role label and age, and
 * three auth rows for real name, person and company, each drawn as passed, pending or unverified.
 * initViews copies the session user into the user field and draws everything. Results from the
 * editor (201) and the real-name flow (202) re-read the session and redraw either the header or
 * the auth rows. Row taps use the park auth state and type to open the success page, start
 * real-name auth or show an alert.
 */
package com.fensaza.park.business.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.ui.ShellActivity;
import com.common.library.util.ImageLoader;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.business.ImageDisplayActivity;
import com.fensaza.park.business.auth.AuthRealNameFragment;
import com.fensaza.park.business.auth.AuthSuccessStateFragment;
import com.fensaza.park.model.UserModel;
import com.fensaza.park.widget.ItemLayout;
import com.fensaza.park.widget.dialog.CommonDialog;

public class UserInfoFragment extends BaseFragment {

    @BindView(R.id.iv_user_avatar)
    ImageView mIvUserAvataar;
    @BindView(R.id.tv_user_nickname)
    TextView mTvUserNickname;
    @BindView(R.id.tv_person_type)
    TextView mTvPersonType;
    @BindView(R.id.tv_user_age)
    TextView mTvUserAge;
    @BindView(R.id.item_real_name)
    ItemLayout mIitemRealName;
    @BindView(R.id.item_person)
    ItemLayout mItemPerson;
    @BindView(R.id.item_company)
    ItemLayout mItemCompany;
    @BindView(R.id.ll_visible_user_info)
    LinearLayout mLlVisibleUserInfo;

    /**
     * Captured in initViews and re-read from the session after results; auth rows and clicks read
     * this copy.
     */
    private UserModel user;

    private CommonDialog authDialog;

    /**
     * authType is the row tapped: 1 company, 2 person. Example: park auth type 1 with state 1 and
     * a tap on the person row skips the success page, since the types differ, and shows the passed
     * alert with the auth_pass_company text and the icon.
     */
    private void handleAuthClick(int authType) {
        int state = user.getParkAuthState();
        // States -9 and -1 are drawn as unverified, and taps in those states do nothing.
        if (-9 == state || -1 == state) return;

        if (authType == user.getParkAuthType()) { // 点击对应的认证类型, 显示成功状态页面
            Bundle bundle = new Bundle();
            bundle.putInt("authType", authType);
            ShellActivity.startWithArgs(context, AuthSuccessStateFragment.class, bundle);
        } else {
            // Any state other than 1 that reaches this point, such as 0, is treated as in
            // progress.
            if (1 == state) { // 已经认证过
                if (authType == 2) { // 个人类型认证
                    showAuthAlert(true, R.string.auth_pass_company);
                } else {
                    showAuthAlert(true, R.string.auth_pass_person);
                }
            } else { // 认证中直接提示正在认证
                if (authType == 2) { // 个人类型认证
                    showAuthAlert(false, R.string.auth_company_ing);
                } else {
                    showAuthAlert(false, R.string.auth_person_ing);
                }
            }
        }
    }

    /**
     * Maps the park auth state onto the row: 1 passed, 0 pending, -9 or -1 unverified; any other
     * value leaves the row as it was.
     */
    private void refreshAuthItem(ItemLayout itemLayout) {
        int state = user.getParkAuthState(); // 0：认证中，1：通过
        if (1 == state) {
            setAuthPassed(itemLayout);
        } else if (0 == state) {
            setAuthPending(itemLayout);
        } else if (-9 == state || -1 == state) {
            setAuthUnverified(itemLayout);
        }
    }

    /**
     * Shows an alert with the given message resource, adding the auth flag icon when isShowIcon is
     * true; the dialog is created on the first call and shown on each call.
     */
    private void showAuthAlert(boolean isShowIcon, int msg) {
        if (authDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(context);
            if (isShowIcon) {
                builder.setIcon(R.drawable.ic_auth_flag);
            }
            builder.setMessage(msg).setCancelable(false)
                    .setPositiveButton(R.string.btn_confirm, null)
                    .setPositiveTextColorRes(R.color.color_FF9938);
            authDialog = builder.build();
        }
        authDialog.show();
    }

    private void setAuthPassed(ItemLayout itemLayout) {
        itemLayout.setRightExtraText("已认证");
        itemLayout.setRightExtraColor(R.color.color_13DCB1);
        itemLayout.setRightIcon(R.drawable.ic_auth);
    }

    private void setAuthUnverified(ItemLayout itemLayout) {
        itemLayout.setRightExtraText("未认证");
        itemLayout.setRightExtraColor(R.color.color_5D657C);
        itemLayout.setRightIcon(R.drawable.ic_unauth);
    }

    private void setAuthPending(ItemLayout itemLayout) {
        itemLayout.setRightExtraText("认证中");
        itemLayout.setRightExtraColor(R.color.color_5D657C);
        itemLayout.setRightIcon(R.drawable.ic_authing);
    }

    private void refreshUserInfo() {
        UserModel user = UserSession.getInstance().getUserModel();
        ImageLoader.loadCircle(mIvUserAvataar, user.getHeadUrl(), R.drawable.ic_default_avatar);
        mTvUserNickname.setText(user.getNickName());
        // An empty sex leaves any icon set earlier in place; the male string selects ic_man and
        // any other value selects ic_woman.
        if (!TextUtils.isEmpty(user.getSex())) {
            // 这里进行性别的设置
            Drawable nav_up = getResources().getDrawable("男".equals(user.getSex()) ?
                    R.drawable.ic_man: R.drawable.ic_woman);
            // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set
            // to its own minimum size first.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            mTvUserNickname.setCompoundDrawables(null, null, nav_up, null);
        }

        // Same role rule as the profile tab: role id 0 hides the label, otherwise hasParkRole
        // chooses the text.
        if (user.getParkRoleId() == 0) {
            mTvPersonType.setVisibility(View.GONE);
        } else {
            mTvPersonType.setVisibility(View.VISIBLE);
            mTvPersonType.setText(UserSession.getInstance().hasParkRole() ? "停车场主负责人" : "停车场分负责人");
        }

        // An empty age hides the view so no blank line remains.
        if (!TextUtils.isEmpty(user.getAge())) { // 设置年龄
            mTvUserAge.setVisibility(View.VISIBLE);
            mTvUserAge.setText(user.getAge());
        } else {
            mTvUserAge.setVisibility(View.GONE);
        }
    }

    /**
     * Only the row for the user's park auth type is updated: type 1 the company row, type 2 the
     * person row; the other row keeps its layout default.
     */
    private void refreshAuthItems() {
        if (1 == user.getVerifyRealName()) { // 1为已认证
            setAuthPassed(mIitemRealName);
        } else {
            setAuthUnverified(mIitemRealName);
        }

        if (1 == user.getParkAuthType()) { // 公司
            refreshAuthItem(mItemCompany);
        } else if (2 == user.getParkAuthType()) {
            refreshAuthItem(mItemPerson);
        }

    }

    public void refreshAll() {
        refreshUserInfo();
        refreshAuthItems();
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void initViews() {
        // The toolbar's right text becomes the edit button, handled as tv_title_right in onClick.
        TextView rightTextView = toolbar.getToolbarRightTextView();
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(getString(R.string.edit_user_info));
        user = UserSession.getInstance().getUserModel();
        // With no session user, the header and rows keep their layout defaults.
        if (user != null) {
            refreshAll();
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.user_info;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode) {
            if (201 == requestCode) {
                // Passes RESULT_OK to setResultCode; MineFragment, which opens this screen with
                // code 201, redraws its header only on RESULT_OK.
                setResultCode(Activity.RESULT_OK);
                // Only the header is redrawn after editing; the auth rows stay as they were.
                user = UserSession.getInstance().getUserModel();
                refreshUserInfo();
            } else if (202 == requestCode) {
                user = UserSession.getInstance().getUserModel();
                refreshAuthItems();
            }
        }
    }

    @OnClick({R.id.tv_title_right, R.id.iv_user_avatar, R.id.item_real_name, R.id.item_person, R.id.item_company})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_avatar:
                // The full-size viewer opens only when a head URL is set.
                if (!TextUtils.isEmpty(user.getHeadUrl())) {
                    ImageDisplayActivity.launchSingle(context, user.getHeadUrl());
                }
                break;
            case R.id.tv_title_right: // 编辑
                ShellActivity.startForResult(context, EditUserInfoFragment.class, 201);
                break;
            case R.id.item_company: // 企业
                handleAuthClick(1);
                break;
            case R.id.item_person: // 个人
                handleAuthClick(2);
                break;
            case R.id.item_real_name: // 实名认证
                if (1 == user.getVerifyRealName()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("authType", 0); // 0为实名认证
                    ShellActivity.startWithArgs(context, AuthSuccessStateFragment.class, bundle);
                } else {
                    // Started for 202 so that a successful real-name auth refreshes the rows on
                    // return.
                    ShellActivity.startForResult(context, AuthRealNameFragment.class, 202);
                }
                break;
            default:
                break;
        }
    }
}
