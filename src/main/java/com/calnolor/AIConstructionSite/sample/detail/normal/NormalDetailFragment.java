/*
 * Shows the normal detail page inside the detail activity: it inflates its own layout, makes the
 * window full screen, and binds the player view from the shared PlayController into the player
 * container. initViewModel must set viewModel before onViewCreated runs initView, because initView
 * reads the controller through it without a null check. Key events go to the player view first,
 * and only then does BACK leave full screen. When the host activity is finishing, onStop releases
 * the player.
 */
package com.calnolor.AIConstructionSite.sample.detail.normal;

import android.util.Log;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.sample.detail.vm.VideoPlayViewModel;
import com.calnolor.AIConstructionSite.sample.detail.vm.listener.IDetailListener;
import com.calnolor.wheatapp.player.api.constant.PlayInfoType;
import com.calnolor.wheatapp.player.api.constant.PlayVolumeType;
import com.calnolor.wheatapp.player.api.constant.PlayerViewMode;

import app.base.BaseFragment;
import app.detail.data.DetailContentData;
import app.detail.flow.PlayController;
import app.common.util.CommonUtils;
import app.util.Logger;
import player.view.api.PlayerControl;

/**
 * 正常详情页面
 */
public class NormalDetailFragment extends BaseFragment {
    private static final String TAG = "NormalDetailFragment";

    /**
     * Obtained through getViewModel. It holds the helper listeners, including the PlayController
     * that every playback call here goes through.
     */
    public VideoPlayViewModel viewModel;
    /**
     * Null when the PlayController returns no player view, and the key and full-screen methods
     * check for that.
     */
    public PlayerControl.PlayerViewCallback playerView;
    public FrameLayout contentContainer;

    @Override
    public int getLayout() {
        // Returns 0 because onCreateView inflates the layout itself.
        return 0;
    }

    @Override
    public String getLogTag() {
        return "NormalDetailFragment";
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        contentContainer = CommonUtils.findChildView(view, R.id.player_view_container);
        Logger.log(TAG, "initPlayerView contentContainer=" + contentContainer, Log.INFO);

        Logger.log(TAG, "bindPlayerView", Log.INFO);
        playerView = CommonUtils.castTo(viewModel.helperHolder.listeners.get(PlayController.class),
                PlayController.class).getPlayerView(this, PlayerViewMode.DETAIL_VOD_NORMAL);
        if (playerView == null) {
            Logger.log(TAG, "mPlayerView is null", Log.INFO);
        } else {
            // The surface view and both the small and full play info views are bound into the same
            // container.
            playerView.bindSurfaceView(contentContainer);
            playerView.bindPlayInfoView(PlayInfoType.SMALL, contentContainer);
            playerView.bindPlayInfoView(PlayInfoType.FULL, contentContainer);
        }

        Logger.log(TAG, "initContentView contentContainer="
                + (FrameLayout) CommonUtils.findChildView(view, R.id.content_view_container), Log.INFO);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(VideoPlayViewModel.class);
        // Every callback of the proxied IDetailListener only logs its event.
        viewModel.createProxy(this, new IDetailListener() {
            @Override
            public void onShowDetailData(DetailContentData detailData) {
                Logger.log(TAG, "onShowDetailData", Log.INFO);
            }

            @Override
            public void onGetDataFailed(String errorCode) {
                Logger.log(TAG, "onGetDataFailed errorCode: " + errorCode, Log.INFO);
            }

            @Override
            public void onContainerSwitchFull(boolean isFullScreen) {
                Logger.log(TAG, "onContainerSwitchFull", Log.INFO);
            }

            @Override
            public void onSwitchVolume(PlayVolumeType volumeType, int oldProgress) {
                Logger.log(TAG, "onSwitchVolume", Log.INFO);
            }
        }, IDetailListener.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Sets FLAG_FULLSCREEN on the host window before inflating, so the status bar is hidden
        // while this page shows.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
            .LayoutParams.FLAG_FULLSCREEN);
        // attachToRoot is false, so the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_detail_vod_normal, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final boolean exitFullScreen() {
        // Returns true only when the player is in FULL mode and has been switched back. For
        // example, BACK in small mode returns false and falls through to the default handling.
        if (playerView != null && playerView.getCurrentViewMode() == PlayInfoType.FULL) {
            CommonUtils.castTo(viewModel.helperHolder.listeners.get(PlayController.class),
                    PlayController.class).switchFullScreen(false);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (playerView != null && playerView.onKeyDown(keyCode, event)) {
            return true;
        }
        // BACK is tried as a full-screen exit only after the player view has declined the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && exitFullScreen()) {
            Logger.log(TAG, "keyCode back", Log.INFO);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerView != null && playerView.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log(TAG, "onStop.", Log.INFO);
        // The player is released only when the activity is finishing, so a stop caused by moving
        // to the background keeps it. Releasing here frees the player before the activity is
        // destroyed.
        if (getActivity() != null && getActivity().isFinishing()) {
            Logger.log(TAG, "on onStop, release player before activity destroy.", Log.INFO);
            if (viewModel != null) {
                CommonUtils.castTo(viewModel.helperHolder.listeners.get(PlayController.class),
                        PlayController.class).releaseAll();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(TAG, "onPause", Log.INFO);
    }
}
