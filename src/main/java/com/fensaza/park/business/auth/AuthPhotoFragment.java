/*
 * Collects the photos for an authentication step shown inside a ViewPager, then submits their file
 * names. Each image tile opens IdentityCardShootActivity with its own request code: 201 for the
 * group photo, 202 for the entrance photo and 203 for other photos. onActivityResult either clears
 * that slot when an empty path comes back, or passes the path to handlePickedPhoto, whose
 * ImageViewerDialog listener stores it and updates the view. Two String fields hold the group and
 * entrance paths, and otherPhotoPaths holds the rest and also feeds PhotoAdapter. Submit checks
 * these and opens a confirm dialog, whose positive button calls ParkApiClient.authPhoto.
 */
package com.fensaza.park.business.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.AppManager;
import com.common.library.adapter.ItemViewListener;
import com.common.library.ui.BaseFragment;
import com.common.library.util.ImageLoader;
import com.common.library.util.ToastUtils;
import com.e.a.i.d;
import com.fensaza.park.R;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.UserSession;
import com.fensaza.park.adapter.PhotoAdapter;
import com.fensaza.park.business.HomeActivity;
import com.fensaza.park.event.AuthSubmittedEvent;
import com.fensaza.park.event.UploadListenerAdapter;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.dialog.CommonDialog;
import com.fensaza.park.widget.dialog.ImageViewerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证，照片上传
 */

public class AuthPhotoFragment extends BaseFragment implements CommonDialog.OnDialogButtonClickListener {
    @BindView(R.id.iv_other_photo)
    ImageView mIvOtherPhoto;
    @BindView(R.id.iv_group_photo)
    ImageView mIvGroupPhoto;
    @BindView(R.id.iv_entry_park_photo)
    ImageView mIvEntryParkPhoto;
    @BindView(R.id.rv_other_photo)
    RecyclerView mRvOtherPhoto;
    @BindView(R.id.ll_other_photo)
    LinearLayout mLlOtherPhoto;
    @BindView(R.id.ll_basic_data)
    LinearLayout mLlBasicData;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Built on first use by showConfirmDialog and reused after that; onButtonClick dismisses it
     * only from inside the request callback.
     */
    private CommonDialog confirmDialog;
    /**
     * Set from the ImageViewerDialog listener for request 201, and reset to the empty or null
     * extra when the capture screen returns no path; submit refuses to go on while it is empty.
     */
    private String groupPhotoPath;
    /**
     * Same lifecycle as groupPhotoPath, but for request 202.
     */
    private String entryParkPhotoPath;//入口路径
    /**
     * Created in initViews with no data; it is handed otherPhotoPaths again after every change
     * made for request 203.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Set when an existing item in the other-photo list is tapped, and -1 for a new photo. It is
     * read when a 203 capture comes back, to replace or remove that entry.
     */
    private int selectedPhotoIndex = -1;//当前点击的选项
    /**
     * Read from the "extra_auth_type" argument in initViews. A value of 2 hides the basic-data
     * block, and 1 makes at least one other photo mandatory on submit. The value is also sent
     * unchanged to authPhoto.
     */
    private int authType;
    /**
     * Supplied by newInstance; when it is null, the back button falls back to the parent of the
     * fragment's view.
     */
    private ViewPager viewPager;

    /**
     * Created once by handlePickedPhoto; its one listener switches on the request code it
     * receives, so it serves all three photo slots.
     */
    private ImageViewerDialog photoSelectDialog;
    /**
     * Extra photo paths in display order. PhotoAdapter positions index straight into this list,
     * which is how selectedPhotoIndex picks the entry to replace or remove.
     */
    public List<String> otherPhotoPaths = new ArrayList<>();

    /**
     * Only authType goes into the arguments bundle. The pager is kept in a plain field instead,
     * which is why onClick has a fallback for a null pager.
     */
    public static AuthPhotoFragment newInstance(ViewPager viewPager, int authType) {
        AuthPhotoFragment photoFrg = new AuthPhotoFragment();
        photoFrg.setViewPager(viewPager);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_auth_type", authType);
        photoFrg.setArguments(bundle);
        return photoFrg;
    }

