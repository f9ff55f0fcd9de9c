/*
 * Wallet screen that branches on the user's park authorization. If the check passes, it shows
 * three earning chart pages and loads statistics from getStatData into burseModel, which
 * bindBurseData renders as styled counts and amounts; otherwise only the not-opened layout is
 * shown. Tapping withdraw first fetches the user's bank cards. With no cards it offers a dialog to
 * bind one; otherwise it opens WithdrawDepositFragment with the balance, card list and withdraw
 * count under request code 201. A RESULT_OK return for 201 reloads the statistics through
 * onInitialized.
 */
package com.fensaza.park.business.mine.burse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.adapter.FragmentPagerTabAdapter;
import com.common.library.ui.BaseFragment;
import com.common.library.ui.ShellActivity;
import com.e.a.i.d;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.business.mine.pay.ValidatePayPwdFragment;
import com.fensaza.park.model.BurseModel;
import com.fensaza.park.model.MyBankCardVo;
import com.fensaza.park.model.UserModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.IndicatorView;
import com.fensaza.park.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 钱包
 */

public class BurseFragment extends BaseFragment implements IndicatorView.OnTableChangedListener {

    @BindView(R.id.ll_unopen)
    LinearLayout mLlUnopen;
    @BindView(R.id.ll_open)
    LinearLayout mLlOpen;
    @BindView(R.id.indicator_view)
    IndicatorView mIndicatorView;
    @BindView(R.id.vp_container)
    ViewPager mVpContainer;
    @BindView(R.id.tv_today_push_order_count)
    TextView mTvTodayPushOrderCount;
    @BindView(R.id.tv_yesterday_push_order_count)
    TextView mTvYesterdayPushOrderCount;
    @BindView(R.id.tv_today_get_order_count)
    TextView mTvTodayGetOrderCount;
    @BindView(R.id.tv_yesterday_get_order_count)
    TextView mTvYesterdayGetOrderCount;
    @BindView(R.id.tv_total_earning)
    TextView mTvTotalEarning;
    @BindView(R.id.tv_today_earning)
    TextView mTvTodayEarning;
    @BindView(R.id.tv_yesterday_earning)
    TextView mTvYesterdayEarning;
    @BindView(R.id.ll_withdraw_deposit)
    LinearLayout mLlWithdrawDeposit;
    @BindView(R.id.tv_can_withdraw)
    TextView mTvCanWithdraw;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    /**
     * Built on first use and reused, so repeated withdraw taps show the same dialog instance.
     */
    private CommonDialog bindBankCardDialog;
    /**
     * Latest statistics from getStatData, null until the first response arrives. The withdraw flow
     * reads it with 0 as the fallback for both balance and withdraw count.
     */
    private BurseModel burseModel;
    private FragmentPagerTabAdapter chartPagerAdapter;

