/*
 * Lets the user supply one identity card picture, either by shooting it with the camera, by
 * picking it from the album, or by reviewing one passed in through the "FensaZaMap" extra, and
 * returns the chosen path to the caller under that same extra. Three stacked frames act as
 * screens, switched by toggling their visibility: the preview frame for an incoming picture, the
 * shoot frame with the live CameraView, and the taken frame showing the captured result. A shot's
 * name is set by generatePictureName before it is taken, onPictureTaken rotates the bytes and
 * saves them to ParkBase.imageDir plus that name, and the complete button returns that same path.
 * Camera permission is requested from onStart when no picture was passed in, and from the preview
 * frame's retake button.
 */
package com.fensaza.park.business.auth;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.library.permission.PermissionRequest;
import com.common.library.permission.PermissionResultCallback;
import com.common.library.ui.BaseActivity;
import com.common.library.util.AppRestartUtils;
import com.common.library.util.DisplayUtil;
import com.common.library.util.Logger;
import com.common.library.util.ToastUtils;
import com.common.library.widget.CustomToolbar;
import com.fensaza.park.ParkBase;
import com.fensaza.park.R;
import com.fensaza.park.helper.CameraUtils;
import com.fensaza.park.helper.ImageUtils;
import com.fensaza.park.widget.CameraView;

import java.io.IOException;

/**
 * 拍照界面;
 * 1. 如果不选择照片，则没有uri传入，拍照之前显示预览背景，拍照之后显示拍照界面；
 * 2. 如果选择了照片，则进入默认编辑界面，且直接显示已拍好的照片；
 */


public class IdentityCardShootActivity extends BaseActivity implements Camera.PictureCallback, View.OnClickListener {

