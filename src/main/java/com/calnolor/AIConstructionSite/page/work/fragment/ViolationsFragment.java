/*
 * Shows one bar per violation type for a worksite, counted over a period that ends today and whose
 * start is derived from start. newInstance stores the worksite id and start both in fields and in
 * the arguments Bundle. onCreateView reads them back and sets isOk, and onViewCreated shows start
 * in tv_num. The first onResume after that creates the view model, wires its callback to this
 * fragment and starts GetViolationsCountTask. Success hands a list of type results to
 * initBarChart, which turns them into bars and x-axis labels; failure is only logged.
 */
package com.calnolor.AIConstructionSite.page.work.fragment;

import android.util.Log;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetViolationsCountTask;
import com.calnolor.AIConstructionSite.page.work.callback.IGetViolationsCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ViolationsCountBean;

import chart.component.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import app.service.ServiceHolder;
import app.common.util.CommonUtils;
import app.util.Logger;
import app.util.TimeUtils;
import app.base.BaseFragment;
import app.work.data.StatisticsHolder;
import app.work.data.ViolationsCountListener;
import app.work.viewmodel.ViolationsViewModel;

import java.util.ArrayList;
import java.util.List;

public class ViolationsFragment extends BaseFragment implements IGetViolationsCallback {
    public static final String TAG = "ViolationsFragment";

    /**
     * Set in initView; initBarChart writes data and styling to it, so it relies on initView having
     * run first.
     */
    public BarChart barChart;
    public ViolationsViewModel violationsViewModel;

    /**
     * isFirst and isOk gate onResume: isOk is set once onCreateView has inflated the layout, and
     * isFirst is cleared after the first load, so later resumes neither rebuild the view model nor
     * query again.
     */
    public boolean isFirst = true;
    public boolean isOk;
    /**
     * Comes from newInstance or the arguments; it is shown in tv_num and passed to
     * CommonUtils.getDateBefore to get the start date of the queried period.
     */
    public int start;
    public String worksiteId;

