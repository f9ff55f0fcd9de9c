/*
 * Lists the park team, with the admin in the header views and ordinary members in a RecyclerView.
 * The data comes from getTeamPersonList whenever onInitialized runs or a StatusEvent asks for a
 * reload. Tapping a member opens ManagerPowerFragment with that member's details, and the footer
 * button opens TeamMemberDialog. The fragment stays registered on EventBus from onCreate to
 * onDestroy, so events posted by screens opened on top of it, such as ManagerPowerFragment, still
 * reach it while it is hidden.
 */
package com.fensaza.park.business.team;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.adapter.BaseViewHolder;
import com.common.library.adapter.ItemViewListener;
import com.common.library.ui.BaseFragment;
import com.common.library.ui.ShellActivity;
import com.common.library.util.ImageLoader;
import com.e.a.i.d;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.adapter.contact.TeamMemberAdapter;
import com.fensaza.park.event.StatusEvent;
import com.fensaza.park.model.team.TeamPerson;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.dialog.TeamMemberDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeamMemberFragment extends BaseFragment {
    @BindView(R.id.iv_team_member_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_team_member_name)
    TextView mTvName;
    @BindView(R.id.tv_team_member_phone)
    TextView mTvPhone;
    @BindView(R.id.rv_team_member_list)
    RecyclerView mRvList;

    /**
     * This same list instance is handed to TeamMemberAdapter in initViews, so it is refilled in
     * place and never reassigned.
     */
    private ArrayList<TeamPerson.OrdinaryBean> ordinaryMembers;
    private TeamMemberAdapter adapter;

    private void showAddMemberDialog() {
        new TeamMemberDialog(context).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(StatusEvent event) {
        switch (event.getStatus()) {
            case 1:
            case 2:
            case 4:
            case 5:
                onInitialized();
                break;
            case 3:
                setResultCode(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onInitialized() {
        // The callback replaces the admin header and the member list from the returned TeamPerson.
        // It relies on adapter and ordinaryMembers, which initViews creates.
        ParkApiClient.getInstance().getTeamPersonList(new ResultBeanCallback<ResultBean<TeamPerson>>(context) {
            @Override
            public void a(d<ResultBean<TeamPerson>> result) {
                TeamPerson rs = result.a().getRs();
                updateAdminMember(rs.getAdmin());
                updateOrdinaryMembers(rs.getOrdinary());
            }
        });
    }

    private void updateOrdinaryMembers(List<TeamPerson.OrdinaryBean> list) {
        // Clearing and then adding keeps the adapter's reference valid; a null or empty list
        // leaves the rows empty, for example after the last member is removed.
        ordinaryMembers.clear();
        if (list != null && list.size() > 0) {
            ordinaryMembers.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    private void updateAdminMember(List<TeamPerson.AdminBean> list) {
        // With no admin entry the header keeps its previous contents; with several entries, only
        // the first is shown.
        if (list == null || list.size() == 0) {
            return;
        }
        mTvName.setText(list.get(0).getRealName());
        mTvPhone.setText(list.get(0).getMobile());
        ImageLoader.loadCircle(mIvHeader, list.get(0).getHeadUrl());
    }

    @Override
    public void initViews() {
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setHasFixedSize(true);
        ordinaryMembers = new ArrayList<TeamPerson.OrdinaryBean>();
        adapter = new TeamMemberAdapter(getContext(), ordinaryMembers);
        mRvList.setAdapter(adapter);
        // The footer carries the add-member button and is inflated without a parent, so the
        // adapter attaches it.
        View inflate = getLayoutInflater().inflate(R.layout.footer_team_member, null);
        adapter.addFooterView(inflate);
        inflate.findViewById(R.id.btn_footer_team_member_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddMemberDialog();
            }
        });

        adapter.setOnItemClickListener(new ItemViewListener.ItemClickListener<BaseViewHolder>() {
            @Override
            public void onItemClick(View v, int position, BaseViewHolder holder) {
                // The bundle keys match what ManagerPowerFragment.initViews reads. The member's
                // nickname is passed as name, while the header shows the admin's real name.
                Bundle bundle = new Bundle();
                bundle.putString("name", ordinaryMembers.get(position).getNickName());
                bundle.putString("phone", ordinaryMembers.get(position).getMobile());
                bundle.putInt("parkUserTid", ordinaryMembers.get(position).getParkUserTid());
                bundle.putInt("state", ordinaryMembers.get(position).getState());
                ShellActivity.startWithArgs(context, ManagerPowerFragment.class, bundle);
            }
        });
    }

    @Override
    public int getTitleRes() {
        return R.string.title_team_member;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_member;
    }
}
