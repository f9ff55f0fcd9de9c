/*
 * Lets the signed-in user edit avatar, nickname, age and sex, starting from the user model held by
 * UserSession. The age and sex choices come from two server lists that onInitialized fetches ahead
 * of time and that the option dialogs reuse. A new avatar goes from the photo selector through
 * onActivityResult to ImageViewerDialog, and the finished upload records its path. submitUserInfo
 * compares the fields with the stored model and, when anything has changed, sends them, copies the
 * reply into the session model and closes with RESULT_OK.
 */
package com.fensaza.park.business.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.util.ImageLoader;
import com.common.library.util.ToastUtils;
import com.fensaza.park.R;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.ParkBase;
import com.fensaza.park.UserSession;
import com.fensaza.park.event.UploadListenerAdapter;
import com.fensaza.park.helper.ImageUtils;
import com.fensaza.park.model.UserModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.ItemLayout;
import com.fensaza.park.widget.dialog.ImageViewerDialog;
import com.fensaza.park.widget.dialog.OptionsDialog;
import com.fensaza.park.widget.dialog.SelectorPhotoDialog;

import java.util.List;

/**
 * 编辑用户信息
 */

public class EditUserInfoFragment extends BaseFragment {
    @BindView(R.id.iv_user_avatar) ImageView mIvUserAvatar;
    @BindView(R.id.item_nick_name) ItemLayout mNickName;
    @BindView(R.id.item_age) ItemLayout mUserAge;
    @BindView(R.id.item_sex) ItemLayout mUserSex;

    /**
     * Session model read by fillUserInfo; submitUserInfo compares the edited fields against it.
     */
    private UserModel userModel;
    /**
     * These stay null until their fetch returns, and a null list is what makes the show methods
     * fetch.
     */
    private List<String> sexOptions;
    private List<String> ageOptions;
    /**
     * Path of the current photo: set by the avatar tap or by a 201 result, read by the viewer
     * dialog, and overwritten by submitUserInfo with the path to send.
     */
    private String tempPhotoPath;
    /**
     * Path of the last photo whose upload finished; it is sent only when avatarChanged is true.
     */
    private String uploadedPhotoPath = "";
    private SelectorPhotoDialog photoDialog;
    private ImageViewerDialog avatarDialog;
    private OptionsDialog sexDialog;
    private OptionsDialog ageDialog;

    /**
     * Both flags only ever turn true. Once an upload or an earlier submit has set infoModified, it
     * stays set even if the fields are changed back.
     */
    private boolean avatarChanged;
    private boolean infoModified;

