/*
 * Lists city names. The first row also carries a current-location line that reads "定位中" until
 * setLocationText supplies text.
 */
package com.fensaza.park.adapter;

import android.content.Context;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.common.library.adapter.ItemViewListener;
import com.fensaza.park.R;
import com.fensaza.park.model.CityModel;

import java.util.List;

public class CityAdapter extends BaseRecyclerAdapter<CityModel> {

    private ItemViewListener.ItemClickListener itemClickListener;

    private String locationText;

    public CityAdapter(Context context, List<CityModel> data) {
        super(context, data, R.layout.item_city_tv);
    }

    @Override
    public void setOnItemClickListener(ItemViewListener.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, CityModel city) {
        // Only the row at data position 0 writes tv_current_location; other rows never touch it.
        if (holder.dataPosition == 0) {
            if (locationText == null) {
                holder.setText(R.id.tv_current_location, context.getString(R.string.current_city, "定位中"));
            } else {
                holder.setText(R.id.tv_current_location, context.getString(R.string.current_city, locationText));
            }
        }
        holder.setText(R.id.tv_city, city.getName());
        // With no listener set, taps on the city name are not wired.
        if (itemClickListener != null)
            holder.setOnClickListener(itemClickListener, R.id.tv_city);
    }

    /**
     * Rebinds every row so the first one picks up the text; passing null brings back "定位中".
     */
    public void setLocationText(String text) {
        this.locationText = text;
        notifyDataSetChanged();
    }
}
