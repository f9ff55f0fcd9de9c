/*
 * Shows map search tips as rows of name and address. When a listener has been set, taps on each
 * row's ll_address go to it.
 */
package com.fensaza.park.adapter;

import android.content.Context;

import com.amap.api.services.help.Tip;
import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.common.library.adapter.ItemViewListener;
import com.fensaza.park.R;

import java.util.List;

public class TipAdapter extends BaseRecyclerAdapter<Tip> {

    public TipAdapter(Context context, List<Tip> data) {
        super(context, data, R.layout.item_location_list);
    }

    private ItemViewListener.ItemClickListener itemClickListener;

    @Override
    public void setOnItemClickListener(ItemViewListener.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, Tip tip) {
        holder.setText(R.id.tv_name, tip.getName());
        holder.setText(R.id.tv_location, tip.getAddress());
        // Checked at bind time, so a listener set later reaches only rows bound after the call.
        if (itemClickListener != null)
        holder.setOnClickListener(itemClickListener,R.id.ll_address);

    }
}
