/*
 * Callback that receives the index of a selected wheel item.
 */
package com.fensaza.park.widget.wheelview;

public interface OnItemSelectedListener
{

    public abstract void onItemSelected(int index);
}
