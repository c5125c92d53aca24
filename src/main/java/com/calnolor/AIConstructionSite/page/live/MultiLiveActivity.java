/*
 * Shows four player screens and a hidden vertical list of the camera directory tree. Tapping a
 * screen toggles the list and records that screen's tag as the selected screen. The directory tree
 * is requested in initViewModel, and onGetDirectorySuccess fills the list with a CameraTreeAdapter
 * whose listener holds this activity. When a stream URL comes back, onGetStreamUrlSuccess swaps a
 * fresh live player into whichever screen was last tapped, prepares it with the FLV URL and sets
 * up its start task. selectScreen is the state that links a tap to that later stream result.
 */
package com.calnolor.AIConstructionSite.page.live;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.live.callback.IMultiLiveVMCallback;
import com.calnolor.AIConstructionSite.page.live.ui.ScreenView;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.StreamUrl;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.CompaniesBean;
import com.calnolor.wheatapp.player.api.service.IPlayerService;

import app.model.api.DirectoryTreeModel;
import app.model.impl.DirectoryTreeModelImpl;
import app.live.camera.tree.CameraTreeAdapter;
import app.live.camera.viewmodel.DirectoryTreeCallback;
import app.live.camera.viewmodel.MultiLiveViewModel;
import app.service.ServiceHolder;
import app.util.Logger;
import app.fragment.condition.ConditionTask;
import player.control2.Controller;
import player.control.dispatch.PlayDispatcher;
import player.control.dispatch.StartPlayerTask;

import java.util.ArrayList;
import java.util.List;

