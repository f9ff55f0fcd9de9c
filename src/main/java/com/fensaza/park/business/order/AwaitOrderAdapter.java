/*
 * Fills pending-order list rows with plate, car description, appointment time and a combined fee,
 * and reacts to taps on them. A tap on the row opens the new-order dialog, and a tap on the grab
 * button asks OrderFacade to request that order by its number.
 */
package com.fensaza.park.business.order;

import android.content.Context;
import android.view.View;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.common.library.adapter.ItemViewListener;
import com.common.library.util.DateUtils;
import com.common.library.util.Logger;
import com.fensaza.park.R;
import com.fensaza.park.helper.CarDescribeUtils;
import com.fensaza.park.model.OrderModel;

import java.util.List;

public class AwaitOrderAdapter extends BaseRecyclerAdapter<OrderModel> implements ItemViewListener.ItemClickListener<BaseViewHolder> {

    public AwaitOrderAdapter(Context context, List<OrderModel> list, int viewId) {
        super(context, list, viewId);
    }

    @Override
    public void onItemClick(View v, int pos, BaseViewHolder holder) {
        Logger.debug(TAG, "未接单列表--点击条目：position=" + pos + "--getLayoutPosition=" + holder.getLayoutPosition());
        // The order comes from the holder's current layout position; pos is only logged. That
        // position must still index into getData(), or get() throws.
        OrderModel orderModel = getData().get(holder.getLayoutPosition());
        switch (v.getId()) {
            case R.id.ll_await_order_list_item:
                new OrderDialogHelper().showNewOrderDialog(orderModel, false);
                break;
            case R.id.btn_grab_order:
                OrderFacade.getInstance().requestOrder(context, orderModel.getOderNo(), null);
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, OrderModel model) {
        holder.setText(R.id.tv_plate_number, model.getPlateNumber());
        holder.setText(R.id.tv_car_describe, CarDescribeUtils.joinCarDescription(context, model.getCarColor(), model.getCarModel()));
        holder.setText(R.id.tv_date_describe, DateUtils.format(model.getPreArrivalTime(), "HH:mm", "MM-dd HH:mm"));
        // The shown total counts the appointment money and thank fee only. For example, 20.0 + 5.0
        // gives 25.0, which is formatted through money_with_unit.
        double totalMoney = model.getAppointmentMoney() + model.getThankFee();
        holder.setText(R.id.tv_total_fee, context.getString(R.string.money_with_unit, totalMoney));
        // The row and its button both route to onItemClick, which tells them apart by view id.
        holder.setOnClickListener(this, R.id.ll_await_order_list_item, R.id.btn_grab_order);
    }
}
