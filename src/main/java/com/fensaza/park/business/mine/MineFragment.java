/*
 * Profile tab: a header with the session user's avatar, nickname and role label, a toolbar
 * settings icon, and a two-column grid of six module tiles. initViews creates the adapter and
 * onInitialized fills it, so initViews must run first. Tile taps are routed by position through
 * checks on authentication, park role and payment password before a screen opens through
 * ShellActivity. The user info screen and the team member screen are opened with request code 201,
 * and an OK result for 201 redraws the header from the session.
 */
package com.fensaza.park.business.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.adapter.BaseViewHolder;
import com.common.library.adapter.ItemViewListener;
import com.common.library.ui.BaseFragment;
import com.common.library.ui.ShellActivity;
import com.common.library.util.ImageLoader;
import com.common.library.util.ToastUtils;
import com.e.a.i.d;
import com.fensaza.park.R;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.UserSession;
import com.fensaza.park.adapter.ModuleAdapter;
import com.fensaza.park.business.auth.AuthCenterFragment;
import com.fensaza.park.business.auth.AuthSuccessStateFragment;
import com.fensaza.park.business.mine.bankcard.BankcardFragment;
import com.fensaza.park.business.mine.burse.BurseFragment;
import com.fensaza.park.business.order.my_order.MyOrderListFragment;
import com.fensaza.park.business.team.TeamMemberFragment;
import com.fensaza.park.model.AuthModel;
import com.fensaza.park.model.ModuleModel;
import com.fensaza.park.model.UserModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment implements ItemViewListener.ItemClickListener<BaseViewHolder> {

    @BindView(R.id.iv_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.tv_user_nickname)
    TextView mTvUserNickname;
    @BindView(R.id.tv_person_type)
    TextView mTvPersonType;
    @BindView(R.id.rv_mine_info)
    RecyclerView mRvMineInfo;

    private ModuleAdapter moduleAdapter;

    /**
     * Redraws the header from the session user; with no user the views keep what they showed
     * before.
     */
    public void refreshUserInfo() {
        UserModel userModel = UserSession.getInstance().getUserModel();
        if (userModel != null) {
            ImageLoader.loadCircle(mIvUserAvatar, userModel.getHeadUrl(), R.drawable.ic_default_avatar);
            mTvUserNickname.setText(userModel.getNickName());
            // A park role id of 0 hides the role label; otherwise hasParkRole picks between the
            // two label strings.
            if (userModel.getParkRoleId() == 0) {
                mTvPersonType.setVisibility(View.GONE);
            } else {
                mTvPersonType.setVisibility(View.VISIBLE);
                mTvPersonType.setText(UserSession.getInstance().hasParkRole() ? "主负责人" : "分负责人");
            }
        }
    }

    /**
     * Positions follow the list built in onInitialized: 0 orders, 1 auth progress, 2 wallet, 3
     * bank card, 4 team members, 5 the blank tile. For example, an authenticated user with a park
     * role but no payment password who taps 2 gets the password dialog instead of the wallet.
     */
    @Override
    public void onItemClick(View view, int position, BaseViewHolder holder) {
        // Position 5 is the ModuleModel(0, 0) filler that completes the third row; taps on it do
        // nothing.
        if (5 == position) { // 空数据

        } else {
            if (UserSession.getInstance().isAuthed()) {
                // Orders open without a role; a role holder must first have a payment password
                // set.
                if (0 == position) {
                    if (!UserSession.getInstance().hasParkRole()) {
                        ShellActivity.start(context, MyOrderListFragment.class);
                    } else {
                        if (UserSession.getInstance().isPayPasswordSet()) {
                            ShellActivity.start(context, MyOrderListFragment.class);
                        } else {
                            UserSession.getInstance().showPayPasswordDialog(context);
                        }
                    }
                } else {
                    // For authenticated users, positions 1 to 4 require a park role and then a
                    // payment password.
                    if (!UserSession.getInstance().hasParkRole()) {
                        ToastUtils.showHint(context, "不是管理人员");
                    } else {
                        if (!UserSession.getInstance().isPayPasswordSet()) {
                            UserSession.getInstance().showPayPasswordDialog(context);
                        } else {
                            if (1 == position) {
                                Bundle bundle = new Bundle();
                                // The success page learns which auth type to show through the
                                // authType argument.
                                bundle.putInt("authType", UserSession.getInstance().getUserModel().getParkAuthType());
                                ShellActivity.startWithArgs(context,
                                        AuthSuccessStateFragment.class, bundle);
                            } else if (2 == position) { // 我的钱包
                                ShellActivity.start(context, BurseFragment.class);
                            } else if (3 == position) { // 银行卡
                                ShellActivity.start(context, BankcardFragment.class);
                            } else if (4 == position) { // 团队成员
                                // Started for 201, the same code onActivityResult uses to redraw
                                // the header.
                                ShellActivity.startForResult(context, TeamMemberFragment.class, 201);
                            }
                        }
                    }
                }
            } else {
                // Without authentication only the auth progress tile works: it loads the current
                // auth record, stores it in the session and picks the screen from its state, while
                // every other tile shows the auth dialog.
                if (1 == position) {
                    ParkApiClient.getInstance().getParkAuthInfo(new ResultBeanCallback<ResultBean<AuthModel>>(context, true) {
                        @Override
                        public void a(d<ResultBean<AuthModel>> response) {
                            AuthModel authModel = response.a().getRs();
                            UserSession.getInstance().setAuthModel(authModel);
                            // A missing record or state -9 or -1 sends the user to the auth
                            // center; any other state, such as 0 or 1, opens the success page for
                            // the record's auth type.
                            if (authModel == null || -9 == authModel.getState() || -1 == authModel.getState()) {
                                ShellActivity.start(mContext, AuthCenterFragment.class);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("authType", authModel.getParkAuthType());
                                ShellActivity.startWithArgs(mContext, AuthSuccessStateFragment.class, bundle);
                            }
                        }
                    });
                } else {
                    UserSession.getInstance().showAuthDialog(context);
                }
            }
        }
    }

    @Override
    public int getTitleRes() {
        return -1;
    }

    @Override
    public void onInitialized() {
        refreshUserInfo();
        // Order matters: onItemClick maps positions to these entries, and the last entry is the
        // blank filler.
        List<ModuleModel> list = new ArrayList<>();
        list.add(new ModuleModel(R.string.mine_all_order, R.drawable.ic_mine_order));
        list.add(new ModuleModel(R.string.mine_auth_progress, R.drawable.ic_mine_auth));
        list.add(new ModuleModel(R.string.mine_burse, R.drawable.ic_mine_wallet));
        list.add(new ModuleModel(R.string.mine_bankcard, R.drawable.ic_mine_bank_card));
        list.add(new ModuleModel(R.string.mine_team_member, R.drawable.ic_mine_group));
        list.add(new ModuleModel(0, 0));
        moduleAdapter.setData(list);
    }

    @Override
    public void initViews() {
        ImageView imageView = toolbar.getToolbarRightImageView();
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.ic_mine_setting);

        // Two columns lay the six entries out in three rows.
        mRvMineInfo.setLayoutManager(new GridLayoutManager(context, 2));// 2列
        // Created with no data; onInitialized supplies the list.
        moduleAdapter = new ModuleAdapter(context, null);
        mRvMineInfo.setAdapter(moduleAdapter);

        moduleAdapter.setItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for 201, from the user info or team member screens, redraws the header;
        // other results are ignored.
        if (Activity.RESULT_OK == resultCode) {
            if (201 == requestCode) {
                refreshUserInfo();
            }
        }
    }

    @OnClick({R.id.iv_title_right, R.id.ll_user_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right:
                ShellActivity.start(context, SettingFragment.class);
                break;
            case R.id.ll_user_info:
                ShellActivity.startForResult(context, UserInfoFragment.class, 201);
                break;
            default:
                break;
        }
    }
}
