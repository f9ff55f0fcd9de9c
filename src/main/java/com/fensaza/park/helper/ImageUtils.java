/*
 * Image helpers that shrink and re-encode photo bytes and that resolve a content or file Uri to a
 * filesystem path. compressImage first reads only the image bounds and asks calculateInSampleSize
 * for a downsampling factor. It then decodes at that scale, optionally rotates, and re-encodes as
 * JPEG at quality 50. getRealPathFromUri branches on API level, document authority and scheme. It
 * uses getDataColumn to read the _data column from a content resolver query, and the is*Document
 * helpers match fixed authorities.
 */
package com.fensaza.park.helper;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.common.library.util.Logger;
import com.common.library.util.UtilBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtils extends UtilBase {

    /**
     * 计算压缩的取样大小
     * @param mImageWidth 原始图片宽度
     * @param mImageHeight 原始图片高度
     * @return
     */
    public static int calculateInSampleSize(int mImageWidth, int mImageHeight) {
        // For example, 1081x1921 is rounded up to 1082x1922 before the sides are compared.
        int width = mImageWidth;
        int height = mImageHeight;

        //处理宽高的奇数问题
        if (mImageWidth % 2 == 1)
            width = mImageWidth + 1;
        if (mImageHeight % 2 == 1)
            height = mImageHeight + 1;

        //最短边
        int shortSide = width > height ? height : width;

        //最长边
        int longSide = width > height ? width : height;

        //短边与长边之比
        double shortLongSideRatio = (double) shortSide / longSide;

        // The short-to-long ratio picks one of three branches; ratios above 0.5625 (9/16) take
        // fixed thresholds on the long side.
        int inSampleSize = 1;

        if (shortLongSideRatio <= 1 && shortLongSideRatio > 0.5625) {

            //scale是处理诡异的尺寸的
            int scale = 1;

            // Below 1664 keeps full size, below 4990 halves and below 10240 quarters. For example,
            // 3000x4000 has ratio 0.75 and long side 4000, so inSampleSize is 2.
            if (longSide < 1664) {

                inSampleSize = 1;

            } else if (longSide < 4990) {

                inSampleSize = 2;

            } else if (longSide < 10240) {

                inSampleSize = 4;

            } else {

                //大于最大设置值时计算出超出范围值的比例
                scale = 1;

                // Beyond 10240 the factor is longSide/1280 in integer division; for example, 12800
                // gives 10.
                int divisor = longSide / 1280;

                if (divisor != 0) {

                    scale = divisor;
                }

                inSampleSize = scale;
            }

        } else if (shortLongSideRatio <= 0.5625 && shortLongSideRatio > 0.5) {
            //scale是处理诡异的尺寸的
            int scale = 1;

            // For ratios in (0.5, 0.5625] the factor is longSide/1280, or 1 when the long side is
            // under 1280. For example, 1080x2000 has ratio 0.54 and 2000/1280=1.
            int divisor = longSide / 1280;

            if (divisor != 0) {

                scale = divisor;
            }

            inSampleSize = scale;

        } else {
            //scale是处理诡异的尺寸的
            int scale = 1;

            // 1280/ratio is the long side that a 1280 short side would imply, and the factor is
            // the ceiling of longSide over it. For example, 2000x8000 has ratio 0.25 and
            // scaleShortSide 5120, so ceil(8000/5120)=2. A zero short side gives ratio 0, an
            // infinite scaleShortSide and a factor of 0.
            double scaleShortSide = 1280 / shortLongSideRatio;

            scale = (int) Math.ceil(longSide / scaleShortSide);

            inSampleSize = scale;
        }

        return inSampleSize;
    }

    /**
     * 图片压缩
     *
     * @param bytes 原始图片数据
     * @param degree 旋转角度
     * @return
     * @throws IOException
     */
    public static byte[] compressImage(byte[] bytes, int degree) throws IOException {
        // The first decode uses inJustDecodeBounds, so only outWidth and outHeight are filled and
        // no pixels are allocated. The sample size is computed from those, and the second decode
        // produces the scaled bitmap.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; // 不为bitmap分配内存空间，防止内存溢出
        opts.inSampleSize = 1;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        opts.inSampleSize = calculateInSampleSize(opts.outWidth, opts.outHeight);

        opts.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        // Rotation makes a filtered copy with createBitmap. If memory runs out, the unrotated
        // bitmap is kept and only a debug line is logged.
        if (degree != 0 && bmp != null) {
            // 旋转图片
            Matrix m = new Matrix();
            m.postRotate(degree);
            try {
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            } catch (OutOfMemoryError err) {
                Logger.debug(tag, "旋转图片失败");
            }
        }

        // If decoding failed, no JPEG is written and an empty array is returned instead of an
        // exception.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bmp != null) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            bmp.recycle();
        }

        return baos.toByteArray();
    }


    /**
     * 获取相册图片的原路径
     *
     * @param uri
     * @param context
     * @return
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getRealPathFromUri(Context context, Uri uri) {
        String absolutePath = "";
        // Any case not handled below returns an empty string, including document Uris from other
        // authorities and unknown schemes; empty means no path was found.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 19) {
            //sdk版本不低于4.4
            if (DocumentsContract.isDocumentUri(context, uri)) {
                //如果是document类型的uri,则通过document id处理
                if (isExternalStorageDocument(uri)) {
                    //外部存储文件(即sdcard)
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // External-storage document ids are split as volume:relative path. Only the
                    // primary volume is mapped under the external storage directory; other volumes
                    // fall through to the empty result.
                    String[] splits = documentId.split(":");
                    if ("primary".equalsIgnoreCase(splits[0])) {
                        return Environment.getExternalStorageDirectory() + "/" + splits[1];
                    }
                } else if (isDownloadsDocument(uri)) {
                    //下载文件
                    String documentId = DocumentsContract.getDocumentId(uri);
                    Uri contentUri;
                    try {
                        // A download document id is parsed as a numeric row id and appended to the
                        // public downloads content Uri; a non-numeric id yields an empty string.
                        contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    } catch (NumberFormatException e) {
                        return "";
                    }
                    return getDataColumn(context, contentUri, null, null);
                } else if (isMediaDocument(uri)) {
                    //媒体类型文件
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // Media document ids are type:id. The type picks the image, video or audio
                    // table, and the id is matched against the _id column, whose name is shared by
                    // all three tables.
                    String[] splits = documentId.split(":");
                    String type = splits[0];

                    Uri ContentUri = null;
                    if ("image".equals(type)) {
                        ContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        ContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        ContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    if (ContentUri == null) {
                        return "";
                    }
                    String where = MediaStore.Images.Media._ID + "=?";
                    String[] selectArgs = {splits[1]};
                    absolutePath = getDataColumn(context, ContentUri, where, selectArgs);
                    return absolutePath;
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                //content 类型的uri
                if (isGooglePhotosUri(uri)) {
                    // For the authority matched by isGooglePhotosUri, the last path segment is
                    // returned as the path; other content Uris are resolved through the _data
                    // column.
                    absolutePath = uri.getLastPathSegment();
                    return absolutePath;
                } else {
                    //使用自带读取方式
                    absolutePath = getDataColumn(context, uri, null, null);
                    return absolutePath;
                }
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                //file类型uri
                absolutePath = uri.getPath();
                return absolutePath;
            }
        } else {
            //sdk版本小于4.4，使用自带端读取方式
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                //content 类型的uri
                if (isGooglePhotosUri(uri)) {
                    // Document Uris are not handled before API 19, so only the content and file
                    // scheme handling is repeated.
                    absolutePath = uri.getLastPathSegment();
                    return absolutePath;
                } else {
                    //使用自带读取方式
                    absolutePath = getDataColumn(context, uri, null, null);
                    return absolutePath;
                }
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                //file类型uri
                absolutePath = uri.getPath();
                return absolutePath;
            }
        }

        return "";
    }

    /**
     * 获取文件的完整路径
     *
     * @param context
     * @param uri
     * @param selection
     * @param selectionArgs
     * @return
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Queries only the _data column and returns the first row's value, or an empty string when
        // the cursor is null or empty. A provider without that column makes getColumnIndexOrThrow
        // throw to the caller. The finally block closes the cursor on every path.
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndexOrThrow(column);
                    String path = cursor.getString(index);
                    return path;
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * 是否 external storage document（即sdcard）
     *
     * @param uri
     * @return
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        // Compares the authority with a fixed string, so a Uri with a null authority gives false;
        // the next three checks work the same way.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * 是否down load documents
     *
     * @param uri
     * @return
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * 是否 media documents
     *
     * @param uri
     * @return
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * 是否Google Photos content.
     *
     * @param uri
     * @return
     */
    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }
}
