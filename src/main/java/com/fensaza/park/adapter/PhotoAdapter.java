/*
 * Shows photo URLs in square cells a third of the screen wide. Taps on the image go to a listener
 * set through setOnItemClickListener.
 */
package com.fensaza.park.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.common.library.adapter.ItemViewListener;
import com.fensaza.park.ParkApplication;
import com.fensaza.park.R;

import java.util.List;

public class PhotoAdapter extends BaseRecyclerAdapter<String> {

    private ItemViewListener.ItemClickListener itemClickListener;
    private int itemWidth;


    private int itemHeight;


    public PhotoAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_auth_other_photo);
        // Both sides are a third of screenWidth, so cells are square; a width of 1080 gives 360
        // by 360.
        itemWidth = ParkApplication.screenWidth / 3;
        itemHeight = ParkApplication.screenWidth / 3;
    }

    @Override
    public void setOnItemClickListener(ItemViewListener.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, String photo) {
        View ll_parking_pic = holder.getView(R.id.ll_parking_pic);
        // Cell size is set again on every bind. The cast requires ll_parking_pic to be the item's
        // root view, a direct RecyclerView child.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll_parking_pic.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        holder.setImage(R.id.iv_other_photo, photo);
        // With no listener set, image taps do nothing.
        if (itemClickListener != null)
            holder.setOnClickListener(itemClickListener, R.id.iv_other_photo);
    }
}
