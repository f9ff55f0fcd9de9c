/*
 * Concrete load-more footer that inflates default_load_more_layout into itself and switches
 * between a loading view and a message text. show displays a tap prompt, showLoading displays the
 * loading view with a wait message, and reset hides both. Each override runs the base logic first,
 * which sets the footer's own listener and visibility.
 */
package com.common.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.library.R;

/**
 * default load more view
 */

public class DefaultLoadMoreView extends LoadMoreView {

    private TextView messageView;
    private View loadingView;

    public DefaultLoadMoreView(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);

        // Inflating with this as the root attaches the layout's views to this FrameLayout, so the
        // findViewById calls below search them.
        inflate(getContext(), R.layout.default_load_more_layout, this);

        loadingView = findViewById(R.id.loading_view);
        messageView = findViewById(R.id.tv_load_more_message);
    }

    @Override
    public void show(OnLoadMoreListener listener) {
        super.show(listener);

        loadingView.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        messageView.setText("点击加载更多");
    }

    @Override
    public void reset(boolean hasMore, boolean showLoadMore) {
        super.reset(hasMore, showLoadMore);

        loadingView.setVisibility(GONE);
        messageView.setVisibility(GONE);
    }

    @Override
    public void showLoading() {
        super.showLoading();

        loadingView.setVisibility(VISIBLE);
        messageView.setVisibility(VISIBLE);
        messageView.setText("正在加载更多数据，请稍后...");
    }
}
