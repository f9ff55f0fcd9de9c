/*
 * Fills accepted-order list rows and picks the date label, date value and status icon from the
 * order's state. A tap on the row opens the order detail dialog. Unlike the pending list, the
 * total here also includes delay money.
 */
package com.fensaza.park.business.order;

import android.content.Context;
import android.view.View;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.common.library.adapter.ItemViewListener;
import com.common.library.util.DateUtils;
import com.fensaza.park.R;
import com.fensaza.park.helper.CarDescribeUtils;
import com.fensaza.park.model.OrderModel;

import java.util.List;

public class HaveOrderAdapter extends BaseRecyclerAdapter<OrderModel> implements ItemViewListener.ItemClickListener<BaseViewHolder> {

    public HaveOrderAdapter(Context context, List<OrderModel> list, int viewId) {
        super(context, list, viewId);
    }

    @Override
    public void onItemClick(View v, int pos, BaseViewHolder holder) {
        switch (v.getId()) {
            case R.id.ll_have_order_list_item:
                new OrderDialogHelper().showOrderDetail(context, getData().get(holder.getLayoutPosition()));
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, OrderModel model) {
        holder.setText(R.id.tv_plate_number, model.getPlateNumber());
        holder.setText(R.id.tv_car_describe, CarDescribeUtils.joinCarDescription(context, model.getCarColor(), model.getCarModel()));
        // Only states 1 and 9 get a date and an icon. State 1 shows the plain pre-arrival time
        // with the await icon.
        if (1 == model.getState()) {
            holder.setText(R.id.tv_date_type, "预约时间");
            holder.setText(R.id.tv_date_describe, DateUtils.format(model.getPreArrivalTime(), "HH:mm", "MM-dd HH:mm"));
            holder.setVisibility(R.id.iv_status_flag, View.VISIBLE);
            holder.setImageResource(R.id.iv_status_flag, R.drawable.ic_park_status_await);
        } else if (9 == model.getState()) {
            holder.setText(R.id.tv_date_type, "延时时间");
            // For state 9 the delay is multiplied by 60 before it is added. A delay of 15
            // therefore moves the formatted value forward by 900.
            holder.setText(R.id.tv_date_describe, DateUtils.format(model.getPreArrivalTime() + model.getDelayTime() * 60, "HH:mm", "MM-dd HH:mm"));
            holder.setVisibility(R.id.iv_status_flag, View.VISIBLE);
            holder.setImageResource(R.id.iv_status_flag, R.drawable.ic_park_status_delay);
        } else {
            // Blanking both texts keeps a reused holder from showing an earlier order's date.
            // INVISIBLE, not GONE, keeps the icon's space, so the row layout does not shift.
            holder.setText(R.id.tv_date_type, "");
            holder.setText(R.id.tv_date_describe, "");
            holder.setVisibility(R.id.iv_status_flag, View.INVISIBLE);
        }
        // For example, appointment 20.0, thank fee 5.0 and delay money 3.0 give 28.0, formatted
        // with fee_with_RMB.
        double totalMoney = model.getAppointmentMoney() + model.getThankFee() + model.getDelayMoney();
        holder.setText(R.id.tv_total_fee, context.getString(R.string.fee_with_RMB, totalMoney));
        holder.setOnClickListener(this, R.id.ll_have_order_list_item);
    }
}
