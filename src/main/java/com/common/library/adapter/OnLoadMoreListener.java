package com.common.library.adapter;

/**
 * The load-more callback under the name some callers import; it is LoadMoreView's.
 */
public interface OnLoadMoreListener extends LoadMoreView.OnLoadMoreListener {
}
