/*
 * Lists vehicles page by page, ten rows each, through the view model's loadCar. More rows are
 * loaded by pulling up on the refresh layout, and pull-to-refresh is switched off. The shared page
 * field decides what a result does: on page 1 it replaces the list, and on later pages it is
 * appended. A search sets name and resets page to 1, and later pages reuse that name. Results and
 * failures come back through onCarSuccess and onCarFail.
 */
package com.calnolor.AIConstructionSite.page.work;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.work.callback.IGetCarCallback;
import com.calnolor.AIConstructionSite.page.work.ui.SearchView;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CarBean;

import app.site.adapter.CarAdapter;
import app.work.viewmodel.CarViewModel;

import java.util.List;

/**
 * "入场车辆"页面
 */
public class CarActivity extends BaseActivity implements IGetCarCallback, OnLoadMoreListener {

    public static final String TAG = "CarActivity";
    public RecyclerView carRv;

    public SmartRefreshLayout refreshSwp;
    public CarAdapter carAdapter;
    /**
     * Current page, starting at 1. It is reset by a search and decremented after an empty or failed
     * page.
     */
    public int page = 1;
    /**
     * Rows per page, kept as a string because loadCar takes strings.
     */
    public static final String ROWS = "10";
    public CarViewModel viewModel;
    public SearchView searchCs;
    /**
     * Search text reused by onLoadMore. It is null until the first search, while the initial load
     * passes "".
     */
    public String name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title_titlebar)).setText(R.string.title_car);

        refreshSwp = findViewById(R.id.swip_refresh);
        refreshSwp.setOnLoadMoreListener(this);
        // Only loading more is enabled, so onLoadMore is the sole paging trigger.
        refreshSwp.setEnableRefresh(false);

        searchCs = findViewById(R.id.cusom_car_search);

        carRv = findViewById(R.id.rv_car);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        carRv.setLayoutManager(linearLayoutManager);
        carAdapter = new CarAdapter();
        carRv.setAdapter(carAdapter);

        initSearch();
    }

    private void initSearch() {
        searchCs.setHint(getString(R.string.search_car_number));
        searchCs.searchListener = new SearchView.SearchListener() {
            @Override
            public void onSearch(String searchName) {
                name = searchName;

                // An empty search restores the hint and still loads, with an empty name.
                if (TextUtils.isEmpty(name)) {
                    searchCs.setHint(getString(R.string.search_car_number));
                }
                page = 1;
                // The page goes as text, for example "1" after a search.
                viewModel.loadCar(name, "", "", page + "",
                        ROWS);
            }
        };

    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(CarViewModel.class);
        viewModel.callback = viewModel.createProxy(this, this, IGetCarCallback.class);
        // Initial load: empty name, page 1, ten rows.
        viewModel.loadCar("", "", "", "1", ROWS);


    }


    @Override
    public void onCarSuccess(CarBean event) {
        // The footer is finished first on every result, so it stops even when the result is null.
        refreshSwp.finishLoadMore();
        if (event.getResult() != null) {
            // Page 1 replaces the list, which also covers the first result after a search.
            if (page == 1) {
                List<CarBean.ResultBean> result = event.getResult();
                carAdapter.items.clear();
                carAdapter.items.addAll(result);
                carAdapter.notifyDataSetChanged();
            } else {
                List<CarBean.ResultBean> result = event.getResult();
                // The old size is where the appended rows start. For example, with 10 shown and 10
                // new, rows 10 to 19 are inserted.
                int size = carAdapter.items.size();
                carAdapter.items.addAll(result);
                carAdapter.notifyItemRangeInserted(size, result.size());
            }
            // An empty page steps back: if a pull to page 3 returns nothing, page returns to 2 and
            // the next pull asks for 3 again. An empty first page drops page to 0, so the next
            // pull requests page 1 and replaces the list.
            if (event.getResult().size() == 0) {
                page--;
            }
        }

    }


    @Override
    public void onCarFail(String message) {
        refreshSwp.finishLoadMore();
        // A failed later page undoes the increment from onLoadMore, so the next pull retries it.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before the request. onCarSuccess steps it back if the page comes back
        // empty, onCarFail if it fails.
        page++;
        viewModel.loadCar(name, "", "", page + "", ROWS);
    }
}
