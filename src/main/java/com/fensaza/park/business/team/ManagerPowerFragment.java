/*
 * Shows one ordinary team member's name and phone, taken from the bundle TeamMemberFragment
 * builds, and offers three actions on that member, identified by parkUserTid. Tapping the name row
 * opens EditNameFragment and closes this screen. The transfer button calls handOverAdmin and the
 * remove button calls deleteTeamPerson. Each network callback posts a StatusEvent that
 * TeamMemberFragment listens for (3 after a transfer, 4 after a removal) and then closes this
 * screen.
 */
package com.fensaza.park.business.team;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.ui.ShellActivity;
import com.common.library.util.ToastUtils;
import com.e.a.i.d;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.event.StatusEvent;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

import org.greenrobot.eventbus.EventBus;

public class ManagerPowerFragment extends BaseFragment {
    /**
     * Server-side id of the member, passed to every action below; it is 0 when the argument is
     * missing.
     */
    private int parkUserTid;
    /**
     * Member state read from the arguments; its only use is deciding whether the transfer button
     * is visible.
     */
    private int memberState;
    private String memberName;
    @BindView(R.id.et_manage_power_name)
    TextView mTvName;
    @BindView(R.id.et_manager_power_phone)
    TextView mTvPhone;
    @BindView(R.id.btn_manager_power_transfer)
    Button mBtnTransfer;
    @BindView(R.id.btn_manager_power_remove)
    Button mBtnRemove;

    @Override
    public void initViews() {
        // Keys must match those TeamMemberFragment.onItemClick puts in the bundle; a missing key
        // or a null value yields the default given here.
        Bundle arguments = getArguments();
        //记录成员姓名
        memberName = arguments.getString("name", "没有姓名");

        String phone = arguments.getString("phone", "没有号码");
        //记录成员parkUserTid
        parkUserTid = arguments.getInt("parkUserTid", 0);

        memberState = arguments.getInt("state", 0);

        // Only a member who has joined (state 1) can take over the administration.
        mBtnTransfer.setVisibility(memberState == 1 ? View.VISIBLE : View.GONE);
        mTvName.setText(memberName);
        mTvPhone.setText(phone);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_info_modify;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manager_power;
    }

    @OnClick({R.id.btn_manager_power_transfer, R.id.btn_manager_power_remove, R.id.rl_manage_power_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_manage_power_name:
                Bundle bundle = new Bundle();
                bundle.putString("name", memberName);
                bundle.putInt("parkUserTid", parkUserTid);
                ShellActivity.startWithArgs(context, EditNameFragment.class, bundle);
                // This screen closes as the edit screen opens, so the user does not come back here
                // afterwards.
                finish();
                break;
            case R.id.btn_manager_power_transfer:
                //转换管理员
                ParkApiClient.getInstance().handOverAdmin(parkUserTid, new ResultBeanCallback<ResultBean<Object>>(context) {
                    @Override
                    public void a(d<ResultBean<Object>> result) {
                        ToastUtils.showToastThrottled(mContext, "已移交");
                        // The cached user model's role id is set to 2 locally rather than
                        // refetched from the server.
                        UserSession.getInstance().getUserModel().setParkRoleId(2);
                        EventBus.getDefault().post(new StatusEvent(3));
                        finish();
                    }
                });
                break;
            case R.id.btn_manager_power_remove:
                //删除普通成员
                ParkApiClient.getInstance().deleteTeamPerson(parkUserTid, new ResultBeanCallback<ResultBean<Object>>(context) {
                    @Override
                    public void a(d<ResultBean<Object>> result) {
                        ToastUtils.showToastThrottled(mContext, "已移除");
                        EventBus.getDefault().post(new StatusEvent(4));
                        finish();
                    }
                });
                break;
        }
    }
}
