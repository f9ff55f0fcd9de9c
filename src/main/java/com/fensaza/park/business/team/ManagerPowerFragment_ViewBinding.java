/*
 * Connects ManagerPowerFragment to its inflated layout. The constructor looks up the two text
 * views and two buttons by id, stores them in the fragment's fields, and routes clicks on both
 * buttons and on the name row to the fragment's onClick. The three clickable views are kept here
 * so unbind can detach their listeners. Unbind works only once, because it clears target.
 */
package com.fensaza.park.business.team;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class ManagerPowerFragment_ViewBinding implements Unbinder {
    private ManagerPowerFragment target;

    private View transferView;

    private View removeView;

    private View nameView;

    public ManagerPowerFragment_ViewBinding(final ManagerPowerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType and findRequiredView throw if the id is absent from the layout,
        // and castView throws if the view has another type, so a layout that drops one of these
        // ids fails at bind time.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.et_manage_power_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.et_manager_power_phone, "field 'mTvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_manager_power_transfer, "field 'mBtnTransfer' and method 'onClick'");
        target.mBtnTransfer = Utils.castView(view, R.id.btn_manager_power_transfer, "field 'mBtnTransfer'", Button.class);
        transferView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on bound views until a
        // re-enable it posts to the main thread has run, so a quick double tap does not call
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_manager_power_remove, "field 'mBtnRemove' and method 'onClick'");
        target.mBtnRemove = Utils.castView(view, R.id.btn_manager_power_remove, "field 'mBtnRemove'", Button.class);
        removeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The name row has no field; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.rl_manage_power_name, "method 'onClick'");
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }


    @Override
    public void unbind() {
        ManagerPowerFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that are
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvPhone = null;
        target.mBtnTransfer = null;
        target.mBtnRemove = null;

        // Listeners are removed so the views stop referring to the fragment through the anonymous
        // listener classes.
        transferView.setOnClickListener(null);
        transferView = null;
        removeView.setOnClickListener(null);
        removeView = null;
        nameView.setOnClickListener(null);
        nameView = null;
    }
}
