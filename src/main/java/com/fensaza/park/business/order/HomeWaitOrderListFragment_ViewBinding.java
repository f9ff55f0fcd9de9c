/*
 * Looks up the fragment's swipe-refresh layout and order RecyclerView by id and stores them in its
 * fields; unbind clears both fields again.
 */
package com.fensaza.park.business.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class HomeWaitOrderListFragment_ViewBinding implements Unbinder {
  private HomeWaitOrderListFragment target;

  public HomeWaitOrderListFragment_ViewBinding(HomeWaitOrderListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, reporting the quoted description, if the id is absent or the
    // view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mRvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeWaitOrderListFragment target = this.target;
    // A second unbind call fails here, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvOrderList = null;
  }
}
