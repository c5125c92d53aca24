package app.player.viewmodel;

import android.util.Log;
import android.view.View;

import app.fragment.vm.ListenerProxyViewModel;
import app.helper.AppUtils;
import app.player.api.PlayerBase;
import app.player.core.PlayerManager;
import app.player.core.result.ResultControl;
import app.player.core.switching.PlaySwitchHandler;
import app.player.core.view.PlayerControl;
import app.player.listener.PlayerViewAdapter;
import app.player.listener.PrepareListener;
import app.player.listener.SurfaceRequest;
import app.player.model.SeekKeyInfo;
import app.player.model.SettingData;
import app.player.viewmodel.empty.EmptyVolumeListener;
import app.player.viewmodel.fetch.SurfaceViewFetcher;
import app.util.CommonUtils;
import app.util.Logger;
import player.setting.util.PlaySettingUtil;
import player.view.data.LivePlayData;
import player.view.data.PlayDataBase;
import player.view.volume.VolumeListener;
import melrovik.action.PlayAction;

import com.calnolor.wheatapp.player.api.bean.ErrorResult;
import com.calnolor.wheatapp.player.api.constant.PlayVolumeType;
import com.calnolor.wheatapp.player.impl.model.api.bean.PlaySwitchBean;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;
import com.calnolor.wheatapp.player.impl.model.api.constant.SurfaceType;
import com.calnolor.wheatapp.player.impl.vm.listener.VMPlayControlListenerWrapper;
import com.calnolor.wheatapp.player.impl.vm.listener.VMPlaySettingListenerWrapper;

import java.lang.ref.WeakReference;

/**
 * Bridges player events to the control and setting listener wrappers, and forwards UI commands to
 * the handlers of the current player.
 */
public class PlayerViewModel extends ListenerProxyViewModel {
    public VMPlayControlListenerWrapper controlListener = new VMPlayControlListenerWrapper(this);
    public VMPlaySettingListenerWrapper settingListener = new VMPlaySettingListenerWrapper(this);
    public PlayerCallback callback = new PlayerCallback();
    /**
     * Held weakly so the view model does not keep the fetcher alive. get() can return null once it
     * is collected, and onGetPlayView treats that like no registration.
     */
    public WeakReference<SurfaceViewFetcher> surfaceViewFetcher;
    public PlayerBase player;
    /**
     * Held weakly. getUnitePlayerListener falls back to an EmptyVolumeListener when no reference
     * was ever set.
     */
    public WeakReference<VolumeListener> unitePlayerListener;

    public PrepareViewListener prepareViewListener;

    public class PrepareViewListener implements PrepareListener {
    }

    /**
     * Receives player callbacks and logs and forwards each one. The view-side names differ from
     * the callback names, e.g. resetView drives showStartSeekView.
     */
    public class PlayerCallback extends PlayerViewAdapter {


        @Override
        public void showPlaySetting(SettingData data) {
            Logger.log("PlayerViewModel", "onGetSettingMenuFinish.", Log.INFO);
            settingListener.onGetSettingMenuFinish(data);
        }

        @Override
        public PrepareListener getPrepareViewListener() {
            // Created lazily on first request, then the same instance is returned for this view
            // model.
            if (prepareViewListener == null) {
                prepareViewListener = new PrepareViewListener();
            }
            return prepareViewListener;
        }

        @Override
        public void onPrepareFinish() {
            Logger.log("PlayerViewModel", "onPrepareFinish", Log.INFO);
            // Ignored while no player is attached. The player must be a PlayerManager with a
            // PlayerControl handler registered, or the cast or call fails.
            if (player != null) {
                PlayerManager playerImpl = (PlayerManager) player;
                Logger.log("[MelroVik]PlayerImpl", "startPlay", Log.INFO);
                PlayerControl control = (PlayerControl) AppUtils.safeCast(
                        playerImpl.handlerHolder.handlers.get(PlayerControl.class), PlayerControl.class);
                control.startPlay();
            }
        }

        @Override
        public void onGetPlayView(SurfaceType surfaceType, SurfaceRequest request) {
            Logger.log("PlayerViewModel", "onGetPlayView " + PlayerViewModel.this, Log.INFO);
            SurfaceViewFetcher fetcher = null;
            if (surfaceViewFetcher!=null) {
                fetcher = surfaceViewFetcher.get();
            }
            // The request always gets exactly one answer: either the fetched view or a
            // PLAYER_ERROR failure with code "500005".
            if (fetcher != null) {
                View view = fetcher.getSurfaceView(surfaceType);
                request.onGetPlayViewFinish(view);
            }else{
                Logger.log("PlayerViewModel", "onGetPlayView, playerViewFetcher is null.", Log.ERROR);
                request.onGetPlayViewFailed(ErrorResult.ErrorType.PLAYER_ERROR, "500005");
            }
        }


        @Override
        public void showToast(String message) {
            CommonUtils.showShortToast(message);
        }

