/*
 * Binds each required view of the chart fragment into its public fields, looking it up by id and
 * checking it against the expected type. The previous and next date arrows are wired to
 * onViewClick through debounced click listeners. Those two views are also kept in private fields
 * so that unbind can detach their listeners. unbind nulls every bound field, removes both
 * listeners and clears the target. Because the target is cleared, a second unbind throws instead
 * of running twice.
 */
package com.ixrinex.running.function.sportchart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.control.tabs.AlphaTabView;
import com.control.tabs.AlphaTabsIndicator;
import com.mpchart.charting.charts.BarChart;
import com.ixrinex.bmwear.R;

public class SportChartFragment_ViewBinding implements Unbinder {

    @UiThread
    public SportChartFragment_ViewBinding(final SportChartFragment target, View source) {
        this.target = target;

        target.tvDateStr = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'tvDateStr'", TextView.class);

        // A single lookup serves both the field and the click binding. A missing view or one of
        // the wrong type fails with the quoted description.
        View view = Utils.findRequiredView(source, R.id.img_date_previous, "field 'imgDatePrevious' and method 'onViewClick'");
        target.imgDatePrevious = Utils.castView(view, R.id.img_date_previous, "field 'imgDatePrevious'", ImageView.class);
        imgDatePreviousView = view;
        // The debounced listener passes the clicked view on, and onViewClick tells the two arrows
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        View view1 = Utils.findRequiredView(source, R.id.img_date_next, "field 'imgDateNext' and method 'onViewClick'");
        target.imgDateNext = Utils.castView(view1, R.id.img_date_next, "field 'imgDateNext'", ImageView.class);
        imgDateNextView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // The remaining views are bound as fields only, with no click handling.
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_sport_chart_describe, "field 'tvDescribe'", TextView.class);

        target.tvEntryValue = Utils.findRequiredViewAsType(source, R.id.tv_sport_chart_entry_value, "field 'tvEntryValue'", TextView.class);

        target.tvEntryUnit = Utils.findRequiredViewAsType(source, R.id.tv_sport_chart_entry_unit, "field 'tvEntryUnit'", TextView.class);

        target.viewStep = Utils.findRequiredViewAsType(source, R.id.ll_sport_chart_step_view, "field 'viewStep'", LinearLayout.class);

        target.viewDistance = Utils.findRequiredViewAsType(source, R.id.ll_sport_chart_distance_view, "field 'viewDistance'", LinearLayout.class);

        target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_sport_chart_step, "field 'tvStep'", TextView.class);

        target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_sport_chart_time, "field 'tvTimes'", TextView.class);

        target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_sport_chart_cal, "field 'tvCal'", TextView.class);

        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_sport_chart_distance, "field 'tvDistance'", TextView.class);

        target.tvDistanceUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_sport_chart_distance_unit1, "field 'tvDistanceUnit1'", TextView.class);

        target.tabsIndicator = Utils.findRequiredViewAsType(source, R.id.tabs_sport_chart, "field 'tabsIndicator'", AlphaTabsIndicator.class);

        target.tabWeek = Utils.findRequiredViewAsType(source, R.id.tab_sport_chart_week, "field 'tabWeek'", AlphaTabView.class);

        target.tabMonth = Utils.findRequiredViewAsType(source, R.id.tab_sport_chart_month, "field 'tabMonth'", AlphaTabView.class);

        target.barChart = Utils.findRequiredViewAsType(source, R.id.chart_sport_chart, "field 'barChart'", BarChart.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SportChartFragment target = this.target;
        // A null target means the bindings were already cleared, so the repeated call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvDateStr = null;
        target.imgDatePrevious = null;
        target.imgDateNext = null;
        target.tvDescribe = null;
        target.tvEntryValue = null;
        target.tvEntryUnit = null;
        target.viewStep = null;
        target.viewDistance = null;
        target.tvStep = null;
        target.tvTimes = null;
        target.tvCal = null;
        target.tvDistance = null;
        target.tvDistanceUnit1 = null;
        target.tabsIndicator = null;
        target.tabWeek = null;
        target.tabMonth = null;
        target.barChart = null;

        // The listeners are detached so that the arrow views no longer reach the fragment once it
        // has been unbound.
        imgDatePreviousView.setOnClickListener(null);
        imgDatePreviousView = null;

        imgDateNextView.setOnClickListener(null);
        imgDateNextView = null;

    }

    private SportChartFragment target;
    private View imgDatePreviousView;
    private View imgDateNextView;
}
