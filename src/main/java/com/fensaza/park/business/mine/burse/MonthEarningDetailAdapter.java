/*
 * Binds each EarningDetailListModel to a row showing the plate number, the accepting person's name
 * with the accept time, and the revenue amount. Tapping a row opens the order detail screen for
 * that row. convert fills and wires each row as it is bound. onItemClick then reads the tapped
 * position back from the adapter's data list, so that list must still hold the row's model when
 * the click arrives.
 */
package com.fensaza.park.business.mine.burse;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.common.library.adapter.ItemViewListener;
import com.common.library.ui.ShellActivity;
import com.common.library.util.DateUtils;
import com.fensaza.park.R;
import com.fensaza.park.business.order.my_order.MyOrderDetailFragment;
import com.fensaza.park.model.EarningDetailListModel;

import java.util.List;

public class MonthEarningDetailAdapter extends BaseRecyclerAdapter<EarningDetailListModel> implements
        ItemViewListener.ItemClickListener {

    public MonthEarningDetailAdapter(Context context, List<EarningDetailListModel> data, int itemLayoutRes) {
        super(context, data, itemLayoutRes);
    }

    @Override
    public void convert(BaseViewHolder holder, EarningDetailListModel model) {
        holder.setText(R.id.tv_type_with_plate_number, context.getString(R.string.bonus_and_plate_no, model.getPlateNo
                ()));
        // The trailing space separates the name from the time when the two strings are joined. The
        // time pattern has month, day and 24-hour clock time but no year.
        holder.setText(R.id.tv_name_with_date, context.getString(R.string.append_two_string,
                model.getAcceptRealName() + " ", DateUtils.formatDate(model.getAcceptTime(), "MM-dd HH:mm:ss")));
        holder.setText(R.id.tv_earning, context.getString(R.string.earning_money_with_symbol, model.getRevenueMoney()));
        // The listener is registered on every bind, so the adapter itself receives clicks on the
        // row container for whatever position the holder currently shows.
        holder.setOnClickListener(this, new int[]{R.id.rl_month_earning_detail_item});
    }

    @Override
    public void onItemClick(View v, int position, Object holder) {
        switch (v.getId()) {
            case R.id.rl_month_earning_detail_item:
                Bundle args = new Bundle();
                // The row's order number is passed under extra_order_no. position is used directly
                // as an index into getData().
                args.putString("extra_order_no", getData().get(position).getOderNo());
                ShellActivity.startWithArgs(context, MyOrderDetailFragment.class, args);
                break;
            default:break;
        }
    }
}
