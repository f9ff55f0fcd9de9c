/*
 * Downloads a file from a URL into ParkBase.downloadDir and shows the progress as a bar and a
 * percentage. When the download finishes, it starts the install intent built from the result.
 * startDownload does not show the dialog itself; the first progress callback shows it. Success and
 * failure both dismiss the dialog. When the stored forceLevel equals
 * VersionInfoModel.UPDATE_FLAG_FORCE, both also ask AppManager to exit the app with a 5000 delay.
 */
package com.fensaza.park.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.AppManager;
import com.common.library.ui.BaseDialog;
import com.common.library.util.AppRestartUtils;
import com.common.library.util.ToastUtils;
import com.e.a.a_2;
import com.e.a.c.c;
import com.e.a.i.d;
import com.fensaza.park.ParkBase;
import com.fensaza.park.R;
import com.fensaza.park.model.VersionInfoModel;

import java.io.File;

public class DownloadProgressDialog extends BaseDialog {

    /**
     * Kept in a field because the callbacks read it after startDownload has returned.
     */
    private int forceLevel;


    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.tv_download_progress)
    TextView mTvProgress;


    public DownloadProgressDialog(Context context) {
        super(context);
    }

    /**
     * The same value drives the bar and the label, e.g. 45 sets the bar to 45 and the text to
     * "45%".
     */
    private void updateProgress(int percentage) {
        mProgressBar.setProgress(percentage);
        mTvProgress.setText(percentage + "%");
    }

    /**
     * Shows the dialog only while it is hidden, so repeated progress callbacks do not call show
     * again.
     */
    private void applyAnimation() {
        if (!isShowing()) {
            show();
        }
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }


    public void startDownload(String url, int forceLevel) {
        // A null or empty url does nothing at all: no download, no dialog, and forceLevel is left
        // unchanged.
        if (!TextUtils.isEmpty(url)) {
            this.forceLevel = forceLevel;

            // The file name is the text after the last slash, e.g. "a/b/app.apk" gives "app.apk".
            // A url with no slash gives -1 + 1 = 0, so the whole url becomes the file name.
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            a_2.<File>a(url)
                    .a(new c(ParkBase.downloadDir, fileName) {
                        @Override
                        public void downloadProgress(com.e.a.i.c progress) {
                            applyAnimation();
                            // The cast truncates: 0.456 × 100 becomes 45, and 0.999 becomes 99, so
                            // 100% appears only once the value reaches 1.
                            updateProgress((int) (progress.f * 100));
                        }

                        @Override
                        public void onError(d<File> response) {
                            dismissIfShowing();
                            ToastUtils.showPlainToastThrottled(context, "下载失败");
                            // DownloadProgressDialog.this.forceLevel reads the outer field, so the
                            // value given to startDownload decides whether the app exits.
                            if (VersionInfoModel.UPDATE_FLAG_FORCE == DownloadProgressDialog.this.forceLevel) {
                                AppManager.getInstance().exitAppDelayed(5000);
                            }
                        }

                        @Override
                        public void a(d<File> response) {
                            dismissIfShowing();
                            // The exit is scheduled before the install intent is started.
                            if (VersionInfoModel.UPDATE_FLAG_FORCE == DownloadProgressDialog.this.forceLevel) {
                                AppManager.getInstance().exitAppDelayed(5000);
                            }
                            Intent intent = AppRestartUtils.getInstallIntent(context, response.a());
                            context.startActivity(intent);
                        }
                    });
        }
    }

    @Override
    protected void initViews() {
        // Neither the back key nor a touch outside can close the dialog; only the download
        // callbacks dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_download;
    }

    @Override
    protected int getAnimationStyle() {
        return -1;
    }

    /**
     * No click handlers are bound for this layout, so there is nothing to handle here.
     */
    @Override
    protected void onClick(View v) {

    }
}
