package com.fensaza.park.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseDialog;
import com.common.library.util.ImageLoader;
import com.common.library.util.ToastUtils;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.event.UploadListener;
import com.fensaza.park.event.UploadListenerAdapter;
import com.fensaza.park.helper.QiniuUploader;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Shows a picked or shot photo. Upload sends it through QiniuUploader under its file name
 * (UserSession.getFileName) and shows the progress; once it is stored the dialog closes and the
 * listener's onFinished gets the local path, the stored key and the request code. Cancel, possible
 * only before the upload starts, closes without a call. A failed upload can be retried.
 */
public class ImageViewerDialog extends BaseDialog {
    @BindView(R.id.iv_image_viewer)
    ImageView mIvImage;
    @BindView(R.id.tv_image_viewer_progress)
    TextView mTvProgress;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_affirm)
    Button mBtnAffirm;

    private UploadListenerAdapter listener;
    private String localPath;
    private boolean isSmall;
    private int requestCode;

    public ImageViewerDialog(Context context, UploadListenerAdapter listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_image_viewer;
    }

    /**
     * isSmall picks QiniuUploader's small-file token; requestCode comes back in onFinished.
     */
    public void show(String localPath, boolean isSmall, int requestCode) {
        this.localPath = localPath;
        this.isSmall = isSmall;
        this.requestCode = requestCode;
        ImageLoader.load(mIvImage, localPath);
        mTvProgress.setText("");
        setButtonsEnabled(true);
        show();
    }

    private void setButtonsEnabled(boolean enabled) {
        mBtnCancel.setEnabled(enabled);
        mBtnAffirm.setEnabled(enabled);
    }

    @Override
    @OnClick({R.id.btn_cancel, R.id.btn_affirm})
    public void onClick(View v) {
        if (R.id.btn_affirm == v.getId()) {
            setButtonsEnabled(false);
            mTvProgress.setText("0%");
            QiniuUploader.getInstance().startUpload(context, localPath, UserSession.getInstance().getFileName(localPath),
                    isSmall, uploadListener, requestCode);
        } else {
            dismiss();
        }
    }

    private final UploadListener uploadListener = new UploadListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String uploadKey) {
        }

        @Override
        public void onProgress(String uploadKey, double progress) {
            mTvProgress.setText((int) (progress * 100) + "%");
            listener.onProgress(uploadKey, progress);
        }

        @Override
        public void onComplete(String fileKey, ResponseInfo info, JSONObject response, int index) {
            dismiss();
            listener.onComplete(fileKey, info, response, index);
            listener.onFinished(localPath, fileKey, index);
        }

        @Override
        public void onError(String info) {
            mTvProgress.setText("上传失败");
            ToastUtils.showToast(context, "上传失败");
            setButtonsEnabled(true);
            listener.onError(info);
        }
    };
}
