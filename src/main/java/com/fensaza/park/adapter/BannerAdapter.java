/*
 * A banner carousel that looks endless. With two or more items it reports Integer.MAX_VALUE rows
 * and maps each row back to an item by modulo. Every cell is sized from the screen width, computed
 * once in the constructor.
 */
package com.fensaza.park.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.fensaza.park.ParkApplication;
import com.fensaza.park.R;
import com.fensaza.park.model.HomeModel;

import java.util.List;

public class BannerAdapter extends BaseRecyclerAdapter<HomeModel.Index> {


    private int bannerWidth;
    private int bannerHeight;
    private int dotWidth;
    private int dotHeight;
    private int marginTop;
    private int marginBottom;


    public BannerAdapter(Context context, List<HomeModel.Index> data) {
        super(context, data, R.layout.item_banner_selector_list);

        // Integer math truncates. A screen width of 750 gives a width of 750*580/750 = 580 and
        // a height of 580*340/580 = 340.
        bannerWidth = ParkApplication.screenWidth*580/750;
        bannerHeight = bannerWidth * 340 / 580;
        dotWidth = bannerHeight * 44 / 268;
        dotHeight = bannerHeight * 90 / 268;
        marginTop = bannerWidth * 187 / 500;
        marginBottom = bannerWidth * 10 / 500;

    }

    @Override
    public int getItemCount() {
        // Null or empty data gives 0 rows, and one item gives exactly 1 row with no looping. Two
        // or more items give Integer.MAX_VALUE rows, so scrolling never reaches an end.
        return getData() == null ? 0 : getData().size() < 2 ? getData().size() : Integer.MAX_VALUE;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        FrameLayout fl_item = holder.getView(R.id.fl_item);
        fl_item.setPadding(40, 35, 40, 35);
        // Cells are resized on every bind, and the cast requires fl_item to be the item's root
        // view.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) fl_item.getLayoutParams();
        layoutParams.height = bannerHeight;
        layoutParams.width = bannerWidth;

        // dataPosition is overwritten here before convert sees it; row 7 of a 3-item list shows
        // item 7 % 3 = 1.
        holder.dataPosition = holder.getPosition() % getData().size();
        convert(holder, getData().get(holder.dataPosition));
    }

    @Override
    public void convert(BaseViewHolder holder, HomeModel.Index index) {
        holder.setImage(R.id.iv_picture, index.getPicUrl());
    }
}
