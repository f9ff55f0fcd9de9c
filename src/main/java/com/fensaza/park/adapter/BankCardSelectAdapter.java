/*
 * Binds the list of supported bank cards into numbered rows with alternating background colours,
 * and hands the tapped card back to the calling screen as its result. The adapter registers itself
 * as the click listener for each row, and a tap is acted on only when the user session reports a
 * logged-in user.
 */
package com.fensaza.park.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.common.library.adapter.ItemViewListener;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.model.SupportBankCardVo;

import java.util.List;

/**
 * 支持的银行卡列表adapter
 */
public class BankCardSelectAdapter extends BaseRecyclerAdapter<SupportBankCardVo> implements ItemViewListener.ItemClickListener {
    /**
     * The context passed here must be an Activity, because a tap casts it to finish that screen
     * with a result.
     */
    public BankCardSelectAdapter(Context context, List<SupportBankCardVo> data) {
        super(context, data, R.layout.item_support_bank_card_list);
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        switch (view.getId()) {
            case R.id.ll_support_bank_card_item:
                // When no user is logged in, the tap is ignored and the screen stays open.
                if (UserSession.getInstance().isLoggedIn()) {
                    Intent data = new Intent();
                    // The cast requires the card object to implement Parcelable; the receiving
                    // screen reads it back under the key "extra_bank_card_vo".
                    data.putExtra("extra_bank_card_vo", (Parcelable) getData().get(position));
                    ((Activity) context).setResult(Activity.RESULT_OK, data);
                    ((Activity) context).finish();
                }
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, SupportBankCardVo model) {
        // Numbers are one-based and padded to two digits, so position 0 shows "01", position 8
        // shows "09" and position 9 shows "10".
        if (holder.dataPosition + 1 < 10) {
            holder.setText(R.id.tv_sequence_number, String.format("0%1$s", holder.dataPosition + 1));
        } else {
            holder.setText(R.id.tv_sequence_number, String.valueOf(holder.dataPosition + 1));
        }
        holder.setText(R.id.tv_bank_name, model.getBankName());
        holder.setText(R.id.tv_bank_type, model.getCardType());

        // Odd positions get white and even positions get the grey colour, so the first row
        // (position 0) is grey.
        if (1 == (holder.dataPosition % 2)) {
            holder.setBackgroundColor(R.id.ll_support_bank_card_item, R.color.white);
        } else {
            holder.setBackgroundColor(R.id.ll_support_bank_card_item, R.color.color_F6F6F6);
        }

        holder.setOnClickListener(this, R.id.ll_support_bank_card_item);
    }
}
