/*
 * Finds MailListFragment's required RecyclerView and assigns it to mRvList. unbind clears it and
 * throws IllegalStateException if it is called a second time.
 */
package com.fensaza.park.business.team;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class MailListFragment_ViewBinding implements Unbinder {
    private MailListFragment target;

    public MailListFragment_ViewBinding(MailListFragment target, View source) {
        this.target = target;

        // Fails with a message naming mRvList if the layout lacks this id or the view there is not
        // a RecyclerView.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_mail_list_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MailListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
    }
}
