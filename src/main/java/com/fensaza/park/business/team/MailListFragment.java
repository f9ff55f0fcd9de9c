/*
 * Lets the user pick several contacts, read by ContactReader, to invite. initViews binds an
 * initially empty list to MailListAdapter and requests READ_CONTACTS. Once the permission is
 * granted, loadContacts copies the contacts into contactList, adds a footer button and refreshes
 * the list. The button collects the adapter's checked positions, opens BatchAddFragment with those
 * contacts, then closes this screen. The fragment stays registered on the EventBus from onCreate
 * to onDestroy, so a ModifyInfoEvent can rename a row in place.
 */
package com.fensaza.park.business.team;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.common.library.permission.PermissionRequest;
import com.common.library.permission.PermissionResultCallback;
import com.common.library.ui.BaseFragment;
import com.common.library.ui.ShellActivity;
import com.common.library.util.LogUtils;
import com.common.library.util.ToastUtils;
import com.fensaza.park.R;
import com.fensaza.park.adapter.contact.MailListAdapter;
import com.fensaza.park.event.ModifyInfoEvent;
import com.fensaza.park.model.ContactModel;
import com.fensaza.park.util.ContactReader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MailListFragment extends BaseFragment {
	
	@BindView(R.id.rv_mail_list_list)
	RecyclerView mRvList;
	
	private MailListAdapter adapter;
	/**
	 * This list is shared with the adapter and filled in place rather than replaced, so the
	 * adapter shows the new rows after notifyDataSetChanged.
	 */
	List<ContactModel> contactList;
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_mail_list;
	}
	
	@Override
	public int getTitleRes() {
		return R.string.title_mail_list;
	}
	
	@Override
	public void onInitialized() {
		
	}
	
	@Override
	public void initViews() {
		mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
		mRvList.setHasFixedSize(true);
		
		contactList = new ArrayList<>();
		adapter = new MailListAdapter(getActivity(), contactList);
		mRvList.setAdapter(adapter);
		
		// 先获取权限
		PermissionRequest.getInstance(getActivity())
		                 .setPermissions(new String[]{Manifest.permission.READ_CONTACTS})
		                 .setCallback(new PermissionResultCallback() {
			                 @Override
			                 public void onGranted(String[] permissions, int requestCode) {
				                 // 999 is the request code set below, so only this request
				                 // triggers the load.
				                 if (requestCode == 999) {
					                 loadContacts();
				                 }
			                 }
			
			                 @Override
			                 public void onDenied(String[] permissions, int requestCode) {
				                 ToastUtils.showHint(MailListFragment.this.context, "缺少权限，无法获取通讯录");
			                 }
		                 })
		                 .setRequestCode(999)
		                 .request();
		
	}
	
	private void loadContacts() {
		// 如果获得通讯录权限
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
			ContactReader.getInstance().read(context, new ContactReader.Callback() {
				@Override
				public void onStart() {
					
				}
				
				@Override
				public void onResult(final List<ContactModel> contacts) {
					// A null result leaves the list, the footer and the adapter untouched.
					if (contacts != null) {
						contactList.clear();
						contactList.addAll(contacts);
						
						View footer = getLayoutInflater().inflate(R.layout.footer_team_member, null);
						adapter.addFooterView(footer);
						Button addButton = footer.findViewById(R.id.btn_footer_team_member_add);
						addButton.setText("下一步");
						addButton.setOnClickListener(new View.OnClickListener() {
							@TargetApi(Build.VERSION_CODES.N)
							@Override
							public void onClick(View v) {
								// Each key of the sparse array is used as a position into
								// contacts; for example, keys 0 and 3 send the first and fourth
								// contacts.
								SparseBooleanArray array = adapter.getCheckedPositions();
								List<ContactModel> list = new ArrayList<>();
								for (int i = 0; i < array.size(); i++) {
									int k = array.keyAt(i);
									list.add(contacts.get(k));
								}
								// With nothing selected, the tap does nothing and the screen stays
								// open.
								if (list.size() != 0) {
									Bundle args = new Bundle();
									// The cast is needed because putParcelableArrayList takes an
									// ArrayList; list was created as one above.
									args.putParcelableArrayList("ContactModel", (ArrayList<? extends Parcelable>) list);
									ShellActivity.startWithArgs(context, BatchAddFragment.class, args);
									finish();
								}
							}
						});
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here rather than in a view callback means events arrive for as long as the
		// fragment exists, not only while it is visible.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ModifyInfoEvent event) {
		if (event != null) {
			String nickName = event.getName();
			int position = event.getPosition();
			LogUtils.error("MMM", nickName + "|" + position);
			// The event's position indexes contactList directly; that row's name is replaced and
			// the whole list is redrawn on the main thread.
			contactList.get(position).setName(nickName);
			adapter.notifyDataSetChanged();
		}
	}
	
}
