/*
 * Settings screen: shows the app version name on the version row, shows the logout button only
 * while the session has a user, and routes row taps to AccountSafetyFragment, the about page,
 * feedback, a version check or a logout confirmation. onInitialized runs updateLogoutButton so the
 * button matches the session when the screen opens.
 */
package com.fensaza.park.business.mine;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.ui.ShellActivity;
import com.common.library.util.AppUtils;
import com.fensaza.park.R;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.UserSession;
import com.fensaza.park.business.mine.pay.AccountSafetyFragment;
import com.fensaza.park.widget.ItemLayout;
import com.fensaza.park.widget.dialog.CommonDialog;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.itemLayout_version_update)
    ItemLayout mIlVersionUpdate;
    @BindView(R.id.btn_safety_logout)
    Button mBtnSafetyLogout;

    /**
     * Shows the button when the session holds a user model and hides it, without leaving space,
     * when it does not.
     */
    public void updateLogoutButton() {
        mBtnSafetyLogout.setVisibility(UserSession.getInstance().getUserModel() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onInitialized() {
        updateLogoutButton();
    }

    @Override
    public void initViews() {
        // The version row shows the installed app's version name read through AppUtils.
        mIlVersionUpdate.setContentText(AppUtils.getVersionName(context));
    }

    @Override
    public int getTitleRes() {
        return R.string.title_setting;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @OnClick({R.id.btn_safety_logout, R.id.itemLayout_account_safety,
            R.id.itemLayout_feedback, R.id.itemLayout_FAQ, R.id.itemLayout_about_our
            , R.id.itemLayout_version_update})
    public void onClick(View view) {
        // Cases match the ids bound in SettingFragment_ViewBinding; an id with no case falls to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.itemLayout_account_safety: // 账户安全
                ShellActivity.start(context, AccountSafetyFragment.class);
                break;
            case R.id.itemLayout_about_our: // 关于我们
                ShellActivity.start(context, AboutOurFragment.class);
                break;
            case R.id.itemLayout_feedback: // 反馈
                ShellActivity.start(context, FeedbackFragment.class);
                break;
            case R.id.itemLayout_version_update: // 版本升级
                UserSession.getInstance().checkVersion(context, false);
                break;
            case R.id.btn_safety_logout: // 安全退出
                // Logout sits behind a confirmation dialog: cancel has no handler, and only the
                // affirm button calls ParkApiClient.logout with the fragment's context.
                new CommonDialog.Builder(context)
                        .setMessage("您确定要退出登录?")
                        .setNegativeButton(R.string.btn_cancel, null)
                        .setPositiveTextColorRes(R.color.color_FF9938)
                        .setPositiveButton(R.string.btn_affirm, new CommonDialog.OnDialogButtonClickListener() {
                            @Override
                            public boolean onButtonClick(CommonDialog dialog, View view) {
                                ParkApiClient.getInstance().logout(context);
                                return false;
                            }
                        }).show();
                break;
            default:
                break;
        }
    }
}
