/*
 * Shows a two-column grid of sensor readings for a construction site and lets the user switch
 * sites through a dropdown of companies. On every resume it asks the view model for sensor data
 * with an empty site id and starts a task that fetches the site directory tree. Results come back
 * through the IGetEnvironmentCallback methods: sensor lists replace the adapter contents, and a
 * directory tree is kept in directoryTree. Tapping the site label opens the popup, which needs
 * that tree. Picking an entry in the popup calls onSelect, which reloads the readings for the
 * chosen worksite id.
 */
package com.calnolor.AIConstructionSite.page.work;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetWorkDirectoryTreeTask;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.work.callback.IGetEnvironmentCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnvironmentBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.CompaniesBean;

import app.service.ServiceHolder;
import app.site.adapter.CompanySearchAdapter;
import app.site.adapter.EnvironmentAdapter;
import app.util.Logger;
import app.work.data.EnvironmentFetcher;
import app.work.data.EnvironmentHolder;
import app.work.popup.CompanyItemListener;
import app.work.popup.CustomPopupWindow;
import app.work.viewmodel.EnvironmentViewModel;

import java.util.List;

public class EnvironmentMonitorActivity extends BaseActivity implements IGetEnvironmentCallback,
    View.OnClickListener, CustomPopupWindow.OnSelectListener {
    public static final String TAG = "EnvironmentMonitorActivity";

    public RecyclerView environmentRv;

    public EnvironmentAdapter environmentAdapter;

    public TextView siteTv;

    public CustomPopupWindow customPopUp;

    public DirectoryTree directoryTree;

    public EnvironmentViewModel environmentViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_environment_mintor;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void initViewModel() {
        environmentViewModel = getViewModel(EnvironmentViewModel.class);
        // The view model reports results through its callback field, which holds a proxy built
        // around this activity; initData and onSelect depend on it already being set.
        environmentViewModel.callback = environmentViewModel.createProxy(this, this, IGetEnvironmentCallback.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running initData here rather than once means every return to the screen resets the
        // readings to the empty-id request and fetches the directory tree again.
        initData();
    }

    @Override
    public void initData() {
        environmentViewModel.loadEnvironment("");
        // 获取工地目录树
        EnvironmentHolder environmentHolder = environmentViewModel.environmentHolder;
        ServiceHolder.getService(IContentService.class).getContentModel();
        EnvironmentFetcher fetcher = new EnvironmentFetcher(environmentHolder, environmentViewModel);
        // The fetcher is built from the view model's environment holder, so the tree result is
        // handled on the view model side rather than directly here.
        new GetWorkDirectoryTreeTask("", "3", fetcher).start();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title_titlebar)).setText(R.string.title_environment);
        siteTv = findViewById(R.id.tv_search_environment);
        siteTv.setOnClickListener(this);
        environmentRv = findViewById(R.id.rv_environment);
        environmentRv.setLayoutManager(new GridLayoutManager(this, 2));
        environmentAdapter = new EnvironmentAdapter();
        environmentRv.setAdapter(environmentAdapter);
    }

    @Override
    public void onEnvironmentSuccess(EnvironmentBean environmentBean) {
        // A null sensor list leaves the previously shown readings in place; a non-null list, even
        // an empty one, replaces them all.
        if (environmentBean.getResult().getSensorDtos() != null) {
            List<EnvironmentBean.ResultBean.SensorDtosBean> sensorDtos = environmentBean.getResult().getSensorDtos();
            environmentAdapter.items.clear();
            environmentAdapter.items.addAll(sensorDtos);
            environmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEnvironmentFail(String errMsg) {
        Logger.log(TAG, "onEnvironmentFail " + errMsg, Log.INFO);
    }

    @Override
    public void onDirectSuccess(DirectoryTree directoryInfo) {
        Logger.log(TAG, "onDirectSuccess " + directoryInfo.getCompanies().size(), Log.INFO);
        // The stored tree is what initPopUp reads to build the company list, so the dropdown
        // cannot open until this has run at least once.
        this.directoryTree = directoryInfo;
    }

    @Override
    public void onDirectFail(String errMsg) {
        Logger.log(TAG, "onDirectFail " + errMsg, Log.INFO);
    }

    @Override
    public void onSelect(String name, String worksiteId) {
        // The readings are reloaded for the picked worksite, and the label is updated at once,
        // before that load finishes.
        environmentViewModel.loadEnvironment(worksiteId);
        siteTv.setText(name);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_search_environment:
            initPopUp();
            break;
        default:
            break;
        }
    }

    private void initPopUp() {
        // A second tap while the popup is open closes it instead of opening it again.
        if (customPopUp != null && customPopUp.isShowing()) {
            customPopUp.dismiss();
            return;
        }
        // The popup and its company list are built only on the first open; a tree stored later by
        // onDirectSuccess does not change a popup that already exists.
        if (customPopUp == null) {
            // Before any tree has arrived, the tap does nothing.
            if (directoryTree == null) {
                return;
            }
            customPopUp = new CustomPopupWindow(this);
            List<CompaniesBean> companies = directoryTree.getCompanies();
            CompanySearchAdapter adapter = new CompanySearchAdapter();
            adapter.listener = new CompanyItemListener(customPopUp, companies);
            adapter.companies.clear();
            adapter.companies.addAll(companies);
            customPopUp.level1List.setAdapter(adapter);
            customPopUp.level = 3;
            customPopUp.listener = this;
        }
        // The popup is anchored below the site label.
        customPopUp.showAsDropDown(siteTv);
    }
}
