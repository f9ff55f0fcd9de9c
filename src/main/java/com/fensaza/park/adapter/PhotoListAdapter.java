/*
 * Shows each photo as a thumbnail with a loading placeholder, and opens a full-screen viewer over
 * all photos in the list when one is tapped. A tap rebuilds the URL list from the adapter data in
 * list order, so the tapped position is also the index of the first image shown.
 */
package com.fensaza.park.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.common.library.adapter.ItemViewListener;
import com.fensaza.park.R;
import com.fensaza.park.business.ImageDisplayActivity;
import com.fensaza.park.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

public class PhotoListAdapter extends BaseRecyclerAdapter<PhotoModel> implements ItemViewListener.ItemClickListener {
    public PhotoListAdapter(Context context, List<PhotoModel> data) {
        super(context, data, R.layout.item_photo_list_item);
    }

    @Override
    public void onItemClick(View view, int position, Object o) {
        // The URL list is rebuilt on every tap, so it always matches the current data.
        ArrayList<String> imageUrls = getImageUrls();
        if (null != imageUrls && !imageUrls.isEmpty()) {
            // Passing the adapter position as the start index works because the URLs keep the same
            // order as the rows.
            ImageDisplayActivity.launchList(context, imageUrls, position);
        }
    }

    /**
     * Returns null rather than an empty list when there is no data, and the click handler checks
     * for both cases.
     */
    private ArrayList<String> getImageUrls() {
        ArrayList<String> imageUrls;
        List<PhotoModel> models = getData();
        if (null != models && !models.isEmpty()) {
            imageUrls = new ArrayList<>();
            for (PhotoModel model : models) {
                imageUrls.add(model.getImgUrl());
            }
        } else {
            imageUrls = null;
        }
        return imageUrls;
    }

    @Override
    public void convert(BaseViewHolder holder, PhotoModel model) {
        holder.setImageWithPlaceholder(R.id.iv_photo, model.getImgUrl(), R.drawable.ic_photo_square_loading);
        holder.setOnClickListener(this, R.id.iv_photo);
    }
}
