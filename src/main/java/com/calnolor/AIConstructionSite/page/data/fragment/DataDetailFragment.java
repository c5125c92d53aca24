/*
 * Shows a site dashboard with person and vehicle entry counts, camera online and offline counts
 * with an online-percentage ring, and a list of violation counts. initView reads the id and
 * buildId arguments and wires the views. The first onResume then shows a loading dialog, binds the
 * HomePresenter callback to this fragment and fires three requests through its model, and each
 * pull-to-refresh repeats the bind and the requests. Replies come back through the
 * IGetDataDetailCallback methods, which fill the views, and tapping the total-person tile opens
 * the visitor record screen for the same buildId.
 */
package com.calnolor.AIConstructionSite.page.data.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.data.ui.CircularProgressView;
import com.calnolor.AIConstructionSite.page.home.callback.IGetDataDetailCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ViolationsCountBean;

import app.route.RouteInfo;
import app.util.AppContext;
import app.common.util.CommonUtils;
import app.util.Logger;
import app.util.TimeUtils;
import app.base.BaseFragment;
import app.content.adapter.ViolationTypeAdapter;
import app.home.presenter.HomePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataDetailFragment extends BaseFragment implements IGetDataDetailCallback, OnRefreshListener, View.OnClickListener {

    public static final String TAG = "DataDetailFragment";
    /**
     * Page size sent as the rows value of the entry-and-exit request; it is static, so one value
     * is shared by every instance.
     */
    public static String row = "10";
    /**
     * Key for the camera online request, while buildId keys the entry-and-exit request, the
     * violation request and the visitor record route.
     */
    public String id;
    public SmartRefreshLayout detailSf;
    public TextView countTotalPersonView;
    public TextView countVisitorPersonView;
    public TextView nameVisitorPersonView;
    public TextView countTotalCarView;
    public TextView nameTotalCarView;
    public TextView countVisitorCarView;
    public TextView nameVisitorCarView;
    public CircularProgressView circleView;
    public TextView onlineTv;
    public TextView offlineTv;
    public RecyclerView violationRv;
    public TextView nameTotalPersonView;
    public String buildId;
    public HomePresenter dataDetailViewModel;
    public SmartRefreshLayout alarmSf;
    public Map<String, Object> map = new HashMap<>();
    /**
     * Nothing in this class changes it, so each entry-and-exit request made here asks for page 1.
     */
    public int page = 1;
    /**
     * Day offset passed to CommonUtils.getDateBefore to get the start date of the violation range.
     */
    public int start = 0;
    public ViolationTypeAdapter violationTypeAdapter;
    /**
     * isFirst lets onResume start loading only once per instance, and isOk, set in initView, keeps
     * that from happening before the views exist.
     */
    public boolean isFirst = true;
    public boolean isOk;

    @Override
    public int getLayout() {
        return R.layout.fragment_data_detail;
    }

    @Override
    public void initViewModel() {
    }

    /**
     * Builds the view model and routes its callbacks to this fragment. The overridden
     * initViewModel is empty, so this runs on the first resume and again on every refresh.
     * Page-scoped: sibling site pages each keep their own presenter, so a page's results reach
     * that page even when another page resumed later.
     */
    private void bindViewModel() {
        dataDetailViewModel = getViewModelThis(HomePresenter.class);
        dataDetailViewModel.callback = dataDetailViewModel.createProxy(this, this, IGetDataDetailCallback.class);
    }

    /**
     * Stores id and buildId both in fields and in the arguments Bundle; initView re-reads the
     * Bundle, which is what survives when Android recreates the fragment through its no-argument
     * constructor.
     */
    public static DataDetailFragment newInstance(String id, String buildId) {
        DataDetailFragment fragment = new DataDetailFragment();
        fragment.id = id;
        fragment.buildId = buildId;
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("buildId", buildId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        if (args != null) {
            id = args.getString("id");
            buildId = args.getString("buildId");
        }
        initProgressDialog(R.layout.dialog_loading);
        isOk = true;
        detailSf = CommonUtils.findChildView(view, R.id.sf_data_detail);
        // Pull-to-refresh only, with no load-more paging, so the page number never advances.
        detailSf.setEnableLoadMore(false);
        detailSf.setOnRefreshListener(this);

        // Each of the four tiles includes the same layout, so tv_count and tv_name_count are
        // looked up inside each include, where they are unique, rather than in the whole view,
        // where the ids repeat.
        RelativeLayout includeTotalPerson = CommonUtils.findChildView(view, R.id.include_total_person);
        countTotalPersonView = includeTotalPerson.findViewById(R.id.tv_count);
        nameTotalPersonView = includeTotalPerson.findViewById(R.id.tv_name_count);
        RelativeLayout includeVistorPerson = CommonUtils.findChildView(view, R.id.include_vistor_person);
        countVisitorPersonView = includeVistorPerson.findViewById(R.id.tv_count);
        nameVisitorPersonView = includeVistorPerson.findViewById(R.id.tv_name_count);
        RelativeLayout includeTotalCar = CommonUtils.findChildView(view, R.id.include_total_car);
        countTotalCarView = includeTotalCar.findViewById(R.id.tv_count);
        nameTotalCarView = includeTotalCar.findViewById(R.id.tv_name_count);
        RelativeLayout includeVistorCar = CommonUtils.findChildView(view, R.id.include_vistor_car);
        countVisitorCarView = includeVistorCar.findViewById(R.id.tv_count);
        nameVisitorCarView = includeVistorCar.findViewById(R.id.tv_name_count);
        circleView = CommonUtils.findChildView(view, R.id.custom_camera);
        onlineTv = CommonUtils.findChildView(view, R.id.tv_online_count);
        offlineTv = CommonUtils.findChildView(view, R.id.tv_offline_count);
        violationRv = CommonUtils.findChildView(view, R.id.rv_violation_type);
        violationRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        violationTypeAdapter = new ViolationTypeAdapter();
        violationRv.setAdapter(violationTypeAdapter);

        nameTotalPersonView.setText(R.string.title_data_total_count);
        nameVisitorPersonView.setText(R.string.title_data_vistor_count);
        nameTotalCarView.setText(R.string.title_data_car_total);
        nameVisitorCarView.setText(R.string.title_data_vistor_car);


        // Puts a dash in both camera labels until the first camera reply arrives.
        setCameraData(null);

        // Only the total-person tile gets this listener, and onClick checks for just that id.
        includeTotalPerson.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Only logs; the requests start from onResume.
        Logger.log(TAG, "loadData" + id, Log.DEBUG);
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.log(TAG, "onResume" + id, Log.DEBUG);
        // Runs on the first resume only, so later resumes keep the shown data and a reload needs
        // pull-to-refresh.
        if (isOk && isFirst) {
            showProgressDialog();
            // The presenter must be bound before initData, which calls through its model.
            bindViewModel();
            initData();
            isFirst = false;
        }
    }

    private void initData() {
        // Each of the three requests replies through its own callback and fills only its own part
        // of the screen.
        dataDetailViewModel.model.getCameraOnlineData(id);

        if (map != null) {
            // The shared map is rewritten on each call, so repeated refreshes overwrite the same
            // page, rows and buildId keys instead of adding entries.
            map.put("page", "" + page);
            map.put("rows", row);
            map.put("buildId", buildId);
            dataDetailViewModel.model.loadEnterAndExit(map);
        }
        // The violation range runs from the date getDateBefore returns for start up to today in
        // yyyy-MM-dd form.
        String endDate = TimeUtils.formatNow("yyyy-MM-dd");
        String startDate = CommonUtils.getDateBefore(start);
        dataDetailViewModel.model.getViolations(buildId, startDate, endDate);

    }


    @Override
    public void onCameraOnlineSuccess(CameraOnlineBean cameraDto) {

        Logger.log(TAG, "onCameraOnlineSuccess:" + cameraDto.toString(), Log.DEBUG);
        // A null result leaves the previous labels and ring as they were.
        if (cameraDto.getResult() != null) {
            setCameraData(cameraDto.getResult());
        }
    }

    /**
     * Colours each label string from character index 5 to its end; SpannableString.setSpan throws
     * IndexOutOfBoundsException if the label plus the appended value is shorter than five
     * characters.
     */
    private void setCameraData(CameraOnlineBean.ResultBean resultsBean) {

        if (resultsBean == null) {
            SpannableString ss = new SpannableString(getString(R.string.title_data_online_count) + "-");
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff74b1ff)),
                    5, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString ss2 = new SpannableString(getString(R.string.title_data_offline_count) + "-");
            ss2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff308cff)),
                    5, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            onlineTv.setText(ss);
            offlineTv.setText(ss2);
        } else {
            SpannableString ss = new SpannableString(getString(R.string.title_data_online_count) + resultsBean.getOnlineNum());
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff74b1ff)),
                    5, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString ss2 = new SpannableString(getString(R.string.title_data_offline_count) + resultsBean.getOfflineNum());
            ss2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff308cff)),
                    5, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            onlineTv.setText(ss);
            offlineTv.setText(ss2);
            // Skipped when the total is zero to avoid dividing by zero, so the ring keeps its
            // previous progress; integer division truncates, so 7 online of 9 gives 700 / 9 = 77.
            if (resultsBean.getTotalNum() != 0) {
                int progress = (resultsBean.getOnlineNum() * 100) / (resultsBean.getTotalNum());
                circleView.setProgress(progress);
            }
        }
    }

    @Override
    public void onCameraOnlineFail(String error) {
        // Only logs, so the dashes or the last counts stay shown.
        Logger.log(TAG, "onCameraOnlineFail:" + error, Log.DEBUG);
    }

    @Override
    public void onEnterSuccess(EnterAndExitBean enterAndExitBean) {
        // Only this callback and onEnterFail close the loading dialog and stop the refresh
        // spinner, so the camera and violation replies never end them.
        dismissProgressDialog();
        Logger.log(TAG, "onEnterSuccess:" + enterAndExitBean.toString(), Log.DEBUG);
        detailSf.finishRefresh();
        if (enterAndExitBean.getResult() != null) {
            setEnterData(enterAndExitBean.getResult());
        }
    }

    private void setEnterData(EnterAndExitBean.ResultBean resultsBean) {
        countTotalPersonView.setText(resultsBean.getPersonCount());
        countVisitorPersonView.setText(resultsBean.getVisitorCount());
        countTotalCarView.setText(resultsBean.getCarCount());
        countVisitorCarView.setText(resultsBean.getVisitorCarCount());
    }

    @Override
    public void onEnterFail(String error) {
        dismissProgressDialog();
        detailSf.finishRefresh();
        Logger.log(TAG, "onEnterFail:" + error, Log.DEBUG);
    }

    @Override
    public void onViolationsCountSuccess(ViolationsCountBean violationsCountBeans) {
        Logger.log(TAG, "onViolationsCountSuccess:" + violationsCountBeans.toString(), Log.DEBUG);
        setViolationData(violationsCountBeans.getResult());
    }

    private void setViolationData(List<ViolationsCountBean.ResultBean> resultBeans) {
        // A null list keeps the previous rows in the adapter.
        if (resultBeans != null) {
            violationTypeAdapter.updateData(resultBeans);
        }
    }

    @Override
    public void onViolationsCountFail(String error) {
        Logger.log(TAG, "onViolationsCountFail:" + error, Log.DEBUG);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Rebinds the presenter and reissues all three requests without showing the loading
        // dialog.
        bindViewModel();
        initData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.include_total_person) {
            RouteInfo routeInfo = new RouteInfo();
            Bundle bundle = new Bundle();
            bundle.putString("buildId", buildId);
            routeInfo.extras = bundle;
            // The target screen is named by its class path for the route helper and gets the same
            // buildId as this page's requests, started from the application context.
            routeInfo.routePath = "com.calnolor.AIConstructionSite.page.data.VisitorRecordActivity";
            CommonUtils.startActivityByRequest(AppContext.context, routeInfo);

        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
