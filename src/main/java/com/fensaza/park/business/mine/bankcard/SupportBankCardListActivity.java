/*
 * Lists the bank cards offered for transfers. Once initialized, it requests the list from a fixed
 * endpoint and, in the callback, lazily sets up the RecyclerView with a BankCardSelectAdapter. It
 * then shows either the list or an empty-data placeholder. initViews and onClick are empty, so all
 * work happens in onInitialized.
 */
package com.fensaza.park.business.mine.bankcard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.common.library.ui.BaseActivity;
import com.e.a.a_2;
import com.e.a.i.d;
import com.fensaza.park.R;
import com.fensaza.park.adapter.BankCardSelectAdapter;
import com.fensaza.park.model.SupportBankCardVo;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

import java.util.List;

/**
 * Description: 可转账银行卡列表
 */

public class SupportBankCardListActivity extends BaseActivity {

    @BindView(R.id.ll_empty_data)
    LinearLayout mLlEmptyData;
    @BindView(R.id.rv_support_bank_card_list)
    RecyclerView mRvSupportBankCardList;

    /**
     * Created on the first response and reused afterwards, so later loads only swap its data.
     */
    private BankCardSelectAdapter bankCardAdapter;

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_support_bank_card_list;
    }

    public void onClick(View view) {

    }

    @Override
    public int getTitleRes() {
        return R.string.title_support_bank_card;
    }

    @Override
    public void onInitialized() {
        a_2.<ResultBean<List<SupportBankCardVo>>>a(" https://api.parking.example/mine/bank/listForTransferAccounts")
                .a(new ResultBeanCallback<ResultBean<List<SupportBankCardVo>>>(context) {
            @Override
            public void a(d<ResultBean<List<SupportBankCardVo>>> response) {
                List<SupportBankCardVo> supportCardList = response.a().getRs();
                // The layout manager and adapter are attached only once; a repeated call to
                // onInitialized reuses them instead of stacking new adapters.
                if (bankCardAdapter == null) {
                    mRvSupportBankCardList.setLayoutManager(new LinearLayoutManager(mContext));
                    bankCardAdapter = new BankCardSelectAdapter(mContext, null);
                    mRvSupportBankCardList.setAdapter(bankCardAdapter);
                }
                // A null or empty list, for example zero cards, hides the RecyclerView and shows
                // the placeholder. The adapter keeps whatever data it held before, since setData
                // is not called on this path.
                if (supportCardList != null && supportCardList.size() > 0) {
                    // 有数据时
                    mLlEmptyData.setVisibility(View.GONE);
                    mRvSupportBankCardList.setVisibility(View.VISIBLE);
                    bankCardAdapter.setData(supportCardList);
                    bankCardAdapter.notifyDataSetChanged();
                } else {
                    // 无数据时
                    mLlEmptyData.setVisibility(View.VISIBLE);
                    mRvSupportBankCardList.setVisibility(View.GONE);
                }
            }
        });
    }
}
