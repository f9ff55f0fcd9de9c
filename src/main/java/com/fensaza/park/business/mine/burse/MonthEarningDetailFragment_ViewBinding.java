package com.fensaza.park.business.mine.burse;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.library.widget.ArrowView;
import com.common.library.widget.CustomToolbar;
import com.fensaza.park.R;

/**
 * Binds the views of MonthEarningDetailFragment and routes five clickable views to its single
 * onClick(View), which must tell them apart by view id.
 */
public class MonthEarningDetailFragment_ViewBinding implements Unbinder {

    private MonthEarningDetailFragment target;

    private View viewLastPage;
    private View viewNextPage;
    private View viewReset;
    private View viewConfirm;
    private View viewToolbarRight;

    public MonthEarningDetailFragment_ViewBinding(final MonthEarningDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
        // names the field in that error.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mTvEarningDescribe = Utils.findRequiredViewAsType(source, R.id.tv_earning_describe, "field 'mTvEarningDescribe'", TextView.class);
        // The view is kept in a field and cast separately because it both fills mFlLastPage and
        // gets a click listener.
        viewLastPage = Utils.findRequiredView(source, R.id.fl_last_page, "field 'mFlLastPage' and method 'onClick'");
        target.mFlLastPage = Utils.castView(viewLastPage, R.id.fl_last_page, "field 'mFlLastPage'", FrameLayout.class);
        // DebouncingOnClickListener drops clicks that come in again before the next frame, so a
        // fast double tap pages only once.
        viewLastPage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // Same pattern as the previous-page view; both arrows call the same onClick, so the ids
        // fl_last_page and fl_next_page are all that separates them.
        viewNextPage = Utils.findRequiredView(source, R.id.fl_next_page, "field 'mFlNextPage' and method 'onClick'");
        target.mFlNextPage = Utils.castView(viewNextPage, R.id.fl_next_page, "field 'mFlNextPage'", FrameLayout.class);
        viewNextPage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.mAvLastPage = Utils.findRequiredViewAsType(source, R.id.arrow_view_last_page, "field 'mAvLastPage'", ArrowView.class);
        target.mAvNextPage = Utils.findRequiredViewAsType(source, R.id.arrow_view_next_page, "field 'mAvNextPage'", ArrowView.class);
        target.mTvTotalEarning = Utils.findRequiredViewAsType(source, R.id.tv_total_earning, "field 'mTvTotalEarning'", TextView.class);
        target.mTvTotalOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_total_order_count, "field 'mTvTotalOrderCount'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRvContainer'", RecyclerView.class);
        target.mRvPersonList = Utils.findRequiredViewAsType(source, R.id.rv_person_list, "field 'mRvPersonList'", RecyclerView.class);
        // The field is named mBtnReset but the layout id is btn_restart; renaming either side
        // breaks the lookup.
        viewReset = Utils.findRequiredView(source, R.id.btn_restart, "field 'mBtnReset' and method 'onClick'");
        target.mBtnReset = Utils.castView(viewReset, R.id.btn_restart, "field 'mBtnReset'", Button.class);
        viewReset.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        viewConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
        target.mBtnConfirm = Utils.castView(viewConfirm, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // Only a click target: no field on the fragment is set, yet the layout must still contain
        // ll_toolbar_right or binding throws.
        viewToolbarRight = Utils.findRequiredView(source, R.id.ll_toolbar_right, "method 'onClick'");
        viewToolbarRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
    }

    @Override
    public void unbind() {
        MonthEarningDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawerLayout = null;
        target.mToolbar = null;
        target.mTvEarningDescribe = null;
        target.mFlLastPage = null;
        target.mFlNextPage = null;
        target.mAvLastPage = null;
        target.mAvNextPage = null;
        target.mTvTotalEarning = null;
        target.mTvTotalOrderCount = null;
        target.mSwipeRefreshLayout = null;
        target.mRvContainer = null;
        target.mRvPersonList = null;
        target.mBtnReset = null;
        target.mBtnConfirm = null;
        viewLastPage.setOnClickListener(null);
        viewLastPage = null;
        viewNextPage.setOnClickListener(null);
        viewNextPage = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewToolbarRight.setOnClickListener(null);
        viewToolbarRight = null;
    }
}
