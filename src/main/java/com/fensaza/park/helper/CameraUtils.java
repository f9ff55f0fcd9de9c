/*
 * Camera helpers for the legacy android.hardware.Camera API. They choose and apply preview and
 * picture sizes, find back- and front-facing camera ids, and match the preview rotation to the
 * display. They also write a captured JPEG to storage and the media gallery. Both size choosers
 * sort the supported list by width and prefer a size equal to the screen's swapped width and
 * height, falling back to the widest entry. saveJpegPicture drives the write path: it decodes the
 * bytes, recreates the target file, adjusts its EXIF orientation through fixImageOrientation, then
 * hands the bitmap to saveBitmapToGallery.
 */
package com.fensaza.park.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.common.library.util.Logger;
import com.common.library.util.ToastUtils;
import com.common.library.util.UtilBase;
import com.fensaza.park.ParkApplication;
import com.fensaza.park.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtils extends UtilBase {
	/**
	 * Sorts the supported sizes by ascending width, then keeps the last size whose height equals
	 * ParkApplication.screenWidth and whose width equals screenHeight. For example, a 1080x1920
	 * screen takes 1920x1080. With no match it uses the widest size. The choice is only written
	 * into parameters, which still have to be applied to the camera. A null list returns null and
	 * changes nothing.
	 */
	public static Camera.Size chooseBestPreviewSize(Camera.Parameters parameters) {
		Camera.Size bestPreviewSize = null;
		List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
		if (supportedPreviewSizes != null) {
			Collections.sort(supportedPreviewSizes, new SizeComparator());
			for (Camera.Size size : supportedPreviewSizes) {
				if (size.height == ParkApplication.screenWidth && size.width == ParkApplication.screenHeight) {
					bestPreviewSize = size;
				}
			}
			if (bestPreviewSize == null) {
				bestPreviewSize = supportedPreviewSizes.get(supportedPreviewSizes.size() - 1);
			}
			parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
		}
		return bestPreviewSize;
	}

	/**
	 * Same selection rule as chooseBestPreviewSize, applied to picture sizes and written with
	 * setPictureSize.
	 */
	public static Camera.Size chooseBestPictureSize(Camera.Parameters parameters) {
		Camera.Size bestPictureSize = null;
		List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
		if (supportedPictureSizes != null) {
			Collections.sort(supportedPictureSizes, new SizeComparator());
			for (Camera.Size size : supportedPictureSizes) {
				if (size.height == ParkApplication.screenWidth && size.width == ParkApplication.screenHeight) {
					bestPictureSize = size;
				}
			}
			if (bestPictureSize == null) {
				bestPictureSize = supportedPictureSizes.get(supportedPictureSizes.size() - 1);
			}
			parameters.setPictureSize(bestPictureSize.width, bestPictureSize.height);
		}
		return bestPictureSize;
	}

	/**
	 * 查找后置摄像头
	 * @return
	 */
	public static int findBackCameraId() {
		int cameraCount = Camera.getNumberOfCameras();
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int backCameraId = -1;
		// Every camera is scanned, and later matches overwrite earlier ones, so with several
		// back-facing cameras the highest index wins.
		for (int i = 0; i < cameraCount; i++) {
			// 获取_摄像头的信息
			Camera.getCameraInfo(i, cameraInfo);
			// 后置摄像头信息
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				backCameraId = i;
			}
		}

		// With no back-facing camera it falls back to camera 0 if any camera exists. With no
		// cameras at all the result stays -1, so callers must check it before opening a camera.
		if (-1 == backCameraId) {
			if (cameraCount > 0) {
				backCameraId = 0;
			}
		}

		Logger.debug("CameraUtils", "defaultCameraId=" + backCameraId);

		return backCameraId;
	}

	/**
	 * 查找前置摄像头
	 * @return
	 */
	public static int findFrontCameraId() {
		int cameraCount = Camera.getNumberOfCameras();
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int frontCameraId = -1;
		// Same scan as findBackCameraId: the last front-facing index wins, otherwise 0, otherwise
		// -1 when the device reports no cameras.
		for (int i = 0; i < cameraCount; i++) {
			// 获取_摄像头的信息
			Camera.getCameraInfo(i, cameraInfo);
			// 前置摄像头信息
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				frontCameraId = i;
			}
		}

		if (-1 == frontCameraId) {
			if (cameraCount > 0) {
				frontCameraId = 0;
			}
		}

		Logger.debug("CameraUtils", "frontCameraId=" + frontCameraId);
		return frontCameraId;
	}

	/**
	 * Combines the sensor's mounting angle with the current display rotation, converted from
	 * Surface constants to degrees, to get the preview rotation.
	 */
	public static void setCameraDisplayOrientation(Context context, Camera camera, int cameraId) {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, cameraInfo);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int rotation = display.getRotation();
		Logger.debug("CameraUtils", "rotation=" + rotation);
		int degrees = 0;
		switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}
		int result;
		// Front cameras are mirrored, so their sum is negated; for example, sensor 270 with
		// display 90 gives (270+90)%360=0, then (360-0)%360=0. Back cameras subtract instead; for
		// example, sensor 90 with display 0 gives (90-0+360)%360=90.
		if (Camera.CameraInfo.CAMERA_FACING_FRONT == cameraInfo.facing) {
			result = (cameraInfo.orientation + degrees) % 360;
			// compensate the mirror
			result = (360 - result) % 360;
		} else { // back-facing
			result = (cameraInfo.orientation - degrees + 360) % 360;
		}
		Logger.debug("CameraUtils", "result=" + result);
		camera.setDisplayOrientation(result);
	}


	/**
	 * 旋转图片角度
	 *
	 * @param filepath
	 */
	private static void fixImageOrientation(String filepath, boolean isBackCamera) {
		// Rewrites only the EXIF orientation tag of the file in place and leaves the pixel data
		// alone. A failure to open or save the EXIF data is logged and swallowed.
		ExifInterface exifInterface = null;
		try {
			exifInterface = new ExifInterface(filepath);
		} catch (IOException e) {
			Logger.info("CameraUtils","旋转图片角度失败---："+e.getMessage());
			return;
		}

		Matrix matrix = new Matrix();
		int orientation = exifInterface.getAttributeInt(
				ExifInterface.TAG_ORIENTATION, 1);

		Logger.debug("--", "orientation=" + orientation);

		// The 90 and 270 tags are swapped and 180 is kept. Any other value, including the default
		// 1 when the tag is absent, becomes 270 for the back camera or 90 for the front camera.
		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_180:
				orientation = ExifInterface.ORIENTATION_ROTATE_180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				orientation = ExifInterface.ORIENTATION_ROTATE_270;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				orientation = ExifInterface.ORIENTATION_ROTATE_90;
				break;
			default:
				if (isBackCamera) {
					orientation = ExifInterface.ORIENTATION_ROTATE_270;
				} else {// 前置摄像头
					orientation = ExifInterface.ORIENTATION_ROTATE_90;
				}
		}

		// The tag is stored as its integer value in string form, and saveAttributes writes it back
		// to the file.
		exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
		try {
			exifInterface.saveAttributes();
		} catch (IOException e) {
			Logger.info("CameraUtils","旋转图片角度失败："+e.getMessage());
		}
	}

	/**
	 * 保存图片
	 *
	 * @param bytes
	 */
	public static boolean saveJpegPicture(Context context, Camera camera, boolean isBackCamera, byte[] bytes, String savePath) {
		boolean isSuccess = true;
		// Decodes the whole JPEG before the storage check; decodeByteArray returns null for bytes
		// it cannot decode.
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		// 判断手机是否有SD卡
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// Any existing file at savePath is deleted and an empty one is created; if creation
			// fails, the method returns false.
			File file = new File(savePath);
			if (file.exists()) {
				file.delete();
			}

			try {
				file.createNewFile();
			} catch (IOException e) {
				isSuccess = false;
				return isSuccess;
			}

			// This catch covers runtime exceptions, since fixImageOrientation already swallows its
			// own IOExceptions, so an EXIF problem does not stop the save.
			try{
				fixImageOrientation(savePath, isBackCamera);
			}catch(Exception e){
				Logger.info("CameraUtils","旋转图片角度失败---："+e.getMessage());
			}

			// The gallery save result becomes the return value, and the bitmap is recycled
			// afterwards, so nothing may use it once this method returns.
			isSuccess = saveBitmapToGallery(context, bitmap, savePath);

			if (null != bitmap) {
				bitmap.recycle();
			}
		} else {
			// Without mounted external storage, a throttled toast is shown and false is returned.
			isSuccess = false;
			ToastUtils.showPlainToastThrottled(context,R.string.hint_no_sdcard);

			if (null != bitmap) {
				bitmap.recycle();
			}
		}
		return isSuccess;
	}

	/**
	 * Writes the bitmap as a quality-100 JPEG to the file at savePath and registers it with
	 * MediaStore.insertImage. It then broadcasts a media-scan request for savePath. It returns the
	 * compress result. Stream failures return false, while a failed MediaStore insert is only
	 * printed.
	 */
	public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, String savePath) {
		File imageFile = new File(savePath);
		if (!imageFile.exists()) {
			imageFile.mkdir();
		}
		// The timestamp name is only the title passed to insertImage, not the name of the file on
		// disk.
		final String fileName = System.currentTimeMillis() + ".jpg";
		FileOutputStream fos = null;
		boolean saved;
		try {
			fos = new FileOutputStream(imageFile);
			saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		try {
			MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savePath)));
		return saved;
	}


	/**
	 * 尺寸比较器
	 */
	private static class SizeComparator implements Comparator<Camera.Size> {
		/**
		 * Compares width only, ascending, so sizes with equal widths compare as 0 whatever their
		 * heights. Collections.sort is stable, so such sizes keep their original list order.
		 */
		@Override
		public int compare(Camera.Size lhs, Camera.Size rhs) {
			if (lhs.width < rhs.width) {
				return -1;
			} else if (lhs.width > rhs.width) {
				return 1;
			}
			return 0;
		}
	}
}
