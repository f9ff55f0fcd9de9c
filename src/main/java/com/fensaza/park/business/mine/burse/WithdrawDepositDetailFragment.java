/*
 * Shows the withdrawal history as a paged list fetched from ParkApiClient, with pull-to-refresh
 * and load-more. Both entry points adjust mPageNo and then call onInitialized, which issues the
 * request for that page. Page 1 replaces the adapter data, and later pages are appended. Each
 * request is numbered in mRequestSeq, and its callback ignores the response unless it is still the
 * newest. A slow earlier page therefore cannot overwrite a later refresh.
 */
package com.fensaza.park.business.mine.burse;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.common.library.adapter.EmptyView;
import com.common.library.adapter.OnLoadMoreListener;
import com.common.library.ui.BaseFragment;
import com.e.a.i.d;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.model.DrawCashModel;
import com.fensaza.park.model.Page;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawDepositDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_container)
    RecyclerView mRvContainer;
    /**
     * The 1-based page to fetch next. onRefresh resets it to 1 and onLoadMore advances it.
     */
    private int mPageNo = 1;

    /**
     * Sequence of the latest list request; only the response to that request is applied.
     */
    private int mRequestSeq;

    private DrawCashAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdraw_deposit_detail;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_withdraw_deposit_detail;
    }

    @Override
    public void initViews() {
        mRvContainer.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data; the first applied response fills it.
        mAdapter = new DrawCashAdapter(context, null, R.layout.item_withdraw_deposit_detail_list);
        mRvContainer.setAdapter(mAdapter);
        EmptyView loadMoreView = new EmptyView(context);
        loadMoreView.setHint("暂无提现记录");
        loadMoreView.setHintColor(R.color.color_B9B9B9);
        loadMoreView.setIconResource(R.drawable.ic_empty);
        mAdapter.addHeaderView(loadMoreView);
        mAdapter.attachLoadMore(mRvContainer, this);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onInitialized() {
        // Both values are captured as finals, so the callback uses the page and sequence number of
        // this request rather than whatever the fields hold when the response arrives. Example: a
        // refresh sends seq 3 for page 1, then load-more sends seq 4 for page 2. A late reply to
        // seq 3 sees mRequestSeq at 4 and is dropped.
        final int pageNo = mPageNo;
        final int requestSeq = ++mRequestSeq;
        ParkApiClient.getInstance().getDrawCashList(pageNo, new ResultBeanCallback<ResultBean<Page<DrawCashModel>>>
                (context) {
            @Override
            public void a(d<ResultBean<Page<DrawCashModel>>> response) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                Page<DrawCashModel> data = response.a().getRs();
                // A first-page reply replaces the whole list. With no page object, the list is
                // cleared and the load-more view is reset with its second flag true, the same flag
                // used below when a later page brings nothing.
                if (1 == pageNo) {
                    if (data == null) {
                        mAdapter.setData((List<DrawCashModel>) null);
                        mAdapter.getLoadMoreView().reset(false, true);
                    } else {
                        mAdapter.setData(data.getPageList());
                        mAdapter.getLoadMoreView().reset(false, false);
                    }
                } else {
                    // A later page is appended to the existing list. A null page or null page list
                    // leaves the data as it is.
                    if (data != null && data.getPageList() != null) {
                        mAdapter.getData().addAll(data.getPageList());
                        mAdapter.getLoadMoreView().reset(false, false);
                    } else {
                        mAdapter.getLoadMoreView().reset(false, true);
                    }
                }
                // The spinner is stopped for every applied response, whether or not it came from a
                // pull-to-refresh.
                mAdapter.notifyDataSetChanged();
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // a refresh reloads from the first page
        mPageNo = 1;
        onInitialized();
    }

    @Override
    public void onLoadMore(boolean resetLoadMore) {
        // Load-more is ignored while a refresh is running, so mPageNo is not advanced past a list
        // that is about to be replaced.
        if (mRefreshLayout.isRefreshing()) {
            return;
        }
        // When resetLoadMore is true, the same page is requested again instead of the next one.
        if (!resetLoadMore) {
            mPageNo++;
        }
        onInitialized();
    }
}
