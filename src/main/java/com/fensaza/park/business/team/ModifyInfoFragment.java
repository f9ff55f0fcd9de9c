/*
 * Shows a team member's name and phone read-only and lets the user edit the name through a toolbar
 * button that switches between edit and save. The first tap enables only the name field. The
 * second tap trims the name, posts a ModifyInfoEvent carrying it and the list position from the
 * arguments, and closes the screen. The phone field is never made editable.
 */
package com.fensaza.park.business.team;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.ui.BaseFragment;
import com.common.library.util.Logger;
import com.fensaza.park.R;
import com.fensaza.park.event.ModifyInfoEvent;

import org.greenrobot.eventbus.EventBus;

public class ModifyInfoFragment extends BaseFragment {
    @BindView(R.id.et_modify_info_name)
    EditText mEtName;
    @BindView(R.id.et_modify_info_phone)
    EditText mEtPhone;
    /**
     * False while viewing and true after the first toolbar tap; saveInfo flips it back.
     */
    boolean editing;
    private int position;

    @Override
    public void initViews() {
        // 进入页面时隐藏输入法
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        final TextView editView = toolbar.setToolbarRightText(R.string.edit);
        Bundle arguments = getArguments();
        final String name = arguments.getString("name");
        String phone = arguments.getString("phone");
        // Passed back unchanged in ModifyInfoEvent so the receiver can locate the entry; 0 if the
        // argument is missing.
        position = arguments.getInt("position");
        Logger.error("MMM", name + "|" + phone);

        // If either value is empty, neither field is filled, so a member with a name but no phone
        // shows a blank name.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
            mEtName.setText(name);
            mEtPhone.setText(phone);
        }
        mEtPhone.setEnabled(false);
        mEtName.setEnabled(false);
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editing) {
                    saveInfo();
                } else {
                    editView.setText("完成");
                    mEtName.setEnabled(true);
                    // The cursor goes to the end of the text currently shown in the name field.
                    mEtName.setSelection(mEtName.getText().length());
                    editing = !editing;
                }
            }
        });
    }

    private void saveInfo() {
        String name = mEtName.getText().toString().trim();

        // The trimmed name is not checked, so a blank field is posted as an empty string.
        editing = !editing;
        ModifyInfoEvent mInfoEvent = new ModifyInfoEvent(name, position);
        EventBus.getDefault().post(mInfoEvent);
        finish();
    }


    @Override
    public void onInitialized() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_info;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_info_modify;
    }
}
