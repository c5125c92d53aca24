/*
 * Displays a project-status list, an alarm-rank list and a pie chart of cameras online versus
 * offline. The base activity hooks set up a view model whose callback field holds a proxy around
 * this activity, build the two RecyclerViews and the chart, and start three requests whose
 * listeners all receive the view model's siteSeeHolder. Results come back through the
 * IGetSiteSeeCallback methods: list results are appended to the adapters, and camera status is
 * drawn by initPie. initViewModel must run before initData, which reads siteSeeHolder, and
 * initView must run before any result arrives, since the handlers use the adapters and chart it
 * creates.
 */
package com.calnolor.AIConstructionSite.page.work;

import android.util.Log;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetAlarmRankTask;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetProjectStatusTask;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.work.callback.IGetSiteSeeCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmRankBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ProjectStatusBean;

import app.service.ServiceHolder;
import app.util.Logger;
import app.site.adapter.AlarmRankAdapter;
import app.site.adapter.ProjectStatusAdapter;
import app.work.data.AlarmRankListener;
import app.work.data.CameraOnlineSeeListener;
import app.work.data.ProjectStatusListener;
import app.work.popup.DecimalValueFormatter;
import app.work.viewmodel.SiteSeeViewModel;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SiteSeeActivity extends BaseActivity implements IGetSiteSeeCallback {
    public static final String TAG = "SiteSeeActivity";
    public PieChart pieChart;
    /**
     * Starts empty and is filled only by onAlarmRankSuccess, which appends; nothing in this class
     * clears its items.
     */
    public AlarmRankAdapter alarmRankAdapter;
    public RecyclerView alarmBankRv;

    public RecyclerView projectRv;

    /**
     * Filled only by onProjectStatusSuccess, which appends in the same way as the alarm-rank
     * adapter.
     */
    public ProjectStatusAdapter projectStatisticsAdapter;
    public SiteSeeViewModel siteSeeViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_see;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void initViewModel() {
        siteSeeViewModel = getViewModel(SiteSeeViewModel.class);
        // A proxy of IGetSiteSeeCallback, created with this activity passed twice, is stored in
        // the view model's callback field; this activity implements every method of that interface
        // below.
        siteSeeViewModel.callback = siteSeeViewModel.createProxy(this, this, IGetSiteSeeCallback.class);
    }

    @Override
    public void initData() {
        //项目状态
        ServiceHolder.getService(IContentService.class).getContentModel();
        // Each task is started with start(); its listener is handed the view model's siteSeeHolder
        // rather than this activity.
        new GetProjectStatusTask("2", new ProjectStatusListener(siteSeeViewModel.siteSeeHolder)).start();
        //告警排行
        ServiceHolder.getService(IContentService.class).getContentModel();
        // The alarm-rank task takes no argument besides its listener, which shares the same
        // siteSeeHolder.
        new GetAlarmRankTask(new AlarmRankListener(siteSeeViewModel.siteSeeHolder)).start();
        //摄像头在线情况
        ServiceHolder.getService(IContentService.class).getContentModel()
                .getCameraOnline("", new CameraOnlineSeeListener(siteSeeViewModel.siteSeeHolder));
    }

    @Override
    public void initView() {
        ((TextView)findViewById(R.id.tv_title_titlebar)).setText(R.string.title_site_see);
        projectRv = findViewById(R.id.rv_project_sitesee);
        alarmBankRv = findViewById(R.id.rv_alarmbank_sitesee);
        // Both lists lay out vertically and are not reversed, because the third argument is false.
        projectRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        alarmBankRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        projectStatisticsAdapter = new ProjectStatusAdapter();
        projectRv.setAdapter(projectStatisticsAdapter);
        alarmRankAdapter = new AlarmRankAdapter();
        alarmBankRv.setAdapter(alarmRankAdapter);
        // The chart is looked up here, so initPie only works after initView has run.
        pieChart = findViewById(R.id.pie_chart_sitesee);
    }



    //初始化饼图
    private void initPie(CameraOnlineBean.ResultBean dataBean){
        //1.装载出数据
        List<PieEntry> entries = new ArrayList<>();
        // Online is the first entry and offline the second, and this order decides which color in
        // the list set below each slice gets. For example, 12 online and 3 offline give slices of
        // 80% and 20% of the circle.
        entries.add(new PieEntry(((float) dataBean.getOnlineNum()), getString(R.string.title_online)));
        entries.add(new PieEntry(((float)dataBean.getOfflineNum()), getString(R.string.title_offline)));

        //2.设置数据
        PieDataSet dataSet = new PieDataSet(entries,"");
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new DecimalValueFormatter(""));
        // Data is attached before the styling below, which takes effect when invalidate() redraws
        // the chart at the end.
        pieChart.setData(pieData);

        //3.设置DataSet饼图显示效果
        dataSet.setColors(Color.RED,Color.BLUE);//饼图颜色
        pieChart.setRotationEnabled(false);//设置是否可以旋转
        pieChart.setHoleRadius(70f);//圆孔半径长度
        pieChart.setTransparentCircleRadius(30f);//半透明圈半径长度
        pieChart.setHoleColor(Color.WHITE);//圆孔颜色
        // The center text is the resource string followed directly by getTotalNum(), with no
        // separator, so a total of 15 appends "15". This total comes from the bean and is not the
        // sum of the two entries.
        pieChart.setCenterText(getString(R.string.title_camera_count) + dataBean.getTotalNum());//设置文字
        pieChart.setCenterTextColor(Color.BLACK);
        pieChart.setCenterTextSize(16f);
        pieChart.setEntryLabelTextSize(16f);//标签的字体大小
        pieChart.setEntryLabelColor(Color.RED);//标签字体颜色
        // The 16 dp size is converted to pixels by multiplying by the screen density, so on a
        // density-2 screen it becomes 32 px.
        dataSet.valueTextSize = Utils.convertDpToPixel(16f);//饼图内文字的大小
        dataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE;//设置饼图文字位置
        dataSet.valueLinePart1Length = 0.6f;//设置连接线比例
        dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE;//设置圈外线位置
        dataSet.valueLinePart2Length = 0.6f;//设置圈外线长度
        dataSet.valueLineColor = Color.GRAY;//设置连接线颜色
        dataSet.colors.clear();
        dataSet.colors.add(Color.RED);
        List<Integer> mColorList = new ArrayList<>();
        mColorList.add(Color.RED);
        mColorList.add(Color.BLUE);
        // This list replaces the data set's colors, so online is drawn red and offline blue.
        dataSet.colors = mColorList;
        // With this flag set, each connector line takes its slice's color instead of
        // valueLineColor.
        dataSet.usingSliceColorAsValueLineColor=true;//设置饼图外显示百分比
        pieChart.getDescription().enabled=false;//设置描述  默认右下角

        Legend mLegend = pieChart.getLegend();// 设置比例图
        mLegend.enabled = true;//设置比例图是否可用，如果不可用，则数据正常显示，却没有右侧比例图展示
        mLegend.orientation = Legend.LegendOrientation.VERTICAL;//比例块布局为竖向
        // The chart is redrawn here so that the new data and all the settings above appear.
        pieChart.invalidate();//更新饼图
    }


    @Override
    public void onProjectStatusSuccess(List<ProjectStatusBean.ResultBean> projectStatusBeans) {
        Logger.log(TAG,"onProjectStatusSuccess ", Log.INFO);
        // An empty list skips the refresh. The list must not be null, because size() is called
        // without a check. Rows are appended, so a second delivery adds them again instead of
        // replacing them.
        if(projectStatusBeans.size() > 0){
            projectStatisticsAdapter.items.addAll(projectStatusBeans);
            projectStatisticsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProjectStatusFail(String message) {
        // A failure only logs a fixed text; the message is not logged, and the list keeps whatever
        // it already held.
        Logger.log(TAG,"onProjectStatusFail ", Log.INFO);
    }

    @Override
    public void onAlarmRankSuccess(List<AlarmRankBean.ResultBean> alarmRankBeanList) {
        Logger.log(TAG,"onAlarmRankSuccess ", Log.INFO);
        // Alarm-rank results follow the same append-only, empty-skipping rule as project status.
        if(alarmRankBeanList.size() > 0){
            alarmRankAdapter.items.addAll(alarmRankBeanList);
            alarmRankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAlarmRankFail(String message) {
        Logger.log(TAG,"onAlarmRankFail ", Log.INFO);
    }

    @Override
    public void onCameraOnlineSuccess(CameraOnlineBean.ResultBean alarmRankBeanList) {
        Logger.log(TAG,"onCameraOnlineSuccess ", Log.INFO);
        // A null result leaves the chart as it was. A non-null result builds new PieData through
        // initPie, which replaces the chart's data.
        if(alarmRankBeanList != null){
            initPie(alarmRankBeanList);
        }
    }

    @Override
    public void onCameraOnlineFail(String message) {
        Logger.log(TAG,"onCameraOnlineFail ", Log.INFO);
    }
}
