/*
 * Draws one line chart from entries passed in the fragment arguments, so the entries are restored
 * along with the fragment. Without a label list, the x axis shows raw x values and point values
 * are hidden. With labels, a formatter turns x positions into those strings and each point's value
 * is drawn. initView configures the chart, and initData, which uses mChart, then fills it.
 */
package com.daldezo.app.modules.spreadsetting;

import android.os.Bundle;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * 推广数据折线图（今天：24 小时的点击；最近7天：每天的点击，x 轴为日期）。
 */
public class ChartFragment extends BaseFragment {

    private static final String VALUES = "values";
    private static final String LABELS = "labels";

    private LineChart mChart;

    public static ChartFragment newInstance(ArrayList<Entry> values) {
        // Passing null labels selects the hourly mode: no x formatter and no value text on the
        // points.
        return newInstance(values, null);
    }

    public static ChartFragment newInstance(ArrayList<Entry> values, ArrayList<String> xLabels) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(VALUES, values);
        args.putStringArrayList(LABELS, xLabels);
        ChartFragment fragment = new ChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart;
    }

    @Override
    protected void initView(View rootView) {
        mChart = (LineChart) rootView.findViewById(R.id.chart_line);
        mChart.setNoDataText("暂无数据");
        mChart.getAxisRight().setEnabled(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 stops the axis from placing ticks at fractional x values when zoomed in.
        mChart.getXAxis().setGranularity(1f);
        // Pins the left axis to start at 0 rather than at the data minimum.
        mChart.getAxisLeft().setAxisMinimum(0f);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ArrayList<Entry> values = getArguments().getParcelableArrayList(VALUES);
        ArrayList<String> labels = getArguments().getStringArrayList(LABELS);
        if (labels != null) {
            mChart.getXAxis().setValueFormatter(new XAxisStringFormatter(labels));
        }
        LineDataSet dataSet = new LineDataSet(values, "");
        dataSet.setLineWidth(2f);
        // 24 个点时不画数值，避免重叠
        dataSet.setDrawValues(labels != null);
        mChart.setData(new LineData(dataSet));
    }
}
