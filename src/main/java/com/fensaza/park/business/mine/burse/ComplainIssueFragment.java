/*
 * Complaint form for an order. The order number comes from the arguments, onInitialized loads the
 * selectable issue tags from getAppealTags into a three-column grid, and the user can add a
 * description and photos. The submit button is enabled whenever a tag is selected or the trimmed
 * description is non-empty, re-evaluated on every text and selection change. Submitting joins the
 * selected tag names with commas and sends them with the photo paths and description via
 * appealOrder, then shows a toast, sets RESULT_OK and closes. The customer service row shows a
 * phone number from OurInfoManager and opens a dial dialog on tap.
 */
package com.fensaza.park.business.mine.burse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.util.AppRestartUtils;
import com.common.library.util.DisplayUtil;
import com.common.library.util.ToastUtils;
import com.e.a.i.d;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.adapter.SelectableAdapter;
import com.fensaza.park.manager.OurInfoManager;
import com.fensaza.park.model.IssueModel;
import com.fensaza.park.model.OurInfoModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.view.SimpleTextWatcher;
import com.fensaza.park.widget.ItemLayout;
import com.fensaza.park.widget.SelectorPhotoView;
import com.fensaza.park.widget.dialog.CommonDialog;

import java.util.List;

/**
 * Description: 投诉
 */

public class ComplainIssueFragment extends BaseFragment {

    @BindView(R.id.rv_issue_list)
    RecyclerView mRvIssueList;
    @BindView(R.id.edt_describe)
    EditText mEdtDescribe;
    @BindView(R.id.selector_photo_view)
    SelectorPhotoView mSelectorPhotoView;
    @BindView(R.id.btn_submit_issue)
    Button mBtnSubmitIssue;
    @BindView(R.id.il_consult_service)
    ItemLayout mIConsultService;

    /**
     * Order number from the "extra_order_no" argument, sent unchanged with the complaint.
     */
    private String orderNo;
    /**
     * Built on the first tap and reused afterwards, so it keeps the phone number from that first
     * fetch.
     */
    private CommonDialog consultDialog;
    private SelectableAdapter<IssueModel> tagAdapter;

