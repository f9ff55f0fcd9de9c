/*
 * Offers two ways to add team members: add one member, or import from the contact list. Each
 * option opens its fragment in ShellActivity for a result and then dismisses the dialog; cancel
 * only dismisses.
 */
package com.fensaza.park.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.common.library.ui.BaseDialog;
import com.common.library.ui.ShellActivity;
import com.fensaza.park.R;
import com.fensaza.park.business.team.AddOneMemberFragment;
import com.fensaza.park.business.team.MailListFragment;

public class TeamMemberDialog extends BaseDialog {

    public TeamMemberDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_team_member;
    }

    @OnClick
    @Override
    public void onClick(View view) {
        // Unknown ids leave the dialog open.
        switch (view.getId()) {
            case R.id.tv_add_team_member_one:           //添加一个成员
                // Both add paths use request code 201, so the request code alone does not tell
                // their results apart.
                ShellActivity.startForResult(context, AddOneMemberFragment.class, 201);
                dismiss();
                break;
            case R.id.tv_add_team_member_batch:         //从通讯录导入
                ShellActivity.startForResult(context, MailListFragment.class, 201);
                dismiss();
                break;
            case R.id.tv_add_team_member_cancel:
                dismiss();
                break;
        }

    }
}
