/*
 * A countdown dialog that announces a car's arrival for an order. applyAnimation, called whenever
 * the order is set, writes the plate, car description and confirmed arrival time, and for state 9
 * also the delay length and fine. onDataChanged puts each remaining-seconds tick from
 * CountdownDialog into the bracketed delay text. The dialog closes from the close layout or when
 * the countdown ends.
 */
package com.fensaza.park.business.order.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.util.DateUtils;
import com.fensaza.park.R;
import com.fensaza.park.helper.CarDescribeUtils;

public class UserArriveDialog extends CountdownDialog {

    protected UserArriveDialog() {
        // Both arguments are null, and the super constructor calls applyAnimation, which returns
        // early on the null order.
        super(null, null);
    }

    public void setDelayTime(String time) {
        // The tick value is inserted into a string resource with brackets.
        mTvDelayTime.setText(context.getString(R.string.delay_time_has_bracket, time));
    }

    // receives the remaining countdown seconds
    @Override
    public void onDataChanged(Object o) {
        // The value is the remaining-seconds string from CountdownDialog.onNext.
        setDelayTime((String) o);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_arrive;
    }

    @Override
    protected void applyAnimation() {
        // A null order, including during construction, leaves every view untouched.
        if (order == null) return;

        mTvArriveInfo.setText("车牌号为" + order.getPlateNumber() + "的车辆已到达");
        mTvPlateNumber.setText(order.getPlateNumber());
        mTvCarDescribe.setText(CarDescribeUtils.joinCarDescription(context, order.getCarColor(), order.getCarModel()));
        mTvArriveTime.setText(DateUtils.format(order.getConfirmArriveTime(), "HH:mm", "yyyy-MM-dd HH:mm"));

        // State 9 shows the delay rows; delay minutes become milliseconds for formatDuration, so
        // 30 minutes gives 30 * 60 * 1000 = 1,800,000.
        if (9 == order.getState()) {
            // the delay time is given in minutes
            mTvArriveDelayTime.setText(DateUtils.formatDuration(order.getDelayTime() * 60 * 1000));
            mTvFine.setText(context.getString(R.string.fee_with_RMB, order.getDelayMoney()));
            mLlDelayTimeLayout.setVisibility(View.VISIBLE);
            mLlDelayFeeLayout.setVisibility(View.VISIBLE);
        } else {
            // Any other state hides both delay rows.
            mLlDelayTimeLayout.setVisibility(View.GONE);
            mLlDelayFeeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick
    protected void onClick(View view) {
        // Only the close layout is wired to this method; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_close_layout:
                dismiss();
                break;
        }
    }

    @BindView(R.id.tv_arrive_info)
    TextView mTvArriveInfo;
    @BindView(R.id.tv_plate_number)
    TextView mTvPlateNumber;
    @BindView(R.id.tv_car_describe)
    TextView mTvCarDescribe;
    @BindView(R.id.tv_arrive_time)
    TextView mTvArriveTime;
    @BindView(R.id.ll_delay_time_layout)
    LinearLayout mLlDelayTimeLayout;
    @BindView(R.id.tv_arrive_delay_time)
    TextView mTvArriveDelayTime;
    @BindView(R.id.ll_delay_fee_layout)
    LinearLayout mLlDelayFeeLayout;
    @BindView(R.id.tv_fine)
    TextView mTvFine;
    @BindView(R.id.tv_delay_time)
    TextView mTvDelayTime;

}
