/*
 * A PopupWindow that drops down from an anchor view and positions itself on Android N and later.
 * showBelowAnchor first caps the window height to the screen space under the anchor, then calls
 * showAsDropDown. On N and later, the overridden four-argument showAsDropDown computes screen
 * coordinates from the anchor and the measured content height, and places the window with
 * showAtLocation. setContentView reapplies the focus and outside-touch settings each time content
 * is set.
 */
package com.fensaza.park.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class DropDownPopupWindow extends PopupWindow {
    private static final String TAG = DropDownPopupWindow.class.getSimpleName();

    private boolean deferDismissListener;
    private OnDismissListener dismissListener;
    private Context context;

    public DropDownPopupWindow(Context context, int width, int height) {
        super(width, height);
        this.context = context;
        init();
    }

    private void init() {
    }

    public void showBelowAnchor(View anchorView, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Limit the height to the screen space below the anchor
            Rect visibleFrame = new Rect();
            anchorView.getGlobalVisibleRect(visibleFrame);
            // Example: with a screen height of 1920 px and a visible anchor bottom of 600 px, the
            // height becomes 1320 px.
            int height = anchorView.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
            showAsDropDown(anchorView, xoff, yoff);
        } else {
            showAsDropDown(anchorView, xoff, yoff);
        }
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        // These settings are applied together with the content, so a content view set later gets
        // the same focusable and outside-touchable behaviour and the same transparent background.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // When deferring is on, the listener is only kept in the field and not registered with the
        // window.
        if (deferDismissListener) {
            dismissListener = onDismissListener;
        } else {
            super.setOnDismissListener(onDismissListener);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.showAsDropDown(anchor, 0, 0, Gravity.START | Gravity.TOP);
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int anchorLeft = location[0];
            int anchorTop = location[1];
            // The content is measured here so its height is known before the window is shown; the
            // TOP case needs it.
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            switch (gravity) {
                case Gravity.TOP:
                    // The window's bottom edge sits on the anchor's top. Example: anchor top 400,
                    // yoff 0 and content height 300 give y = 100.
                    super.showAtLocation(anchor, Gravity.NO_GRAVITY, anchorLeft + xoff, anchorTop + yoff - getContentView().getMeasuredHeight());
                    break;
                case Gravity.BOTTOM:
                    super.showAtLocation(anchor, Gravity.NO_GRAVITY, anchorLeft + xoff, anchorTop + yoff + anchor.getHeight());
                    break;
                // A gravity that is not exactly TOP or BOTTOM, such as a combined TOP|START, also
                // places the window just below the anchor.
                default:
                    super.showAtLocation(anchor, Gravity.NO_GRAVITY, anchorLeft + xoff, anchorTop + yoff + anchor.getHeight());
                    break;
            }
        }
    }

}
