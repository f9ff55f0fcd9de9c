/*
 * Recycler adapter for task rows. It ignores each item's text and picks the status label and
 * colour from the row's data position modulo 4.
 */
package com.fensaza.park.business.mine.task;

import android.content.Context;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.fensaza.park.R;

import java.util.List;

public class TaskAdapter extends BaseRecyclerAdapter<String>{


    public TaskAdapter(Context context, List<String> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // The four remainders cycle: 3 is finished, 2 underway, 1 unfinished, and 0 get-succeed.
        // For example, position 6 gives 6 % 4 = 2, so the row shows underway in color_FF9938.
        if(helper.dataPosition % 4 == 3){
            helper.setTextRes(R.id.tv_task_status,R.string.task_finished);
            helper.setTextColor(R.id.tv_task_status,R.color.color_13DCB1);
        }else if(helper.dataPosition % 4 == 2){
            helper.setTextRes(R.id.tv_task_status,R.string.task_underway);
            helper.setTextColor(R.id.tv_task_status,R.color.color_FF9938);
        }else if(helper.dataPosition % 4 == 1){
            helper.setTextRes(R.id.tv_task_status,R.string.task_unfinished);
            helper.setTextColor(R.id.tv_task_status,R.color.color_F23939);
        }else{
            helper.setTextRes(R.id.tv_task_status,R.string.task_get_succeed);
            helper.setTextColor(R.id.tv_task_status,R.color.color_666666);
        }
    }
}
