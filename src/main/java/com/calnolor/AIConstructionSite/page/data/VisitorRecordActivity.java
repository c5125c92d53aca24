/*
 * Lists entry/exit records for one building in a two-column grid, with pull-to-refresh and
 * load-more paging. initData builds the request map from the current page, the fixed row count and
 * the "buildId" extra, then hands it to VisitorRecordPresenter, whose results arrive in
 * onEnterSuccess or onEnterFail. Refresh resets page to 1 and load-more increments it before
 * calling initData again. The callbacks replace the list for page 1, add to it for later pages,
 * and step page back when a later page fails or comes back empty. A loading dialog opened in
 * initView is dismissed by whichever callback arrives.
 */
package com.calnolor.AIConstructionSite.page.data;

import android.util.Log;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.data.callback.IGetVisitorRecordCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitBean;

import app.common.util.CommonUtils;
import app.util.Logger;
import app.content.adapter.VisitorRecordAdapter;
import app.home.presenter.VisitorRecordPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitorRecordActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener,
        IGetVisitorRecordCallback {

    public static final String TAG = "VisitorRecordActivity";
    /**
     * Used as raw pixels for the list padding, while item spacing uses 7 dp.
     */
    public static final int DIVIDE_SIZE = 7;
    /**
     * Page size sent as the "rows" parameter; it is static, so all instances share it.
     */
    public static String row = "10";
    public SmartRefreshLayout visitorSf;
    public RecyclerView visitorRv;
    public VisitorRecordAdapter visitorRecordAdapter;
    public VisitorRecordPresenter visitorRecordViewModel;
    /**
     * Reused across requests; each initData call overwrites the same three keys.
     */
    public Map<String, Object> map = new HashMap<>();
    public View emptyView;
    /**
     * One-based page index that stays in step with the shown data because the callbacks undo
     * failed or empty increments.
     */
    public int page = 1;
    public ImageView ivBack;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vistor_record;
    }

    @Override
    public void initView() {

        initProgressDialog(R.layout.dialog_loading);
        // Shown before any request; it stays up when buildId is empty, because then no request is
        // made to dismiss it.
        showProgressDialog();

        ivBack = findViewById(R.id.iv_back_toobar);
        TextView titleTv = findViewById(R.id.tv_title_name);
        titleTv.setText(getResources().getString(R.string.title_vistor_record));

        CommonUtils.setStatusBarDarkMode(this, false);

        visitorSf = findViewById(R.id.sf_vistor_record);
        visitorSf.setOnRefreshListener(this);
        visitorSf.setOnLoadMoreListener(this);

        visitorRv = findViewById(R.id.rv_vistor_record);
        visitorRv.setPadding(DIVIDE_SIZE, DIVIDE_SIZE, DIVIDE_SIZE, 0);
        visitorRv.setLayoutManager(new GridLayoutManager(this, 2));
        visitorRv.addItemDecoration(new SpaceItemDecoration());
        visitorRecordAdapter = new VisitorRecordAdapter();
        visitorRv.setAdapter(visitorRecordAdapter);
        emptyView = this.findViewById(R.id.ll_empty_record);

        setListener();
    }

    @Override
    public void initViewModel() {
        visitorRecordViewModel = getViewModel(VisitorRecordPresenter.class);

        visitorRecordViewModel.init(this, this, IGetVisitorRecordCallback.class);
    }

    @Override
    public void initData() {

        // getExtras() is dereferenced directly, so the starting intent must carry extras.
        String buildId = getIntent().getExtras().getString("buildId");
        if (TextUtils.isEmpty(buildId)) {
            return;
        }

        if (map != null) {
            map.put("page", "" + page);
            map.put("rows", row);
            map.put("buildId", buildId);
            // The presenter receives the shared map itself; for example, on the second load-more
            // it holds page "3", rows "10" and the building id.
            visitorRecordViewModel.getEnterAndExit(map);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; a failed or empty reply undoes it.
        page++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        initData();
    }

    @Override
    public void onEnterSuccess(EnterAndExitBean rsb) {

        dismissProgressDialog();
        // Both finish calls run whichever gesture started the request.
        visitorSf.finishRefresh();
        visitorSf.finishLoadMore();

        Logger.log(TAG, "onEnterSuccess:" + rsb, Log.DEBUG);

        // A null result or data list rolls back a load-more page but leaves page 1 and the current
        // list as they were.
        if (rsb.getResult() == null || rsb.getResult().getData() == null) {

            if (page > 1) {
                page--;
            }
            return;
        }

        List<EnterAndExitBean.ResultBean.DataBean> deviceBrandModelList = rsb.getResult().getData();

        if (deviceBrandModelList.size() > 0) {
            showEmptyView(false);

            if (page == 1) { // 刷新数据.
                visitorRecordAdapter.upData(deviceBrandModelList);
            } else { // 更加数据.

                visitorRecordAdapter.dropData(deviceBrandModelList);
            }
        } else {
            // Example: page 3 returning 0 items sets page back to 2, so the next load-more asks
            // for page 3 again.
            if (page == 1) {
                showEmptyView(true);
            } else {
                page--;
            }
        }
    }

    @Override
    public void onEnterFail(String msg) {
        dismissProgressDialog();
        visitorSf.finishRefresh();
        visitorSf.finishLoadMore();

        // Keeps page at the last page shown, for example from 4 back to 3, so a retry requests the
        // same page.
        if (page > 1) {
            page--;
        }
        CommonUtils.showShortToast(msg);

        Logger.log(TAG, "onEnterFail:" + msg, Log.DEBUG);
    }

    private void setListener() {
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    private void showEmptyView(boolean isShow) {

        if (isShow) {
            emptyView.setVisibility(View.VISIBLE);
            visitorRv.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            visitorRv.setVisibility(View.VISIBLE);
        }
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Every item gets 7 dp on each side, so neighbouring items sit 14 dp apart, plus the
         * list's 7 px padding at the edges.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            // 左右加间隔
            outRect.set(0, 0, 0, 0);
            int dpValue = CommonUtils.dpToPx(7.0F);
            outRect.set(dpValue, dpValue, dpValue, dpValue);
        }
    }
}
