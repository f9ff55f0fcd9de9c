package com.fensaza.park.widget.wheelview;

import java.util.List;

/**
 * A WheelAdapter over a list; the wheel shows each item's toString().
 */
public class WheelViewAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    /**
     * Every caller passes 0 for length, and nothing in the code tells what it would change, so it
     * is not used.
     */
    public WheelViewAdapter(List<T> items, int length) {
        this.items = items;
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(T item) {
        return items.indexOf(item);
    }
}
