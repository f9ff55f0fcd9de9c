/*
 * Footer view that loads the next page when the list is scrolled to its last item or the view is
 * tapped, reporting through OnLoadMoreListener whether a tap caused it. It starts hidden and
 * records the latest scroll state of the RecyclerView, so only drags and flings trigger a load.
 * The flags decide what a trigger does: manual mode shows the view, and automatic mode either
 * loads directly or shows the view, depending on loading, hasMore and showLoadMore. reset clears
 * loading and loadFinished after a page arrives, and subclasses draw each state in show,
 * showLoading and reset after calling super.
 */
package com.common.library.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 加载更多视图。
 */
public abstract class LoadMoreView extends FrameLayout implements View.OnClickListener {

    /**
     * When false, a scroll trigger only shows this view and leaves loading to a tap.
     */
    protected boolean autoLoadMore = true;
    protected boolean loading = false;
    protected boolean loadFinished = false;
    protected boolean hasMore = true;
    protected boolean showLoadMore = false;

    private OnLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    /**
     * -1 until the first state change, which matches neither dragging (1) nor settling (2), so no
     * load starts before the user scrolls.
     */
    private int scrollState = -1;

    public LoadMoreView(Context context, RecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
        // scroll for auto load more
        initScrollListener();
    }

    private void initScrollListener() {
        // init layout
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hidden until show, showLoading or reset makes it visible; its height wraps its content.
        setVisibility(View.GONE);
        setOnClickListener(this);

        // With a null RecyclerView no scroll listener is added, so loading happens only on a tap.
        if (null != recyclerView) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    scrollState = newState;
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Uses the field rather than the callback's parameter; both are the list
                    // passed to the constructor, since the listener is added to that list.
                    RecyclerView.LayoutManager layoutManager = LoadMoreView.this.recyclerView.getLayoutManager();
                    // GridLayoutManager extends LinearLayoutManager, so grids take this branch
                    // too.
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int totalItemCount = layoutManager.getItemCount();
                        if (totalItemCount > 0) {
                            // Example: with 21 items and position 20 the last visible one, 20 + 1
                            // == 21, so a load is tried if the state is dragging or settling.
                            int visibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                            // 滑到最后一项且正在拖动(1)或惯性滑动(2)
                            if (totalItemCount == visibleItemPosition + 1
                                    && (scrollState == 1
                                    || scrollState == 2)) {
                                tryLoadMore();
                            }
                        }
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int totalItemCount = layoutManager.getItemCount();
                        if (totalItemCount > 0) {
                            int[] lastVisiblePositions = staggeredGridLayoutManager.findLastVisibleItemPositions((int[]) null);
                            // Takes the last span's entry as the list's last visible position.
                            int visibleItemPosition = lastVisiblePositions[lastVisiblePositions.length - 1];
                            // 滑到最后一项且正在拖动(1)或惯性滑动(2)
                            if (totalItemCount == visibleItemPosition + 1
                                    && (scrollState == 1
                                    || scrollState == 2)) {
                                tryLoadMore();
                            }
                        }
                    }
                }
            });
        }
    }

    private void tryLoadMore() {
        // Once loadFinished is set nothing happens until reset clears it. In manual mode this only
        // shows the view with the stored listener. In automatic mode it acts only while no load
        // runs and hasMore is false; showLoadMore then picks onLoadMore, which subclasses fill in,
        // or a direct load.
        final boolean loadComplete = loadFinished;
        if (!loadComplete) {
            if (!autoLoadMore) {
                // show load more layout
                show(loadMoreListener);
            } else if (!loading && !hasMore) {
                if (showLoadMore) {
                    onLoadMore();    // show load more view
                } else {
                    // load more directly
                    loading = true;
                    showLoading();
                    if (null != loadMoreListener) {
                        loadMoreListener.onLoadMore(false);
                    }
                }
            }
        }
    }

    protected void onLoadMore() {
        // install on child view
    }

    public void show(OnLoadMoreListener listener) {
        // Replaces the stored listener with the one passed in, even when it is null.
        this.loadMoreListener = listener;
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Call after each page finishes so that the next trigger is allowed; with showLoadMore false
     * the view turns INVISIBLE, keeping its height, rather than GONE.
     */
    public void reset(boolean hasMore, boolean showLoadMore) {
        this.showLoadMore = showLoadMore;
        this.hasMore = hasMore;
        this.loading = false;
        this.loadFinished = false;
        this.setVisibility(showLoadMore ? View.VISIBLE : View.INVISIBLE);
    }

    public void showLoading() {
        // install on child view
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // A tap is ignored while a load runs or when no listener is set; this path does not set
        // loading, so each tap calls the listener again with clicked=true.
        if (null != loadMoreListener && !loading) {
            if (showLoadMore) {
                onLoadMore();
            }
            loadMoreListener.onLoadMore(true);
        }
    }

    public void setAutoLoadMore(boolean auto) {
        this.autoLoadMore = auto;
    }

    /**
     * update load more listener
     *
     * @param loadMoreListener the listener
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore(boolean clicked);
    }
}
