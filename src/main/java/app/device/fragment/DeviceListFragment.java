/*
 * Lists P2P devices in a two-column grid with pull-to-refresh. The first lazy load and each
 * refresh start a P2pDeviceLoader thread that attaches a DeviceListListener to the channel and
 * requests the list; the listener fills devices and the adapter on the UI thread, or shows the
 * empty view. The public fields are the state those classes share, so initView must have set the
 * views and adapter before a reply arrives.
 */
package app.device.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.p2ptestandroid.p2p.P2PChannel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calnolor.AIConstructionSite.R;

import java.util.ArrayList;
import java.util.List;

import app.base.LazyLoadFragment;
import app.device.adapter.MonitorListAdapter;
import app.device.info.DeviceInfo;
import app.common.util.CommonUtils;

/**
 * P2P 设备列表Fragment
 */
public class DeviceListFragment extends LazyLoadFragment
        implements OnLoadMoreListener, OnRefreshListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;
    public MonitorListAdapter adapter;
    /**
     * Created by the first loader run from the p2pServer preference and reused by later refreshes.
     */
    public P2PChannel channel;
    /**
     * Holds the devices of the latest LIST reply and is only replaced on the UI thread.
     */
    public List<DeviceInfo> devices = new ArrayList<>();

    @Override
    public void initData(boolean isTipAdapter) {
        new P2pDeviceLoader(this).start();
    }

    @Override
    public void initView(View parentView) {
        emptyView = CommonUtils.findChildView(parentView, R.id.ll_empty_devices);
        refreshLayout = CommonUtils.findChildView(parentView, R.id.sf_device);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off, so only pull-to-refresh reloads the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = CommonUtils.findChildView(parentView, R.id.rv_devices);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // 第一项占满两列
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With this lookup item 0 fills a whole row, items 1 and 2 share the next row, and
                // items 3 and 4 the one after.
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MonitorListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_device_list;
    }

    @Override
    public String getLogTag() {
        return "P2pDeviceListFragment";
    }

    @Override
    public void initViewModel() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each pull starts another loader; the listener stops the refresh indicator when any
        // channel message arrives.
        new P2pDeviceLoader(this).start();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
}
