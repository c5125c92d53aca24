/*
 * Shows a vertical, paged list of personnel that can be filtered by name. The first page is
 * requested when the view model is set up, with an empty keyword. A search resets paging to page
 * 1. A pull-up load-more asks for the next page with the last keyword. Each response goes to
 * onPersonnelSuccess, which replaces the list on page 1 and appends to it on later pages, or to
 * onPersonnelFail. Both stop the load-more animation. The shared page counter is kept in step with
 * what has actually been loaded.
 */
package com.calnolor.AIConstructionSite.page.work;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.work.callback.IGetPersonnelCallback;
import com.calnolor.AIConstructionSite.page.work.ui.SearchView;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PersonnelBean;

import app.site.adapter.PersonnelAdapter;
import app.util.Logger;
import app.work.viewmodel.PersonnelViewModel;

import java.util.List;

public class PersonnelActivity extends BaseActivity implements IGetPersonnelCallback, OnLoadMoreListener {
    public static final String TAG = "PersonnelActivity";

    /**
     * Rows requested per page, sent as text like the page number.
     */
    public static final String ROWS = "10";

    public RecyclerView personnelRv;

    public PersonnelAdapter personnelAdapter;

    public SmartRefreshLayout refreshSwp;

    public SearchView searchCs;

    public PersonnelViewModel viewModel;

    /**
     * Page number sent with each request. A new search resets it to 1, and a load-more that
     * returns nothing or fails rolls it back.
     */
    public int page = 1;

    /**
     * Last search keyword, reused by load-more; it stays null until the first search.
     */
    public String name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personnel;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title_titlebar)).setText(R.string.title_personnel);
        refreshSwp = findViewById(R.id.swip_refresh);
        refreshSwp.setOnLoadMoreListener(this);
        refreshSwp.setEnableRefresh(false);
        searchCs = findViewById(R.id.cusom_personnel_search);

        personnelRv = findViewById(R.id.rv_personnel);
        personnelRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        personnelAdapter = new PersonnelAdapter();
        personnelRv.setAdapter(personnelAdapter);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(PersonnelViewModel.class);
        viewModel.callback = viewModel.createProxy(this, this, IGetPersonnelCallback.class);
        // The first page is loaded as soon as the callback proxy is in place, so results cannot
        // arrive before the callback is set.
        viewModel.loadPersonnel("", "", "", "" + page, ROWS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // searchCs must already be assigned by this point, otherwise initSearch would throw on
        // setHint.
        initSearch();
    }

    private void initSearch() {
        searchCs.setHint(getString(R.string.search_attendance_name));
        searchCs.searchListener = new SearchView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                name = keyword;
                if (TextUtils.isEmpty(keyword)) {
                    searchCs.setHint(getString(R.string.search_attendance_name));
                }
                // A new keyword always starts from page 1 so the response replaces the list rather
                // than appending to it.
                page = 1;
                viewModel.loadPersonnel(keyword, "", "", "" + page, ROWS);
            }
        };
    }

    @Override
    public void onPersonnelSuccess(PersonnelBean personnelBean) {
        refreshSwp.finishLoadMore();
        if (personnelBean.getResult() != null) {
            // Page 1 means a fresh search or the initial load, so the whole list is replaced.
            if (page == 1) {
                List<PersonnelBean.ResultBean> result = personnelBean.getResult();
                personnelAdapter.items.clear();
                personnelAdapter.items.addAll(result);
                personnelAdapter.notifyDataSetChanged();
            } else {
                List<PersonnelBean.ResultBean> result = personnelBean.getResult();
                int oldSize = personnelAdapter.items.size();
                personnelAdapter.items.addAll(result);
                int newSize = personnelAdapter.items.size();
                // Only the new rows are announced; for example, with 10 items shown and 7
                // returned, this notifies 7 insertions starting at position 10.
                personnelAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
            }
            // An empty page undoes the increment from onLoadMore, so the next load-more asks for
            // the same page again.
            if (personnelBean.getResult().size() == 0) {
                page--;
            }
        }
    }

    @Override
    public void onPersonnelFail(String errMsg) {
        refreshSwp.finishLoadMore();
        // Page 1 is never rolled back, so the counter stays at 1 or above.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Logger.log(TAG, "onLoadMore " + page, Log.INFO);
        // The page is incremented before the request is sent. onPersonnelSuccess undoes it if the
        // response comes back empty, onPersonnelFail if it fails. Same page size as the first page, so page 2 starts at row 11.
        page++;
        viewModel.loadPersonnel(name, "", "", "" + page, ROWS);
    }
}
