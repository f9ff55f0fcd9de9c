/*
 * Shows each of the user's bank cards as one formatted line. The line is built from a string
 * resource that takes the bank name, an empty second argument, and the value
 * StringTailUtils.lastFour derives from the card number.
 */
package com.fensaza.park.adapter;

import android.content.Context;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.fensaza.park.R;
import com.fensaza.park.helper.StringTailUtils;
import com.fensaza.park.model.MyBankCardVo;

import java.util.List;

public class WithdrawBankCardAdapter extends BaseRecyclerAdapter<MyBankCardVo> {

    public WithdrawBankCardAdapter(Context context, List<MyBankCardVo> data) {
        super(context, data, R.layout.item_withdraw_cash_bank_card);
    }

    @Override
    public void convert(BaseViewHolder holder, MyBankCardVo item) {
        holder.setText(R.id.tv_cash_bank_card, context.getString(R.string.bankcard_info_describe, item.getBankName(), "", StringTailUtils.lastFour(item.getCardNo())));
    }
}