    /**
     * The toolbar's right image view becomes the camera switch button when the device has at least
     * two cameras, and the whole toolbar is hidden on the preview frame.
     */
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.fl_shoot_picture)
    FrameLayout mFlShootPicture; // 拍照界面
    @BindView(R.id.cameraView)
    CameraView mCameraView;
    @BindView(R.id.iv_take_picture)
    ImageView mIvTakePicture;
    @BindView(R.id.fl_take_pciture)
    FrameLayout mFlTakePicture; // 拍照成功界面
    @BindView(R.id.ll_open_album)
    LinearLayout mLlOpenAlbm;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_rephotograph)
    TextView mTvRephotograph;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.fl_preview_picture)
    FrameLayout mFlPreviewPicture; // 预览界面
    @BindView(R.id.iv_preview_picture)
    ImageView mIvPreviewPicture;
    @BindView(R.id.tv_preview_rephotograph)
    TextView mTvPreviewRephotograph;
    @BindView(R.id.tv_preview_delete)
    TextView mTvPreviewDelete;
    @BindView(R.id.iv_preview_back)
    ImageView mTvPreviewBack;

    /**
     * This is the file name under ParkBase.imageDir for the next shot. It is renewed on
     * entering the shoot view and on each retake.
     */
    private String pictureName;
    private String picturePath; // 传入的图片路径，为空时进入拍照界面
    private boolean rephotographRequested; // 在预览界面点击了重拍
    /**
     * This flag gates the preview frame's retake button, which does nothing once it is true.
     */
    private boolean permissionGranted; // 已获取一次该权限(可能用户拒绝了或者同意了)

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public boolean useBaseLayout() {
        return false;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void initViews() {

        // The incoming extra decides which frame shows first.
        setupCameraAndPicture();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_identity_card_shoot_copy;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for the album request is handled, and 500 is the code that onClick
        // passes to openAlbum; a cancel or any other code leaves the activity open on its current
        // frame.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 500:// 相册
                        if (data != null) {
                            Uri uri = data.getData();
                            // This local shadows the field, so the field picturePath keeps its
                            // incoming value; the picker's content Uri is resolved through
                            // ImageUtils.getRealPathFromUri into the path string handed back.
                            String picturePath = ImageUtils.getRealPathFromUri(this, uri);
                            Intent intent = new Intent();
                            intent.putExtra("FensaZaMap", picturePath);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        break;
                }
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrowView: // 返回
                finish();
                break;
            case R.id.iv_title_right: // 前后摄像头切换
                mCameraView.switchCamera();
                break;
            case R.id.iv_take_picture: // 拍照
                try {
                    // The shot is written under pictureName, which showShootView or the retake
                    // button has already set, and the bytes arrive later in onPictureTaken.
                    mCameraView.takePicture(pictureName, this);
                    if (Camera.getNumberOfCameras() >= 2) {
                        // The camera switch is hidden while a shot is pending, but only when
                        // setupCameraAndPicture showed it, which needs at least two cameras.
                        mToolbar.getToolbarRightImageView().setVisibility(View.INVISIBLE);
                    }
                    // 拍摄完成前不按
                    mIvTakePicture.setEnabled(false);
                } catch (Exception e) {
                    // If takePicture throws, the shutter is re-enabled and the shoot frame is
                    // brought back so the user can try again.
                    mIvTakePicture.setEnabled(true);
                    Logger.debug(tag, "拍照失败：" + e.getMessage());
                    ToastUtils.showHint(context, R.string.hint_shoot_failed);
                    mFlShootPicture.setVisibility(View.VISIBLE);
                    mFlTakePicture.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_rephotograph: // 重新拍照
                // A retake from the taken frame gets a fresh name, so the next shot does not
                // overwrite the file just saved under the old name.
                mFlShootPicture.setVisibility(View.VISIBLE);
                mFlTakePicture.setVisibility(View.GONE);
                mIvTakePicture.setEnabled(true);
                if (Camera.getNumberOfCameras() >= 2) {
                    mToolbar.getToolbarRightImageView().setVisibility(View.VISIBLE);
                }
                generatePictureName();
                resumePreview();
                break;
            case R.id.tv_complete: // 完成
                // This button sits on the taken frame, which is only shown after a successful
                // save, so the returned path points at a saved file.
                finishWithPicturePath();
                break;
            case R.id.tv_preview_rephotograph: // 重新拍照
                // The button acts only while permissionGranted is false. When a picture was passed
                // in, onStart leaves the flag false, so the first press switches to the shoot
                // frame and asks for the camera. Once the grant sets the flag true, further
                // presses do nothing.
                if (!permissionGranted) {
                    rephotographRequested = true;
                    showShootView();
                    requestCameraPermission();
                }
                break;
            case R.id.tv_preview_delete:  // 删除照片
                discardAndFinish();
                break;
            case R.id.iv_preview_back:
                finish();
                break;
            case R.id.ll_open_album: // 打开相册
                // The album is opened with request code 500, the code that onActivityResult checks
                // for.
                AppRestartUtils.openAlbum(1, this, 500);
                break;
        }
    }

    @Override
    public void onPictureTaken(byte[] originalData, Camera camera) { // 通过类的成员变量 pictureName 来保存图片
        try {
            // 回传的picture原始有90度角的偏转，进行旋转压缩
            byte[] data = ImageUtils.compressImage(originalData, mCameraView.isFrontCamera() ? 270 : 90);
            // The picture is loaded from the rotated bytes before saving, so the image view is
            // filled even when the save fails, though its frame then stays hidden.
            Glide.with(this).load(data).fitCenter().into(mIvPicture);
            // 保存图片
            boolean isSaved = CameraUtils.saveJpegPicture(context, null, mCameraView.isFrontCamera(), data, ParkBase.imageDir + pictureName);
            if (isSaved) { // 成功
                mFlTakePicture.setVisibility(View.VISIBLE);
                mFlShootPicture.setVisibility(View.GONE);
            } else { // 失败
                Logger.error(tag, "拍照失败");
                ToastUtils.showHint(context, R.string.hint_shoot_failed);
                shootAgain();
            }
        } catch (IOException e) { // 失败
            Logger.error(tag, "拍照失败：" + e.getMessage());
            ToastUtils.showHint(context, R.string.hint_shoot_failed);
            shootAgain();
        }
    }

    /**
     * After a failed save the shutter and the camera switch come back and the preview restarts.
     */
    private void shootAgain() {
        mIvTakePicture.setEnabled(true);
        if (Camera.getNumberOfCameras() >= 2) {
            mToolbar.getToolbarRightImageView().setVisibility(View.VISIBLE);
        }
        resumePreview();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 如果没有图片路径，则申请相机权限
        if (TextUtils.isEmpty(picturePath)) {
            // This runs on every onStart while no picture was passed in, so the permission request
            // repeats each time the activity comes back to the foreground.
            permissionGranted = true;
            requestCameraPermission();
        }
    }

    protected void setupCameraAndPicture() {
        // 先初始化界面
        if (Camera.getNumberOfCameras() >= 2) {
            ImageView imageView = mToolbar.getToolbarRightImageView();
            imageView.setImageResource(R.drawable.ic_switch_camera);
            imageView.setVisibility(View.VISIBLE);
            // 设置切换摄像头按钮的大小
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.height = layoutParams.width = DisplayUtil.dpToPx(context, 20.0F);
        }
        // 读取传入的图片路径
        picturePath = getIntent().getStringExtra("FensaZaMap");
        if (!TextUtils.isEmpty(picturePath)) {
            showPreviewPicture();
        } else {
            showShootView();
        }
    }

    /**
     * 显示预览图片界面
     */
    private void showPreviewPicture() {
        // Hiding the toolbar also hides the camera switch while an incoming picture is reviewed.
        mToolbar.setVisibility(View.GONE);
        mFlPreviewPicture.setVisibility(View.VISIBLE);
        mFlTakePicture.setVisibility(View.GONE);
        mFlShootPicture.setVisibility(View.GONE);
        Glide.with(context).load(picturePath).into(mIvPreviewPicture);
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {
        PermissionRequest.getInstance(this)
                .setPermissions(CameraView.permissions)
                .setCallback(new PermissionResultCallback() {
                    @Override
                    public void onGranted(String[] permissions, int requestCode) {
                        // Only the code set below, 202, opens the camera. A denial is ignored, so
                        // the camera is not opened and permissionGranted keeps its value.
                        if (202 == requestCode) {
                            mCameraView.openDefaultCamera();
                            permissionGranted = true;
                        }
                    }

                    @Override
                    public void onDenied(String[] permissions, int requestCode) {
                    }
                })
                .setRequestCode(202)
                .request();
    }

    /**
     * 显示拍照界面
     */
    private void showShootView() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setTitle(R.string.shoot);
        mFlShootPicture.setVisibility(View.VISIBLE);
        mFlPreviewPicture.setVisibility(View.GONE);
        mFlTakePicture.setVisibility(View.GONE);
        // Each entry to the shoot frame gets a new name for the next shot.
        generatePictureName();
    }

    /**
     * 生成图片名称
     */
    private void generatePictureName() {
        // The name comes from a formatted string resource filled with the current time in
        // milliseconds, so two shots get different names unless they fall in the same millisecond.
        pictureName = getString(R.string.picture_name, System.currentTimeMillis());
        Logger.debug(tag, "mPictureName=" + pictureName);
    }

    /**
     * 重新开启预览
     */
    private void resumePreview() {
        // This is used after a retake and after a failed save; the preview restarts before the
        // shoot frame is shown again.
        mCameraView.restartPreview();
        mFlShootPicture.setVisibility(View.VISIBLE);
        mFlTakePicture.setVisibility(View.GONE);
    }

    /**
     * 返回拍摄的图片路径
     */
    private void finishWithPicturePath() {
        // The path is rebuilt from the current pictureName, the same name the last successful save
        // used.
        Intent intent = new Intent();
        // 图片路径就是在拍摄之前生成的名字,在该类中定义的变 pictureName
        intent.putExtra("FensaZaMap", ParkBase.imageDir + pictureName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 删除图片
     */
    private void discardAndFinish() {
        // RESULT_OK is sent with no "FensaZaMap" extra. The album and complete paths always carry
        // one.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
