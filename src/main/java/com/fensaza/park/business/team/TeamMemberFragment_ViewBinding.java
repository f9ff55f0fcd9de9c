/*
 * Binds TeamMemberFragment's header image, its name and phone text views and its member
 * RecyclerView by id in the constructor, throwing if any id is missing from the layout. Unbind
 * nulls all four fields. The first unbind clears target, so calling unbind again throws
 * IllegalStateException.
 */
package com.fensaza.park.business.team;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class TeamMemberFragment_ViewBinding implements Unbinder {
    private TeamMemberFragment target;

    public TeamMemberFragment_ViewBinding(TeamMemberFragment target, View source) {
        this.target = target;

        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_team_member_header, "field 'mIvHeader'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_team_member_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_team_member_phone, "field 'mTvPhone'", TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_team_member_list, "field 'mRvList'", RecyclerView.class);
    }


    @Override
    public void unbind() {
        TeamMemberFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeader = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mRvList = null;
    }
}
