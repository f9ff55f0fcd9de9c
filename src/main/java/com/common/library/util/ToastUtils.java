/*
 * Shows toasts, either plain or in a centered custom layout with an optional icon, with makeToast
 * picking the duration from the message length. The throttled methods, showSuccess and showHint
 * share one record of the last message and when it was shown. So the same text is not repeated
 * within 3000 ms, whichever of them shows it.
 */
package com.common.library.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.library.R;

/**
 * 吐司工具类
 */
public class ToastUtils extends UtilBase {
    /**
     * Last text shown by a throttled method. All of them compare against this one value, so the
     * icon doesn't count: showSuccess("OK") and then showHint("OK") a second later shows only the
     * first.
     */
    private static String lastToastMessage = null;
    /**
     * Time in ms of the last throttled show; it changes only when a toast is actually shown.
     */
    private static long lastToastTime = 0;

    public static void showHint(Context context, int resId) {
        // Resolves the string and goes through the throttled hint path below.
        showHint(context, context.getString(resId));
    }

    /**
     * 超过6个字符的消息显示较长时间
     */
    private static Toast makeToast(Context context, String message) {
        // Empty text gets the short duration.
        if (message.isEmpty()) {
            return Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }
        // Length counts chars: a 4-char text is short, a 7-char one long.
        if (message.length() > 6) {
            return Toast.makeText(context, message, Toast.LENGTH_LONG);
        } else {
            return Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 显示吐司
     *
     * @param context  上下文
     * @param message message
     */
    public static void showToast(Context context, String message) {
        // Null or empty text shows nothing. This call is not throttled and leaves the shared
        // record alone.
        if (!TextUtils.isEmpty(message)) {
            Toast toast = makeToast(context, message);
            toast.show();
        }
    }

    /**
     * 显示自定义 Toast，带图标提示
     */
    public static void showCustomToast(Context context, String message, int iconResId) {
        if (!TextUtils.isEmpty(message)) {
            // The toast comes from makeToast for its duration, then its view is replaced by the
            // inflated layout.
            Toast toast = makeToast(context, message);
            LayoutInflater layoutInflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Without an inflater nothing is shown.
            if (layoutInflate != null) {
                View view = layoutInflate.inflate(R.layout.custom_toast_layout, null);
                ImageView iconView = view.findViewById(R.id.iv_toast_icon);
                TextView messageView = view.findViewById(R.id.tv_message);
                // Only a positive id shows the icon; 0 leaves the icon view as the layout inflates
                // it.
                if (iconResId > 0) {
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageResource(iconResId);
                }
                messageView.setText(message);
                toast.setView(view);
                // Centered on screen with no offset.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    public static void showCustomToastThrottled(Context context, String message, int iconResId) {
        if (!TextUtils.isEmpty(message)) {
            // Example: "A" at 0 ms shows; "A" at 2000 ms is dropped and the time stays 0; "A" at
            // 3500 ms shows again. A different text shows at once and becomes the new record.
            if (message.equals(lastToastMessage)) {
                if (System.currentTimeMillis() - lastToastTime > 3000) {
                    showCustomToast(context, message, iconResId);
                    lastToastTime = System.currentTimeMillis();
                }
            } else {
                showCustomToast(context, message, iconResId);
                lastToastMessage = message;
                lastToastTime = System.currentTimeMillis();
            }
        }
    }

    public static void showToastThrottled(Context context, int resId) {
        String string = context.getString(resId);
        // Icon id 0, so the custom layout shows no set icon.
        showCustomToastThrottled(context, string, 0);
    }

    public static void showToastThrottled(Context context, String message) {
        showCustomToastThrottled(context, message, 0);
    }

    /**
     * 显示吐司，同个文本内容在3000毫秒内不重复显示
     *
     * @param context  上下文
     */
    public static void showPlainToastThrottled(Context context, int resId) {
        String string = context.getString(resId);
        showPlainToastThrottled(context, string);
    }

    /**
     * 显示吐司，同个文本内容在3000毫秒内不重复显示
     *
     * @param context  上下文
     * @param message message
     */
    public static void showPlainToastThrottled(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            if (message.equals(lastToastMessage)) {
                // Same throttle as showCustomToastThrottled, but it shows the plain toast.
                if (System.currentTimeMillis() - lastToastTime > 3000) {
                    showToast(context, message);
                    lastToastTime = System.currentTimeMillis();
                }
            } else {
                showToast(context, message);
                lastToastMessage = message;
                lastToastTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 成功提示消息，带成功图标
     * <p>
     * 同个文本内容在3000毫秒内不重复文本
     *
     * @param context  上下文
     * @param message message
     */
    public static void showSuccess(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            if (message.equals(lastToastMessage)) {
                // Same throttle, with the success icon.
                if (System.currentTimeMillis() - lastToastTime > 3000) {
                    showCustomToast(context, message, R.drawable.ic_toast_default_succeed);
                    lastToastTime = System.currentTimeMillis();
                }
            } else {
                showCustomToast(context, message, R.drawable.ic_toast_default_succeed);
                lastToastMessage = message;
                lastToastTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 提示消息，带提示图标
     * <p>
     * 同个文本内容在3000毫秒内不重复文本
     *
     * @param context  上下文
     * @param message message
     */
    /**
     * Shows the error code that a failed call answered with.
     */
    public static void showErrorToast(Context context, int errorCode) {
        // For errorCode 500 the text is "出错了，错误码：500", throttled along with the other hints.
        showHint(context, "出错了，错误码：" + errorCode);
    }

    public static void showHint(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            if (message.equals(lastToastMessage)) {
                // Same throttle, with the hint icon.
                if (System.currentTimeMillis() - lastToastTime > 3000) {
                    showCustomToast(context, message, R.drawable.ic_toast_default_hint);
                    lastToastTime = System.currentTimeMillis();
                }
            } else {
                showCustomToast(context, message, R.drawable.ic_toast_default_hint);
                lastToastMessage = message;
                lastToastTime = System.currentTimeMillis();
            }
        }
    }

}
