/*
 * ViewPager whose swipe paging can be switched on and off. scrollEnabled starts false, so swiping
 * stays off until setScrollEnable(true) is called.
 */
package com.fensaza.park.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollEnableViewPager extends ViewPager {

    private boolean scrollEnabled;

    public ScrollEnableViewPager(Context context) {
        this(context, null);
    }

    public ScrollEnableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When paging is disabled, the && short-circuits: super is skipped, and false leaves the
        // touch to children or parents.
        return isScrollEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isScrollEnabled() && super.onTouchEvent(event);
    }

    public void setScrollEnable(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
