/*
 * Edits a team member's nickname. initViews fills the field from the "name" argument with the
 * cursor at its end and shows the toolbar's right-hand text. A click on the clear area empties the
 * field. The toolbar action trims the text, rejects an unchanged or empty name with a toast, and
 * otherwise calls updateTeamPerson with parkUserTid. The callback's a override shows a toast,
 * posts a StatusEvent and closes the screen.
 */
package com.fensaza.park.business.team;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.util.ToastUtils;
import com.fensaza.park.R;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.event.StatusEvent;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

import org.greenrobot.eventbus.EventBus;

public class EditNameFragment extends BaseFragment {
	
	private String originalName;
	private int parkUserTid;
	@BindView(R.id.et_edit_nick_name)
	EditText mEtEditNickName;
	@BindView(R.id.img_clear)
	ImageView mImgClear;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_edit_nick_name;
	}
	
	@Override
	public int getTitleRes() {
		return R.string.edit_nick_name;
	}
	
	@Override
	public void onInitialized() {
	}
	
	@Override
	public void initViews() {
		originalName = getArguments().getString("name");
		// Defaults to 0 when the caller supplied no id.
		parkUserTid = getArguments().getInt("parkUserTid", 0);
		
		mEtEditNickName.setText(originalName);
		// Places the cursor after the last character, so typing appends to the existing name.
		mEtEditNickName.setSelection(originalName.length());
		
		TextView toolbarRightTextView = toolbar.getToolbarRightTextView();
		toolbarRightTextView.setVisibility(View.VISIBLE);
		toolbarRightTextView.setText("完成");
	}
	
	@OnClick({R.id.ll_clear, R.id.ll_toolbar_right})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_clear:
				mEtEditNickName.setText("");
				break;
			case R.id.ll_toolbar_right:
				String nickName = mEtEditNickName.getText().toString().trim();
				// The comparison is made after trimming, so adding only surrounding spaces counts
				// as no change; for example, "Tom " against "Tom" shows the no-change toast.
				if (originalName.equals(nickName)) {
					ToastUtils.showToast(context, getString(R.string.nick_name_no_change));
					return;
				}
				if (!TextUtils.isEmpty(nickName)) {
					updateName(nickName);
				} else {
					ToastUtils.showToast(context, getString(R.string.nick_name_cannot_empty));
				}
				
				break;
		}
	}
	
	public void updateName(final String nickName) {
		ParkApiClient.getInstance().updateTeamPerson(parkUserTid, nickName, new ResultBeanCallback<ResultBean<Object>>(context) {
			@Override
			public void a(com.e.a.i.d<ResultBean<Object>> response) {
				ToastUtils.showToastThrottled(mContext, "修改成功");
				EventBus.getDefault().post(new StatusEvent(5));
				finish();
			}
		});
		
	}
}
