/*
 * Lists entry and exit records page by page from one shared request map holding page, rows and any
 * filters. Two headers set filters: a type dialog writes or removes alarmType, and a site popup
 * built from a directory tree writes buildId. Either filter calls reload, which empties the list
 * and asks for page 1 again. Pulling up raises the page and appends each result. The tree is
 * requested from initData only if the view model already exists, and the popup opens only once the
 * tree has arrived.
 */
package com.calnolor.AIConstructionSite.page.work;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetWorkDirectoryTreeTask;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.work.callback.IGetEnterAndExitCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.CompaniesBean;

import app.service.ServiceHolder;
import app.util.Logger;
import app.site.adapter.CompanySearchAdapter;
import app.site.adapter.EnterExitAdapter;
import app.work.data.DirectoryTreeListener;
import app.work.data.EnterAndExitHolder;
import app.work.popup.CompanyItemListener;
import app.work.popup.CustomPopupWindow;
import app.work.viewmodel.EnterAndExitViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "出入记录"页面
 */
public class EnterAndExitActivity extends BaseActivity implements View.OnClickListener,
        IGetEnterAndExitCallback, OnLoadMoreListener, CustomPopupWindow.OnSelectListener {

    public static final String TAG = "EnterAndExitActivity";
    public RecyclerView enterRv;
    public EnterExitAdapter enterAndExitAdapter;
    /**
     * Page last requested. reload sets it to 1, each pull adds 1, and a failure beyond page 1
     * takes one back.
     */
    public int page = 1;
    /**
     * Rows per page, as the string sent in the map.
     */
    public String row = "10";
    /**
     * Request parameters: page and rows always, plus alarmType and buildId while those filters are
     * set. Entries are kept between requests, so filters also apply to later pages.
     */
    public Map<String, Object> map = new HashMap<>();
    public EnterAndExitViewModel enterAndExitViewModel;
    public SmartRefreshLayout enterSr;
    /**
     * The level-2 tree (companies and their sites) the site popup is built from.
     */
    public DirectoryTree directoryTree;
    /**
     * Created on the first open and then reused, so it shows the tree as it stood at that moment.
     */
    public CustomPopupWindow customPopUp;
    /**
     * R.array.enter_type; a type's position is the alarmType sent, and 全部 (0) sends none.
     */
    public List<String> typeList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_enter_exit;
    }

    @Override
    public void initData() {
        initDirectTree();

        // Type names in resource order; a name's index is the alarmType sent.
        String[] stringArray = getResources().getStringArray(R.array.enter_type);
        new RecyclerView.RecycledViewPool();
        for (String s : stringArray) {
            typeList.add(s);
        }
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title_titlebar)).setText(R.string.title_enter_exit);
        ((TextView) findViewById(R.id.tv_enterandexit_directory)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_enterandexit_type)).setOnClickListener(this);

        enterSr = findViewById(R.id.smart_enter_exit);
        // Only loading more is enabled, so onLoadMore is the sole paging trigger.
        enterSr.setEnableRefresh(false);
        enterSr.setOnLoadMoreListener(this);
        enterRv = findViewById(R.id.rv_enterandexit);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        enterRv.setLayoutManager(linearLayoutManager);
        enterAndExitAdapter = new EnterExitAdapter();
        enterRv.setAdapter(enterAndExitAdapter);
    }

    @Override
    public void initViewModel() {
        enterAndExitViewModel = getViewModel(EnterAndExitViewModel.class);
        enterAndExitViewModel.callback = enterAndExitViewModel.createProxy(this, this, IGetEnterAndExitCallback.class);
        if (map != null) {
            map.put("page", page + "");
            map.put("rows", row);
            // First load: page 1 with 10 rows and no filters.
            enterAndExitViewModel.loadEnterAndExit(map);
        }

    }

    /**
     * 获取目录树
     */
    private void initDirectTree() {
        // If the view model is not set yet, the tree is not requested here, and the site header
        // does nothing while directoryTree is null.
        if (enterAndExitViewModel != null) {
            EnterAndExitHolder enterAndExitHolder = enterAndExitViewModel.enterAndExitHolder;
            ServiceHolder.getService(IContentService.class).getContentModel();
            DirectoryTreeListener listener = new DirectoryTreeListener(enterAndExitHolder);
            // The "2" matches the level set on the popup in initPopUp.
            new GetWorkDirectoryTreeTask("", "2", listener).start();
        }


    }

    @Override
    public void onEnterAndExitSuccess(EnterAndExitBean event) {
        // The footer is finished first so it stops even when the result has no data.
        enterSr.finishLoadMore();
        // Each page's rows are appended to the list shown.
        if (event.getResult() != null && event.getResult().getData() != null) {
            // The old size is where the new rows start. For example, with 10 shown and 10 new,
            // rows 10 to 19 are inserted.
            int size = enterAndExitAdapter.items.size();
            enterAndExitAdapter.items.addAll(event.getResult().getData());
            enterAndExitAdapter.notifyItemRangeInserted(size, event.getResult().getData().size());
        }

    }

    @Override
    public void onEnterAndExitFail() {
        // The footer is finished, and a failed page beyond 1 is stepped back so the next pull asks
        // for it again.
        enterSr.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_enterandexit_directory:
            initPopUp(view);
            break;
        case R.id.tv_enterandexit_type:
            new AlertDialog.Builder(this).setItems(typeList.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Position 0 drops the type filter entirely; any other position is sent as its
                    // index, so position 3 sends "3".
                    if (which == 0) {
                        map.remove("alarmType");
                    } else {
                        map.put("alarmType", "" + which);
                    }
                    ((TextView) findViewById(R.id.tv_enterandexit_type)).setText(typeList.get(which));
                    // The map is updated before reload, so the page-1 request already carries the
                    // new type.
                    reload();
                }
            }).show();
            break;
        default:
            break;
        }
    }

    /**
     * The popup calls this with the picked site; the list then shows that site's records only.
     */
    @Override
    public void onSelect(String name, String siteId) {
        // The new site replaces any earlier buildId and stays in the map for later pages and type
        // changes.
        map.put("buildId", siteId);
        ((TextView) findViewById(R.id.tv_enterandexit_directory)).setText(name);
        reload();
    }

    /**
     * A new filter empties the list and loads page 1 again.
     */
    private void reload() {
        page = 1;
        map.put("page", page + "");
        // The list is emptied before the request, because onEnterAndExitSuccess only appends and
        // page 1 must start from nothing.
        enterAndExitAdapter.items.clear();
        enterAndExitAdapter.notifyDataSetChanged();
        enterAndExitViewModel.loadEnterAndExit(map);
    }

    /**
     * The site header toggles the popup, built once from the tree: companies, then their sites.
     */
    private void initPopUp(View anchor) {
        // A tap while the popup is showing only closes it.
        if (customPopUp != null && customPopUp.isShowing()) {
            customPopUp.dismiss();
            return;
        }
        if (customPopUp == null) {
            // Before the tree arrives, a tap does nothing and leaves customPopUp null, so a later
            // tap can still build it.
            if (directoryTree == null) {
                return;
            }
            customPopUp = new CustomPopupWindow(this);
            List<CompaniesBean> companies = directoryTree.getCompanies();
            CompanySearchAdapter adapter = new CompanySearchAdapter();
            adapter.listener = new CompanyItemListener(customPopUp, companies);
            adapter.companies.addAll(companies);
            customPopUp.level1List.setAdapter(adapter);
            customPopUp.level = 2;
            // Picks made in the popup are delivered to onSelect.
            customPopUp.listener = this;
        }
        customPopUp.showAsDropDown(anchor);
    }

    @Override
    public void onDirectoryTreeSuccess(DirectoryTree event) {
        // Expects getCompanies() to be non-null. The tree is kept for the site popup.
        Logger.log(getLogTag(), "onDirectoryTreeSuccess " + event.getCompanies().size(), Log.INFO);
        this.directoryTree = event;

    }

    @Override
    public void onDirectoryTreeFail(String message) {

    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page keeps rising with each pull. An empty page does not step it back here; a
        // failed one is stepped back in onEnterAndExitFail.
        page++;
        if (map != null) {
            // The raised page is written into the map, so the request keeps the current filters.
            map.put("page", page + "");
        }
        enterAndExitViewModel.loadEnterAndExit(map);
    }
}
