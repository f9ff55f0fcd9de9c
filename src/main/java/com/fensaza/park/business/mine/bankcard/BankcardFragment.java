/*
 * Shows the user's bound bank cards and handles adding and unbinding them. The list loads once the
 * fragment is initialized. Tapping the add card first goes through the pay-password check launched
 * with request 201, and a successful return reloads the list. A successful return with request 202
 * unbinds the adapter's selected card on the server, then removes it from the list.
 */
package com.fensaza.park.business.mine.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.util.ToastUtils;
import com.common.library.widget.MeasureLinearLayoutManager;
import com.e.a.i.d;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.adapter.BankCardAdapter;
import com.fensaza.park.business.mine.pay.ValidatePayPwdFragment;
import com.fensaza.park.model.MyBankCardVo;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

import java.util.List;

/**
 * @描述: 银行卡管理
 */
public class BankcardFragment extends BaseFragment {

    @BindView(R.id.rv_bank_card_list)
    RecyclerView mRvBankCardList;
    @BindView(R.id.cv_add_bank_card)
    CardView mCvAddBankCard;

    /**
     * Created on the first successful list response and reused on later reloads.
     */
    private BankCardAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_backcard;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onInitialized() {
        getBankcardList();
    }

    /**
     * 查询银行卡列表
     */
    private void getBankcardList() {

        ParkApiClient.getInstance().getBankList(new ResultBeanCallback<ResultBean<List<MyBankCardVo>>>(context) {
            @Override
            public void a(d<ResultBean<List<MyBankCardVo>>> response) {
                // The layout manager and adapter are attached only once, so later reloads just
                // replace the data.
                if (adapter == null) {
                    mRvBankCardList.setLayoutManager(new MeasureLinearLayoutManager(mContext));
                    adapter = new BankCardAdapter(mContext, null);
                    mRvBankCardList.setAdapter(adapter);
                }
                // The whole list is replaced and redrawn, not diffed.
                adapter.setData(response.a().getRs());
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getTitleRes() {
        return R.string.title_back_card;
    }

    @OnClick({R.id.cv_add_bank_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_add_bank_card://添加银行卡
                ValidatePayPwdFragment.launch(context, 1, 201);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored for both request codes.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 201:
                // Reloads by running the same path as first initialization.
                onInitialized();
                break;
            case 202:
                unbindCard();
                break;
            default:
                break;
        }
    }

    /**
     * 解绑当前选中的银行卡
     */
    private void unbindCard() {
        com.e.a.a_2.<ResultBean<Object>>a(" https://lb-mine.parking.example/skymine/userBank/delBank")
                .a("tid", adapter.getData().get(adapter.getSelectedPosition()).getTid())
                .a(new ResultBeanCallback<ResultBean<Object>>(context) {
                    @Override
                    public void a(d<ResultBean<Object>> response) {
                        // The position is read again after the server confirms the removal. The
                        // row is removed from the data and its removal is announced at that same
                        // index.
                        adapter.getData().remove(adapter.getSelectedPosition());
                        adapter.notifyItemRemoved(adapter.getSelectedPosition());
                        ToastUtils.showSuccess(mContext, "解绑成功");
                    }
                });
    }
}
