/*
 * Shows a new version's description with a cancel icon and an update-now control. Pressing
 * update-now asks for external-storage write permission; if it is granted, the download is handed
 * to a new DownloadProgressDialog. setVersionInfo must be called before any click, because both
 * the text and the permission callbacks read versionInfo. For a forced update, the cancel icon is
 * hidden, and denying the permission closes the app after a delay.
 */
package com.fensaza.park.widget.dialog;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.AppManager;
import com.common.library.permission.PermissionRequest;
import com.common.library.permission.PermissionResultCallback;
import com.common.library.ui.BaseDialog;
import com.fensaza.park.R;
import com.fensaza.park.model.VersionInfoModel;

public class NewVersionDialog extends BaseDialog {
    private VersionInfoModel versionInfo;


    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;

    @BindView(R.id.tv_content)
    TextView mTvContent;


    public NewVersionDialog(Context context) {
        super(context);
    }

    /**
     * Requires a non-null versionInfo. INVISIBLE keeps the icon's space in the layout. The icon is
     * only ever hidden here, so a later call with non-forced info leaves it hidden.
     */
    private void applyAnimation() {
        mTvContent.setText(versionInfo.getDescription());

        if (VersionInfoModel.UPDATE_FLAG_FORCE == versionInfo.getIfForce()) {
            mIvCancel.setVisibility(View.INVISIBLE);
        }
    }

    private void startUpdate() {
        // The request code 201 goes with this permission request, and the callback below receives
        // the result.
        PermissionRequest.getInstance(context).setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).setRequestCode(201)
                .setCallback(new PermissionResultCallback() {
                    @Override
                    public void onGranted(String[] permissions, int requestCode) {
                        // Each grant creates a fresh DownloadProgressDialog, passing on the update
                        // flag so that a forced update can exit the app when the download ends.
                        new DownloadProgressDialog(context).startDownload(versionInfo.getDownloadUrl(), versionInfo.getIfForce());
                    }

                    @Override
                    public void onDenied(String[] permissions, int requestCode) {
                        // Both branches dismiss; only a forced update also schedules an exit, with
                        // a 1000 delay.
                        if (VersionInfoModel.UPDATE_FLAG_FORCE == versionInfo.getIfForce()) {
                            dismiss();
                            AppManager.getInstance().exitAppDelayed(1000);
                        } else {
                            dismiss();
                        }
                    }
                }).request();
    }

    public NewVersionDialog setVersionInfo(VersionInfoModel versionInfo) {
        this.versionInfo = versionInfo;
        applyAnimation();
        return this;
    }

    @Override
    protected void initViews() {
        // Not cancelable, so the back key cannot close the dialog.
        setCancelable(false);
    }

    @OnClick({R.id.iv_cancel, R.id.cv_update_now})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There is no break, so after startUpdate this case falls through to dismiss. The
            // dialog closes while the permission request is under way.
            case R.id.cv_update_now:
                startUpdate();
            case R.id.iv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_version;
    }

    @Override
    protected int getAnimationStyle() {
        return -1;
    }


}
