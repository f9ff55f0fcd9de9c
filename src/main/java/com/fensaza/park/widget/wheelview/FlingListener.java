/*
 * Forwards each fling's vertical velocity to the wheel view and consumes the gesture; horizontal
 * velocity and both motion events are ignored.
 */
package com.fensaza.park.widget.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingListener extends GestureDetector.SimpleOnGestureListener
{

    private WheelView wheelView;

    FlingListener(WheelView wheelview)
    {
        wheelView = wheelview;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        wheelView.fling(velocityY);
        return true;
    }
}
