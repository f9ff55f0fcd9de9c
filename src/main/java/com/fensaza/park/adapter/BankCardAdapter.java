/*
 * Lists bank cards on alternating red and blue card art. Tapping a card opens an unbind dialog.
 * Confirming stores the card's holder position for getSelectedPosition and opens pay-password
 * validation with 4 and request code 202.
 */
package com.fensaza.park.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.common.library.adapter.ItemViewListener;
import com.fensaza.park.R;
import com.fensaza.park.business.mine.pay.ValidatePayPwdFragment;
import com.fensaza.park.model.MyBankCardVo;
import com.fensaza.park.widget.dialog.UnbindBankCardDialog;

import java.util.List;

public class BankCardAdapter extends BaseRecyclerAdapter<MyBankCardVo> implements ItemViewListener.ItemClickListener<BaseViewHolder> {

    public BankCardAdapter(Context context, List<MyBankCardVo> data) {
        super(context, data, R.layout.item_bank_card_list);
    }

    @Override
    public void onItemClick(View view, int position, final BaseViewHolder holder) {
        switch (view.getId()) {
            case R.id.cv_bank_card:
                new UnbindBankCardDialog(context, getData().get(position))
                        .setOnUnbindListener(new UnbindBankCardDialog.OnUnbindListener() {
                            @Override
                            public void onUnbind() {
                                // Only stored for callers to read later; the dialog itself unbinds
                                // nothing.
                                setSelectedPosition(holder.getPosition());
                                ValidatePayPwdFragment.launch(context, 4, 202);

                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }


    @Override
    public void convert(BaseViewHolder holder, MyBankCardVo model) {

        // Even data positions get red art and odd ones blue; the third card, index 2, is red.
        if (holder.dataPosition % 2 == 0) {
            holder.setImageResource(R.id.iv_bg_picture, R.drawable.ic_bg_red_bank_card);
            holder.setImageResource(R.id.iv_line, R.drawable.ic_red_line);
        } else {
            holder.setImageResource(R.id.iv_bg_picture, R.drawable.ic_bg_blue_bank_card);
            holder.setImageResource(R.id.iv_line, R.drawable.ic_blue_line);
        }

        // State 1 hides the badge. Any other state shows the not-authed badge, which uses the same
        // image on both colors.
        if (1 == model.getState()) {
            holder.setVisibility(R.id.iv_bankcard_status, View.GONE);
        } else {
            holder.setVisibility(R.id.iv_bankcard_status, View.VISIBLE);
            if (holder.dataPosition % 2 == 0) {
                holder.setImageResource(R.id.iv_bankcard_status, R.drawable.ic_bankcard_not_auth);
            } else {
                holder.setImageResource(R.id.iv_bankcard_status, R.drawable.ic_bankcard_not_auth);
            }
        }

        holder.setText(R.id.tv_bank_card_name, model.getBankName());
        holder.setText(R.id.tv_bank_card_type, model.getCardType());
        holder.setText(R.id.tv_bank_card_no, model.getCardNo());

        // Taps on the card view come back to this adapter's onItemClick.
        holder.setOnClickListener(this, R.id.cv_bank_card);

    }

    /**
     * Stays 0 until a card is confirmed for unbinding.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
