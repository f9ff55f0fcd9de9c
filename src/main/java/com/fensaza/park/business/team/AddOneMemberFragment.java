/*
 * Screen for inviting a single team member by name and phone. Two text watchers keep the add
 * button enabled only while the name is non-empty and the phone has exactly 11 characters. A tap
 * checks the phone with PhoneUtils, wraps the pair in a one-element AddTeamModel list serialized
 * by Gson, and sends it with saveTeamPerson. The callback's a override shows a toast, posts a
 * StatusEvent and closes the screen.
 */
package com.fensaza.park.business.team;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.util.PhoneUtils;
import com.common.library.util.ToastUtils;
import com.google.gson.Gson;
import com.fensaza.park.R;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.event.StatusEvent;
import com.fensaza.park.model.team.AddTeamModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加单个成员
 */
public class AddOneMemberFragment extends BaseFragment {
	
	@BindView(R.id.et_add_one_member_name)
	EditText mEtName;
	@BindView(R.id.et_add_one_member_phone)
	EditText mEtPhone;
	@BindView(R.id.btn_add_one_member_add)
	Button mBtnAdd;
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_add_one_member;
	}
	
	@Override
	public int getTitleRes() {
		return R.string.title_add_member;
	}
	
	@Override
	public void onInitialized() {
		
	}
	
	@Override
	public void initViews() {
		bindTextWatchers();
	}
	
	/**
	 * 绑定监听
	 */
	private void bindTextWatchers() {
		// The button starts disabled because both fields begin empty; after this, only the
		// watchers change it.
		mBtnAdd.setEnabled(false);
		
		mEtName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			// Each watcher re-checks the other field, so that editing either field alone can
			// enable or disable the button.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 如果为空
				if (TextUtils.isEmpty(s)) {
					mBtnAdd.setEnabled(false);
				} else {
					String phone = mEtPhone.getText().toString();
					if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
						mBtnAdd.setEnabled(true);
					} else {
						mBtnAdd.setEnabled(false);
					}
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});
		
		mEtPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The button is disabled first and re-enabled only if both checks pass. For
				// example, a 10-character phone returns early with the button off, while an 11th
				// character with a non-empty name turns it on.
				mBtnAdd.setEnabled(false);
				// 为空或不等于 11 位时不能点击添加
				if (TextUtils.isEmpty(s) || s.toString().length() != 11) {
					return;
				}
				String name = mEtName.getText().toString();
				if (TextUtils.isEmpty(name)) {
					mBtnAdd.setEnabled(false);
				} else {
					mBtnAdd.setEnabled(true);
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});
	}
	
	@OnClick(R.id.btn_add_one_member_add)
	public void onClick() {
		// 判断手机号码是否正确
		String phone = mEtPhone.getText().toString();
		// The watchers check only the phone's length; the full format check happens on this tap,
		// which stops with a hint if it fails.
		if (!PhoneUtils.isPhoneNumber(phone)) {
			ToastUtils.showHint(context, "请输入合法的手机号");
			return;
		}
		
		// 发给对方
		String nickName = mEtName.getText().toString();
		
		// Even a single member is sent as a one-element list, so Gson produces a JSON array.
		List<AddTeamModel> list = new ArrayList<>();
		AddTeamModel model = new AddTeamModel();
		model.setMobile(phone);
		model.setNickName(nickName);
		list.add(model);
		
		Gson gson = new Gson();
		ParkApiClient.getInstance().saveTeamPerson(gson.toJson(list), new ResultBeanCallback<ResultBean<Object>>(context) {
			@Override
			public void a(com.e.a.i.d<ResultBean<Object>> response) {
				ToastUtils.showToastThrottled(mContext, "已发送邀请");
				EventBus.getDefault().post(new StatusEvent(1));
				finish();
			}
		});
		
	}
	
}