    @Override
    public void initViews() {
        Bundle args = getArguments();
        this.orderNo = args.getString("extra_order_no");

        //  标签适配器
        tagAdapter = new SelectableAdapter<IssueModel>(context, null, false,
                new SelectableAdapter.ItemViewCustomizer<IssueModel>() {
            // Each tag cell is centered, gets 5dp of top and bottom padding converted to pixels, a
            // bordered selector background, a color state list and 14dp text, so selected tags
            // look different from unselected ones.
            @Override
            public TextView customizeView(TextView tvItem) {
                tvItem.setGravity(Gravity.CENTER);
                int padding = DisplayUtil.dpToPx(context, 5);
                tvItem.setPadding(0, padding, 0, padding);
                tvItem.setBackgroundResource(R.drawable.selector_gray_light_yellow_radius_border);
                tvItem.setTextColor(context.getResources().getColorStateList(R.color.selector_gray_yellow_option));
                tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                return tvItem;
            }

            @Override
            public void bindCustomView(TextView tvItem, IssueModel data) {
                tvItem.setText(data.getTagName());
            }
        });
        mRvIssueList.setLayoutManager(new GridLayoutManager(context, 3));
        mRvIssueList.setAdapter(tagAdapter);
        // Nested scrolling is turned off so the grid scrolls together with the surrounding page.
        mRvIssueList.setNestedScrollingEnabled(false);

        //  输入描述发生改变
        mEdtDescribe.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each edit re-evaluates the button, so clearing the text disables it again when
                // no tag is selected.
                updateSubmitButton();
            }
        });

        //  标签选择发生改变
        tagAdapter.setSelectionListener(new SelectableAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(boolean isNotEmpty) {
                updateSubmitButton();
            }
        });

        // The service row is filled once at start; the number is fetched again on each tap of that
        // row.
        OurInfoManager.getInstance().fetchInfo(context, new OurInfoManager.OurInfoCallback() {
            @Override
            public void onInfoLoaded(OurInfoModel info) {
                mIConsultService.setContentText(info.getCustomerTel());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complain_issue;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the photo view, whatever the request code.
        mSelectorPhotoView.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_issue: //  提交投诉
                submitComplaint();
                break;
            case R.id.il_consult_service:   //  咨询客服
                OurInfoManager.getInstance().fetchInfo(context, new OurInfoManager.OurInfoCallback() {
                    @Override
                    public void onInfoLoaded(OurInfoModel info) {
                        showConsultDialog(info);
                    }
                });
                break;
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.title_complain_issue;
    }

    @Override
    public void onInitialized() {
        ParkApiClient.getInstance().getAppealTags(new ResultBeanCallback<ResultBean<List<IssueModel>>>(context) {
            @Override
            public void a(d<ResultBean<List<IssueModel>>> response) {
                // The adapter's data is replaced by the response list and the grid is redrawn.
                tagAdapter.setData(response.a().getRs());
                tagAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 显示咨询客服电话对话框
     */
    private void showConsultDialog(final OurInfoModel info) {
        if (consultDialog == null) {
            consultDialog = new CommonDialog.Builder(context)
                    .setMessage(info.getCustomerTel())
                    .setNegativeButton(R.string.btn_cancel, null)
                    .setPositiveButton(R.string.btn_dial, new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public boolean onButtonClick(CommonDialog dialog, View view) {
                            // Dials the number captured when the dialog was first built.
                            startActivity(AppRestartUtils.getDialIntent(info.getCustomerTel()));
                            return false;
                        }
                    })
                    .setNegativeTextColorRes(R.color.color_999999)
                    .setPositiveTextColorRes(R.color.color_999999)
                    .setMessageTextColorRes(R.color.color_444444)
                    .build();
        }
        consultDialog.show();
    }

    /**
     * 控制提交按钮的状态
     */
    private void updateSubmitButton() {
        boolean noDescription = TextUtils.isEmpty(mEdtDescribe.getText().toString().trim());  // 描述是否为空
        boolean noTagSelected = !tagAdapter.isSelectionActive(); // 是否未选择标签
        // The button is disabled only when both inputs are missing: no tag selected and blank text
        // such as "   ". One tag alone or text alone enables it, and the isEnabled checks avoid
        // redundant setEnabled calls.
        if (noDescription && noTagSelected) {
            if (mBtnSubmitIssue.isEnabled()) {
                mBtnSubmitIssue.setEnabled(false);
            }
        } else {
            if (!mBtnSubmitIssue.isEnabled()) {
                mBtnSubmitIssue.setEnabled(true);
            }
        }
    }

    /**
     * 提交投诉
     */
    private void submitComplaint() {
        //  拼装标签
        List<IssueModel> selectedIssues = tagAdapter.getSelectedItems();
        String tags = "";
        if (selectedIssues != null && !selectedIssues.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (IssueModel issue : selectedIssues) {
                // String.valueOf turns a null tag name into "null" rather than throwing.
                sb.append(String.valueOf(issue.getTagName())).append(",");
            }
            // Drops the trailing comma, so tags A and B build "A,B," and become "A,B". With no
            // selection, tags stays an empty string.
            tags = sb.substring(0, sb.length() - 1);
        }

        //  网络请求
        ParkApiClient.getInstance().appealOrder(context, this.orderNo, tags,
                mSelectorPhotoView.getAppendSelectedPhotosPath(),
                mEdtDescribe.getText().toString().trim(),
                new ResultBeanCallback<ResultBean<String>>(context) {
                    @Override
                    public void a(d<ResultBean<String>> response) {
                        ToastUtils.showToast(mContext, getString(R.string.feedback_success));

                        setResultCode(Activity.RESULT_OK);
                        finish();
                    }
                });
    }
}
