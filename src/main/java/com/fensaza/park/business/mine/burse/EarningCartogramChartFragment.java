/*
 * Draws an earnings line chart for one period type and opens the matching detail list when the
 * total area is tapped. newInstance stores the type under "type", initViews reads it back, and
 * onInitialized uses it to build the x-axis labels, size incomeValues and request the curve data.
 * When the request returns, the list goes into statistics and fillChartData copies it into
 * incomeValues and pushes the array to the chart. Because fillChartData writes into incomeValues,
 * onInitialized must have allocated the array before the data comes back.
 */
package com.fensaza.park.business.mine.burse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.ui.ShellActivity;
import com.common.library.util.DateUtils;
import com.e.a.i.d;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.model.EarningStatisticsModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.ChartView;

import java.util.Calendar;
import java.util.List;

public class EarningCartogramChartFragment extends BaseFragment {
    /**
     * Latest curve data from the server, in chart order; it stays null until the request returns,
     * and fillChartData does nothing while it is null.
     */
    private List<EarningStatisticsModel> statistics;
    /**
     * One value per x-axis label: 5 for month and week, 7 for day. Slots without server data stay
     * 0.
     */
    private float[] incomeValues;
    /**
     * Period type: 3 is month, 2 is week, and any other value falls to the day branch.
     */
    private int statisticsType;

    @BindView(R.id.tv_earning_type)
    TextView mTvEarningType;

    @BindView(R.id.tv_earning)
    TextView mTvEarning;

    @BindView(R.id.chart_view)
    ChartView mChartView;

    @OnClick({R.id.ll_total_earning})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_total_earning:
                Bundle bundle = new Bundle();
                // MonthEarningDetailFragment reads this key in initViews, so the detail
                // page opens on the same period type as the chart.
                bundle.putInt("extra_statistics_type", statisticsType);
                ShellActivity.startWithArgs(context, MonthEarningDetailFragment.class, bundle);
                break;

            default:
                break;
        }
    }

    /**
     * Factory that carries the period type in the arguments, so it is still there when the
     * fragment is recreated.
     */
    public static EarningCartogramChartFragment newInstance(int statisticsType) {
        EarningCartogramChartFragment fragment = new EarningCartogramChartFragment();
        Bundle args = new Bundle();
        // This key must match the one read in initViews.
        args.putInt("type", statisticsType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean useBaseLayout() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_earning_cartogram_chart;
    }

    @Override
    public void initViews() {
        statisticsType = getArguments().getInt("type");
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void onInitialized() {
        Calendar calendar = Calendar.getInstance();
        // Labels run from oldest to newest, filled from the last slot back to the first. The last
        // slot uses the current month, and each earlier slot steps back one month. Example: in
        // March the labels read months 11, 12, 1, 2, 3, because MONTH is zero-based and gets +1.
        if (3 == statisticsType) {//月
            mTvEarningType.setText(R.string.month_earning);
            String[] xValues = new String[5];
            for (int i = xValues.length - 1; i >= 0; i--) {
                if (xValues.length - 1 != i) {
                    calendar.add(Calendar.MONTH, -1);
                }

                xValues[i] = context.getString(R.string.month, calendar.get(Calendar.MONTH) + 1);
            }
            mChartView.setXScaleValues(xValues);
            incomeValues = new float[5];
        } else if (2 == statisticsType) {//周
            // Week labels come straight from a string array resource, so that array sets the axis
            // length while incomeValues is fixed at 5.
            mTvEarningType.setText(R.string.week_earning);
            mChartView.setXScaleValues(context.getResources().getStringArray(R.array.weeks));
            incomeValues = new float[5];
        } else {//日
            // Seven day labels ending today: the last slot is today and each earlier slot steps
            // the calendar back one day before formatting.
            mTvEarningType.setText(R.string.day_earning);
            String[] xValues = new String[7];
            for (int i = xValues.length - 1; i >= 0; i--) {
                if (xValues.length - 1 != i) {
                    calendar.add(Calendar.DAY_OF_WEEK, -1);
                }

                xValues[i] = DateUtils.formatDay(calendar);
            }
            mChartView.setXScaleValues(xValues);
            incomeValues = new float[7];
        }

        // Asks the server for the curve of the same period type. The callback stores the result
        // list and draws it, and it runs after the labels above are already set.
        ParkApiClient.getInstance().getCurveDiagram(statisticsType, new ResultBeanCallback<ResultBean<List<EarningStatisticsModel>>>(context) {
            @Override
            public void a(d<ResultBean<List<EarningStatisticsModel>>> response) {
                statistics = response.a().getRs();
                fillChartData();
            }
        });
    }

    /**
     * Copies each statistic's income into incomeValues by index, shows the last entry's income as
     * the headline amount, then hands the whole array to the chart. Example: with two entries of
     * 10 and 25, slots 0 and 1 become 10 and 25, the rest stay 0, and the text shows 25.
     */
    public void fillChartData() {
        if (statistics != null) {
            for (int i = 0; i < statistics.size(); i++) {
                incomeValues[i] = (float) statistics.get(i).getIncomeMoney();
                if (i == statistics.size() - 1) {
                    mTvEarning.setText(context.getString(R.string.money, incomeValues[i]));
                }
            }

            mChartView.setData(incomeValues);
        }
    }
}
