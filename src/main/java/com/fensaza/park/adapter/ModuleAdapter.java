/*
 * Renders menu entries with a text and an icon. Taps go to an injected listener if one was set;
 * otherwise this adapter passes the tapped ModuleModel to UserSession.navigate, so that method's
 * login interception applies.
 */
package com.fensaza.park.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.common.library.adapter.ItemViewListener;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.model.ModuleModel;

import java.util.List;

public class ModuleAdapter extends BaseRecyclerAdapter<ModuleModel>
        implements ItemViewListener.ItemClickListener<BaseViewHolder> {

    public ModuleAdapter(Context context, List<ModuleModel> data) {
        super(context, data, R.layout.item_mine);
    }

    @Override
    public void onItemClick(View view, int position, final BaseViewHolder holder) {
        switch (view.getId()) {
            case R.id.ll_mine:
                UserSession.getInstance().navigate(context, getData().get(position));
                break;
            default:
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, ModuleModel model) {
        // A positive string resource id takes precedence over the plain name.
        if (model.getNameResId() > 0) {
            holder.setTextRes(R.id.tv_name, model.getNameResId());
        } else {
            holder.setText(R.id.tv_name, model.getName());
        }
        // A negative icon id binds resource 0 instead of a drawable.
        if (model.getIcon() >= 0) {
            holder.setImageResource(R.id.iv_icon, model.getIcon());
        } else {
            holder.setImageResource(R.id.iv_icon, 0);
        }
        // The listener is chosen when the row is bound, so setItemClickListener reaches only rows
        // bound after the call.
        if (itemClickListener != null) {
            holder.setOnClickListener(itemClickListener, R.id.ll_mine);
        } else {
            holder.setOnClickListener(this, R.id.ll_mine);
        }
    }

    private ItemViewListener.ItemClickListener<BaseViewHolder> itemClickListener;

    public void setItemClickListener(ItemViewListener.ItemClickListener<BaseViewHolder> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