    /**
     * initBarChart appends one entry per result to this list, and nothing in this class clears it.
     */
    public List<BarEntry> list = new ArrayList<>();

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        barChart = CommonUtils.findChildView(view, R.id.bar_violations);
        TextView textView = CommonUtils.findChildView(view, R.id.tv_num);
        textView.setText(start+"");
    }

    @Override
    public void initViewModel() {
        // Fragment-scoped: each of the four pages keeps its own view model, so a page's results
        // reach that page and not the page that resumed last.
        violationsViewModel = getViewModelThis(ViolationsViewModel.class);
        // The view model's callback is a proxy built by createProxy over this fragment for
        // IGetViolationsCallback, whose success and fail methods are implemented below.
        violationsViewModel.callback = violationsViewModel.createProxy(this, this, IGetViolationsCallback.class);
    }

    public static ViolationsFragment newInstance(String worksiteId,
                                                 Integer start){
        ViolationsFragment violationsFragment = new ViolationsFragment();
        violationsFragment.worksiteId = worksiteId;
        violationsFragment.start = start;
        // The values also go into the arguments Bundle because onCreateView reads them from there,
        // so they survive a framework recreation that uses the no-arg constructor.
        Bundle args = new Bundle();
        args.putString("worksiteId", worksiteId);
        args.putInt("start", start);
        violationsFragment.setArguments(args);
        return violationsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_violations, container, false);
        Bundle args = getArguments();
        if (args != null) {
            worksiteId = args.getString("worksiteId");
            start = args.getInt("start");
        }
        // Marks that the view exists, which onResume requires before loading.
        isOk = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initViewModel must run before initData, which reads
        // violationsViewModel.statisticsHolder.
        if (isOk && isFirst){
            initViewModel();
            initData();
            isFirst = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initData(){
        // endDate is today as yyyy-MM-dd; startDate comes from getDateBefore(start).
        String endDate = TimeUtils.formatNow("yyyy-MM-dd");
        String startDate = CommonUtils.getDateBefore(start);
        //请求获取工地违章类型统计
        StatisticsHolder statisticsHolder = violationsViewModel.statisticsHolder;
        ServiceHolder.getService(IContentService.class).getContentModel();
        // The task gets the worksite, both dates and a listener over the view model's
        // statisticsHolder.
        new GetViolationsCountTask(worksiteId, startDate, endDate, new ViolationsCountListener(statisticsHolder)).start();
    }

    @Override
    public void onViolationsCountSuccess(List<ViolationsCountBean.ResultBean> array) {
        Logger.log(TAG, "onViolationsCountSuccess ", Log.INFO);
        initBarChart(array);
    }

    @Override
    public void onViolationsCountFail(String msg) {
        // Nothing else happens on failure, so the chart is left as it was.
        Logger.log(TAG, "onViolationsCountFail ", Log.INFO);
    }

    private void initBarChart(List<ViolationsCountBean.ResultBean> array){
        //实例化 BarEntry
        ArrayList<String> xValues = new ArrayList<>();
        Logger.log(TAG, "initBarChart " + array.size() + "//" + start, Log.INFO);
        // One bar (the type's count in the period) and one type-name label per result, with x
        // positions starting at 1. An empty result list gives an empty data set.
        for (int i = 0; i < array.size(); i++) {
            // getCount is text: a value Float.parseFloat cannot read throws NumberFormatException
            // and stops the chart setup. Example: counts "3" and "7" give entries (1, 3) and (2,
            // 7).
            list.add(new BarEntry(i+1, Float.parseFloat(array.get(i).getCount())));
            xValues.add(array.get(i).getAlarmTypeName());
        }

        BarDataSet barDataSet = new BarDataSet(list,"");
        //将 BarDataSet 转换为 BarData
        BarData lineData = new BarData(barDataSet);
        // BarData 放置到 chart
        barChart.setData(lineData);
        // 去掉描述
        barChart.getDescription().enabled = false;
        // 禁用缩放
        barChart.setScaleEnabled(false);
        // 禁用 chart 触摸事件
        barChart.setTouchEnabled(false);
        // 设置X轴的标签文字: the bar at x = i + 1 is labelled with the name of type i
        barChart.getXAxis().valueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Example: with labels [A, B], value 2.0 rounds to 2 and gives B, while 0 or 3
                // fall outside the list and give an empty label.
                int i = Math.round(value) - 1;
                return i >= 0 && i < xValues.size() ? xValues.get(i) : "";
            }
        };

        AxisBase xAxis = barChart.getXAxis();
        // Example: 30 types give 25 labels, 4 types give 4, and 0 or 1 types give 2.
        int labelCount = xValues.size();
        if (labelCount > 25) {
            labelCount = 25;
        }
        // label 数目限制在 2 到 25 之间
        xAxis.labelCount = labelCount < 2 ? 2 : labelCount;
        xAxis.forceLabels = false;
        barChart.getXAxis().drawGridLines = false;
        barChart.getXAxis().axisLineColor = Color.GRAY;
        barChart.getXAxis().axisLineWidth = Utils.convertDpToPixel(2.0F);
        // 设置x标签显示位置
        barChart.getXAxis().position = XAxis.XAxisPosition.BOTTOM;
        // 隐藏左边Y轴
        barChart.getAxisLeft().drawGridLines = false;
        barChart.getAxisLeft().enabled = false;
        //禁用右边Y轴
        barChart.getAxisRight().enabled = false;

        barDataSet.setColors(Color.BLUE); //柱子颜色
        barDataSet.highlightEnabled = false;
        // notifyDataSetChanged makes the chart recompute from the data and settings above, and
        // invalidate redraws it.
        barChart.notifyDataSetChanged();
        barChart.invalidate();

    }
}
