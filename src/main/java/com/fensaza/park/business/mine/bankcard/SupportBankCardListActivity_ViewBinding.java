/*
 * Butter Knife binding for the transfer card list screen. The constructor assigns the empty-data
 * layout and the RecyclerView from the inflated view, and unbind nulls both fields and forgets the
 * target.
 */
package com.fensaza.park.business.mine.bankcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class SupportBankCardListActivity_ViewBinding implements Unbinder {
    private SupportBankCardListActivity activityTarget;

    public SupportBankCardListActivity_ViewBinding(SupportBankCardListActivity target, View view) {
        activityTarget = target;

        target.mLlEmptyData = Utils.findRequiredViewAsType(view, R.id.ll_empty_data, "field 'mLlEmptyData'", LinearLayout.class);
        target.mRvSupportBankCardList = Utils.findRequiredViewAsType(view, R.id.rv_support_bank_card_list, "field 'mRvSupportBankCardList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SupportBankCardListActivity target = this.activityTarget;
        // Calling unbind twice throws, because the target reference is cleared on the first call
        // and the fields have already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activityTarget = null;

        target.mLlEmptyData = null;
        target.mRvSupportBankCardList = null;
    }
}
