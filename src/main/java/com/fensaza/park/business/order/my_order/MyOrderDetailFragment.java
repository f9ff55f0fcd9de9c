/*
 * Shows one parking order in detail. initViews reads the order number from the fragment arguments,
 * and onInitialized requests that order from ParkApiClient. The callback stores the result in
 * order and calls showOrder, which fills the header, the status badge and the complaint, fee, time
 * and cancel rows from the order's fields. The complaint row opens ComplainIssueFragment for a
 * result with request code 201, and a RESULT_OK answer makes onActivityResult load the order
 * again. order is null until the first response arrives, and both the complaint click and
 * showOrder do nothing while it is null.
 */
package com.fensaza.park.business.order.my_order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.ui.ShellActivity;
import com.common.library.util.DateUtils;
import com.common.library.util.ImageLoader;
import com.common.library.widget.MeasureLinearLayoutManager;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.adapter.PhotoListAdapter;
import com.fensaza.park.business.H5Activity;
import com.fensaza.park.business.mine.burse.ComplainIssueFragment;
import com.fensaza.park.helper.CarDescribeUtils;
import com.fensaza.park.model.OrderModel;
import com.fensaza.park.model.PhotoModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.ItemLayout;

import java.util.List;

/**
 * 我 - 订单详情页
 */
public class MyOrderDetailFragment extends BaseFragment {

    @BindView(R.id.rv_bonus_detail_list)
    RecyclerView mRvBonusDetailList;
    @BindView(R.id.iv_order_avatar)
    ImageView mIvOrderAvatar;
    @BindView(R.id.tv_order_state)
    TextView mTvOrderState;

    @BindView(R.id.tv_send_order_user_name)
    TextView mTvSendOrderUserName;
    @BindView(R.id.tv_plate_number)
    TextView mTvOrderPlateNumber;
    @BindView(R.id.tv_car_describe)
    TextView mTvCarDescribe;

    @BindView(R.id.il_order_accept_name)
    ItemLayout mIlOrderAcceptName;
    @BindView(R.id.il_order_start_time)
    ItemLayout mIlOrderStartTime;
    @BindView(R.id.il_order_arrive_time)
    ItemLayout mIlOrderArriveTime;
    @BindView(R.id.il_order_cancel_person)
    ItemLayout mIlOrderCancelPerson;
    @BindView(R.id.il_order_cancel_reason)
    ItemLayout mIlOrderCancelReason;

    @BindView(R.id.ll_cancel_hint_layout)
    LinearLayout mLlCancelHintLayout;
    @BindView(R.id.ll_order_fee_layout)
    LinearLayout mLlOrderFeeLayout;
    @BindView(R.id.tv_bonus_des)
    TextView mTvBonusDes;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    @BindView(R.id.ll_complain_layout)
    LinearLayout mLlComplainLayout;
    @BindView(R.id.tv_complain_cause)
    TextView mTvComplainCause;
    @BindView(R.id.tv_complain_explain)
    TextView mTvComplainExplain;
    @BindView(R.id.rv_complain_photo)
    RecyclerView mRvComplainPhoto;

    @BindView(R.id.ll_extend_layout)
    LinearLayout mLlExtendLayout;
    @BindView(R.id.rl_money)
    RelativeLayout mRlMoney;

