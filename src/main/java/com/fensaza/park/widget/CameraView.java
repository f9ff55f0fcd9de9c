/*
 * SurfaceView that shows a preview from the legacy Camera API on its own holder and takes JPEG
 * pictures. openDefaultCamera opens the back camera, and switchCamera releases the current camera
 * and opens the other one. Each open runs restartPreview, which binds the holder, applies
 * parameters (JPEG quality, continuous focus, sizes, display orientation) and restarts the
 * preview. surfaceChanged restarts the preview again, and surfaceDestroyed releases the camera and
 * clears the field, so a camera must be opened again after the surface comes back. The camera,
 * cameraId and holder fields are shared by all of these paths.
 */
package com.fensaza.park.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.common.library.util.Logger;
import com.common.library.util.ToastUtils;
import com.fensaza.park.helper.CameraUtils;

import java.io.IOException;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Storage and camera permissions, exposed publicly; nothing in this class requests them.
     */
    public static final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private final String tag = getClass().getSimpleName();
    private Context context;
    private Camera camera;
    private SurfaceHolder holder;

    /**
     * 当前打开的Camera
     **/
    private int cameraId;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initHolder();
    }

    /** 打开摄像头 **/
    private void openCamera(int cameraId) {
        // Does nothing while a camera is held, which is why switchCamera releases and nulls the
        // old one first.
        if (camera == null) {
            try {
                Logger.debug(tag, "mCameraId=" + this.cameraId);
                camera = Camera.open(cameraId);
                restartPreview();
            } catch (Exception e) {
                ToastUtils.showPlainToastThrottled(this.context, "当前应用缺少拍照权限，请在设置中打开拍照权限后开始拍照");
                if (this.context instanceof Activity) {
                    ((Activity) this.context).finish();
                }
            }
        }

    }

    private void initHolder() {
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /** 设置相机参数 **/
    private void setCameraParams(Camera camera) {
        Camera.Parameters params = camera.getParameters();
        params.setJpegQuality(100);
        //设置自动连续聚焦，不需要点击手动聚焦
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        CameraUtils.chooseBestPreviewSize(params);
        Camera.Size pictureSize = CameraUtils.chooseBestPictureSize(params);
        Logger.debug("选择：" + pictureSize.height + "--" + pictureSize.width);

        try {
            // A failed cancelAutoFocus is only logged, so parameter setup continues.
            camera.cancelAutoFocus();
        } catch (Exception e) {
            Logger.debug(tag, "设置自动对焦失败");
        }
        CameraUtils.setCameraDisplayOrientation(this.context, this.camera, cameraId);

        // None of the parameter changes above take effect until this call.
        camera.setParameters(params);
    }

    /** 拍照 **/
    public void takePicture(final String fileUrl, Camera.PictureCallback jpegCallback) {
        // The shutter, raw and postview callbacks are empty, so only the caller's jpegCallback
        // receives the image bytes. With no open camera, nothing happens.
        Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
            @Override
            public void onShutter() {

            }
        };
        Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {

            }
        };
        Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {

            }
        };

        Camera.PictureCallback realPostCallback = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                CameraUtils.saveJpegPicture(context, CameraView.this.camera,isFrontCamera(),data, fileUrl);
            }
        };
        if (camera != null) {
            camera.takePicture(shutterCallback, rawCallback, pictureCallback, jpegCallback);
        }
    }

    public boolean isFrontCamera() {
        // A device with exactly one camera is never treated as front-facing. Otherwise the current
        // id is compared with the front camera's id.
        if (1 != Camera.getNumberOfCameras()) {
            if (cameraId == CameraUtils.findFrontCameraId()) {
                return true;
            }
        }
        return false;
    }

    /** 重新开始预览 **/
    public void restartPreview() {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                Logger.debug(tag, "设置预览画面失败");
            }
            setCameraParams(camera);
            // Stopping before starting restarts the preview even when it is already running, so
            // the new holder and parameters are used.
            camera.stopPreview();
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /** 打开后置Camera **/
    public void openDefaultCamera() {
        if (camera == null) {
            // cameraId is stored before opening because setCameraParams and isFrontCamera read the
            // field.
            cameraId = CameraUtils.findBackCameraId();
            openCamera(cameraId);
        }
    }

    /** 切换前置和后置摄像头 **/
    public void switchCamera() {
        // Toggles between back and front ids: if the back id is 0 and the front id is 1, then 0
        // becomes 1 and any other value becomes 0.
        int backCameraId = CameraUtils.findBackCameraId();
        if (cameraId == backCameraId) {
            cameraId = CameraUtils.findFrontCameraId();
        } else {
            cameraId = CameraUtils.findBackCameraId();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        openCamera(cameraId);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.debug(tag, "surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.debug(tag, "surfaceChanged");
        // Rebinds and restarts the preview for the new surface size. Without an open camera this
        // is a no-op.
        restartPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.debug(tag, "surfaceDestroyed");
        // Releasing the camera frees it for other users. The null field lets openDefaultCamera
        // open it again.
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
        if (this.holder != null) {
        }
    }


}
