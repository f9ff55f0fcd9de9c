/*
 * Lists orders with plate, car description, appointment time, lifecycle label, an arrival or
 * cancellation line and the amount paid. Tapping a row opens the order detail screen with the
 * order number in "extra_order_no", starting it for a result with request code 201.
 */
package com.fensaza.park.adapter;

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
import com.fensaza.park.helper.CarDescribeUtils;
import com.fensaza.park.model.OrderModel;

import java.util.List;

public class OrderAdapter extends BaseRecyclerAdapter<OrderModel> implements ItemViewListener.ItemClickListener {

    public OrderAdapter(Context context, List<OrderModel> data) {
        super(context, data, R.layout.item_order_list);
    }

    @Override
    public void onItemClick(View view, int position, Object holder) {
        switch (view.getId()) {
            case R.id.ll_my_order_list_item:
                Bundle bundle = new Bundle();
                bundle.putString("extra_order_no", getData().get(position).getOderNo());
                ShellActivity.startWithArgsForResult(context,MyOrderDetailFragment.class,
                        bundle, 201);
                break;
            default:
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, OrderModel model) {
        holder.setText(R.id.tv_plate_number,model.getPlateNumber());
        holder.setText(R.id.tv_car_describe,
                CarDescribeUtils.joinCarDescription(context, model.getCarColor(), model.getCarModel()));
        holder.setText(R.id.tv_appointment_time, context.getString(R.string.appointment_time,
                DateUtils.formatTime(model.getPreArrivalTime(), "HH:mm", "MM月dd日 HH:mm")));

        // Lifecycle values -2, -1, 0 and 3 get labels; any other value sets no text on
        // tv_order_state.
        switch (model.getLifeCycle()) {
            case -2:
                holder.setText(R.id.tv_order_state,"申诉中");
                break;
            case -1:
                holder.setText(R.id.tv_order_state, "已取消");
                break;
            case 0:
                holder.setText(R.id.tv_order_state,"进行中");
                break;
            case 3:
                holder.setText(R.id.tv_order_state, "已完成");
                break;
            default:
                break;
        }

        // State -4 or -1 marks a cancelled order. The cancel flag shows, and the arrival-time text
        // holds the name of whoever cancelled.
        if(-4 == model.getState()
                || -1 == model.getState()){

            holder.setVisibility(R.id.iv_arrive_point, View.GONE);
            holder.setVisibility(R.id.iv_cancel_flag, View.VISIBLE);
            holder.setText(R.id.tv_arrive_time, model.getCancelOrderUserName());
        }else{

            // A non-zero confirmed arrival time shows with its dot. Zero means not yet arrived, so
            // both icons hide and the text is cleared.
            if (0L != model.getConfirmArriveTime()){
                holder.setVisibility(R.id.iv_arrive_point, View.VISIBLE);
                holder.setVisibility(R.id.iv_cancel_flag, View.GONE);
                holder.setText(R.id.tv_arrive_time, context.getString(R.string.arrive_time_to,
                        DateUtils.formatTime(model.getConfirmArriveTime(), "HH:mm", "MM月dd日 HH:mm")));
            }else{

                holder.setVisibility(R.id.iv_arrive_point, View.GONE);
                holder.setVisibility(R.id.iv_cancel_flag, View.GONE);
                holder.setText(R.id.tv_arrive_time, "");
            }
        }

        // Exactly zero hides the fee with INVISIBLE, which keeps its space in the row. A value
        // such as 12.5 is shown through the fee_with_RMB format.
        if (0d == model.getRealAmount()) {
            holder.setVisibility(R.id.tv_total_fee, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.tv_total_fee, View.VISIBLE);
            holder.setText(R.id.tv_total_fee, context.getString(R.string.fee_with_RMB, model.getRealAmount()));
        }

        // Row taps return to this adapter's onItemClick.
        holder.setOnClickListener(this, R.id.ll_my_order_list_item);
    }
}
