/*
 * Turns the message codes sent by the wheel's timer tasks into view actions: 1000 redraws, 2000
 * starts a smooth scroll with offset 1, and 3000 notifies the selection. Any other code is
 * ignored.
 */
package com.fensaza.park.widget.wheelview;

import android.os.Handler;
import android.os.Message;

final class WheelHandler
    extends Handler
{

    final WheelView wheelView;

    WheelHandler(WheelView wheelview)
    {
        wheelView = wheelview;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 2000:
            wheelView.smoothScroll(1);
            return;

        case 1000:
            wheelView.invalidate();
            return;

        case 3000:
            wheelView.notifySelection();
            return;
        }
    }
}
