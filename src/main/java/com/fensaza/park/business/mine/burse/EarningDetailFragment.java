/*
 * Shows one order's earning details, fetched by order number and type, and lets the user open a
 * charging-rules page or file a complaint. initViews reads the order number and type from the
 * arguments, and onInitialized requests the order and renders it through showOrder. The complaint
 * page is opened for a result, and a RESULT_OK with request code 201 reruns onInitialized so the
 * shown order is fetched again.
 */
package com.fensaza.park.business.mine.burse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.ui.ShellActivity;
import com.common.library.util.DateUtils;
import com.e.a.i.d;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.business.H5Activity;
import com.fensaza.park.model.OrderModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.ItemLayout;

/**
 * 停车赚赏 -> 停车赚赏明细
 */
@Deprecated
public class EarningDetailFragment extends BaseFragment {
    /**
     * Order type sent with the info request; it defaults to 1 when the arguments lack it and stays
     * 0 when there are no arguments at all.
     */
    private int orderType;
    private String orderNo;
    /**
     * Last fetched order, which showOrder renders; it is null until the request returns.
     */
    private OrderModel order;

    @BindView(R.id.tv_earning)
    TextView mTvEarning;

    @BindView(R.id.tv_license_plate_no)
    TextView mTvLicensePlateNo;

    @BindView(R.id.tv_car_model)
    TextView mTvCarModel;

    @BindView(R.id.il_bonus_time)
    ItemLayout mIlBonusTime;

    @BindView(R.id.il_get_order_person)
    ItemLayout mIlGetOrderPerson;

    @BindView(R.id.il_estimate_arrive_time)
    ItemLayout mIlEstimateArriveTime;

    @BindView(R.id.il_affirm_arrive_time)
    ItemLayout mIlAffirmArriveTime;

    @BindView(R.id.il_delay_arrival_time)
    ItemLayout mIlDelayArriveTime;

    @BindView(R.id.il_appointment_fee)
    ItemLayout mIlAppointmentFee;

    @BindView(R.id.il_emergency_fee)
    ItemLayout mIlEmergencyFee;

    @BindView(R.id.il_delay_fee)
    ItemLayout mIlDelayFee;

    @BindView(R.id.ll_appeal_layout)
    LinearLayout mLlAppealLayout;

    @OnClick({R.id.fl_charging_rules, R.id.fl_complain_issue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_charging_rules:
                // Opens the charging rules as a web page.
                H5Activity.start(context, "http://www.rules-host.example/rules/rules.html");
                break;

            case R.id.fl_complain_issue:
                Bundle bundle = new Bundle();
                // Passes the order number so the complaint concerns this order.
                bundle.putString("extra_order_no", orderNo);
                // 201: request code of the complaint page, handled in onActivityResult
                ShellActivity.startForResult(context, ComplainIssueFragment.class, bundle, 201);
                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_earning_detail;
    }

    @Override
    public void initViews() {
        // Without arguments, orderNo stays null and orderType stays 0, and both are still sent in
        // onInitialized.
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderNo = arguments.getString("extra_order_no");
            orderType = arguments.getInt("extra_order_type", 1);
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.title_earning_detail;
    }

    @Override
    public void onInitialized() {
        // The callback stores the returned order and renders it. This same method is reused after
        // a successful complaint to reload the page.
        ParkApiClient.getInstance().getOrderInfo(orderNo, orderType, new ResultBeanCallback<ResultBean<OrderModel>>(context) {
            @Override
            public void a(d<ResultBean<OrderModel>> response) {
                order = response.a().getRs();
                showOrder();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result triggers a reload; a cancelled complaint leaves the current
        // data as it is.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 201:
                    onInitialized();
                    break;
            }
        }
    }

    /**
     * Fills every view from order when it is non-null. A confirm-arrive time of 0 hides that row.
     * Each fee row is shown only when its amount is above 0, though its text is set either way.
     * The appeal area is hidden only when the appeal type is exactly "1".
     */
    public void showOrder() {
        if (order != null) {
            mTvEarning.setText(context.getString(R.string.earning_money_with_symbol, order.getIncomeMoney()));
            mTvLicensePlateNo.setText(order.getPlateNumber());
            mTvCarModel.setText(order.getCarModel());
            mIlBonusTime.setContentText(DateUtils.formatTime(order.getAppointmentMoneyPayTime()));
            mIlGetOrderPerson.setContentText(order.getGrabUserName());
            mIlEstimateArriveTime.setContentText(DateUtils.formatTime(order.getPreArrivalTime()));
            if (0 == order.getConfirmArriveTime()) {
                mIlAffirmArriveTime.setVisibility(View.GONE);
            } else {
                mIlAffirmArriveTime.setVisibility(View.VISIBLE);
                mIlAffirmArriveTime.setContentText(DateUtils.formatTime(order.getConfirmArriveTime()));
            }

            if (order.getAppointmentMoney() > 0) {
                mIlAppointmentFee.setVisibility(View.VISIBLE);
            } else {
                mIlAppointmentFee.setVisibility(View.GONE);
            }
            mIlAppointmentFee.setContentText(context.getString(R.string.fee_with_RMB, order.getAppointmentMoney()));

            if (order.getThankFee() > 0) {
                mIlEmergencyFee.setVisibility(View.VISIBLE);
            } else {
                mIlEmergencyFee.setVisibility(View.GONE);
            }
            mIlEmergencyFee.setContentText(context.getString(R.string.fee_with_RMB, order.getThankFee()));

            if (order.getDelayMoney() > 0) {
                mIlDelayFee.setVisibility(View.VISIBLE);
            } else {
                mIlDelayFee.setVisibility(View.GONE);
            }
            mIlDelayFee.setContentText(context.getString(R.string.fee_with_RMB, order.getDelayMoney()));

            if ("1".equals(order.getAppealType())) {
                mLlAppealLayout.setVisibility(View.GONE);
            } else {
                mLlAppealLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