    /**
     * Read from the "extra_order_no" argument in initViews, and passed on unchanged to both the
     * info request and the complaint screen.
     */
    private String orderNo; //订单号
    /**
     * Created on the first showOrder that reaches the fee branch and replaced on each later one.
     * Its null state tells showOrder whether the list still needs its layout manager.
     */
    private CastAdapter bonusAdapter;
    /**
     * Last order received from the server. It stays null until the first response, and the
     * complaint click checks it before opening the complaint screen.
     */
    private OrderModel order;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_order_detail;
    }

    @Override
    public void initViews() {
        // The fragment must be started with an arguments Bundle, because getArguments() is
        // dereferenced directly. A missing key leaves orderNo null.
        orderNo = getArguments().getString("extra_order_no");
    }

    @Override
    public int getTitleRes() {
        return R.string.order_list;
    }

    @Override
    public void onInitialized() {
        // Also called again from onActivityResult, so each call requests the order afresh and
        // redraws the whole screen from the new result.
        ParkApiClient.getInstance().getParkOrderInfo(orderNo, new ResultBeanCallback<ResultBean<OrderModel>>(context) {
            @Override
            public void a(com.e.a.i.d<ResultBean<OrderModel>> response) {
                // The getRs() payload overwrites order before showOrder reads it, so a reload
                // replaces every value shown on the screen.
                order = response.a().getRs();
                showOrder();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            // 201 is the request code used below to open ComplainIssueFragment. On RESULT_OK the
            // order is reloaded and RESULT_OK is passed up through setResultCode.
            if (201 == requestCode) {
                onInitialized();
                setResultCode(Activity.RESULT_OK);
            }
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_charging_rules:
                H5Activity.start(context, "http://www.parking-app.example/rules/rules.html");
                break;
            case R.id.ll_complain_issue:
                // Opens the complaint screen only after an order has loaded. Request code 201 must
                // match the check in onActivityResult for the reload to happen.
                if (order != null) {
                    Bundle args = new Bundle();
                    args.putString("extra_order_no", orderNo);
                    ShellActivity.startWithArgsForResult(context, ComplainIssueFragment.class, args, 201);
                }
                break;
        }
    }

    public void showOrder() {
        if (order != null) {
            // The toolbar title follows the order's lifeCycle. A value other than 3, -1, 0 or -2
            // leaves the title unchanged.
            switch (order.getLifeCycle()) {
                case 3:  //订单完成
                    toolbar.setTitle("已完成");
                    break;
                case -1:    //订单取消
                    toolbar.setTitle("订单已取消");
                    break;
                case 0: //运行中
                    toolbar.setTitle("进行中");
                    break;
                case -2: //申诉中
                    toolbar.setTitle("申诉中");
                    break;
            }

            ImageLoader.loadCircle(mIvOrderAvatar, order.getHealUrl(), R.drawable.ic_default_avatar);
            mTvSendOrderUserName.setText(order.getRealName());
            mTvOrderPlateNumber.setText(order.getPlateNumber());
            mTvCarDescribe.setText(CarDescribeUtils.joinCarDescription(context, order.getCarColor(), order.getCarModel()));
            mIlOrderAcceptName.setContentText(order.getAcceptName());
            //订单状态
            switch (order.getState()) {
                case 2:    //已完成
                case 4:
                    mTvOrderState.setText("已完成");
                    mTvOrderState.setBackgroundResource(R.drawable.shap_order_complete_bg);
                    mTvBonusDes.setText("奖励明细");
                    break;
                case -1:     //用户取消
                case -4:     //平台取消
                    // Example: state -4 shows the platform-cancel label, and state -1 falls to the
                    // user-cancel label.
                    if (-4 == order.getState()) {
                        mTvOrderState.setText("平台取消");
                    } else {
                        mTvOrderState.setText("用户取消");
                    }
                    mTvOrderState.setBackgroundResource(R.drawable.shap_order_cancle_bg);
                    mTvBonusDes.setText("预期奖励");
                    break;
                case 9:      //延时中
                    mTvOrderState.setText("延时中");
                    mTvOrderState.setBackgroundResource(R.drawable.shap_order_no_arrive_time_bg);
                    mTvBonusDes.setText("预期奖励");
                    break;
                case 1:           //尚未到达
                    mTvOrderState.setText("尚未到达");
                    mTvOrderState.setBackgroundResource(R.drawable.shap_order_no_arrive_time_bg);
                    mTvBonusDes.setText("预期奖励");
                    break;
                default:
                    // An unknown state clears both labels but keeps whatever background the badge
                    // had before.
                    mTvOrderState.setText("");
                    mTvBonusDes.setText("");
                    break;
            }

            //订单申诉
            if (-2 == order.getLifeCycle()) {
                mLlComplainLayout.setVisibility(View.VISIBLE);
                mTvComplainCause.setText(order.getReason());
                mTvComplainExplain.setText(order.getComplainReason());

                List<PhotoModel> imageUrls = order.getList();
                if (imageUrls != null && !imageUrls.isEmpty()) {
                    mRvComplainPhoto.setVisibility(View.VISIBLE);
                    // The photos are laid out in three vertical columns, so seven photos fill
                    // three rows.
                    mRvComplainPhoto.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                    mRvComplainPhoto.setAdapter(new PhotoListAdapter(context, imageUrls));
                } else {
                    mRvComplainPhoto.setVisibility(View.GONE);
                }
            } else {
                mLlComplainLayout.setVisibility(View.GONE);
            }

            //订单延时
            if (3 == order.getLifeCycle()) {
                mLlExtendLayout.setVisibility(View.VISIBLE);
            } else {
                mLlExtendLayout.setVisibility(View.GONE);
            }

            // A cancelled lifeCycle (-1) swaps the fee block for the cancel hint, so the cost list
            // is only built for orders that were not cancelled.
            if (-1 == order.getLifeCycle()) {
                mLlCancelHintLayout.setVisibility(View.VISIBLE);
                mLlOrderFeeLayout.setVisibility(View.GONE);
            } else {
                mLlCancelHintLayout.setVisibility(View.GONE);
                mLlOrderFeeLayout.setVisibility(View.VISIBLE);
                //订单详情
                if (bonusAdapter == null) {
                    bonusAdapter = new CastAdapter(context, order.getCastList());
                    mRvBonusDetailList.setLayoutManager(new MeasureLinearLayoutManager(context));
                    mRvBonusDetailList.setAdapter(bonusAdapter);
                    mRvBonusDetailList.setNestedScrollingEnabled(false);
                } else {
                    bonusAdapter = new CastAdapter(context, order.getCastList());
                    mRvBonusDetailList.setAdapter(bonusAdapter);
                }
            }

            //奖励金额
            mTvMoney.setText(getString(R.string.money, order.getTotalMoney()));

            // With a delay, the row is relabelled and shows the shifted time. delayTime is
            // multiplied by 60 and added to preArrivalTime, so for example 1000 + 15 × 60 = 1900.
            if (order.getDelayTime() > 0) {
                mIlOrderStartTime.setNameText(R.string.delay_time);
                long arrivalTime = order.getPreArrivalTime() + (order.getDelayTime() * 60);
                mIlOrderStartTime.setContentText(DateUtils.formatTime(arrivalTime, "yyyy-MM-dd HH:mm:ss"));
            } else {
                mIlOrderStartTime.setNameText(R.string.reservation_time);
                mIlOrderStartTime.setContentText(DateUtils.formatTime(order.getPreArrivalTime(), "yyyy-MM-dd HH:mm:ss"));
            }

            //确认到达时间
            if (0 == order.getConfirmArriveTime()) {
                mIlOrderArriveTime.setVisibility(View.GONE);
            } else {
                mIlOrderArriveTime.setVisibility(View.VISIBLE);
                mIlOrderArriveTime.setContentText(DateUtils.formatTime(order.getConfirmArriveTime(), "yyyy-MM-dd HH:mm:ss"));
            }

            //取消人员
            if (TextUtils.isEmpty(order.getCancleName())) {
                mIlOrderCancelPerson.setVisibility(View.GONE);
            } else {
                mIlOrderCancelPerson.setRightExtraText(order.getCancleName());
                mIlOrderCancelPerson.setVisibility(View.VISIBLE);
            }

            //取消原因
            if (TextUtils.isEmpty(order.getCancelReason())) {
                mIlOrderCancelReason.setVisibility(View.GONE);
            } else {
                mIlOrderCancelReason.setRightExtraText(order.getCancelReason());
                mIlOrderCancelReason.setVisibility(View.VISIBLE);
            }

        }

    }
}