public class MultiLiveActivity extends BaseActivity implements View.OnClickListener,
        IMultiLiveVMCallback {
    public static final String TAG = "MultiLiveActivity";
    public static final int SPAN_COUNT = 4;

    /**
     * Camera tree list. It is filled only after the directory tree arrives, and it is shown or
     * hidden by screen taps and by the back key.
     */
    public RecyclerView mScreenList;
    /**
     * The order this list is filled in is what onGetStreamUrlSuccess indexes with selectScreen
     * minus one.
     */
    public List<ScreenView> screenViewList = new ArrayList<>();

    /**
     * Tag of the last tapped screen, parsed from its view tag. It is read when a stream URL
     * arrives to decide which screen plays it.
     */
    public int selectScreen = 0;

    public MultiLiveViewModel viewModel;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_live;
    }

    @Override
    public void initView() {
        mScreenList = findViewById(R.id.multi_live_list);
        LinearLayoutManager manager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        mScreenList.setLayoutManager(manager);

        // Insertion order fixes each screen's index: left-top, right-top, left-bottom,
        // right-bottom.
        screenViewList.add(findViewById(R.id.screen_left_top));
        screenViewList.add(findViewById(R.id.screen_right_top));
        screenViewList.add(findViewById(R.id.screen_left_bottom));
        screenViewList.add(findViewById(R.id.screen_right_bottom));

        for (ScreenView screenView : screenViewList) {
            // Each screen is made clickable and focusable so that taps reach onClick, which
            // toggles the list and records the selection.
            screenView.setClickable(true);
            screenView.setFocusable(true);
            screenView.setOnClickListener(this);
        }
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(MultiLiveViewModel.class);
        // The view model reports through callback, set here to a proxy built from this activity
        // for IMultiLiveVMCallback. It is set before the tree request below, so a result has
        // somewhere to go.
        viewModel.callback = viewModel.createProxy(this, this,
                IMultiLiveVMCallback.class);
        // The cast means this needs the concrete DirectoryTreeModelImpl. The reply goes to a
        // DirectoryTreeCallback wrapping the view model.
        DirectoryTreeModel directoryTreeModel = ServiceHolder.getService(IContentService.class)
                .getDirectoryTreeModel();
        ((DirectoryTreeModelImpl) directoryTreeModel).requestDirectoryTree(new DirectoryTreeCallback(viewModel));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open camera list. The activity only finishes when the list is
        // hidden or not yet created.
        if (mScreenList != null && mScreenList.getVisibility() == View.VISIBLE) {
            mScreenList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap on a screen toggles the list and re-reads the tag, so a tap that closes the
        // list still changes the selected screen.
        if (v instanceof ScreenView) {
            if (mScreenList.getVisibility() == View.VISIBLE) {
                mScreenList.setVisibility(View.GONE);
            } else {
                mScreenList.setVisibility(View.VISIBLE);
            }
            selectScreen = Integer.parseInt(v.getTag().toString());
        }
    }

    @Override
    public void onGetDirectorySuccess(DirectoryTree directoryTree) {
        // Only the companies level of the tree goes to the adapter. Each arrival of the tree
        // replaces the list's adapter with a new one.
        List<CompaniesBean> companiesList = directoryTree.getCompanies();
        CameraTreeAdapter adapter = new CameraTreeAdapter(companiesList);
        // The listener keeps this activity so that a pick in the tree can reach it.
        adapter.listener = new MultiLiveSelectListener(this);
        mScreenList.setAdapter(adapter);
    }

    @Override
    public void onGetStreamUrlSuccess(StreamUrl streamUrl) {
        // Tags are 1-based: a tag of 1 selects index 0. The selection itself stays as tapped.
        ScreenView view = screenViewList.get(selectScreen - 1);
        String flvPlayUrl = streamUrl.getFlvPlayUrl();
        Logger.log("ScreenView", "play :" + flvPlayUrl, Log.INFO);
        // A player already in this screen is released before it is replaced, so the old one does
        // not keep playing beside the new one.
        Controller oldPlayer = view.player;
        if (oldPlayer != null) {
            ((PlayDispatcher) oldPlayer).release();
        }
        view.player = ServiceHolder.getService(IPlayerService.class).createLivePlayer(this);
        // Old display views are removed before the new player's display view is added, so the
        // screen holds only the new one.
        view.playerRoot.removeAllViews();
        view.playerRoot.addView(((PlayDispatcher) view.player).getDisplayView());

        PlayDispatcher dispatcher = (PlayDispatcher) view.player;
        // If the new dispatcher has no inner player, nothing is prepared and the screen keeps an
        // empty display view.
        if (dispatcher.player == null) {
            Logger.log("<PLAYER>|DispatchPlay", "prepare, player is null, return.", Log.ERROR);
        } else {
            Logger.log("<PLAYER>|DispatchPlay", "prepare:" + flvPlayUrl + ", " + null, Log.INFO);
            dispatcher.player.prepare(flvPlayUrl, null);
            Logger.log("<PLAYER>|DispatchPlay", "prepare unite end.", Log.INFO);
            // Any start task already on the dispatcher is blocked before a new one replaces it.
            ConditionTask<Void> oldTask = dispatcher.startCondition;
            if (oldTask != null) {
                oldTask.block();
            }
            ConditionTask<Void> startTask = new StartPlayerTask(dispatcher);
            dispatcher.startCondition = startTask;
            // With autoPlay, the start task gets only the prepared condition. Without it, the
            // delay-start condition is added too, so starting also waits on that.
            if (dispatcher.playerConfig.autoPlay) {
                startTask.addConditions("CONDITION_START_PREPARED");
            } else {
                startTask.addConditions("CONDITION_START_PREPARED", "CONDITION_START_DELAY_START");
            }
            Logger.log("<PLAYER>|DispatchPlay", "prepare end.", Log.INFO);
        }
    }

    /**
     * The camera tree's listener: the tree reaches this activity (its view model and camera list)
     * through it when a channel is picked.
     */
    public static class MultiLiveSelectListener implements CameraTreeAdapter.CameraSelectListener {
        public final MultiLiveActivity activity;

        public MultiLiveSelectListener(MultiLiveActivity activity) {
            this.activity = activity;
        }
    }
}
