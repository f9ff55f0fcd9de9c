/*
 * Binds each message's title, time, body and image URL into one item_message_info row, with no
 * click handling. Rows show exactly the strings the model returns, with no formatting.
 */
package com.fensaza.park.adapter;

import android.content.Context;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.fensaza.park.R;
import com.fensaza.park.model.MessageModel;

import java.util.List;

public class MessageAdapter extends BaseRecyclerAdapter<MessageModel> {
    public MessageAdapter(Context context, List<MessageModel> data) {
        super(context, data, R.layout.item_message_info);
    }

    @Override
    public void convert(BaseViewHolder holder, MessageModel model) {
        holder.setText(R.id.tv_message_title, model.getTitle());
        holder.setText(R.id.tv_message_time, model.getTime());
        holder.setText(R.id.tv_message_content, model.getMessage());
        holder.setImage(R.id.img_message, model.getImageUrl());
    }
}