    private void showSexDialog(final boolean show) {
        // Without options, this fetches them. The callback stores the list and, if show was true,
        // calls this method again, which now reaches the else branch. With show false, as from
        // onInitialized, the list is only cached.
        if (sexOptions == null) {
            ParkApiClient.getInstance().getUserInfoSex(new ResultBeanCallback<ResultBean<List<String>>>(context) {
                @Override
                public void a(com.e.a.i.d<ResultBean<List<String>>> response) {
                    sexOptions = response.a().getRs();
                    if (show) showSexDialog(true);
                }
            });
        } else {
            // The dialog is built once from the list present at that moment and reused on later
            // taps; the chosen index is turned back into text through sexOptions.
            if (sexDialog == null) {
                sexDialog = new OptionsDialog(context);
                sexDialog.setOptions(sexOptions);
                sexDialog.setOnOptionSelectedListener(new OptionsDialog.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int option) {
                        mUserSex.setContentText(sexOptions.get(option));
                    }
                });
            }
            sexDialog.show();
        }
    }

    private void showAgeDialog(final boolean show) {
        // Same flow as showSexDialog, using the age options and ageDialog.
        if (ageOptions == null) {
            ParkApiClient.getInstance().getUserInfoAge(new ResultBeanCallback<ResultBean<List<String>>>(context) {
                @Override
                public void a(com.e.a.i.d<ResultBean<List<String>>> response) {
                    ageOptions = response.a().getRs();
                    if (show) showAgeDialog(true);
                }
            });
        } else {
            if (ageDialog == null) {
                ageDialog = new OptionsDialog(context);
                ageDialog.setOptions(ageOptions);
                ageDialog.setOnOptionSelectedListener(new OptionsDialog.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int option) {
                        mUserAge.setContentText(ageOptions.get(option));
                    }
                });
            }
            ageDialog.show();
        }
    }

    private void submitUserInfo() {
        // tempPhotoPath is reused for the path to send: the uploaded path after a finished upload,
        // otherwise an empty string.
        tempPhotoPath = avatarChanged ? uploadedPhotoPath : "";
        String nickName = mNickName.getText();
        String sex = mUserSex.getText();
        String age = mUserAge.getText();

        // Any text field that differs from the session model marks a change, and equals is called
        // on the model values, so those must not be null. For example, nickname A in the model and
        // B in the row sets infoModified even when age and sex match.
        if (!userModel.getNickName().equals(nickName)) infoModified = true;
        if (!userModel.getSex().equals(sex)) infoModified = true;
        if (!userModel.getAge().equals(age)) infoModified = true;

        // With no text change and no finished upload, only a toast is shown and nothing is sent.
        if (!infoModified) {
            ToastUtils.showToastThrottled(context, R.string.hint_no_modify_user_info);
            return;
        }

        ParkApiClient.getInstance().modifyUserInfo(context, UserSession.getInstance().getFileName
                (tempPhotoPath), nickName, sex, age, new ResultBeanCallback<ResultBean<UserModel>>(context) {
            @Override
            public void a(com.e.a.i.d<ResultBean<UserModel>> response) {
                ToastUtils.showToastThrottled(mContext, R.string.hint_modify_user_info_succeed);
                UserModel user = response.a()
                        .getRs();
                // The reply's fields are copied into the model that UserSession returns, not
                // swapped for a new one; a null reply model leaves the session unchanged.
                if (user != null) {
                    UserSession.getInstance().getUserModel().setAge(user.getAge());
                    UserSession.getInstance().getUserModel().setNickName(user.getNickName());
                    UserSession.getInstance().getUserModel().setSex(user.getSex());
                    UserSession.getInstance().getUserModel().setHeadUrl(user.getHeadUrl());
                }
                // The result code is set before finish so that the caller receives RESULT_OK.
                setResultCode(Activity.RESULT_OK);
                finish();
            }
        });
    }


    public void showAvatarDialog() {
        if (avatarDialog == null) {
            // The dialog and its listener are made once. When an upload finishes, the listener
            // sets both flags, copies the current tempPhotoPath rather than the localPath argument
            // into uploadedPhotoPath, and shows that path in the avatar view.
            avatarDialog = new ImageViewerDialog(context, new UploadListenerAdapter() {
                @Override
                public void onFinished(String localPath, String url, int serverId) {
                    avatarChanged = true;
                    infoModified = true;
                    uploadedPhotoPath = tempPhotoPath;
                    ImageLoader.loadCircle(mIvUserAvatar, tempPhotoPath);
                }
            });
        }
        // Shows the photo at tempPhotoPath, so that field must be set before this call, as onClick
        // and onActivityResult do.
        avatarDialog.show(tempPhotoPath, true, 503);
    }

    public void fillUserInfo() {
        userModel = UserSession.getInstance().getUserModel();
        mNickName.setContentText(userModel.getNickName());
        // The avatar is loaded only when the head URL is non-empty, with a default avatar drawable
        // given to the loader; otherwise the view keeps its layout image.
        if (!TextUtils.isEmpty(userModel.getHeadUrl())) ImageLoader.loadCircle(mIvUserAvatar,
                userModel.getHeadUrl(), R.drawable.ic_default_avatar);
        mUserAge.setContentText(userModel.getAge());
        mUserSex.setContentText(userModel.getSex());
    }

    @Override
    public void initViews() {
        // Replaces the toolbar arrow with two text views: the left one shows the cancel text and
        // the right one the complete text in a color resource.
        toolbar.setArrowVisibility(View.GONE);
        TextView tvToolbarLeft = toolbar.getToolbarLeftTextView();
        tvToolbarLeft.setVisibility(View.VISIBLE);
        tvToolbarLeft.setText(getString(R.string.btn_cancel));

        TextView rightTextView = toolbar.getToolbarRightTextView();
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(getString(R.string.btn_complete));
        rightTextView.setTextColor(getResources().getColor(R.color.color_FF9938));

        // The fields are filled from the session model after the toolbar is set up.
        fillUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_user_info;
    }

    @Override
    public int getTitleRes() {
        return R.string.edit_user_info;
    }

    @Override
    public void onInitialized() {
        // Fetches both option lists without showing a dialog, so a later tap can open its dialog
        // without waiting for the server.
        showAgeDialog(false);
        showSexDialog(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK are ignored, and tempPhotoPath keeps its value.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 201:
                    // For code 201 the photo path comes from the Uri in the returned intent; a
                    // missing intent or Uri returns without showing the viewer.
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) tempPhotoPath = ImageUtils.getRealPathFromUri(context, uri);
                        else return;
                    } else return;
                // Case 201 has no break and falls into 202, so both codes end in showAvatarDialog;
                // for 202 the path is the output file set in onClick.
                case 202:
                    showAvatarDialog();
                    break;
            }
        }
    }

    @OnClick({R.id.iv_user_avatar, R.id.item_sex, R.id.item_age, R
            .id.ll_toolbar_left, R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_avatar:
                // The dialog is created once with codes 201 and 202, the same codes
                // onActivityResult handles; context is cast, so it must be an Activity.
                if (photoDialog == null) photoDialog = new SelectorPhotoDialog((Activity) context,
                        201, 202);
                // A timestamped name gives each tap a fresh file in ParkBase.imageDir. It is set
                // before show so the output file is already known when 202 returns.
                tempPhotoPath = ParkBase.imageDir + context.getString(R.string.picture_name,
                        System.currentTimeMillis());
                photoDialog.setOutputFile(tempPhotoPath);
                photoDialog.show();
                break;
            case R.id.item_sex:
                showSexDialog(true);
                break;
            case R.id.item_age:
                showAgeDialog(true);
                break;
            case R.id.ll_toolbar_left:
                // Cancel closes without sending anything and without setting a result code.
                finish();
                break;
            case R.id.tv_title_right:
                // Complete runs the change check and the request in submitUserInfo.
                submitUserInfo();
                break;
        }
    }
}
