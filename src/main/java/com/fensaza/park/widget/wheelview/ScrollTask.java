/*
 * Timer task that eases totalScrollY toward a target offset, moving a tenth of the remaining
 * distance (at least one pixel) on each run and sending message 1000 to redraw. It stops the
 * scroll and sends message 3000, which makes the handler notify the selection listener, once at
 * most one pixel remains or when a step on a non-looping wheel reaches the first or last item.
 */
package com.fensaza.park.widget.wheelview;

import java.util.TimerTask;

final class ScrollTask
    extends TimerTask
{

    int realTotalOffset;
    int realOffset;
    final WheelView wheelView;
    int offset;

    ScrollTask(WheelView wheelview, int offset)
    {
        wheelView = wheelview;
        this.offset = offset;
        // Sentinel meaning the task has not run yet. The first run copies offset into it.
        realTotalOffset = 0x7fffffff;
        realOffset = 0;
    }

    @Override
    public final void run()
    {
        if (realTotalOffset == 0x7fffffff)
        {
            realTotalOffset = offset;
        }
        // move a tenth of the remaining distance, at least one pixel
        realOffset = (int)((float)realTotalOffset * 0.1F);
        // A tenth truncates toward zero. For example, 25 remaining gives a step of 2, and 7
        // remaining gives 0, which is forced to 1 so the task keeps moving.
        if (realOffset == 0)
        {
            if (realTotalOffset < 0)
            {
                realOffset = -1;
            } else
            {
                realOffset = 1;
            }
        }
        if (Math.abs(realTotalOffset) <= 1)
        {
            wheelView.stopScroll();
            wheelView.handler.sendEmptyMessage(3000);
            return;
        }
        wheelView.totalScrollY = wheelView.totalScrollY + realOffset;
        if (!wheelView.isLoop())
        {
            float itemHeight = wheelView.itemHeight;
            float top = (float)(-wheelView.selectedIndex) * itemHeight;
            float bottom = (float)(-1 + wheelView.getItemsCount() - wheelView.selectedIndex) * itemHeight;
            if ((float)wheelView.totalScrollY <= top || (float)wheelView.totalScrollY >= bottom)
            {
                // Undoes the step so the scroll stays inside the limits before stopping.
                wheelView.totalScrollY = wheelView.totalScrollY - realOffset;
                wheelView.stopScroll();
                wheelView.handler.sendEmptyMessage(3000);
                return;
            }
        }
        wheelView.handler.sendEmptyMessage(1000);
        // The remaining distance shrinks only after a step is actually applied.
        realTotalOffset = realTotalOffset - realOffset;
    }
}
