/*
 * Binds the chart fragment's fields to views in the given layout and routes taps on the
 * total-earning area to the fragment's onClick. The constructor looks up each required view,
 * throwing if one is missing, and keeps the clickable view so unbind can detach its listener.
 * unbind clears every bound field and the listener. A second unbind call throws
 * IllegalStateException because target is already null.
 */
package com.fensaza.park.business.mine.burse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.ChartView;

public class EarningCartogramChartFragment_ViewBinding implements Unbinder {
    private EarningCartogramChartFragment target;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View totalEarningView;

    public EarningCartogramChartFragment_ViewBinding(final EarningCartogramChartFragment target, View source) {
        this.target = target;

        View view;
        target.mTvEarningType = Utils.findRequiredViewAsType(source, R.id.tv_earning_type, "field 'mTvEarningType'", TextView.class);
        target.mTvEarning = Utils.findRequiredViewAsType(source, R.id.tv_earning, "field 'mTvEarning'", TextView.class);
        target.mChartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'mChartView'", ChartView.class);
        view = Utils.findRequiredView(source, R.id.ll_total_earning, "method 'onClick'");
        totalEarningView = view;
        // Debouncing wrapper so that rapid repeated taps do not open the detail page more than
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EarningCartogramChartFragment target = this.target;
        // Guards against unbinding twice, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvEarningType = null;
        target.mTvEarning = null;
        target.mChartView = null;

        totalEarningView.setOnClickListener(null);
        totalEarningView = null;
    }
}
