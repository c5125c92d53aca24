/*
 * Drives the detail page's player: it gets a player from the player service, builds and caches the
 * view for a view mode, and starts, pauses, resumes and releases playback. It also relays player
 * callbacks to the page listener. The player field is shared by every operation. Either
 * getPlayerView or bindActivity creates it, and startPlay, resumePlay and pausePlay read it as a
 * PlayerViewFlow straight away, so it must exist before they run. Play data comes from the content
 * holder through getPlayData. Pause, resume and release reach the core player's parts by looking
 * them up by class in the PlayerManager's task registry.
 */
package app.detail.flow;

import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calnolor.AIConstructionSite.sample.detail.vm.base.IDetailVMListener;
import com.calnolor.wheatapp.player.api.constant.PlayVolumeType;
import com.calnolor.wheatapp.player.api.constant.PlayerViewMode;
import com.calnolor.wheatapp.player.api.service.IPlayerService;
import com.calnolor.wheatapp.player.impl.manager.view.PlayerViewAlbumShort;
import com.calnolor.wheatapp.player.impl.manager.view.PlayerViewDetailSportLive;
import com.calnolor.wheatapp.player.impl.manager.view.PlayerViewDetailVR;
import com.calnolor.wheatapp.player.impl.manager.view.PlayerViewDetailVodImmersive;
import com.calnolor.wheatapp.player.impl.manager.view.PlayerViewDetailVodNormal;
import com.calnolor.wheatapp.player.impl.model.api.bean.PlaySwitchBean;
import com.calnolor.wheatapp.player.impl.model.api.constant.ResolutionEnum;
import com.calnolor.wheatapp.player.impl.view.surface.PlayerSurfaceView;

import java.lang.ref.WeakReference;

import app.detail.vm.DetailViewModel;
import app.fragment.vm.registry.ListenerRegistry;
import app.service.ServiceHolder;
import app.util.Logger;
import app.util.SettingsManager;
import app.common.util.CommonUtils;
import app.model.channel.ChannelInfo;
import app.player.api.PlayerBase;
import app.player.core.PlayerManager;
import app.player.core.view.PlayerControl;
import app.player.flow.prepare.PlayerPrepare;
import app.player.flow.result.PlayResultApi;
import app.player.flow.result.history.PlayHistoryApi;
import app.player.progress.ProgressRefresher;
import melrovik.action.PlayAction;
import player.flow.PlayerViewFlow;
import player.flow.surface.PlayerSurfaceManager;
import player.setting.PlaySettingView2;
import app.player.viewmodel.PlayerViewModel;
import player.view.api.PlayerControl.PlayerViewCallback;
import player.view.data.PlayDataBase;
import player.view.volume.VolumeBinder;
import player.view.volume.VolumeListener;

/**
 * 详情页播放相关工作
 */
public class PlayHelper extends DetailViewModel implements PlayController {

    /**
     * 播放器回调
     */
    public PlayCallback callback = new PlayCallback();

    /**
     * Created lazily by getPlayerView or bindActivity, with callback as its listener; every other
     * method treats it as a PlayerViewFlow.
     */
    public player.view.api.PlayerControl player;

    /**
     * The last view getPlayerView returned; switchFullScreen acts on it, and it stays null until a
     * surface manager exists.
     */
    public PlayerViewCallback playerView;

    /**
     * Built on first use by PlayCallback.getVolumeBinder from fragmentRef, and reused after that.
     */
    public DetailView detailView;

    /**
     * Weak hold on the fragment last given to getPlayerView, so the volume binder can wrap it
     * without keeping it alive.
     */
    public WeakReference<Fragment> fragmentRef;

    public PlayHelper(IDetailVMListener listener, ListenerRegistry services) {
        super(listener, services);
    }

