/*
 * GridLayoutManager that sizes the RecyclerView from its content by measuring every adapter item
 * inside onMeasure. For each position it fetches a view from the Recycler, measures it, stores the
 * margin-inclusive width and height in the shared childSize buffer and recycles the view. In
 * vertical orientation the row heights are summed; in horizontal orientation the widths are
 * summed. An EXACTLY spec on either axis overrides the computed value.
 */
package com.common.library.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MeasureGridLayoutManager extends GridLayoutManager {
    /**
     * Reused buffer holding [width, height] with margins. If measuring an item throws, the buffer
     * keeps the previous item's values and the loop adds those.
     */
    private int[] childSize = new int[2];

    public MeasureGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MeasureGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MeasureGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The width spec is passed on unchanged, so each child is measured against the whole
     * RecyclerView width spec rather than a single span; the height spec comes from the parent
     * spec, the vertical padding and the child's layout height.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] dimensions) {
        final View child = recycler.getViewForPosition(position);

        if (child != null) {
            final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            child.measure(widthSpec, childHeightSpec);

            final int width = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            final int height = child.getMeasuredHeight() + p.bottomMargin;

            dimensions[0] = width;
            // The height includes both vertical margins: the bottom one added above, the top one
            // here.
            dimensions[1] = height + p.topMargin;

            // Returns the view to the Recycler so the real layout pass can reuse it.
            recycler.recycleView(child);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        // Vertical: one height per row is summed and the width is taken from the first item. Horizontal:
        // widths are summed and the height is taken from the first item. Every item is fetched
        // here, so the cost grows with the item count.
        for (int i = 0; i < getItemCount(); i++) {
            try {
                measureChild(recycler, i, widthSpec,
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            }catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            if (getOrientation() == VERTICAL) {
                // Only the first item of each row adds height: with span count 3 and seven items
                // of 100 px, indices 0, 3 and 6 add up to 300 px.
                if (i % getSpanCount() == 0) {
                    height += childSize[1];
                }

                if (i == 0) {
                    width = childSize[0];
                }
            } else {
                width += childSize[0];

                if (i == 0) {
                    height = childSize[1];
                }
            }
        }

        // Only EXACTLY replaces the computed height; AT_MOST leaves the summed height as it is,
        // even when it is larger.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
        }

        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
