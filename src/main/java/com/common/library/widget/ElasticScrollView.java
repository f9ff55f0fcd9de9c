/*
 * ScrollView whose first child can be pulled past the top or bottom edge and springs back on
 * release. Each touch event goes through handleTouch: while the scroll position is at an edge,
 * MOVE events shift the child with layout() by half the finger movement, and the first such move
 * saves the child's bounds in originalRect. On UP or CANCEL a 200 ms translate animation returns
 * the child, and the saved bounds are restored when it ends. canPull blocks touch handling while
 * that animation runs.
 */
package com.common.library.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ElasticScrollView extends ScrollView {
    /**
     * Set from the first child in onFinishInflate; it stays null without a child, and onTouchEvent
     * then skips the elastic handling.
     */
    private View contentView;
    /**
     * Empty means not pulled. It is filled on the first edge move and cleared when the bounce
     * ends.
     */
    private Rect originalRect = new Rect();
    /**
     * 0 means there is no previous point; it is reset on UP and CANCEL.
     */
    private float lastTouchY;
    private boolean canPull = true;

    public ElasticScrollView(Context context) {
        this(context, null);
    }

    public ElasticScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElasticScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void animateBack() {
        // Moves the drawing from its current top back to the saved top; a child pulled down to top
        // 40 from 0 is translated by -40.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, originalRect.top - contentView.getTop());
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                canPull = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.clearAnimation();
                // A translate animation moves only the drawing, so the real bounds are reset with
                // layout() once it ends.
                contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                originalRect.setEmpty();
                canPull = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(animation);
    }

    public void handleTouch(MotionEvent ev) {
        if (!canPull)
            return;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // With no previous point the current y is used, so the first move after a reset
                // gives deltaY 0.
                float y = lastTouchY == 0 ? ev.getY() : lastTouchY;
                float nowY = ev.getY();
                // Positive when the finger moves up, negative when it moves down.
                int deltaY = (int) (y - nowY);

                lastTouchY = nowY;

                if (isAtEdge()) {
                    if (originalRect.isEmpty())
                        originalRect.set(contentView.getLeft(), contentView.getTop(),
                                contentView.getRight(), contentView.getBottom());

                    // Halving adds resistance: a finger moving down 30 px gives deltaY -30 and
                    // moves the child down 15 px.
                    contentView.layout(contentView.getLeft(), contentView.getTop() - deltaY / 2,
                            contentView.getRight(), contentView.getBottom() - deltaY / 2);
                }else
                    super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastTouchY = 0;
                if (isPulled())
                    animateBack();
                super.onTouchEvent(ev);
                break;
        }
    }

    public boolean isPulled() {
        return !originalRect.isEmpty();
    }

    /**
     * edge is the largest scroll offset. When the content is shorter than the view, edge is
     * negative and only scrollY 0 matches.
     */
    public boolean isAtEdge() {
        int edge = contentView.getMeasuredHeight() - getHeight();

        int scrollY = getScrollY();

        return scrollY == 0 || scrollY == edge;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.onTouchEvent(ev);
        }
        handleTouch(ev);
        return super.onTouchEvent(ev);
    }
}
