/*
 * Offers two ways to get a photo: pick one from the album or take one with the camera. Each tap
 * first requests the needed permissions with this dialog as the callback, using 600 for the album
 * and 601 for the camera, and then dismisses the dialog. onGranted then starts the matching flow
 * with the caller's own request code. setOutputFile must be called before the camera path, because
 * it supplies the uri that path passes on.
 */
package com.fensaza.park.widget.dialog;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.permission.PermissionRequest;
import com.common.library.permission.PermissionResultCallback;
import com.common.library.ui.BaseDialog;
import com.common.library.util.AppRestartUtils;
import com.common.library.util.FileUtil;
import com.fensaza.park.R;
import com.fensaza.park.widget.CameraView;

public class SelectorPhotoDialog extends BaseDialog implements PermissionResultCallback {
    /**
     * Request codes passed to the album and camera launches; they are separate from the permission
     * codes 600 and 601.
     */
    private int albumRequestCode;
    private int cameraRequestCode;
    private Uri photoUri;

    @BindView(R.id.ll_select_pic_sample)
    LinearLayout mLlSample;     //图示布局

    public SelectorPhotoDialog(Activity context, int albumRequestCode, int cameraRequestCode) {
        super(context);
        this.albumRequestCode = albumRequestCode;
        this.cameraRequestCode = cameraRequestCode;
    }

    @Override
    protected void initViews() {
    }

    public SelectorPhotoDialog setOutputFile(String outputFile) {
        photoUri = FileUtil.getUriForPath(context, outputFile);
        return this;
    }

    @Override
    public void onGranted(String[] permissions, int requestCode) {
        if (601 == requestCode) {
            // The cast relies on the constructor having been given an Activity. photoUri stays
            // null unless setOutputFile has run.
            AppRestartUtils.takePhoto((Activity) context, photoUri, cameraRequestCode);
        } else {
            // Any code other than 601, including 600, takes the album path.
            AppRestartUtils.selectPhotos(1, (Activity) context, albumRequestCode);
        }
    }

    @Override
    public void onDenied(String[] permissions, int requestCode) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_selector_photo;
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_selector_photo_from_album:         //从相册选择
                PermissionRequest.getInstance(context)
                        .setPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                        .setCallback(this)
                        .setRequestCode(600)
                        .request();
                break;
            case R.id.tv_selector_photo_from_take_photo:    //相机拍照
                PermissionRequest.getInstance(context)
                        .setPermissions(CameraView.permissions)
                        .setCallback(this)
                        .setRequestCode(601)
                        .request();
                break;
        }
        // Runs for every tap, including ids with no case, so any tap closes the dialog.
        dismiss();
    }
}
