/*
 * A swipe-to-refresh layout that leaves mostly horizontal drags to its children and can invert the
 * child scroll-up check. onInterceptTouchEvent records the down point, then on each move compares
 * horizontal and vertical travel against the system touch slop. Once a drag is judged horizontal,
 * the isDragging flag keeps every later move of that gesture from being intercepted. The flag is
 * cleared again on up, cancel or the next down.
 */
package com.fensaza.park.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class UnifySwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * When set, the child scroll check is inverted, so refresh is offered when the child reports
     * that it can scroll up.
     */
    private boolean reverseChildScroll;
    private boolean isDragging;
    /**
     * This is the system's scaled touch slop, read once at construction; a horizontal move must
     * exceed it before the layout gives up the gesture.
     */
    private final int touchSlop;

    private float initialDownY;
    private float initialDownX;

    public UnifySwipeRefreshLayout(Context context,
                                   AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean canChildScrollUp() {
        if (reverseChildScroll)
            return !super.canChildScrollUp();
        else
            return super.canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the reference for every move in this gesture.
                initialDownY = y;
                initialDownX = x;
                isDragging = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A horizontal drag was already detected, so the rest of the gesture stays with
                // the children.
                if (isDragging)
                    return false;
                float xDiff = Math.abs(x - initialDownX);
                float yDiff = Math.abs(y - initialDownY);
                // A mostly horizontal drag is left to the children
                if (xDiff > yDiff && xDiff > touchSlop) {
                    isDragging = true;
                    return false;
                }
        }
        // Down, up, cancel and moves that are not yet horizontal all fall through to the normal
        // swipe-refresh handling.
        return super.onInterceptTouchEvent(ev);
    }
}
