/*
 * Shows the video channels of one site, keyed by buildId, as a two-column grid whose first item
 * spans the full width. The id and name come back from the arguments Bundle in initView, so they
 * survive recreation. initData shows a loading dialog and asks the view model after a short delay,
 * and pull-to-refresh asks again. Results arrive on the IGetChannelListCallback methods, for which
 * initViewModel hands the view model a proxy of this fragment. A success is cached per buildId and
 * fills the adapter, while a failure or an empty result swaps the grid for the empty view; loading
 * more is switched off, so refresh is the only reload.
 */
package com.calnolor.AIConstructionSite.page.monitor.fragment;

import android.util.Log;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.monitor.callback.IGetChannelListCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelListInfoBean;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.base.LazyLoadFragment;
import app.common.util.CommonUtils;
import live.cache.ChannelInfoCache;
import app.live.list.adapter.MonitorListAdapter;
import app.monitor.viewmodel.ChannelListViewModel;
import app.thread.ThreadPoolUtil;
import app.util.Logger;

/**
 * Description: 显示 某一个 子工地 下所有 视频通道的 列表
 */
public class MonitorListFragment extends LazyLoadFragment implements OnLoadMoreListener, OnRefreshListener,
        IGetChannelListCallback {

    public static final String TAG = "MonitorListFragment";

    public View emptyView;
    public String buildId;
    public String name;
    public SmartRefreshLayout monitorSf;
    public RecyclerView monitorRV;
    public MonitorListAdapter adapter;
    public ChannelListViewModel viewModel;

    /**
     * Sets the fields for immediate use and also stores both values in the arguments, which
     * initView reads back when the framework recreates the fragment without them.
     */
    public static MonitorListFragment newInstance(String buildId, String name) {
        MonitorListFragment fragment = new MonitorListFragment();
        fragment.buildId = buildId;
        fragment.name = name;
        Bundle args = new Bundle();
        args.putString("buildId", buildId);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(boolean isVisibleToUser) {
        // The dialog goes up at once, the request follows 500 ms later, and either callback
        // dismisses the dialog.
        showProgressDialog();
        ThreadPoolUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.loadChannelList(buildId);
            }
        }, 500L);
    }

    @Override
    public void initView(View rootView) {
        Bundle args = getArguments();
        if (args != null) {
            buildId = args.getString("buildId");
            name = args.getString("name");
        }
        initProgressDialog(R.layout.dialog_loading);
        emptyView = CommonUtils.findChildView(rootView, R.id.ll_empty);
        monitorSf = CommonUtils.findChildView(rootView, R.id.sf_monitor);
        monitorSf.setOnLoadMoreListener(this);
        monitorSf.setEnableLoadMore(false);
        monitorSf.setOnRefreshListener(this);
        monitorRV = CommonUtils.findChildView(rootView, R.id.rv_monitor);
        // Two spans per row: position 0 takes both, so it sits alone; positions 1 and 2 share the
        // next row, 3 and 4 the one after.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else
                    return 1;
            }
        });
        monitorRV.setLayoutManager(layoutManager);
        adapter = new MonitorListAdapter();
        adapter.buildName = name;
        monitorRV.setAdapter(adapter);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelThis(ChannelListViewModel.class);
        viewModel.callback = viewModel.createProxy(this, this, IGetChannelListCallback.class);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_fragment_monitor_list;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    /**
     * Reloads the same buildId; both callbacks call finishRefresh, ending the pull animation
     * whatever the result.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        viewModel.loadChannelList(buildId);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onGetChannelListSuccess(ChannelListInfoBean channelListInfoBean) {
        Logger.log(TAG, "onGetChannelListSuccess", Log.INFO);
        dismissProgressDialog();
        // The bean is cached under buildId before it is checked, so a null or empty result is
        // cached as well.
        ChannelInfoCache.getInstance().addChannelCache(buildId, channelListInfoBean);

        // Visibility is reset to the grid first, undoing an earlier showEmptyView so a later
        // non-empty result shows again; an empty result then flips it back below.
        CommonUtils.setViewVisible(monitorRV, true);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        monitorSf.finishRefresh();

        // On an empty result the adapter is left unchanged; its old rows stay but are hidden along
        // with the grid.
        if (channelListInfoBean != null && !CommonUtils.isCollectionEmpty(channelListInfoBean.getResult())) {
            adapter.setChannels(channelListInfoBean.getResult());
        } else {
           showEmptyView();
        }
    }

    @Override
    public void onGetChannelListFail() {
        Logger.log(TAG, "onGetChannelListFail", Log.WARN);
        monitorSf.finishRefresh();
        // A failure is not cached and leaves the adapter's rows as they were, hidden behind the
        // empty view.
        showEmptyView();
        dismissProgressDialog();
    }

    public void showEmptyView() {
        monitorRV.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
