/*
 * Binds EditNameFragment's nickname field and clear icon, and sends debounced clicks from the
 * clear area and the toolbar-right area to the fragment's onClick(View), which switches on the
 * view id. unbind runs at most once: it nulls the fields and removes both listeners.
 */
package com.fensaza.park.business.team;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class EditNameFragment_ViewBinding implements Unbinder {
    private EditNameFragment target;
    /**
     * These views are kept so unbind can detach their listeners; neither one is stored in the
     * fragment itself.
     */
    private View viewClear;
    private View viewToolbarRight;

    public EditNameFragment_ViewBinding(final EditNameFragment target, View source) {
        this.target = target;

        target.mEtEditNickName = Utils.findRequiredViewAsType(source, R.id.et_edit_nick_name, "field 'mEtEditNickName'", EditText.class);
        target.mImgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'mImgClear'", ImageView.class);
        View view;
        // Both clickable areas share one handler, so the view passed in is what lets onClick tell
        // them apart.
        view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onClick'");
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_toolbar_right, "method 'onClick'");
        viewToolbarRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditNameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtEditNickName = null;
        target.mImgClear = null;

        // Removing the listeners drops the views' references, through the anonymous classes, to
        // the fragment.
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewToolbarRight.setOnClickListener(null);
        viewToolbarRight = null;
    }
}
