/*
 * Lists building sites and opens a detail screen for the one tapped. The full list is requested
 * with an empty keyword as soon as the view model is ready. Each search asks for the sites
 * matching the typed name, and the result replaces the whole list. A tap passes the worksite id
 * and building name on to the detail screen as route extras.
 */
package com.calnolor.AIConstructionSite.page.work;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.work.callback.IGetSiteCallback;
import com.calnolor.AIConstructionSite.page.work.ui.SearchView;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.SiteBean;

import app.common.util.CommonUtils;
import app.route.RouteInfo;
import app.site.adapter.SiteAdapter;
import app.util.AppContext;
import app.util.Logger;
import app.work.viewmodel.SiteViewModel;

import java.util.List;

public class SiteActivity extends BaseActivity implements IGetSiteCallback, SiteAdapter.OnItemClickListener {
    public static final String TAG = "SiteActivity";
    public SiteAdapter siteAdapter;
    public SearchView searchCs;
    public SiteViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_site;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(SiteViewModel.class);
        viewModel.callback = viewModel.createProxy(this, this, IGetSiteCallback.class);
        // The first load passes empty strings for both arguments; searches only fill in the second
        // one.
        viewModel.loadSites("", "");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title_titlebar)).setText(R.string.title_site);
        RecyclerView siteRv = findViewById(R.id.rv_site);
        siteRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        siteAdapter = new SiteAdapter();
        siteAdapter.listener = this;
        siteRv.setAdapter(siteAdapter);
        initSearch();
    }

    private void initSearch() {
        searchCs = findViewById(R.id.cusom_site_search);
        searchCs.setHint(getString(R.string.search_site_name));
        searchCs.searchListener = new SearchView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                // Clearing the keyword restores the hint and still sends a request with the empty
                // keyword, which brings back the unfiltered list.
                if (TextUtils.isEmpty(keyword)) {
                    searchCs.setHint(getString(R.string.search_site_name));
                }
                viewModel.loadSites("", keyword);
            }
        };
    }

    @Override
    public void onSiteSuccess(List<SiteBean.ResultBean.BuildingSiteListVosBean> sites) {
        Logger.log(TAG, "onSiteSuccess ", Log.INFO);
        // A null result leaves the current list unchanged, while an empty list clears it.
        if (sites != null) {
            siteAdapter.sites.clear();
            siteAdapter.sites.addAll(sites);
            siteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSiteFail(String errMsg) {
        Logger.log(TAG, "onSiteFail " + errMsg, Log.INFO);
    }

    @Override
    public void onItemClick(String worksiteId, String buildingName) {
        RouteInfo routeInfo = new RouteInfo();
        Bundle bundle = new Bundle();
        // These two keys are the ones SiteDetailActivity.initView reads, so renaming either one
        // must be done on both sides.
        bundle.putString("worksiteId", worksiteId);
        bundle.putString("buildName", buildingName);
        routeInfo.extras = bundle;
        routeInfo.routePath = "com.calnolor.AIConstructionSite.page.work.SiteDetailActivity";
        // The start goes through the application context rather than this activity.
        CommonUtils.startActivityByRequest(AppContext.context, routeInfo);
    }
}
