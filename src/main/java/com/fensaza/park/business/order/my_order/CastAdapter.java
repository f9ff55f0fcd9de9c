/*
 * Binds each CastModel to one row of the cast-list layout, showing its name in one text view and
 * its value, formatted through a string resource, in the other.
 */
package com.fensaza.park.business.order.my_order;

import android.content.Context;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.fensaza.park.R;
import com.fensaza.park.model.CastModel;

import java.util.List;

public class CastAdapter extends BaseRecyclerAdapter<CastModel> {

	public CastAdapter(Context context, List<CastModel> dataList) {
		super(context, dataList, R.layout.item_my_order_detail_cast_list);
	}

	@Override
	public void convert(BaseViewHolder holder, CastModel model) {
		holder.setText(R.id.tv_bonus_type_name, (CharSequence) model.getCastName());
		// The value is passed as a format argument to fee_with_RMB, so that resource's placeholder
		// decides how it is rendered.
		holder.setText(R.id.tv_bonus_type_value, (CharSequence) context.getString(R.string.fee_with_RMB, model.getCastValue()));
	}
}