        @Override
        public void showPauseView() {
            Logger.log("PlayerViewModel", "onShowPauseView", Log.INFO);
            controlListener.showPauseView();
        }

        @Override
        public void showReleaseView() {

            Logger.log("PlayerViewModel", "onShowReleaseView", Log.INFO);
            controlListener.showReleaseView();
        }

        @Override
        public void showResumeView() {
            Logger.log("PlayerViewModel", "onShowResumeView", Log.INFO);
            controlListener.showResumeView();
        }

        @Override
        public void resetView() {
            Logger.log("PlayerViewModel", "showStartSeekView.", Log.INFO);
            controlListener.showStartSeekView();
        }

        @Override
        public void onProgressUpdate(int curPosition, int duration, boolean isFast) {
            Logger.log("PlayerViewModel", "showSeekingView.", Log.INFO);
            controlListener.showSeekingView(curPosition, duration, isFast);
        }

        @Override
        public void showEndSeekView() {
            Logger.log("PlayerViewModel", "showEndSeekView.", Log.INFO);
            controlListener.showEndSeekView();
        }

        @Override
        public void showCancelSeekView() {
            Logger.log("PlayerViewModel", "showCancelSeekView.", Log.INFO);
            controlListener.showCancelSeekView();
        }

        @Override
        public void onPlaySwitchFailed(SettingMenuBean.SettingItem item) {
            Logger.log("PlayerViewModel", "onSwitchMenuFailed.", Log.INFO);
            settingListener.onSwitchMenuFailed(item);
        }

        @Override
        public void onPlaySwitchSuccess(SettingMenuBean.SettingItem item) {
            Logger.log("PlayerViewModel", "onSwitchMenuSuccess.", Log.INFO);
            // A live commentary switch also tells the volume listener, passing the item's index as
            // the volume.
            if (item.style == SettingMenuBean.MenuStyle.LIVE_COMMENTARY) {
                VolumeListener unitePlayerListener = getUnitePlayerListener();
                unitePlayerListener.onSwitchVolume(PlayVolumeType.LIVE_COMMENTARY, item.index);
            }
            // Setting listeners are notified for every style, after any commentary volume update.
            settingListener.onSwitchMenuSuccess(item);
        }

        public void onPlaySwitchRepeat(SettingMenuBean.SettingItem item) {
            Logger.log("PlayerViewModel", "onSwitchMenuRepeat.", Log.INFO);
            settingListener.onSwitchMenuRepeat(item);
        }
    }

    /**
     * Returns 0 with no player. Otherwise the value is read from the PlayerControl handler.
     */
    public int getDuration(){
        if(player == null){
            return 0;
        }
        PlayerControl control = (PlayerControl) AppUtils.safeCast(
                ((PlayerManager) player).handlerHolder.handlers.get(PlayerControl.class), PlayerControl.class);
        return control.getDuration();
    }

    public int getCurrentPosition(){
        if(player == null){
            return 0;
        }
        PlayerControl control = (PlayerControl) AppUtils.safeCast(
                ((PlayerManager) player).handlerHolder.handlers.get(PlayerControl.class), PlayerControl.class);
        return control.getCurrentPosition();
    }

    /**
     * Returns null with no player, so callers must check before dereferencing.
     */
    public PlayDataBase getPlayData(){
        if(player == null){
            return null;
        }
        return ((PlayerManager) player).getPlayer();


    }

    public int getBufferedPosition(){
        if(player == null){
            return 0;
        }
        PlayerControl control = (PlayerControl) AppUtils.safeCast(
                ((PlayerManager) player).handlerHolder.handlers.get(PlayerControl.class), PlayerControl.class);
        return control.getBufferedPosition();
    }

    public final VolumeListener getUnitePlayerListener() {
        if (unitePlayerListener == null) {
            Logger.log("PlayerViewModel", "getUnitePlayerListener mUnitePlayerListener is null", Log.WARN);
            return new EmptyVolumeListener();
        }
        return unitePlayerListener.get();
    }

    /**
     * Stops playback through ResultControl first and only then pauses PlayerControl. Both handlers
     * must be registered.
     */
    public void pause2() {
        if (player == null) {
            return;
        }
        PlayerManager playerImpl = (PlayerManager) player;
        Logger.log("[MelroVik]PlayerImpl", "pause", Log.INFO);
        ResultControl resultControl = (ResultControl) AppUtils.safeCast(
                playerImpl.handlerHolder.handlers.get(ResultControl.class), ResultControl.class);
        resultControl.stopPlayback();

        PlayerControl playerControl = (PlayerControl) AppUtils.safeCast(
                playerImpl.handlerHolder.handlers.get(PlayerControl.class), PlayerControl.class);
        playerControl.pause();
    }

