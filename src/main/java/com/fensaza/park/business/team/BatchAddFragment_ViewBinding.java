/*
 * Finds the single required RecyclerView for BatchAddFragment and stores it in mRvList. unbind
 * nulls that field and throws if it is called a second time.
 */
package com.fensaza.park.business.team;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class BatchAddFragment_ViewBinding implements Unbinder {
    private BatchAddFragment target;

    public BatchAddFragment_ViewBinding(BatchAddFragment target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_batch_add_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BatchAddFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
    }
}
