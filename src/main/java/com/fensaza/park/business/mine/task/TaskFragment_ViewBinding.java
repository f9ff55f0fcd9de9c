/*
 * Binds TaskFragment's task recycler from the inflated view and sets the field back to null on
 * unbind. A second unbind throws IllegalStateException, because target is already null.
 */
package com.fensaza.park.business.mine.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    // Throws, naming the field, when rv_task_list is missing or is not a RecyclerView.
    target.mRvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'mRvTaskList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTaskList = null;
  }
}
