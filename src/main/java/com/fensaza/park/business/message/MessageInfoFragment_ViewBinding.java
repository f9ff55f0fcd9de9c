/*
 * Binds the RecyclerView of MessageInfoFragment from the inflated layout and clears it again on
 * unbind, which throws if it runs twice.
 */
package com.fensaza.park.business.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class MessageInfoFragment_ViewBinding implements Unbinder {
  private MessageInfoFragment target;

  public MessageInfoFragment_ViewBinding(MessageInfoFragment target, View source) {
    this.target = target;

    // Throws when source has no view with this id or the view is not a RecyclerView.
    target.mRvMessageInfoList = Utils.findRequiredViewAsType(source, R.id.rv_message_info_list, "field 'mRvMessageInfoList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMessageInfoList = null;
  }
}
