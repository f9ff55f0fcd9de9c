/*
 * Loads images from a URL into an ImageView through Glide, either center-cropped or cut into a
 * circle, and clears Glide's caches. Each family of overloads fills in defaults and hands down to
 * its fullest overload. That overload builds one Glide request with priority, disk cache strategy,
 * placeholder and error image, and starts it into the view. Circle loading adds the nested bitmap
 * transformation to that same request.
 */
package com.common.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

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
        load(target, url, placeholderResId, 0);
    }

    public static void load(ImageView target, String url) {
        load(target, url, 0);
    }

    public static void load(ImageView imageView, String url, int placeholderId, int errorId) {
        load(imageView, url, placeholderId, errorId, Priority.NORMAL);
    }

    public static void load(ImageView imageView, String url, int placeholderId, int errorId, Priority priority) {
        load(imageView, url, placeholderId, errorId, priority, DiskCacheStrategy.RESULT);
    }

    /**
     * Every shorter overload ends here, with defaults Priority.NORMAL and DiskCacheStrategy.RESULT and 0 for any
     * image not given.
     */
    public static void load(ImageView imageView, String url, int placeholderId, int errorId, Priority priority, DiskCacheStrategy diskCacheStrategy) {
        // The request is tied to the view's context, so Glide follows that context's lifecycle.
        // dontAnimate stops the crossfade from the placeholder, and into() cancels any earlier
        // request on the same view before starting this one.
        Glide.with(imageView.getContext())//
                .load(url)//
                .priority(priority)//
                .diskCacheStrategy(diskCacheStrategy)//
                .centerCrop()//
                .placeholder(placeholderId)//
                .error(errorId)//
                .dontAnimate()//
                .into(imageView);
    }

    /**
     * 清除图片所有缓存
     */
    public static void clearAllCache(Context context) {
        // Clears the disk cache on a worker thread (Glide requires one), then the memory cache.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
        // The disk clear may still be running when this method returns.
        clearMemory(context);
    }

    /**
     * Drops Glide's in-memory caches. Glide accepts this only on the main thread, so this method
     * and clearAllCache must be called from there.
     */
    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * Cuts the decoded bitmap into a circle whose diameter is its shorter side, for the loadCircle
     * overloads.
     */
    private static class CircleCrop extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

        public CircleCrop(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return cropCircle(pool, toTransform);
        }

        @Override
        public String getId() {
            // Glide uses this id as part of the cache key for transformed results, so every
            // instance shares one key, and a change to the drawing needs a new id.
            return getClass().getName();
        }

        private Bitmap cropCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
            // A null source gives a null result back to Glide.
            if (source == null) return null;

            // Takes the centered square: for a 200x100 source, size is 100, x is 50 and y is 0, so
            // the middle 100x100 part is kept.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // Reuses a pooled ARGB_8888 bitmap of this size when the pool has one; the pool gives
            // null when it has none, and then a new bitmap is made.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP keeps the shader from tiling; the circle lies inside the square, so only its
            // own pixels are sampled.
            BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // The circle is centered at (r, r) with radius r and touches all four edges; for size
            // 100, r is 50. Pixels outside it are not drawn on.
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
        // The placeholder also serves as the error image, so a failed load keeps showing it.
        loadCircle(target, url, placeholderId, placeholderId);
    }

    public static void loadCircle(ImageView target, String url, int placeholderId, int errorId) {
        loadCircle(target, url, placeholderId, errorId, Priority.NORMAL);
    }

    public static void loadCircle(ImageView target, String url, int placeholderId, int errorId, Priority priority) {
        loadCircle(target, url, placeholderId, errorId, priority, DiskCacheStrategy.RESULT);
    }

    public static void loadCircle(ImageView target, String url, int placeholderId, int errorId, Priority priority, DiskCacheStrategy diskCacheStrategy) {
        // Same request as load, plus the circle transformation built with the view's context.
        Glide.with(target.getContext())//
                .load(url)//
                .priority(priority)//
                .diskCacheStrategy(diskCacheStrategy)//
                .centerCrop()//
                .placeholder(placeholderId)//
                .error(errorId)//
                .dontAnimate()//
                .transform(new CircleCrop(target.getContext()))//
                .into(target);
    }

}
