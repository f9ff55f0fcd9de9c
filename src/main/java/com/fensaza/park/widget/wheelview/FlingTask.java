/*
 * Timer task that animates a wheel fling one tick at a time: each run moves the shared
 * totalScrollY by an offset derived from the current velocity, slows the velocity by 20 toward
 * zero, and sends message 1000 so the handler redraws. On a non-looping wheel the scroll is
 * clamped at the first and last item and bounced back. Once the speed is 20 or below, the task
 * stops the scroll and sends message 2000, which WheelHandler turns into smoothScroll(1).
 */
package com.fensaza.park.widget.wheelview;

import java.util.TimerTask;

final class FlingTask
    extends TimerTask
{

    final WheelView wheelView;
    final float velocityY;
    /**
     * Starts at a sentinel that marks the first run, when run replaces it with the capped fling
     * velocity.
     */
    float realTimeVelocity;

    FlingTask(WheelView wheelview, float velocity)
    {
        wheelView = wheelview;
        velocityY = velocity;
        realTimeVelocity = 2.1474836E09F;
    }

    @Override
    public final void run()
    {
        // first run: take the fling velocity, capped at +/-2000
        if (realTimeVelocity == 2.1474836E09F)
        {
            if (Math.abs(velocityY) > 2000F)
            {
                if (velocityY > 0.0F)
                {
                    realTimeVelocity = 2000F;
                } else
                {
                    realTimeVelocity = -2000F;
                }
            } else
            {
                realTimeVelocity = velocityY;
            }
        }
        // Speeds within 20 of zero end the fling.
        if (!(Math.abs(realTimeVelocity) >= 0.0F && Math.abs(realTimeVelocity) <= 20F))
        {
            // Pixels moved this tick, truncated toward zero. For example, velocity 650 gives
            // 6500/1000 = 6.5, which becomes 6. A positive velocity lowers totalScrollY.
            int offset = (int)((10F * realTimeVelocity) / 1000F);
            wheelView.totalScrollY = wheelView.totalScrollY - offset;
            if (!wheelView.isLoop())
            {
                float itemHeight = wheelView.itemHeight;
                // Scroll limits are measured from the selected item. For example, selectedIndex 2,
                // five items and itemHeight 40 give top -80, which centres the first item, and
                // bottom 80, which centres the last.
                float top = (float)(-wheelView.selectedIndex) * itemHeight;
                float bottom = (float)(-1 + wheelView.getItemsCount() - wheelView.selectedIndex) * itemHeight;
                // Within a quarter item of a limit, that limit becomes the position before this
                // tick's step, so the clamp below pulls the scroll back to it.
                if ((double)wheelView.totalScrollY - 0.25D * (double)itemHeight < (double)top)
                {
                    top = wheelView.totalScrollY + offset;
                } else
                if ((double)wheelView.totalScrollY + 0.25D * (double)itemHeight > (double)bottom)
                {
                    bottom = wheelView.totalScrollY + offset;
                }
                // bounce back when the scroll passes the first or last item
                if ((float)wheelView.totalScrollY <= top)
                {
                    // Reverses direction. After the decay below, 40 becomes 20, so the next run
                    // ends the fling and hands over to the smooth scroll.
                    realTimeVelocity = 40F;
                    wheelView.totalScrollY = (int)top;
                } else
                if ((float)wheelView.totalScrollY >= bottom)
                {
                    wheelView.totalScrollY = (int)bottom;
                    realTimeVelocity = -40F;
                }
            }
            // Decay is 20 per tick in either sign. For example, -35 becomes -15 and 35 becomes 15.
            if (realTimeVelocity < 0.0F)
            {
                realTimeVelocity = 20F + realTimeVelocity;
            } else
            {
                realTimeVelocity = realTimeVelocity - 20F;
            }
            wheelView.handler.sendEmptyMessage(1000);
            return;
        } else
        {
            wheelView.stopScroll();
            wheelView.handler.sendEmptyMessage(2000);
            return;
        }
    }
}
