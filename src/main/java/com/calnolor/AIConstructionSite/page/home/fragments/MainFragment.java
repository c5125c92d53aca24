/*
 * Deprecated page that shows a breadcrumb view and a button that starts the multi-live screen by
 * route path. After a directory tree fetch succeeds, it puts a CompaniesFragment into the
 * activity's container. onCreate subscribes to USER_LOGIN on the event bus and onDestroy
 * unregisters. onViewCreated prepares the view model, whose callback is proxied to this fragment,
 * then fetches, and each USER_LOGIN fetches again. Fetches run only while the isLogin preference
 * is true, and success arrives in onGetDirectorySuccess, which rebuilds the fragment stack.
 */
package com.calnolor.AIConstructionSite.page.home.fragments;

import android.util.Log;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.page.home.callback.IDirectoryTreeCallback;
import com.calnolor.AIConstructionSite.page.home.ui.CrumbView;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;

import androidx.fragment.app.FragmentTransaction;

import app.base.BaseFragment;
import app.companies.CompaniesFragment;
import app.model.api.DirectoryTreeModel;
import app.model.impl.DirectoryTreeModelImpl;
import app.route.RouteInfo;
import app.service.ServiceHolder;
import app.util.AppContext;
import app.common.util.CommonUtils;
import app.util.Logger;
import home.viewmodel.DirectoryTreeListener;
import home.viewmodel.DirectoryTreeViewModel;
import app.core.component.framework.event.bus.EventManager;
import app.core.component.framework.event.bus.core.EventMessage;
import app.core.component.framework.event.bus.core.EventReceiver;
import app.core.component.framework.event.bus.core.EventSubscriber;
import app.core.component.framework.event.bus.core.EventSubscriberImpl;

/**
 * 废弃页面
 */
@Deprecated
public class MainFragment extends BaseFragment implements IDirectoryTreeCallback, EventReceiver {
    public static final String TAG = "MainFragment";
    public Button btnMultiLive;
    public CrumbView crumbView;
    public EventSubscriber subscriber;
    public DirectoryTreeViewModel viewModel;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayout() {
        // No layout id is returned here; onCreateView inflates fragment_home_main itself.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, 
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_main, null);
    }

    @Override
    public void initView(View view) {

    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initViewModel must run before getDirectoryTree, because the fetch listener is built from
        // viewModel and would otherwise receive null.
        crumbView = CommonUtils.findChildView(view, R.id.crumb_view);
        crumbView.setActivity(getActivity());

        initViewModel();
        getDirectoryTree();
        btnMultiLive = CommonUtils.findChildView(view, R.id.multi_live_btn);
        // The route names the target activity by its fully qualified class name and starts it from
        // the application context rather than from this activity.
        btnMultiLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteInfo routeInfo = new RouteInfo();
                routeInfo.routePath = "com.calnolor.AIConstructionSite.page.live.MultiLiveActivity";
                CommonUtils.startActivityByRequest(AppContext.context, routeInfo);
            }
        });
    }

    @Override
    public void initViewModel() {
        // Prepare viewModel
        viewModel = getViewModel(DirectoryTreeViewModel.class);
        viewModel.callback = viewModel.createProxy(this, this, IDirectoryTreeCallback.class);
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The USER_LOGIN key is subscribed before register is called, and onEventMessageReceive
        // still checks the key of every message it gets.
        EventSubscriberImpl eventSubscriber = new EventSubscriberImpl(EventManager.instance.getBus(), this);
        subscriber = eventSubscriber;
        eventSubscriber.subscribe("USER_LOGIN");
        subscriber.register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // subscriber is assigned only in onCreate, so this check covers a destroy without that
        // assignment.
        if (subscriber != null) {
            subscriber.unregister();
        }
    }

    @Override
    public void onGetDirectorySuccess(DirectoryTree directoryTree) {
        Logger.log(TAG, "onGetDirectorySuccess", Log.INFO);
        initSubFragment();
    }

    /**
     * Failure is only logged; the page keeps whatever it already shows.
     */
    @Override
    public void onGetDirectoryFail() {
        Logger.log(TAG, "onGetDirectoryFail", Log.ERROR);
    }

    @Override
    public void onEventMessageReceive(EventMessage eventMessage) {
        // Only USER_LOGIN triggers a refetch and any other key is ignored; the refetch still
        // depends on the isLogin preference.
        if (CommonUtils.isEqual(eventMessage.key, "USER_LOGIN")) {
            getDirectoryTree();
        }
    }

    // region - Private functions

    private void getDirectoryTree() {
        // Fetches only when CommonUtils.getPrefBoolean("isLogin") is true. Otherwise nothing happens until the next
        // USER_LOGIN event.
        if (CommonUtils.getPrefBoolean("isLogin")) {
            // The model comes from the content service, and the cast below requires it to be a
            // DirectoryTreeModelImpl, otherwise a ClassCastException is thrown.
            DirectoryTreeModel directoryTreeModel = ServiceHolder.getService(IContentService.class).getDirectoryTreeModel();
            DirectoryTreeListener listener = new DirectoryTreeListener(viewModel);
            ((DirectoryTreeModelImpl) directoryTreeModel).getDirectoryTree(listener);
        }
    }

    private void initSubFragment() {
        // The transaction goes through the activity's fragment manager, so R.id.frag_container is
        // resolved in the activity, not in this fragment. getActivity() returns null once the
        // fragment is detached. Each successful fetch starts the drill-down again from the
        // companies of the new tree, so the crumbs of the old one are popped first.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.frag_container, new CompaniesFragment());
        // commit schedules the replacement rather than running it at once.
        fragmentTransaction.commit();
    }

    //endregion
}
