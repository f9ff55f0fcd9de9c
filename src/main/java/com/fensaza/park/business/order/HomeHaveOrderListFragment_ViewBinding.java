/*
 * Looks up the refresh layout and the order recycler in HomeHaveOrderListFragment's view and
 * assigns them to its fields. unbind only drops this binder's reference to the fragment and leaves
 * those fields set.
 */
package com.fensaza.park.business.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class HomeHaveOrderListFragment_ViewBinding implements Unbinder {

    private HomeHaveOrderListFragment target;

    public HomeHaveOrderListFragment_ViewBinding(HomeHaveOrderListFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when its id is missing from the view or the view
        // has another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'",
                SwipeRefreshLayout.class);
        target.mRvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mRvOrderList'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }

}
