/*
 * Reports the wheel's current item to its selection listener, if one is set, and does nothing
 * otherwise.
 */
package com.fensaza.park.widget.wheelview;

final class SelectionNotifier
    implements Runnable
{

    final WheelView wheelView;

    SelectionNotifier(WheelView wheelview)
    {
        wheelView = wheelview;
    }

    @Override
    public final void run()
    {
        if (wheelView.onItemSelectedListener != null)
        {
            wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
        }
    }
}
