/*
 * Wires the three option views of the team member dialog to its onClick through debouncing
 * listeners. It keeps references so unbind can detach them, once. The dialog has no bound fields.
 */
package com.fensaza.park.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class TeamMemberDialog_ViewBinding implements Unbinder {
  private TeamMemberDialog target;

  /**
   * Held only for unbind, because the dialog has no fields for these views.
   */
  private View viewAddBatch;

  private View viewAddOne;

  private View viewCancel;

  public TeamMemberDialog_ViewBinding(final TeamMemberDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_team_member_batch, "method 'onClick'");
    viewAddBatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_team_member_one, "method 'onClick'");
    viewAddOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_team_member_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeamMemberDialog target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // There are no dialog fields to null here, so unbind only detaches the listeners.
    viewAddBatch.setOnClickListener(null);
    viewAddBatch = null;
    viewAddOne.setOnClickListener(null);
    viewAddOne = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
