/*
 * Connects a MyOrderListFragment to its inflated layout. The constructor finds each required view
 * under source, stores it in the fragment's fields, and routes debounced clicks from six views to
 * the fragment's single onClick(View), which must tell them apart by id. It also loads the
 * order_status_array strings into the fragment. unbind may run only once: it nulls the view fields
 * and removes every listener the constructor set.
 */
package com.fensaza.park.business.order.my_order;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class MyOrderListFragment_ViewBinding implements Unbinder {
    private MyOrderListFragment target;
    /**
     * These clickable views are held only so unbind can remove their listeners; the toolbar-right
     * view has no fragment field at all.
     */
    private View viewConfirm;
    private View viewRestart;
    private View viewToolbarRight;
    private View viewOrderEndTime;
    private View viewOrderStartTime;
    private View viewPlateNumber;

    public MyOrderListFragment_ViewBinding(final MyOrderListFragment target, View source) {
        this.target = target;

        // This call fails with a message naming the field if the id is missing under source or the
        // view is not of the given class.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mRvOrderList'", RecyclerView.class);
        target.mRvOrderState = Utils.findRequiredViewAsType(source, R.id.rv_order_state, "field 'mRvOrderState'", RecyclerView.class);
        // These two are kept as plain View, so no type check is made on them.
        target.mVPlateNumber = Utils.findRequiredView(source, R.id.v_plate_number, "field 'mVPlateNumber'");
        target.mArrowViewPlateNumber = Utils.findRequiredView(source, R.id.arrow_view, "field 'mArrowViewPlateNumber'");
        target.mTvPlateNumberCity = Utils.findRequiredViewAsType(source, R.id.tv_plate_number_city, "field 'mTvPlateNumberCity'", TextView.class);
        // One local is reused for each clickable view: it is found once, cast into the typed
        // field, kept in a member for unbind, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_plate_number, "field 'mTvPlateNumber' and method 'onClick'");
        target.mTvPlateNumber = Utils.castView(view, R.id.tv_plate_number, "field 'mTvPlateNumber'", TextView.class);
        viewPlateNumber = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so rapid
        // taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_restart, "field 'mBtnRestart' and method 'onClick'");
        target.mBtnRestart = Utils.castView(view, R.id.btn_restart, "field 'mBtnRestart'", Button.class);
        viewRestart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_order_start_time, "field 'mTvOrderStartTime' and method 'onClick'");
        target.mTvOrderStartTime = Utils.castView(view, R.id.tv_order_start_time, "field 'mTvOrderStartTime'", TextView.class);
        viewOrderStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_end_time, "field 'mTvOrderEndTime' and method 'onClick'");
        target.mTvOrderEndTime = Utils.castView(view, R.id.tv_order_end_time, "field 'mTvOrderEndTime'", TextView.class);
        viewOrderEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_toolbar_right, "method 'onClick'");
        viewToolbarRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The labels are read from the resources of the source view's context at bind time, not
        // from the layout.
        target.mOrderStatusArray = source.getContext().getResources().getStringArray(R.array.order_status_array);
    }

    @Override
    public void unbind() {
        MyOrderListFragment target = this.target;
        // A second call fails here instead of dereferencing the listener holders, which the first
        // call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRvOrderList = null;
        target.mRvOrderState = null;
        target.mVPlateNumber = null;
        target.mArrowViewPlateNumber = null;
        target.mTvPlateNumberCity = null;
        target.mTvPlateNumber = null;
        target.mBtnRestart = null;
        target.mBtnConfirm = null;
        target.mDrawerLayout = null;
        target.mTvOrderStartTime = null;
        target.mTvOrderEndTime = null;

        // The anonymous listeners capture target, so removing them keeps the old view tree from
        // holding on to the fragment.
        viewPlateNumber.setOnClickListener(null);
        viewPlateNumber = null;
        viewRestart.setOnClickListener(null);
        viewRestart = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewOrderStartTime.setOnClickListener(null);
        viewOrderStartTime = null;
        viewOrderEndTime.setOnClickListener(null);
        viewOrderEndTime = null;
        viewToolbarRight.setOnClickListener(null);
        viewToolbarRight = null;
    }
}
