/*
 * Supplies a wheel's items by index, their count, and the index of a given item.
 */
package com.fensaza.park.widget.wheelview;

public interface WheelAdapter<T>
{

    public abstract T getItem(int index);

    public abstract int getItemsCount();

    public abstract int indexOf(T item);
}
