/*
 * Shows workbench permission entries in a three-column grid. loadData starts a permission-list
 * task whose callback is built from the view model's work model and the view model itself. Results
 * come back through the IGetWorkCallback proxy created in initViewModel. A non-empty list replaces
 * the grid adapter; an empty list leaves the grid unchanged, and a failure is only logged.
 */
package com.calnolor.AIConstructionSite.page.home.fragments;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetPermListTask;
import com.calnolor.AIConstructionSite.page.home.callback.IGetWorkCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.WorkDisplayBean;

import app.service.ServiceHolder;
import app.common.util.CommonUtils;
import app.util.Logger;
import app.base.BaseFragment;
import app.work.adapter.WorkBenchAdapter;
import home.viewmodel.WorkViewModel;
import app.content.fetch.WorkBench;
import app.content.fetch.WorkFetcherCallback;

import java.util.List;

@Deprecated
public class WorkFragment extends BaseFragment implements IGetWorkCallback {
  public static final String TAG = "WorkFragment";

  public RecyclerView workRv;
  public WorkViewModel viewModel;

  @Override
  public int getLayout() {
    return R.layout.fragment_home_work;
  }

  @Override
  public String getLogTag() {
    return TAG;
  }

  @Override
  public void initView(View view) {
    workRv = CommonUtils.findChildView(view, R.id.rv_work_perm);
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
    workRv.setLayoutManager(layoutManager);
  }

  @Override
  public void initViewModel() {
    viewModel = getViewModel(WorkViewModel.class);
    viewModel.callback = viewModel.createProxy(this, this, IGetWorkCallback.class);
  }

  @Override
  public void loadData() {
    WorkBench workModel = viewModel.workModel;
    ServiceHolder.getService(IContentService.class).getContentModel();
    WorkFetcherCallback callback = new WorkFetcherCallback(workModel, viewModel);
    // The fetch result goes to WorkFetcherCallback, which hands it to the view model and from
    // there to onPermListSuccess or onPermListFail.
    new GetPermListTask("1", callback).start();
  }


  @Override
  public void onPermListSuccess(List<WorkDisplayBean> displayBeanList) {
    // An empty result returns early, so any adapter already set stays in place and the grid keeps
    // its previous entries.
    if (displayBeanList.size() == 0) return;
    Logger.log(TAG, "onPermListSuccess " + displayBeanList.size(), Log.INFO);
    WorkBenchAdapter adapter = new WorkBenchAdapter(displayBeanList);
    workRv.setAdapter(adapter);
  }

  @Override
  public void onPermListFail(String desc) {
    Logger.log(TAG, "onPermListFail " + desc, Log.INFO);
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
