package app.detail.flow;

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
import app.common.util.c_2;
import app.player.api.PlayerBase;
import player.impl.core.api.CorePlayer;
import player.impl.core.flow.PlayerImpl;
import player.impl.core.flow.history.PlayHistoryComponent;
import player.impl.core.flow.playback.PlaybackComponent;
import player.impl.core.flow.result.PlayResultComponent;
import player.impl.core.flow.switching.PlaySwitchComponent;
import player.impl.core.flow.task.PlayTask;
import app.player.progress.ProgressRefresher;
import player.impl.core.flow.task.schedule.ScheduledTask;
import player.impl.view.PlayerViewManager;
import app.player.viewmodel.PlayerViewModel;
import player.view.PlayerControl;
import player.view.api.PlayerViewCallback;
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
     * Created lazily by getPlayerView or bindActivity, whichever runs first. startPlay, resumePlay
     * and pausePlay expect it to be set already.
     */
    public PlayerControl player;

    public PlayerViewCallback playerView;

    public DetailView detailView;

    public WeakReference<Fragment> fragmentRef;

    public PlayHelper(IDetailVMListener listener, ListenerRegistry services) {
        super(listener, services);
    }

    @Override
    public void startPlay() {
        Logger.log("[DetailFlow]PlayHelper", "startPlay", 4);
        PlayerControl currentPlayer = player;
        PlayDataBase playData = getPlayData();
        // Without a view model this call does nothing.
        PlayerViewModel viewModel = ((PlayerBase) currentPlayer).viewModel;
        if (viewModel != null) {
            Logger.log("PlayerViewModel", "startPlay", 4);
            if (playData == null) {
                Logger.log("PlayerViewModel", "startPlay, playData is null.", 6);
            } else {
                if (viewModel.player == null) {
                    // The core player is built once from the first play data and reused on later
                    // calls.
                    viewModel.player = new PlayerImpl(playData, viewModel.playerCallback);
                }
                PlayerImpl playerImpl = (PlayerImpl) viewModel.player;
                Logger.log("[MelroVik]PlayerImpl", "prepare", 4);
                // This is the playback component's play data, which can differ from playData above
                // once the core player exists.
                PlayDataBase preparedData = ((PlaybackComponent) c_2.c(playerImpl.componentRegistry.components.get(PlaybackComponent.class),
                    PlaybackComponent.class)).getPlayData();
                PlaySwitchBean bean = new PlaySwitchBean<>();
                bean.switchType = PlaySwitchBean.SwitchType.START_PLAY;
                // The reset comes first, so is4K below is read from the reset state.
                preparedData.reset();
                // 4K media forces the 4K resolution value. Anything else takes the user's
                // resolution setting.
                preparedData.playConfig.resolution = preparedData.mediaInfo.is4K
                    ? ResolutionEnum.RES_4K.valueInt : SettingsManager.getInstance().getResolution();
                ((PlaySwitchComponent) c_2.c(playerImpl.componentRegistry.components.get(PlaySwitchComponent.class),
                    PlaySwitchComponent.class)).switchPlay(bean);
            }
        }
    }

    @Override
    public PlayerViewCallback getPlayerView(Fragment fragment, PlayerViewMode mode) {
        Logger.log("[DetailFlow]PlayHelper", "getPlayerView", 4);
        PlayerViewCallback view = null;
        // Without a fragment there is no activity to create the player from, so null is returned.
        if (player == null) {
            if (fragment == null) {
                return null;
            }
            player = ServiceHolder.getService(IPlayerService.class).createPlayer(fragment.getActivity(), callback);
        }
        PlayerViewManager viewManager = ((PlayerBase) player).viewManager;
        if (viewManager != null) {
            if (viewManager.surfaceView == null) {
                Logger.log("[MelroVik]PlayerViewManager", "getPlayerView, mPlayerSurfaceView is null", 4);
                viewManager.createSurfaceView();
            }
            if (viewManager.playerView == null) {
                Logger.log("[MelroVik]PlayerViewManager", "createPlayerView, playViewMode = " + mode, 4);
                // Branches on ordinal position, so the order of the PlayerViewMode constants
                // decides the view class. An unknown ordinal stores null, and the next call tries
                // again.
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
                viewManager.playerView = view;
            }
            // An existing view is reused, so mode only takes effect when a view is created, e.g.
            // on the first call after releaseAll.
            view = viewManager.playerView;
        }
        // If the player has no view manager, both the result and the stored view are null.
        playerView = view;
        // Held weakly so this helper does not keep the fragment alive. getVolumeBinder reads it to
        // build the DetailView.
        fragmentRef = new WeakReference<>(fragment);
        return playerView;
    }

    @Override
    public void checkPlayData() {
        // Fails fast with NullPointerException when scene data is absent.
        if (getPlayData().sceneData == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public void resumePlay() {
        PlayerViewModel viewModel = ((PlayerBase) player).viewModel;
        if (viewModel != null) {
            CorePlayer corePlayer = viewModel.player;
            if (corePlayer != null) {
                PlayerImpl playerImpl = (PlayerImpl) corePlayer;
                Logger.log("[MelroVik]PlayerImpl", "resumeX", 4);
                PlayDataBase playData = playerImpl.getPlayData();
                boolean canResume = false;
                // Resumes only when both the play data and its scene data exist. Otherwise it only
                // logs.
                if (playData == null) {
                    Logger.log("[MelroVik]PlayerImpl", "playDataBase is null. ", 6);
                } else if (playData.sceneData == null) {
                    Logger.log("[MelroVik]PlayerImpl", "sceneData is null. ", 6);
                } else {
                    Logger.log("[MelroVik]PlayerImpl", "isPlayResumeX is true...", 4);
                    canResume = true;
                }
                if (canResume) {
                    ((PlaybackComponent) c_2.c(playerImpl.componentRegistry.components.get(PlaybackComponent.class),
                        PlaybackComponent.class)).resume();
                }
            }
        }
    }

    @Override
    public void switchFullScreen(boolean isShow) {
        Logger.log("[DetailFlow]PlayHelper", "switchFullScreen " + isShow, 4);
        if (playerView == null) {
            return;
        }
        playerView.switchFullView(isShow);
    }

    /**
     * Stops the progress refresher first, then pauses the play task and the playback. Nothing
     * happens without a view model or a core player.
     */
    @Override
    public void pausePlay() {
        PlayerViewModel viewModel = ((PlayerBase) player).viewModel;
        if (viewModel != null) {
            CorePlayer corePlayer = viewModel.player;
            if (corePlayer != null) {
                PlayerImpl playerImpl = (PlayerImpl) corePlayer;
                Logger.log("[MelroVik]PlayerImpl", "pauseX", 4);
                ((ProgressRefresher) c_2.c(playerImpl.componentRegistry.components.get(ProgressRefresher.class),
                    ProgressRefresher.class)).stop();
                ((PlayTask) c_2.c(playerImpl.componentRegistry.components.get(PlayTask.class),
                    PlayTask.class)).pause();
                ((PlaybackComponent) c_2.c(playerImpl.componentRegistry.components.get(PlaybackComponent.class),
                    PlaybackComponent.class)).pause();
            }
        }
    }

    @Override
    public void checkPlayDataState() {
        // Fails fast with NullPointerException when scene data is absent.
        if (getPlayData().sceneData == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public void releaseAll() {
        Logger.log("[DetailFlow]PlayHelper", "releaseAll", 4);
        if (player == null) {
            return;
        }
        PlayerBase playerBase = (PlayerBase) player;
        PlayerViewModel viewModel = playerBase.viewModel;
        if (viewModel != null) {
            // The surface fetcher is detached before the components are torn down.
            viewModel.registerSurfaceViewFetcher(null);
            CorePlayer corePlayer = playerBase.viewModel.player;
            if (corePlayer != null) {
                // Refresh and switching stop first, then the play task is cancelled and playback
                // released, then the remaining components are cancelled.
                PlayerImpl playerImpl = (PlayerImpl) corePlayer;
                ((ProgressRefresher) c_2.c(playerImpl.componentRegistry.components.get(ProgressRefresher.class),
                    ProgressRefresher.class)).stop();
                ((PlaySwitchComponent) c_2.c(playerImpl.componentRegistry.components.get(PlaySwitchComponent.class),
                    PlaySwitchComponent.class)).cancel();
                ((PlayTask) c_2.c(playerImpl.componentRegistry.components.get(PlayTask.class),
                    PlayTask.class)).cancel();
                ((PlaybackComponent) c_2.c(playerImpl.componentRegistry.components.get(PlaybackComponent.class),
                    PlaybackComponent.class)).release();
                ((ProgressRefresher) c_2.c(playerImpl.componentRegistry.components.get(ProgressRefresher.class),
                    ProgressRefresher.class)).cancel();
                ((PlayResultComponent) c_2.c(playerImpl.componentRegistry.components.get(PlayResultComponent.class),
                    PlayResultComponent.class)).cancel();
                ((ScheduledTask) c_2.c(playerImpl.componentRegistry.components.get(ScheduledTask.class),
                    ScheduledTask.class)).cancel();
                ((PlayHistoryComponent) c_2.c(playerImpl.componentRegistry.components.get(PlayHistoryComponent.class),
                    PlayHistoryComponent.class)).cancel();
            }
        }
        PlayerViewManager viewManager = playerBase.viewManager;
        if (viewManager != null) {
            PlayerSurfaceView playerSurfaceView = viewManager.surfaceView;
            if (playerSurfaceView != null && playerSurfaceView.surfaceView != null) {
                Logger.log("[MelroVik]PlayerSurfaceView", "release...", 4);
                SurfaceHolder holder = playerSurfaceView.surfaceView.getHolder();
                if (holder != null) {
                    Logger.log("[MelroVik]PlayerSurfaceView", "remove surface callback.", 3);
                    // The surface callback is removed while the surface view is still referenced.
                    // The reference is cleared only after the container is emptied.
                    holder.removeCallback(playerSurfaceView.surfaceView);
                }
                FrameLayout container = playerSurfaceView.container;
                if (container != null) {
                    container.removeAllViews();
                }
                playerSurfaceView.surfaceView = null;
            }
            PlayerViewCallback view = viewManager.playerView;
            if (view != null) {
                // Nulling the view makes the next getPlayerView build a new one for the mode it is
                // given.
                view.onDestroy();
                viewManager.playerView = null;
            }
        }
    }

    @Override
    public void bindActivity(FragmentActivity activity) {
        // Weak reference, so the play data does not keep the activity alive. With no content data
        // registered, getPlayData returns a fresh object and this reference is not kept.
        getPlayData().activityRef = new WeakReference<>(activity);
        if (player == null) {
            player = ServiceHolder.getService(IPlayerService.class).createPlayer(activity, callback);
        }
    }

    /**
     * 控制切换
     */
    public class PlayCallback implements VolumeListener {

        @Override
        public VolumeBinder getVolumeBinder() {
            Logger.log("[DetailFlow]PlayHelper", "getDetailView", 4);
            // Built once from the fragment stored by getPlayerView and not rebuilt for a later
            // fragment. Returns null until then, or after that fragment is collected.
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

        /**
         * The constructor takes an IDetailVMListener, so this cast holds unless the listener field
         * is reassigned.
         */
        @Override
        public void onContainerSwitchFull(boolean isFull) {
            ((IDetailVMListener) listener).onContainerSwitchFull(isFull);
        }

        @Override
        public void onSwitchVolume(PlayVolumeType playVolumeType, int volume) {
            Logger.log("[DetailFlow]PlayHelper", "onSwitchVolume " + volume, 4);
            ((IDetailVMListener) listener).onSwitchVolume(playVolumeType, volume);
        }

    }

}