    @Override
    public void initViews() {
        // This decides which layout is visible when views are set up; onInitialized checks the
        // same condition again before loading data.
        if (isParkAuthorized()) {
            initChartPager();
        } else {
            mLlOpen.setVisibility(View.GONE);
            mLlUnopen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_burse;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //  刷新钱包数据
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 201:   //  提现
                    // Reloads statistics so the shown balance reflects the withdrawal; other
                    // request codes and any non-OK result are ignored.
                    onInitialized();
                    break;
            }
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_withdraw_deposit:
                ParkApiClient.getInstance().getBankList(new ResultBeanCallback<ResultBean<List<MyBankCardVo>>>(context) {
                    @Override
                    public void a(d<ResultBean<List<MyBankCardVo>>> response) {
                        List<MyBankCardVo> myBankCardVos = response.a().getRs();
                        // A null or empty card list means no card is bound, so the user is sent to
                        // bind one instead of reaching the withdraw screen.
                        if (myBankCardVos == null || myBankCardVos.isEmpty()) {
                            showBindBankCardDialog();
                        } else {
                            // Balance falls back to 0 when the statistics have not arrived yet.
                            double balance = BurseFragment.this.burseModel != null ? BurseFragment.this.burseModel.getBalanceMoney() : 0;
                            Bundle bundle = new Bundle();
                            bundle.putDouble("extra_balance", balance);
                            // The cast lets the list go into the bundle as Serializable. It
                            // requires the list from the response to be an ArrayList at runtime;
                            // otherwise a ClassCastException is thrown.
                            bundle.putSerializable("extra_bank_card_list", (ArrayList<MyBankCardVo>) myBankCardVos);
                            bundle.putInt("extra_draw_cash_num", burseModel != null ? burseModel.getDrawCashNum() : 0);
                            // Request code 201 matches the case handled in onActivityResult, which
                            // reloads the wallet data.
                            ShellActivity.startWithArgsForResult(mContext, WithdrawDepositFragment.class, bundle, 201);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.title_mine_buese;
    }

    @Override
    public void onTableChanged(int i) {
        // Registered through setOnTableChangedListener in initChartPager, so picking a tab moves
        // the pager to the page with the same index.
        mVpContainer.setCurrentItem(i);
    }

    @Override
    public void onInitialized() {
        // Unauthorized users get no request, so burseModel stays null and the labels keep their
        // layout defaults.
        if (isParkAuthorized()) {
            ParkApiClient.getInstance().getStatData(new ResultBeanCallback<ResultBean<BurseModel>>(context) {
                @Override
                public void a(d<ResultBean<BurseModel>> response) {
                    burseModel = response.a().getRs();
                    bindBurseData();
                }
            });
        }
    }

    /**
     * 创建可变颜色文字
     *
     * @param originStr         原始字符串
     * @param start             变色的开始字符位置
     * @param end               变色的结束字符位置
     * @param colorRes          颜色资源id
     * @param absoluteTextSize  绝对字体大小(dp)
     */
    private SpannableStringBuilder buildColoredText(CharSequence originStr, int start, int end,
                                                    int colorRes, int absoluteTextSize) {
        // Spans cover start inclusive to end exclusive, and AbsoluteSizeSpan with true reads the
        // size as dp. A size or color resource of 0 or less skips that span. Example: for a
        // 7-character text with start 4 and end 6, characters 4 and 5 are styled and the last one
        // is not.
        SpannableStringBuilder builder = new SpannableStringBuilder(originStr);
        if (absoluteTextSize > 0) {
            builder.setSpan(new AbsoluteSizeSpan(absoluteTextSize, true), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (colorRes > 0) {
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 是否已开通钱包
     */
    private boolean isParkAuthorized() {
        UserModel user = UserSession.getInstance().getUserModel();
        // The wallet counts as opened when the auth type is 2 or the role id is 1; either
        // condition alone is enough.
        return 2 == user.getParkAuthType() || 1 == user.getParkRoleId();
    }

    /**
     * 初始化图表
     */
    private void initChartPager() {
        // 显示控件
        mLlOpen.setVisibility(View.VISIBLE);
        mLlUnopen.setVisibility(View.GONE);

        // 初始化ViewPager适配器
        chartPagerAdapter = new FragmentPagerTabAdapter(getChildFragmentManager());
        // Three chart pages are created with arguments 1, 2 and 3 in this order, and the tab names
        // come from the earning_chart_names array.
        chartPagerAdapter.addFragments(EarningCartogramChartFragment.newInstance(1),
                EarningCartogramChartFragment.newInstance(2), EarningCartogramChartFragment.newInstance(3));

        mVpContainer.setAdapter(chartPagerAdapter);

        // 设置ViewPager改变，IndicatorView变化的关系
        mIndicatorView.setupWithViewPager(mVpContainer,
                context.getResources().getStringArray(R.array.earning_chart_names));
        // 标签切换时切换页面
        mIndicatorView.setOnTableChangedListener(this);
    }

    private void showBindBankCardDialog() {
        if (bindBankCardDialog == null) {
            bindBankCardDialog = new CommonDialog.Builder(context)
                    .setMessage(R.string.burse_no_bind_bankcard)

                    .setNegativeButton(R.string.btn_cancel, null)
                    .setPositiveButton(R.string.btn_bind_bankcard, new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public boolean onButtonClick(CommonDialog dialog, View view) {
                            ValidatePayPwdFragment.launch(context, 2, 202);
                            return false;
                        }
                    })
                    .setMessageTextColorRes(R.color.color_444444)
                    .setPositiveTextColorRes(R.color.color_FF9938)
                    .setNegativeTextColorRes(R.color.color_999999)
                    .build();
        }
        bindBankCardDialog.show();
    }

    /**
     * 绑定钱包数据
     */
    public void bindBurseData() {
        // Returns early when no statistics have arrived, leaving every label unchanged.
        if (burseModel == null) {
            return;
        }
        String fullText = context.getString(R.string.today_push_order_count, burseModel.getTodayPushOderNo());
        // The styled range runs from index 4 to just before the last character. A 4-character
        // prefix and the trailing unit keep the default look, while the number turns blue at 24dp.
        // The yesterday value next to it is plain text.
        mTvTodayPushOrderCount.setText(buildColoredText(fullText, 4, fullText.length() - 1,
                R.color.color_409AF7, 24));
        mTvYesterdayPushOrderCount.setText(context.getString(R.string.yesterday_push_order_count, burseModel.getYesterdayPushOderNo()));

        fullText = context.getString(R.string.today_accept_order_count, burseModel.getTodayAcceptOderNo());
        // Same styling as the push count, but here the unstyled prefix is 3 characters long.
        mTvTodayGetOrderCount.setText(buildColoredText(fullText, 3, fullText.length() - 1,
                R.color.color_409AF7, 24));
        mTvYesterdayGetOrderCount.setText(context.getString(R.string.yesterday_accept_order_count, burseModel.getYesterdayAcceptOderNo()));

        fullText = context.getString(R.string.money_with_unit, burseModel.getTotalRevenueMoney());
        // The whole amount except its last character is styled orange; for example, a 6-character
        // text gets indices 0 to 4 colored.
        mTvTotalEarning.setText(buildColoredText(fullText, 0, fullText.length() - 1,
                R.color.color_FF9938, 24));
        fullText = context.getString(R.string.today_earning, burseModel.getTodayRevenueMoney());
        mTvTodayEarning.setText(buildColoredText(fullText, 4, fullText.length() - 1,
                R.color.color_FF9938, 24));
        mTvYesterdayEarning.setText(context.getString(R.string.yesterday_earning, burseModel.getYesterdayRevenueMoney()));

        mTvBalance.setText(context.getString(R.string.money, burseModel.getBalanceMoney()));
        // The can-withdraw hint shows only when the withdraw count is exactly 1; any other value,
        // including 0, hides it.
        mTvCanWithdraw.setVisibility(1 == burseModel.getDrawCashNum() ? View.VISIBLE : View.GONE);
    }

}
