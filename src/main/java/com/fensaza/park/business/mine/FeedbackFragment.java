/*
 * Lets the user write feedback with a live character count, attach one picture from the gallery or
 * camera, and send it with an email address. A tap on the picture tile stores a fresh camera
 * output path and opens the photo selector. The pick comes back through onActivityResult, which
 * sets photoPath and opens the image viewer, and the viewer's finish callback loads photoPath into
 * the tile. Submit sends the trimmed text, a file name taken from photoPath and the trimmed email,
 * and the request callback shows a toast and closes the screen.
 */
package com.fensaza.park.business.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.util.ImageLoader;
import com.common.library.util.ToastUtils;
import com.e.a.i.d;
import com.fensaza.park.R;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.ParkBase;
import com.fensaza.park.UserSession;
import com.fensaza.park.event.UploadListenerAdapter;
import com.fensaza.park.helper.ImageUtils;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.view.SimpleTextWatcher;
import com.fensaza.park.widget.dialog.ImageViewerDialog;
import com.fensaza.park.widget.dialog.SelectorPhotoDialog;

public class FeedbackFragment extends BaseFragment {

    @BindView(R.id.edt_feedback_content)
    EditText mEdtFeedbackContent;
    @BindView(R.id.tv_num_count)
    TextView mTvNumCount;
    @BindView(R.id.iv_feedback_photo)
    ImageView mIvFeedbackPhoto;
    @BindView(R.id.edt_email)
    EditText mEdtEmail;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Set to the camera output file when a photo is taken, or to the real path when a gallery
     * image is picked. Stays null until the first successful pick.
     */
    private String photoPath;

    /**
     * Fresh output file handed to the camera on each tap of the photo tile.
     */
    private String pendingPhotoPath;

    /**
     * Both dialogs are built on first use and kept; the selector's request codes 201 and 202 are
     * the values onActivityResult switches on.
     */
    private SelectorPhotoDialog selectorPhotoDialog;
    private ImageViewerDialog photoDialog;

    private void submitFeedback() {
        ParkApiClient.getInstance().submitFeedback(context, mEdtFeedbackContent.getText().
                toString().trim(), UserSession.getInstance().getFileName(photoPath), mEdtEmail.getText().toString().trim(),
                new ResultBeanCallback<ResultBean<String>>(context) {
                    @Override
                    public void a(d<ResultBean<String>> response) {
                        ToastUtils.showToast(mContext, getString(R.string.feedback_success));
                        // finish runs only in onSuccess, after the toast.
                        finish();
                    }
                });
    }

    @Override
    public void onInitialized() {

    }

    /**
     * Shows the picked image in the viewer; the listener ignores the paths given to onFinished and
     * reloads the tile from the photoPath field as it stands when the viewer finishes.
     */
    public void showPhoto() {
        if (photoDialog == null) {
            photoDialog = new ImageViewerDialog(context, new UploadListenerAdapter() {
                @Override
                public void onFinished(String originPath, String path, int requestCode) {
                    ImageLoader.load(mIvFeedbackPhoto, photoPath);
                }
            });
        }
        // The viewer is reused across picks, so the current photoPath is passed on every call.
        photoDialog.show(photoPath, true, 503);
    }

    @Override
    public void initViews() {
        // Seeds the counter with 0 because the watcher only fires after an edit.
        mTvNumCount.setText(getString(R.string.number_limit, 0));
        mEdtFeedbackContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, spaces included: typing "  hi " shows 5 while submit sends
                // "hi".
                mTvNumCount.setText(getString(R.string.number_limit, s.length()));
            }
        });
    }

    @Override
    public int getTitleRes() {
        return R.string.title_feedback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled pick falls through here and keeps any earlier photoPath.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 201: // 图库
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // The gallery hands back a Uri, which ImageUtils turns into a file
                            // path for the viewer and for submit.
                            photoPath = ImageUtils.getRealPathFromUri(context, uri);
                            showPhoto();
                        }
                    }
                    break;
                // The result carries no path here; the picture is read from the output file
                // stored in pendingPhotoPath when the tile was tapped.
                case 202: // 照相
                    photoPath = pendingPhotoPath;
                    showPhoto();
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.iv_feedback_photo, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_feedback_photo:
                if (selectorPhotoDialog == null) {
                    // The cast requires the host context to be an Activity; any other context
                    // throws ClassCastException here.
                    selectorPhotoDialog = new SelectorPhotoDialog((Activity) context,
                            201, 202);
                }
                // Each tap builds a new file name under ParkBase.imageDir from the current time in
                // milliseconds and sets it on the selector before show, so a retake writes to a
                // new file instead of the last one.
                pendingPhotoPath = ParkBase.imageDir + context.getString(R.string.picture_name, System.currentTimeMillis());
                selectorPhotoDialog.setOutputFile(pendingPhotoPath);
                selectorPhotoDialog.show();
                break;
            case R.id.btn_submit:
                submitFeedback();
                break;
            default:
                break;
        }
    }
}
