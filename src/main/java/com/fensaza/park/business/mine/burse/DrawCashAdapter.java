/*
 * Binds each withdrawal record to one list row. The record's integer state picks the status label,
 * its text colour and badge background, and the sign and colour of the amount. The creation date
 * is written the same way for every state. The base adapter supplies the context and calls convert
 * once for each row it binds.
 */
package com.fensaza.park.business.mine.burse;

import android.content.Context;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.common.library.util.DateUtils;
import com.fensaza.park.R;
import com.fensaza.park.model.DrawCashModel;

import java.util.List;

public class DrawCashAdapter extends BaseRecyclerAdapter<DrawCashModel> {

    public DrawCashAdapter(Context context, List<DrawCashModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, DrawCashModel model) {
        // States 0 (in progress) and 1 (succeeded) differ only in label, colour and badge. Both
        // print the amount with a leading minus in the neutral grey.
        if (model.getState() == 0) {
            holder.setText(R.id.tv_status, "提现中");
            holder.setTextColor(R.id.tv_status, R.color.color_FF9938);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_circle_ff9938);
            holder.setText(R.id.tv_money, "-" + context.getString(R.string.money, model.getAmount()));
            holder.setTextColor(R.id.tv_money, R.color.color_444444);
        } else if (1 == model.getState()) {
            holder.setText(R.id.tv_status, "提现成功");
            holder.setTextColor(R.id.tv_status, R.color.color_13DCB1);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_circle_13dcb1);
            holder.setText(R.id.tv_money, "-" + context.getString(R.string.money, model.getAmount()));
            holder.setTextColor(R.id.tv_money, R.color.color_444444);
        } else if (-1 == model.getState()) {
            holder.setText(R.id.tv_status, "提现失败");
            holder.setTextColor(R.id.tv_status, R.color.color_F23939);
            holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_circle_red);
            holder.setText(R.id.tv_money, "+" + context.getString(R.string.money, model.getAmount()));
            holder.setTextColor(R.id.tv_money, R.color.color_F23939);
        } else {
            holder.setText(R.id.tv_status, "");
            holder.setBackgroundResource(R.id.tv_status, 0);
            holder.setText(R.id.tv_money, context.getString(R.string.money, model.getAmount()));
            holder.setTextColor(R.id.tv_money, R.color.color_444444);
        }
        
        // This runs after every branch, so the date is refreshed even for an unknown state.
        holder.setText(R.id.tv_date, DateUtils.formatDate( model.getCreateTime()));
    }
}
