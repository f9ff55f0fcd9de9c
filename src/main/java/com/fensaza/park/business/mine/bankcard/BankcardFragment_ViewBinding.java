/*
 * Binds the bank-card list fragment's recycler view and add-card view. The add-card view's
 * debounced clicks are routed to the fragment's onClick(View). unbind() clears both fields and
 * detaches the listener, and only its first call does anything.
 */
package com.fensaza.park.business.mine.bankcard;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

/**
 * @描述: 银行卡管理
 */
public class BankcardFragment_ViewBinding implements Unbinder {

    private BankcardFragment target;
    private View addCardView;

    /**
     * Both ids are required, so a layout missing either one fails here instead of leaving a null
     * field.
     */
    public BankcardFragment_ViewBinding(final BankcardFragment target, View source) {
        this.target = target;

        View view;
        target.mRvBankCardList = Utils.findRequiredViewAsType(source, R.id.rv_bank_card_list, "field 'mRvBankCardList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cv_add_bank_card, "field 'mCvAddBankCard' and method 'onClick'");
        target.mCvAddBankCard = Utils.castView(view, R.id.cv_add_bank_card, "field 'mCvAddBankCard'", CardView.class);
        addCardView = view;
        addCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BankcardFragment target = this.target;
        // target is nulled on the first unbind(), so a repeat call returns before touching
        // addCardView, which is already null.
        if (target == null) {
            return;
        }
        this.target = null;
        target.mRvBankCardList = null;
        target.mCvAddBankCard = null;

        addCardView.setOnClickListener(null);
        addCardView = null;
    }
}