    @Override
    public void startPlay() {
        Logger.log("[DetailFlow]PlayHelper", "startPlay", Log.INFO);
        player.view.api.PlayerControl currentPlayer = player;
        PlayDataBase playData = getPlayData();
        // The view model comes from the player; without it the call does nothing at all.
        PlayerViewModel viewModel = ((PlayerViewFlow) currentPlayer).viewModel;
        if (viewModel != null) {
            Logger.log("PlayerViewModel", "startPlay", Log.INFO);
            if (playData == null) {
                Logger.log("PlayerViewModel", "startPlay, playData is null.", Log.ERROR);
            } else {
                // The core PlayerManager is built once, from the current play data and the view
                // model's callback, and later starts reuse it.
                if (viewModel.player == null) {
                    viewModel.player = new PlayerManager(playData, viewModel.callback);
                }
                PlayerManager playerImpl = (PlayerManager) viewModel.player;
                Logger.log("[MelroVik]PlayerImpl", "prepare", Log.INFO);
                // The manager's own PlayDataBase is reset before the session rate is set on it, so
                // the new rate is what the switch below starts with.
                PlayDataBase preparedData = playerImpl.getPlayer();
                PlaySwitchBean bean = new PlaySwitchBean<>();
                bean.switchType = PlaySwitchBean.SwitchType.START_PLAY;
                preparedData.reset();
                ChannelInfo mediaInfo = CommonUtils.castTo(preparedData.data, ChannelInfo.class);
                // Content whose data is a ChannelInfo with is4K set forces RES_4K.valueInt.
                // Anything else, including live data, uses the resolution from SettingsManager.
                preparedData.getSession().setRateType(mediaInfo != null && mediaInfo.is4K
                    ? ResolutionEnum.RES_4K.valueInt : SettingsManager.getInstance().getResolution());
                // The bean carries only the START_PLAY type; the data to play is the manager's
                // play data prepared above.
                playerImpl.switchPlay(bean);
            }
        }
    }

    @Override
    public PlayerViewCallback getPlayerView(Fragment fragment, PlayerViewMode mode) {
        Logger.log("[DetailFlow]PlayHelper", "getPlayerView", Log.INFO);
        PlayerViewCallback view = null;
        // With no player and a null fragment this returns before anything is recorded, so
        // playerView and fragmentRef keep their old values.
        if (player == null) {
            if (fragment == null) {
                return null;
            }
            player = ServiceHolder.getService(IPlayerService.class).createPlayer(fragment.getActivity(), callback);
        }
        // If the player has no surface manager, view stays null and playerView is cleared below.
        PlayerSurfaceManager viewManager = ((PlayerViewFlow) player).surfaceManager;
        if (viewManager != null) {
            // The surface view is created once and shared by whichever view is built on it.
            if (viewManager.surfaceView == null) {
                Logger.log("[MelroVik]PlayerViewManager", "getPlayerView, mPlayerSurfaceView is null", Log.INFO);
                viewManager.createSurfaceView();
            }
            // A view is built only while none is cached, so later calls return the first view even
            // when they ask for a different mode.
            if (viewManager.callback == null) {
                Logger.log("[MelroVik]PlayerViewManager", "createPlayerView, playViewMode = " + mode, Log.INFO);
                // The mode is matched by ordinal, so the cases follow PlayerViewMode's declaration
                // order, and mode must not be null. For example, ordinal 0 builds
                // PlayerViewDetailVodNormal and 4 builds PlayerViewDetailVR; any other ordinal
                // caches null, so the next call tries again.
                int ordinal = mode.ordinal();
                switch (ordinal) {
                    case 0:
                        view = new PlayerViewDetailVodNormal(fragment, viewManager.surfaceView);
                        break;
                    case 1:
                        view = new PlayerViewDetailVodImmersive(fragment, viewManager.surfaceView);
                        break;
                    case 2:
                        view = new PlayerViewDetailSportLive(fragment, viewManager.surfaceView);
                        break;
                    case 3:
                        view = new PlayerViewAlbumShort(fragment, viewManager.surfaceView);
                        break;
                    case 4:
                        view = new PlayerViewDetailVR(fragment, viewManager.surfaceView);
                        break;
                    default:
                        break;
                }
                viewManager.callback = view;
            }
            view = viewManager.callback;
        }
        playerView = view;
        // Replaced on every call that gets this far, even when fragment is null.
        fragmentRef = new WeakReference<>(fragment);
        return playerView;
    }

