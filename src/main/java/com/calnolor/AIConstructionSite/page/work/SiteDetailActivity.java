/*
 * Shows detail for one worksite: a pager of violation pages and a pie chart of online and offline
 * cameras. initView reads the worksite id and building name from the intent extras and sets up the
 * pager and chart. initData then starts three requests for that worksite: person count from today
 * to tomorrow, project sites, and camera status. Each request reports into the view model's
 * statisticsHolder. Of the results, only a camera status with a non-null result changes the
 * screen, by drawing the pie chart.
 */
package com.calnolor.AIConstructionSite.page.work;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetPersonCountTask;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetProjectSiteTask;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.work.callback.IGetSiteDetailCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PersonCountBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ProjectSiteBean;

import app.model.api.CameraOnlineModel;
import app.model.impl.CameraOnlineModelImpl;
import app.service.ServiceHolder;
import app.site.adapter.ViolationsPagerAdapter;
import app.util.Logger;
import app.util.TimeUtils;
import app.work.data.CameraOnlineListener;
import app.work.data.PersonCountListener;
import app.work.data.ProjectSiteListener;
import app.work.popup.DecimalValueFormatter;
import app.work.viewmodel.SiteDetailViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class SiteDetailActivity extends BaseActivity implements IGetSiteDetailCallback {
    public static final String TAG = "SiteDetailActivity";

    public ViewPager violationsVp;
    public ViolationsPagerAdapter violationAdapter;
    public String worksiteId;

    public PieChart pieChart;
    public String buildName;
    /**
     * These values are handed to the pager adapter as given, one per page, which makes four pages.
     */
    public Integer[] integers = {1, 7, 15, 30};

    public String currentTime;
    public String endDate;

    public SiteDetailViewModel siteDetailViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_detail;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void initData() {
        currentTime = TimeUtils.formatNow("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // endDate is one day after today, so the person-count range runs from the date in
        // currentTime to the next day; for example, a current date of the 31st of a month rolls
        // over to the 1st of the next.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat formatter = TextUtils.isEmpty("") ?
            new SimpleDateFormat("yyyy-MM-dd") :
            new SimpleDateFormat("");
        endDate = formatter.format(calendar.getTime());

        Logger.log(TAG, "initData " + worksiteId, Log.DEBUG);
        ServiceHolder.getService(IContentService.class).getContentModel();
        // worksiteId must already be read from the extras by initView, otherwise these requests go
        // out with a null id.
        new GetPersonCountTask(worksiteId, currentTime, endDate,
            new PersonCountListener(siteDetailViewModel.statisticsHolder)).start();
        ServiceHolder.getService(IContentService.class).getContentModel();
        // Asks for the first page of project sites, 20 rows per page, for this building and
        // worksite.
        new GetProjectSiteTask(buildName, worksiteId, "1", "20",
            new ProjectSiteListener(siteDetailViewModel.statisticsHolder)).start();
        // The content model is cast to the concrete implementation to reach getCameraOnline, so a
        // different implementation would fail here with a ClassCastException.
        CameraOnlineModel contentModel = ServiceHolder.getService(IContentService.class).getContentModel();
        ((CameraOnlineModelImpl) contentModel).getCameraOnline(worksiteId,
            new CameraOnlineListener(siteDetailViewModel.statisticsHolder));
    }

    @Override
    public void initView() {
        violationsVp = findViewById(R.id.vp_site_detail);
        Bundle bundle = getIntent().getExtras();
        // The activity has to be started with extras carrying both keys, as
        // SiteActivity.onItemClick does; without a bundle this line throws.
        worksiteId = bundle.getString("worksiteId");
        buildName = bundle.getString("buildName");
        violationAdapter = new ViolationsPagerAdapter(getSupportFragmentManager(), worksiteId, integers);
        // A limit of 4 covers all four pages built from integers, so none of them is torn down
        // while swiping.
        violationsVp.setOffscreenPageLimit(4);
        violationsVp.setAdapter(violationAdapter);
        violationsVp.setCurrentItem(0);
        pieChart = findViewById(R.id.pie_chart_sitedetail);
    }

    @Override
    public void initViewModel() {
        siteDetailViewModel = getViewModel(SiteDetailViewModel.class);
        siteDetailViewModel.callback = siteDetailViewModel.createProxy(this, this, IGetSiteDetailCallback.class);
    }

    @Override
    public void onCameraOnlineSuccess(CameraOnlineBean cameraOnlineBean) {
        Logger.log(TAG, "onCameraOnlineSuccess ", Log.INFO);
        // With a null result the chart stays empty.
        if (cameraOnlineBean.getResult() != null) {
            initPieChart(cameraOnlineBean.getResult());
        }
    }

    @Override
    public void onCameraOnlineFail(String errMsg) {
        Logger.log(TAG, "onCameraOnlineFail ", Log.INFO);
    }

    @Override
    public void onProjectSiteSuccess(ProjectSiteBean projectSiteBean) {

    }

    @Override
    public void onProjectSiteFail(String errMsg) {

    }

    @Override
    public void onPersonCountSuccess(PersonCountBean personCountBean) {

    }

    @Override
    public void onPersonCountFail(String errMsg) {

    }

    private void initPieChart(CameraOnlineBean.ResultBean resultBean) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Two slices, online first and offline second; for example, 8 online and 2 offline give
        // slices of 8 and 2 in that order.
        entries.add(new PieEntry(resultBean.getOnlineNum(), getString(R.string.title_online)));
        entries.add(new PieEntry(resultBean.getOfflineNum(), getString(R.string.title_offline)));
        //设置饼图数据
        PieDataSet colorSet = new PieDataSet(entries, "");
        // The data is attached before the data set is styled below; the final invalidate call
        // redraws it with every one of those settings applied.
        PieData pieData = new PieData(colorSet);
        pieData.setValueFormatter(new DecimalValueFormatter(""));
        pieChart.setData(pieData);
        colorSet.setColors(Color.RED, Color.BLUE);//设置饼图中饼块的颜色
        pieChart.setRotationEnabled(false);//设置饼图可否旋转
        // In this chart library the hole radius is a percentage of the pie radius, so the ring
        // takes up the outer 30 percent.
        pieChart.setHoleRadius(70);//中空圆半径设置
        pieChart.setTransparentCircleRadius(30F);//透明区域半径设置
        pieChart.setHoleColor(Color.WHITE);//中央空白区域设置
        pieChart.setCenterText(getString(R.string.title_camera_count) + resultBean.getTotalNum());
        pieChart.setCenterTextColor(Color.BLACK);//设置饼图中央的字体颜色
        pieChart.setCenterTextSize(16);//设置中心文字的大小
        pieChart.setEntryLabelTextSize(16);
        pieChart.setEntryLabelColor(Color.RED);//设置饼图中标签的颜色
        // The size is converted from 16dp to pixels here before it is stored in the field.
        colorSet.valueTextSize = Utils.convertDpToPixel(16F);//设置文字大小（饼图上文字）
        colorSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE;
        colorSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE;
        colorSet.valueLinePart2Length = 0.6F;
        colorSet.valueLinePart1Length = 0.6F;
        colorSet.valueLineColor = Color.GRAY;

        //饼图专属设置，拉出的线和线的颜色保持一致
        colorSet.colors.clear();
        colorSet.colors.add(Color.RED);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.RED);
        colors.add(Color.BLUE);
        // This replacement list is what remains, so the online slice ends up red and the offline
        // slice blue, matching setColors above.
        colorSet.colors = colors;//循环颜色
        // The lines to the outside labels take the colour of their own slice, not valueLineColor.
        colorSet.usingSliceColorAsValueLineColor = true;//值换颜色

        pieChart.getDescription().enabled = false;

        Legend mLegend = pieChart.getLegend();
        //这里设置显示饼图说明
        mLegend.enabled = true;
        mLegend.orientation = Legend.LegendOrientation.VERTICAL;

        // Redraws the chart so that the changes made after setData are shown.
        pieChart.invalidate();
    }
}