    /**
     * Everything is released before the retry switch is issued. The bean carries only the
     * RETRY_PLAY switch type.
     */
    public void retryPlay() {
        if (player == null) {
            return;
        }
        ((PlayerManager) player).releaseAll();
        PlaySwitchBean bean  = new PlaySwitchBean<>();
        PlayDataBase playData = getPlayData();
        playData.getDataType();
        bean.switchType = PlaySwitchBean.SwitchType.RETRY_PLAY;
        PlaySwitchHandler switchHandler = (PlaySwitchHandler) AppUtils.safeCast(
                ((PlayerManager) player).handlerHolder.handlers.get(PlaySwitchHandler.class), PlaySwitchHandler.class);
        switchHandler.handleSwitch(bean);
    }

    /**
     * 注册SurfaceViewFetcher
     *
     * @param fetcher fetcher
     */
    public void registerSurfaceViewFetcher(SurfaceViewFetcher fetcher) {
        Logger.log("PlayerViewModel", "registerSurfaceViewFetcher " + this, Log.INFO);
        // Each call replaces any earlier fetcher, so only the latest one serves onGetPlayView.
        surfaceViewFetcher = new WeakReference<>(fetcher);
    }

    public void resume() {
        if (player == null) {
            return;
        }
        PlayerManager playerImpl = (PlayerManager) player;
        Logger.log("[MelroVik]PlayerImpl", "resume", Log.INFO);
        PlayerControl control = (PlayerControl) AppUtils.safeCast(
                playerImpl.handlerHolder.handlers.get(PlayerControl.class), PlayerControl.class);
        control.resume();
    }

    public void seek(SeekKeyInfo seekKeyInfo) {
        Logger.log("PlayerViewModel", "seek", Log.INFO);
        if (player == null) {
            Logger.log("PlayerViewModel", "seek mPlayer is null", Log.WARN);
            return;
        }
        PlayAction playAction = (PlayAction) AppUtils.safeCast(
                ((PlayerManager) player).handlerHolder.handlers.get(PlayAction.class), PlayAction.class);
        playAction.onSeekEvent(seekKeyInfo);
    }

    public void selectTrack(int trackIndex) {
        if (player == null) {
            return;
        }
        PlayerControl playerControl = (PlayerControl) AppUtils.safeCast(
                ((PlayerManager) player).handlerHolder.handlers.get(PlayerControl.class), PlayerControl.class);
        playerControl.selectTrack(trackIndex);
    }

    public void setDefinition(int definition) {
        if (player == null) {
            return;
        }
        PlayerControl playerControl = (PlayerControl) AppUtils.safeCast(
                ((PlayerManager) player).handlerHolder.handlers.get(PlayerControl.class), PlayerControl.class);
        playerControl.setDefinition(definition);
    }

    /**
     * 全屏小屏的切换
     */
    public void switchFullContainer(boolean isFullContainer) {
        Logger.log("PlayerViewModel", "switchFullContainer " + isFullContainer, Log.INFO);
        // Full or small container changes are passed only to the volume listener, and never touch
        // the player.
        VolumeListener unitePlayerListener = getUnitePlayerListener();
        unitePlayerListener.onContainerSwitchFull(isFullContainer);
    }


    public void switchVolume(PlayVolumeType volumeType, int volume) {
        // getPlayData is null when there is no player, so this also covers a missing player.
        if (getPlayData() == null) {
            return;
        }
        if (player == null) {
            Logger.log("PlayerViewModel", "switchVolume, mPlayer is null", Log.WARN);
            return;
        }
        ((PlayerManager) player).releaseAll();
        // The player is already released at this point. If no switch bean results, the method
        // returns with nothing restarted.
        PlaySwitchBean switchCondition = null;
        PlayDataBase playerData = getPlayData();
        switch (volumeType) {
            default:
                switchCondition = PlaySettingUtil.createVolumeSwitchBean(playerData, volume);
                break;
            case LIVE_COMMENTARY:
                // 解说切换只适用于直播数据
                if (AppUtils.safeCast(playerData, LivePlayData.class) == null) {
                    Logger.log("VolumeHelper", "getLiveCommentarySwitchBean, playData is null.", Log.WARN);
                    switchCondition = null;
                } else {
                    // An empty bean; no switch fields are set here.
                    switchCondition = new PlaySwitchBean<>();
                }
                break;
            case ALBUM_SHORT:
                switchCondition = PlaySettingUtil.createVolumeSwitchBean(playerData, volume);
                if (playerData != null) {
                    // A short-album switch also records its type on the buffer info before the
                    // switch.
                    playerData.bufferInfo.volumeType = PlayVolumeType.ALBUM_SHORT;
                }
                break;
        }
        if (switchCondition == null) {
            Logger.log("PlayerViewModel", "switchVolume, switchCondition is null", Log.WARN);
            return;
        }

        ((PlayerManager) player).switchPlay(switchCondition);
        // Reports the volume stored on the play data after the switch, not the requested value.
        int bandWidth = (getPlayData()).bufferInfo.volume;
        VolumeListener unitePlayerListener = getUnitePlayerListener();
        unitePlayerListener.onSwitchVolume(volumeType, bandWidth);
    }
}
