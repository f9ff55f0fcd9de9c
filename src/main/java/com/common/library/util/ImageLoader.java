package com.common.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.b.a.d.b.b_2;
import com.b.a.e_2;
import com.b.a.g_2;

/**
 * 图片加载工具类
 */

public class ImageLoader extends UtilBase {
    /**
     * 加载网络图片
     *
     * @param target           mImageView
     * @param url              链接
     * @param placeholderResId 默认图片
     */
    public static void load(ImageView target, String url, int placeholderResId) {
        // Passes 0 as the error image, so by default no error image is set.
        load(target, url, placeholderResId, 0);
    }

    public static void load(ImageView target, String url) {
        // A placeholder of 0 means no placeholder is set.
        load(target, url, 0);
    }

    public static void load(ImageView imageView, String url, int placeholderId, int errorId) {
        load(imageView, url, placeholderId, errorId, g_2.NORMAL);
    }

    public static void load(ImageView imageView, String url, int placeholderId, int errorId, g_2 priority) {
        load(imageView, url, placeholderId, errorId, priority, b_2.RESULT);
    }

    /**
     * Every shorter overload ends here, with defaults g_2.NORMAL and b_2.RESULT and 0 for any
     * image not given.
     */
    public static void load(ImageView imageView, String url, int placeholderId, int errorId, g_2 priority, b_2 diskCacheStrategy) {
        e_2.b(imageView.getContext())//
                .a(url)//
                .a(priority)//
                .a(diskCacheStrategy)//
                .c()//
                .a(placeholderId)//
                .b(errorId)//
                .d()//
                .a(imageView);
    }

    /**
     * 清除图片所有缓存
     */
    public static void clearAllCache(Context context) {
        // Calls f() on the object from e_2.a before clearing memory through clearMemory.
        e_2.a(context).f();
        clearMemory(context);
    }

    public static void clearMemory(Context context) {
        e_2.a(context).e();
    }

    /**
     * Crops to the largest centred square and draws it as an anti-aliased circle.
     */
    private static class CircleCrop extends com.b.a.d.d.a.d {

        public CircleCrop(Context context) {
            super(context);
        }

        @Override
        protected Bitmap a(com.b.a.d.b.a.c pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap result = cropCircle(pool, toTransform);
            return result;
        }

        @Override
        public String a() {
            // Returns the class name, so every CircleCrop instance returns the same value.
            return getClass().getName();
        }

        /**
         * Returns null for a null source. The result side equals the shorter edge of the source.
         */
        private Bitmap cropCircle(com.b.a.d.b.a.c pool, Bitmap source) {
            if (source == null) return null;

            // For a 200x100 source, size is 100, x is 50 and y is 0, so the middle square is kept.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // The pool may have no bitmap of this size and return null; a new bitmap is made in
            // that case.
            Bitmap result = pool.a(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP never repeats the square, because the circle lies inside its bounds.
            BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // Centre and radius are both half the side, so the circle touches all four edges.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }
    }

    public static void loadCircle(ImageView target, String url) {
        loadCircle(target, url, 0);
    }

    /**
     * 使用占位符代替默认的错误图片
     */
    public static void loadCircle(ImageView target, String url, int placeholderId) {
        // Reuses the placeholder as the error image, so a failed load shows the same image.
        loadCircle(target, url, placeholderId, placeholderId);
    }

    public static void loadCircle(ImageView target, String url, int placeholderId, int errorId) {
        loadCircle(target, url, placeholderId, errorId, g_2.NORMAL);
    }

    public static void loadCircle(ImageView target, String url, int placeholderId, int errorId, g_2 priority) {
        loadCircle(target, url, placeholderId, errorId, priority, b_2.RESULT);
    }

    /**
     * Like the plain load chain, but adds CircleCrop before the target is set.
     */
    public static void loadCircle(ImageView target, String url, int placeholderId, int errorId, g_2 priority, b_2 diskCacheStrategy) {
        e_2.b(target.getContext())//
                .a(url)//
                .a(priority)//
                .a(diskCacheStrategy)//
                .c()//
                .a(placeholderId)//
                .b(errorId)//
                .d()//
                .a(new CircleCrop(target.getContext()))//
                .a(target);
    }

}
