package com.fensaza.park.business.mine.burse;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class WithdrawDepositDetailFragment_ViewBinding implements Unbinder {

    private WithdrawDepositDetailFragment target;

    /**
     * Both ids are required; the layout must contain refresh_layout and rv_container or binding
     * throws.
     */
    public WithdrawDepositDetailFragment_ViewBinding(WithdrawDepositDetailFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRvContainer'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WithdrawDepositDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRvContainer = null;
    }
}
