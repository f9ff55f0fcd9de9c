/*
 * Scales RecyclerView items vertically so the centre item of a horizontal list stays near full
 * height while its two neighbours shrink toward minScale. attachToRecyclerView caches the
 * LinearLayoutManager, adds a scroll listener and attaches a LinearSnapHelper. setItemSize and
 * then setCurrentPosition jump to a start item and seed scrollOffset. On every scroll event the
 * listener recomputes the centre position, adds dx to scrollOffset and rescales the three views
 * around the centre. It also tells the OnCenterChangeListener, if one is set, when the centre
 * moved.
 */
package com.fensaza.park.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;

import com.fensaza.park.ParkApplication;

/**
 * 列表中间项放大Helper类
 */

public class CenterScaleHelper {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LinearSnapHelper snapHelper;
    /**
     * Height factor a neighbour gets when the centre item sits exactly on its ideal offset; 0.75
     * makes neighbours three quarters high.
     */
    private float minScale = 0.75F;
    /**
     * Width of one item in pixels; updateScale divides by it, so it must be positive before any
     * scroll event arrives.
     */
    private float itemSize;
    private int currentPosition;
    private int lastPosition;
    /**
     * Running horizontal scroll in pixels, seeded to currentPosition * itemSize and then advanced
     * by dx on each scroll event.
     */
    private int scrollOffset;
    private OnCenterChangeListener listener;

    /**
     * value is how far scrollOffset sits from the centre item's ideal offset, in item widths, with
     * a floor of 0.0001; neighbours grow and the centre shrinks linearly with it. Example:
     * itemSize 400, currentPosition 2 and scrollOffset 900 give |900 - 800| / 400 = 0.25, so
     * neighbours get 0.25 * 0.25 + 0.75 = 0.8125 and the centre 1 - 0.0625 = 0.9375.
     */
    private void updateScale(){
        float value = 0;
        value = (float) Math.max(Math.abs((int) (scrollOffset - currentPosition * itemSize)) * 1.0 / itemSize, 0.0001);
        View firstView = null;
        // Neighbours are looked up only inside adapter bounds, and findViewByPosition returns null
        // for a position that is not laid out, hence the null checks below.
        if(currentPosition > 0)
            firstView = layoutManager.findViewByPosition(currentPosition - 1);
        View centerView = layoutManager.findViewByPosition(currentPosition);
        View thirdView = null;
        if(currentPosition < recyclerView.getAdapter().getItemCount() - 1)
             thirdView = layoutManager.findViewByPosition(currentPosition + 1);
        if(firstView != null){
            firstView.setScaleY((1 - minScale) * value + minScale);
        }
        if(centerView != null){
            centerView.setScaleY((minScale - 1) * value + 1);
        }
        if(thirdView != null){
            thirdView.setScaleY((1 - minScale) * value + minScale);
        }
    }

    public CenterScaleHelper setItemSize(float itemSize) {
        this.itemSize = itemSize;
        return this;
    }
    /**
     * Call this after attachToRecyclerView and setItemSize, since it reads recyclerView and
     * itemSize. Padding centres the item: screenWidth 1080 and itemSize 400 give 340.
     */
    public CenterScaleHelper setCurrentPosition(int currentPosition) {

        // One-shot listener: it removes itself on the first onScrolled call it receives.
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                recyclerView.removeOnScrollListener(this);
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);

        // Seeding scrollOffset to the centre item's ideal offset makes updateScale start from a
        // value near 0; currentPosition 3 and itemSize 400 give 1200.
        this.currentPosition = currentPosition;
        // 选中位置的第一个可见item,是否偏移一个item距离的scrollOffset
        scrollOffset = (int) (currentPosition * itemSize);

        //根据item大小和屏幕大小，计算选中item应该放在屏幕的位置
        float padding = (ParkApplication.screenWidth - itemSize)/2;
        // 滑动到指定位置
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(this.currentPosition, (int)padding);
        return this;
    }

    /**
     * Does nothing for null. Otherwise the layout manager must already be set and be a
     * LinearLayoutManager, since it is cast and cached here.
     */
    public void attachToRecyclerView(RecyclerView mRecyclerView) {
        if (mRecyclerView != null)
        {
            recyclerView = mRecyclerView;
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    //第一个可见的item position
                    int firstItem = layoutManager.findFirstVisibleItemPosition();
                    //最后一个可见的item position
                    int lastItem = layoutManager.findLastVisibleItemPosition();
                    lastPosition = currentPosition;
                    // The centre is the midpoint of the first and last visible positions under
                    // integer division: visible 4..6 gives 5, and visible 4..7 also gives 5.
                    currentPosition = (firstItem + lastItem) / 2;

                    scrollOffset = scrollOffset + dx;

                    updateScale();

                    // Called only when this event moved the centre, with the new position first.
                    if (listener != null && currentPosition != lastPosition){
                        listener.onCenterChanged(currentPosition, lastPosition);
                    }

                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            // LinearSnapHelper settles a drag or fling so that an item's centre lines up with the
            // RecyclerView's centre.
            snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }
    public static abstract interface OnCenterChangeListener
    {
        public abstract void onCenterChanged(int currentPosition, int lastPosition);
    }
}
