/*
 * Confirmation screen for adding several contacts at once. initViews reads the ContactModel list
 * passed under the "ContactModel" argument key and shows it through ContactBatchAddAdapter. It
 * appends a footer whose button serializes the whole list with Gson and sends it with
 * saveTeamPerson. The callback's a override shows a toast, posts a StatusEvent and closes the
 * screen.
 */
package com.fensaza.park.business.team;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.common.library.ui.BaseFragment;
import com.common.library.util.KeyboardUtils;
import com.common.library.util.ToastUtils;
import com.google.gson.Gson;
import com.fensaza.park.R;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.adapter.contact.ContactBatchAddAdapter;
import com.fensaza.park.event.StatusEvent;
import com.fensaza.park.model.ContactModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BatchAddFragment extends BaseFragment {
	
	@BindView(R.id.rv_batch_add_list)
	RecyclerView mRvList;
	
	private ContactBatchAddAdapter adapter;
	private List<ContactModel> contacts;
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_batch_add;
	}
	
	@Override
	public int getTitleRes() {
		return R.string.title_sure_info;
	}
	
	@Override
	public void onInitialized() {
	
	}
	
	@Override
	public void initViews() {
		// This key must match the one the caller put in the Bundle; MailListFragment uses the same
		// string when it starts this screen.
		contacts = getArguments().getParcelableArrayList("ContactModel");
		
		mRvList.setHasFixedSize(true);
		mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new ContactBatchAddAdapter(context, contacts);
		mRvList.setAdapter(adapter);
		
		// The footer is inflated without a parent and handed to the adapter as a footer view
		// before its button is configured.
		View footer = getLayoutInflater().inflate(R.layout.footer_team_member, null);
		adapter.addFooterView(footer);
		final Button addButton = footer.findViewById(R.id.btn_footer_team_member_add);
		addButton.setText("添加");
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Gson gson = new Gson();
				// Every contact passed in is sent; this screen offers no further selection.
				ParkApiClient.getInstance().saveTeamPerson(gson.toJson(contacts), new ResultBeanCallback<ResultBean<Object>>(context) {
					@Override
					public void a(com.e.a.i.d<ResultBean<Object>> response) {
						ToastUtils.showToastThrottled(mContext, "已发送邀请");
						EventBus.getDefault().post(new StatusEvent(2));
						finish();
					}
				});
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Hides the soft keyboard whenever the screen resumes; context is cast to Activity, so the
		// fragment must be hosted by one.
		KeyboardUtils.hideSoftInput((Activity) context);
	}
}
