/*
 * Binds each question-and-answer pair from the home model into two text views of a single row
 * layout, with no click handling.
 */
package com.fensaza.park.adapter;

import android.content.Context;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.fensaza.park.R;
import com.fensaza.park.model.HomeModel;

import java.util.List;

public class QAndAAdapter extends BaseRecyclerAdapter<HomeModel.QAndA> {
    public QAndAAdapter(Context context, List<HomeModel.QAndA> data) {
        super(context, data, R.layout.item_question_tv);
    }

    @Override
    public void convert(BaseViewHolder holder, HomeModel.QAndA model) {
        holder.setText(R.id.tv_q, model.getQuestion());
        holder.setText(R.id.tv_a, model.getAnswer());
    }
}