    /**
     * Builds the dialog once. It can't be cancelled, its negative button has no listener, and its
     * positive button is routed to this fragment's onButtonClick.
     */
    private void showConfirmDialog() {
        if (confirmDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(context);
            builder.setIcon(R.drawable.ic_auth_flag).setMessage(R.string.auth_confirm_message)
                    .setCancelable(false)
                    .setNegativeButton(R.string.btn_cancel, null)
                    .setPositiveButton(R.string.btn_confirm, this);
            confirmDialog = builder.build();
        }
        confirmDialog.show();
    }
    private void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
    /**
     * 更新选择后的图片
     */
    private void handlePickedPhoto(String path, int requestCode) {
        // The dialog is created lazily. Fields and views change only when its listener gets
        // onFinished, not in this method.
        if (photoSelectDialog == null) {
            photoSelectDialog = new ImageViewerDialog(context, new UploadListenerAdapter() {
                @Override
                public void onFinished(String localPath, String imagePath, int requestCode) {
                    // Request codes 201 and 202 each store the local path and load it into their
                    // own tile; 203 updates the list of other photos. Any other code is ignored.
                    switch (requestCode) {
                        case 201:
                            groupPhotoPath = localPath;
                            ImageLoader.load(mIvGroupPhoto, localPath);
                            break;
                        case 202:
                            entryParkPhotoPath = localPath;
                            ImageLoader.load(mIvEntryParkPhoto, localPath);
                            break;
                        case 203:
                            // A new photo is appended at the end, so addPosition equals the
                            // new size. For example, one existing photo gives a size of 2.
                            // A retaken photo replaces the tapped entry.
                            int addPosition;
                            // The bounds check also covers -1, which onClick sets before a new
                            // photo, so that case falls through to an append.
                            if (selectedPhotoIndex >= 0 && selectedPhotoIndex < otherPhotoPaths.size()) {
                                otherPhotoPaths.set(selectedPhotoIndex, localPath);
                                addPosition = selectedPhotoIndex;
                            } else {
                                otherPhotoPaths.add(localPath);
                                addPosition = otherPhotoPaths.size();
                            }
                            mRvOtherPhoto.smoothScrollToPosition(addPosition);
                            // The list is handed over again and fully refreshed, because either a
                            // replacement or an append may have happened.
                            photoAdapter.setData(otherPhotoPaths);
                            photoAdapter.notifyDataSetChanged();
                            //修改布局
                            if (2 > otherPhotoPaths.size()) {
                                ViewGroup.LayoutParams params = mRvOtherPhoto.getLayoutParams();
                                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                            if (3 == photoAdapter.getItemCount()) {
                                mRvOtherPhoto.getLayoutParams().width = mRvOtherPhoto.getMeasuredWidth();
                            }
                            break;
                    }
                }
            });
        }
        // Empty paths never reach the dialog, because onActivityResult sends them to its clearing
        // branch instead.
        if (!TextUtils.isEmpty(path)) {
            photoSelectDialog.show(path, true, requestCode);
        }
    }

    /**
     * 开始拍照
     */
    public void startPhotoCapture(String localPath, int requestCode) {
        // The current path is handed to the capture screen under "FensaZaMap". An empty string
        // means a new photo.
        Intent intent = new Intent();
        intent.setClass(context, IdentityCardShootActivity.class);
        intent.putExtra("FensaZaMap", localPath);
        // The request code comes back in onActivityResult and chooses the slot to fill: 201, 202
        // or 203.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Runs for the confirm dialog's positive button. Each other photo's file name is followed by a
     * comma, so names "a" and "b" give "a,b,"; with no other photos the string is empty. The names
     * for all three kinds of photo come from UserSession.getFileName.
     */
    @Override
    public boolean onButtonClick(CommonDialog dialog, View view) {
        StringBuilder otherPhotoPathStr = new StringBuilder();
        if (otherPhotoPaths != null && otherPhotoPaths.size() > 0) {
            for (String path : otherPhotoPaths) {
                otherPhotoPathStr.append(UserSession.getInstance().getFileName(path)).append(",");
            }
        }
        ParkApiClient.getInstance().authPhoto(context, authType, UserSession.getInstance().getFileName(groupPhotoPath), UserSession.getInstance()
                .getFileName(entryParkPhotoPath), otherPhotoPathStr.toString(), new ResultBeanCallback<ResultBean<Long>>(context) {
                    @Override
                    public void a(d<ResultBean<Long>> response) {
                        // Inside the callback's a method, the auth model state and the user's park
                        // auth state are both set to 0, and a toast is shown. It then posts
                        // AuthSubmittedEvent on the default EventBus, finishes every activity
                        // except HomeActivity, and dismisses the confirm dialog last.
                        UserSession.getInstance().getAuthModel().setState(0);
                        UserSession.getInstance().getUserModel().setParkAuthState(0);
                        ToastUtils.showToast(mContext, "已提交审核");
                        org.greenrobot.eventbus.EventBus.getDefault().post(new AuthSubmittedEvent());
                        //关闭所有页面,回到首页
                        AppManager.getInstance().finishAllExcept(HomeActivity.class);
                        confirmDialog.dismiss();
                    }
                });
        return true;
    }

    @Override
    public boolean useBaseLayout() {
        return false;
    }

    @Override
    public void initViews() {
        // A horizontal list of extra photos. Tapping an item records its position and reopens the
        // capture screen with that photo's path under request 203, so the result replaces or
        // removes that entry.
        mRvOtherPhoto.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new PhotoAdapter(context, null);
        mRvOtherPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new ItemViewListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                selectedPhotoIndex = position;
                startPhotoCapture(otherPhotoPaths.get(position), 203);
            }
        });
        authType = getArguments().getInt("extra_auth_type");
        // Any authType other than 2 shows the basic-data block.
        mLlBasicData.setVisibility(2 == authType ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auth_photo;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK is handled, so a cancelled capture leaves every slot as it was. An empty
        // "FensaZaMap" extra clears the slot; any other value is previewed through
        // handlePickedPhoto.
        if (Activity.RESULT_OK == resultCode) {
            String localPath = intent.getStringExtra("FensaZaMap");
            if (TextUtils.isEmpty(localPath)) {
                switch (requestCode) {
                    case 201:
                        groupPhotoPath = localPath;
                        mIvGroupPhoto.setImageResource(R.drawable.ic_auth_self_group_photo);
                        break;
                    case 202:
                        entryParkPhotoPath = localPath;
                        // Both tiles fall back to the same ic_auth_self_group_photo placeholder.
                        mIvEntryParkPhoto.setImageResource(R.drawable.ic_auth_self_group_photo);
                        break;
                    case 203:
                        // Removes the tapped entry. With selectedPhotoIndex at -1 (a new photo),
                        // nothing is removed and the list is only refreshed.
                        if (selectedPhotoIndex >= 0 && selectedPhotoIndex < otherPhotoPaths.size()) {
                            otherPhotoPaths.remove(selectedPhotoIndex);
                        }
                        photoAdapter.setData(otherPhotoPaths);
                        photoAdapter.notifyDataSetChanged();
                        //修改布局
                        if (2 > otherPhotoPaths.size()) {
                            ViewGroup.LayoutParams params = mRvOtherPhoto.getLayoutParams();
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        if (3 == photoAdapter.getItemCount()) {
                            mRvOtherPhoto.getLayoutParams().width = mRvOtherPhoto.getMeasuredWidth();
                        }
                        break;
                }
            } else {
                handlePickedPhoto(localPath, requestCode);
            }
        }
    }

    @OnClick({R.id.iv_other_photo, R.id.btn_last_step, R.id.iv_group_photo, R.id.iv_entry_park_photo, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_last_step://返回上一页
                if (viewPager == null) {
                    // This assumes the fragment's view sits directly inside the ViewPager; if the
                    // parent is anything else, the cast throws ClassCastException.
                    viewPager = (ViewPager) getView().getParent();
                }
                // On the first page this asks for item -1, which ViewPager clamps to the first
                // page.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.iv_other_photo://其它照片
                // Reset so that the 203 result is appended rather than replacing the photo that
                // was tapped last.
                selectedPhotoIndex = -1;
                startPhotoCapture("", 203);
                break;
            case R.id.iv_group_photo://门店照片
                startPhotoCapture(groupPhotoPath, 201);
                break;
            case R.id.iv_entry_park_photo://门口出入口照片
                startPhotoCapture(entryParkPhotoPath, 202);
                break;
            case R.id.btn_submit:
                // The checks run in order and show the same info_tip toast for whichever item is
                // missing first. The order is the group photo, then the entrance photo, then at
                // least one other photo, which is needed only when authType is 1.
                if (TextUtils.isEmpty(groupPhotoPath)) {
                    ToastUtils.showToast(context, getString(R.string.info_tip));
                }else if (TextUtils.isEmpty(entryParkPhotoPath)) {
                    ToastUtils.showToast(context, getString(R.string.info_tip));
                }else if (1 == authType && (otherPhotoPaths == null || otherPhotoPaths.size() == 0)){//其它照片
                    ToastUtils.showToast(context, getString(R.string.info_tip));
                }else {
                    showConfirmDialog();//最后的提交审核（submit）在这里
                }
                break;
        }
    }
}
