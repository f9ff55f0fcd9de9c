package com.fensaza.park.business.mine.burse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.ItemLayout;
import com.fensaza.park.widget.SelectorPhotoView;

public class ComplainIssueFragment_ViewBinding implements Unbinder {
    private ComplainIssueFragment fragmentTarget;

    private View submitIssueView;
    private View consultServiceView;

    public ComplainIssueFragment_ViewBinding(final ComplainIssueFragment target, View view) {
        fragmentTarget = target;

        target.mRvIssueList = Utils.findRequiredViewAsType(view, R.id.rv_issue_list, "field 'mRvIssueList'", RecyclerView.class);
        target.mEdtDescribe = Utils.findRequiredViewAsType(view, R.id.edt_describe, "field 'mEdtDescribe'", EditText.class);
        target.mSelectorPhotoView = Utils.findRequiredViewAsType(view, R.id.selector_photo_view, "field 'mSelectorPhotoView'", SelectorPhotoView.class);

        // The button is both a field and a click target, so one lookup feeds castView and the
        // listener.
        submitIssueView = Utils.findRequiredView(view, R.id.btn_submit_issue, "field 'mBtnSubmitIssue' and method 'onClick'");
        target.mBtnSubmitIssue = Utils.castView(submitIssueView, R.id.btn_submit_issue, "field 'mBtnSubmitIssue'", Button.class);
        // Debouncing keeps a double tap from submitting the complaint twice.
        submitIssueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        consultServiceView = Utils.findRequiredView(view, R.id.il_consult_service, "field 'mIConsultService' and method 'onClick'");
        target.mIConsultService = Utils.castView(consultServiceView, R.id.il_consult_service, "field 'mIConsultService'", ItemLayout.class);
        // Clicks on the consult item go through the same onClick as submit, told apart by view id.
        consultServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ComplainIssueFragment target = this.fragmentTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragmentTarget = null;

        target.mRvIssueList = null;
        target.mEdtDescribe = null;
        target.mSelectorPhotoView = null;
        target.mBtnSubmitIssue = null;
        target.mIConsultService = null;
        submitIssueView.setOnClickListener(null);
        submitIssueView = null;
        consultServiceView.setOnClickListener(null);
        consultServiceView = null;
    }
}
