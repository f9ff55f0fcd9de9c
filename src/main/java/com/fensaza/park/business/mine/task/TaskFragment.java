/*
 * Task list screen. initViews attaches a TaskAdapter with no data to the recycler, and
 * onInitialized fills it with ten strings and redraws the whole list, so it needs the taskAdapter
 * that initViews creates.
 */
package com.fensaza.park.business.mine.task;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.common.library.ui.BaseFragment;
import com.fensaza.park.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务
 */

public class TaskFragment extends BaseFragment{
    private TaskAdapter taskAdapter;

    @BindView(R.id.rv_task_list)
    RecyclerView mRvTaskList;

    @Override
    public int getTitleRes() {
        return R.string.title_mine_task;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initViews() {
        // The adapter starts with a null list; setData in onInitialized supplies the rows.
        taskAdapter = new TaskAdapter(context,null,R.layout.item_task_list);
        mRvTaskList.setLayoutManager(new LinearLayoutManager(context));
        mRvTaskList.setAdapter(taskAdapter);
    }

    @Override
    public void onInitialized() {
        // The strings are "0" to "9". TaskAdapter only looks at their positions, so the ten rows
        // run through its four statuses two and a half times.
        List<String> mockData = new ArrayList<>();
        for(int i = 0;i < 10;i++){
            mockData.add(""+i);
        }
        taskAdapter.setData(mockData);
        taskAdapter.notifyDataSetChanged();
    }
}
