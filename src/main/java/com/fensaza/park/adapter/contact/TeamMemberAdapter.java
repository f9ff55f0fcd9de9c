/*
 * Binds team members into rows showing nickname, mobile number, avatar and a status icon. The
 * divider is hidden on the last row. The icon is hidden for state 1, shows a rejected image for
 * -8, and shows a waiting image for 0.
 */
package com.fensaza.park.adapter.contact;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.fensaza.park.R;
import com.fensaza.park.model.team.TeamPerson;

import java.util.List;

public class TeamMemberAdapter extends BaseRecyclerAdapter<TeamPerson.OrdinaryBean> {
    List<TeamPerson.OrdinaryBean> members;
    public TeamMemberAdapter(Context context, List<TeamPerson.OrdinaryBean> data) {
        super(context, data, R.layout.item_team_member);
        // Keeps the same list object as the adapter data, so its size tracks the rows, assuming
        // the data list is changed in place.
        members = data;
    }

    @Override
    public void convert(BaseViewHolder holder, TeamPerson.OrdinaryBean bean) {
        int position = holder.getPosition();
        int size = members.size();
        // Example: with 3 members, position 2 hides its divider and positions 0 and 1 show it.
        int visibility = position == size - 1? View.GONE: View.VISIBLE;
        holder.getView(R.id.v_item_team_member_line).setVisibility(visibility);

        bindMember(holder, bean);
    }

    private void bindMember(BaseViewHolder holder, TeamPerson.OrdinaryBean bean) {
        holder.setText(R.id.tv_item_team_member_name, bean.getNickName())
                .setText(R.id.tv_item_team_member_phone, bean.getMobile())
                .loadImage(R.id.iv_item_team_member_header, bean.getHeadUrl(), R.drawable.ic_default_avatar, true);

        int state = bean.getState();
        ImageView statusView = holder.getView(R.id.iv_item_team_member_status);
        // Any state other than 1 leaves the icon visible; only -8 and 0 set an image here.
        statusView.setVisibility(state == 1? View.GONE: View.VISIBLE);
        switch (state) {
            case -8:
                //拒绝
                statusView.setImageResource(R.drawable.reject);
                break;
            case 0:
                //等待确认中
                statusView.setImageResource(R.drawable.wait_sure);
            case 1:
                break;
        }
    }
}