    @Override
    public void checkPlayData() {
        // Throws NullPointerException when the play data lacks quality info, and also when the
        // content data holds no play data.
        if (getPlayData().qualityInfo == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public void resumePlay() {
        // Does nothing until both the view model and its core player exist, for example after
        // startPlay has created the manager.
        PlayerViewModel viewModel = ((PlayerViewFlow) player).viewModel;
        if (viewModel != null) {
            PlayerBase corePlayer = viewModel.player;
            if (corePlayer != null) {
                PlayerManager playerImpl = (PlayerManager) corePlayer;
                Logger.log("[MelroVik]PlayerImpl", "resumeX", Log.INFO);
                PlayDataBase playData = playerImpl.getPlayer();
                // Resuming needs the manager's play data and its quality info; if either is
                // missing, only an error is logged.
                boolean canResume = false;
                if (playData == null) {
                    Logger.log("[MelroVik]PlayerImpl", "playDataBase is null. ", Log.ERROR);
                } else if (playData.qualityInfo == null) {
                    Logger.log("[MelroVik]PlayerImpl", "sceneData is null. ", Log.ERROR);
                } else {
                    Logger.log("[MelroVik]PlayerImpl", "isPlayResumeX is true...", Log.INFO);
                    canResume = true;
                }
                if (canResume) {
                    // The PlayerControl task is found by class in the manager's registry, and it
                    // performs the actual resume.
                    CommonUtils.castTo(playerImpl.taskRegistry.tasks.get(PlayerControl.class),
                        PlayerControl.class).resumeX();
                }
            }
        }
    }

    @Override
    public void switchFullScreen(boolean isShow) {
        Logger.log("[DetailFlow]PlayHelper", "switchFullScreen " + isShow, Log.INFO);
        // Before getPlayerView has produced a view this is a no-op; PlayCallback.onBack calls it
        // with false to leave full screen.
        if (playerView == null) {
            return;
        }
        playerView.switchFullView(isShow);
    }

    @Override
    public void pausePlay() {
        PlayerViewModel viewModel = ((PlayerViewFlow) player).viewModel;
        if (viewModel != null) {
            PlayerBase corePlayer = viewModel.player;
            if (corePlayer != null) {
                PlayerManager playerImpl = (PlayerManager) corePlayer;
                Logger.log("[MelroVik]PlayerImpl", "pauseX", Log.INFO);
                // Pausing stops the ProgressRefresher and ends the PlayResultApi playback before
                // PlayerControl pauses, each found by class in the manager's registry.
                CommonUtils.castTo(playerImpl.taskRegistry.tasks.get(ProgressRefresher.class),
                    ProgressRefresher.class).stop();
                CommonUtils.castTo(playerImpl.taskRegistry.tasks.get(PlayResultApi.class),
                    PlayResultApi.class).stopPlayback();
                CommonUtils.castTo(playerImpl.taskRegistry.tasks.get(PlayerControl.class),
                    PlayerControl.class).pauseX();
            }
        }
    }

    @Override
    public void checkPlayDataState() {
        // Same check as checkPlayData.
        if (getPlayData().qualityInfo == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public void releaseAll() {
        Logger.log("[DetailFlow]PlayHelper", "releaseAll", Log.INFO);
        // With no player yet, there is nothing to tear down.
        if (player == null) {
            return;
        }
        PlayerViewFlow playerBase = (PlayerViewFlow) player;
        PlayerViewModel viewModel = playerBase.viewModel;
        if (viewModel != null) {
            // The surface view fetcher is unregistered by passing null before the core player is
            // torn down.
            viewModel.registerSurfaceViewFetcher(null);
            PlayerBase corePlayer = playerBase.viewModel.player;
            if (corePlayer != null) {
                // Refresh and switching stop first, then the seek action is cancelled and playback
                // released (with its history), then the remaining handlers are cancelled.
                PlayerManager playerImpl = (PlayerManager) corePlayer;
                CommonUtils.castTo(playerImpl.taskRegistry.tasks.get(ProgressRefresher.class),
                    ProgressRefresher.class).stop();
                CommonUtils.castTo(playerImpl.taskRegistry.tasks.get(PlayerPrepare.class),
                    PlayerPrepare.class).cancel();
                CommonUtils.castTo(playerImpl.taskRegistry.tasks.get(PlayAction.class),
                    PlayAction.class).cancel();
                // ProgressRefresher is stopped before the manager releases and cancelled after it.
                playerImpl.releaseAll();
                CommonUtils.castTo(playerImpl.taskRegistry.tasks.get(ProgressRefresher.class),
                    ProgressRefresher.class).cancel();
                CommonUtils.castTo(playerImpl.taskRegistry.tasks.get(PlayResultApi.class),
                    PlayResultApi.class).cancel();
                CommonUtils.castTo(playerImpl.taskRegistry.tasks.get(PlaySettingView2.class),
                    PlaySettingView2.class).cancel();
                CommonUtils.castTo(playerImpl.taskRegistry.tasks.get(PlayHistoryApi.class),
                    PlayHistoryApi.class).cancel();
            }
        }
        // Surface teardown runs even when there was no view model or core player.
        PlayerSurfaceManager viewManager = playerBase.surfaceManager;
        if (viewManager != null) {
            PlayerSurfaceView playerSurfaceView = viewManager.surfaceView;
            if (playerSurfaceView != null && playerSurfaceView.surfaceView != null) {
                Logger.log("[MelroVik]PlayerSurfaceView", "release...", Log.INFO);
                SurfaceHolder holder = playerSurfaceView.surfaceView.getHolder();
                if (holder != null) {
                    Logger.log("[MelroVik]PlayerSurfaceView", "remove surface callback.", Log.DEBUG);
                    // The surface view is the holder's callback object here; removing it stops
                    // further surface events reaching it before its container is emptied.
                    holder.removeCallback(playerSurfaceView.surfaceView);
                }
                FrameLayout container = playerSurfaceView.rootLayout;
                if (container != null) {
                    container.removeAllViews();
                }
                playerSurfaceView.surfaceView = null;
            }
            PlayerViewCallback view = viewManager.callback;
            if (view != null) {
                view.onDestroy();
                // Clearing the cached view after onDestroy lets the next getPlayerView build a
                // fresh one for whatever mode it is given.
                viewManager.callback = null;
            }
        }
    }

    @Override
    public void bindActivity(FragmentActivity activity) {
        // The weak activity reference goes onto whatever getPlayData returns, so it lasts only
        // when the content data already holds play data.
        getPlayData().activityRef = new WeakReference<>(activity);
        if (player == null) {
            // The player is created here too if getPlayerView has not already done so.
            player = ServiceHolder.getService(IPlayerService.class).createPlayer(activity, callback);
        }
    }

    /**
     * 控制切换
     */
    public class PlayCallback implements VolumeListener {

        @Override
        public VolumeBinder getVolumeBinder() {
            Logger.log("[DetailFlow]PlayHelper", "getDetailView", Log.INFO);
            // Returns null until getPlayerView has recorded a fragment that is still alive; after
            // the first success it keeps returning the same DetailView.
            if (detailView == null) {
                if (fragmentRef == null || fragmentRef.get() == null) {
                    return null;
                }
                detailView = new DetailView(fragmentRef.get());
            }
            return detailView;
        }

        @Override
        public void onRelease() {

        }

        @Override
        public void onBack() {
            // Back from the player only leaves full screen.
            switchFullScreen(false);
        }

        @Override
        public void onContainerSwitchFull(boolean isFull) {
            ((IDetailVMListener) listener).onContainerSwitchFull(isFull);
        }

        @Override
        public void onSwitchVolume(PlayVolumeType playVolumeType, int volume) {
            Logger.log("[DetailFlow]PlayHelper", "onSwitchVolume " + volume, Log.INFO);
            ((IDetailVMListener) listener).onSwitchVolume(playVolumeType, volume);
        }

    }

}
