package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for flexbox's FlexboxLayoutManager (com.google.android:flexbox, not served for the
 * support library): lays all items out in rows left to right, wrapping to a new row when the
 * next item doesn't fit; no scrolling (its one caller, PlateNumberKeyboard, shows a few dozen keys).
 * m(int) is the short name the caller uses; it is read as setJustifyContent, where 2 (CENTER)
 * centres each row and any other value starts rows at the left.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    public static final int JUSTIFY_CENTER = 2;

    private int justifyContent;

    public FlexboxLayoutManager(Context context) {
    }

    public void m(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int position = 0;
        while (position < state.getItemCount()) {
            // measure one row: the items that fit in the width (at least one)
            int rowStart = position, rowWidth = 0, rowHeight = 0;
            View[] row = new View[state.getItemCount() - position];
            while (position < state.getItemCount()) {
                View view = recycler.getViewForPosition(position);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                int w = getDecoratedMeasuredWidth(view);
                if (position > rowStart && rowWidth + w > width) {
                    removeAndRecycleView(view, recycler);
                    break;
                }
                row[position - rowStart] = view;
                rowWidth += w;
                rowHeight = Math.max(rowHeight, getDecoratedMeasuredHeight(view));
                position++;
            }
            int left = getPaddingLeft() + (justifyContent == JUSTIFY_CENTER ? Math.max(0, (width - rowWidth) / 2) : 0);
            for (int i = 0; i < position - rowStart; i++) {
                View view = row[i];
                int w = getDecoratedMeasuredWidth(view);
                layoutDecorated(view, left, top, left + w, top + getDecoratedMeasuredHeight(view));
                left += w;
            }
            top += rowHeight;
        }
    }
}
