/*
 * Reads screen size and density from the default display of the window service and converts dp to
 * pixels. Each call fills a fresh DisplayMetrics. The status bar height is read through a
 * framework resource id and falls back to -1.
 */
package com.common.library.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

@SuppressWarnings("unused")
public class DisplayUtil extends UtilBase{

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }


    /**
     *
     * @param context 上下文：
     *
     * @param dp dp值
     *
     * @return 返回px值
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics dm = getDisplayMetrics(context);
        float dpi = dm.densityDpi;
        // Density over the 160 dpi baseline gives the scale, e.g. 480 dpi gives 3.0, so 16dp
        // becomes 48 px.
        float r = dpi / 160;
        // The int cast truncates, e.g. 10.5dp at 1.5 gives 15.75 and returns 15.
        return (int) (r * dp);
    }

    public static int getStatusBarHeight(Context context) {
        // -1 is returned whenever the lookup below throws.
        int statusHeight = -1;
        try {
            // read the hidden framework dimension id via reflection
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The field holds a resource id, not a size. It is resolved to pixels for the current
            // configuration on the next step.
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            Logger.error(tag, "获取状态栏高度失败：" + e.toString());
        }
        return statusHeight;
    }
}
