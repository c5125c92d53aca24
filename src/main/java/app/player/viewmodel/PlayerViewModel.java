/*
 * Connects one player to the play screen's listeners in both directions. The player reports
 * through PlayerCallback, whose methods log and forward each event to controlListener for view
 * states or settingListener for menu results. The outer methods turn screen requests into calls on
 * handlers that the player, cast to PlayerManager, keeps in its taskRegistry keyed by class. The
 * surface fetcher and the volume listener are held only weakly. Most outer methods return early
 * while player is null, and each lookup expects its handler to be registered, since the cast
 * result is used without a check.
 */
package app.player.viewmodel;

import android.util.Log;
import android.view.View;

import app.fragment.vm.ListenerProxyViewModel;
import app.common.util.CommonUtils;
import app.player.api.PlayerBase;
import app.player.core.PlayerManager;
import app.player.core.view.PlayerControl;
import app.player.flow.prepare.PlayerPrepare;
import app.player.flow.result.PlayResultApi;
import app.player.listener.PlayerViewAdapter;
import app.player.listener.PrepareListener;
import app.player.model.ResolutionBean;
import app.player.model.SeekKeyInfo;
import app.player.model.SettingData;
import app.player.viewmodel.empty.EmptyVolumeListener;
import app.player.viewmodel.fetcher.SurfaceViewFetcher;
import app.util.Logger;
import player.setting.PlaySettingView2;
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

public class PlayerViewModel extends ListenerProxyViewModel {
    /**
     * Both wrappers are built with this view model and carry its events to the screen:
     * controlListener gets view states and settingListener gets menu results.
     */
    public VMPlayControlListenerWrapper controlListener = new VMPlayControlListenerWrapper(this);
    public VMPlaySettingListenerWrapper settingListener = new VMPlaySettingListenerWrapper(this);
    public PlayerCallback callback = new PlayerCallback();
    /**
     * Weak, so this view model does not keep the fetcher alive; get may return null once the
     * fetcher is collected, which onGetPlayView treats as a failure.
     */
    public WeakReference<SurfaceViewFetcher> surfaceViewFetcher;
    public PlayerBase player;
    /**
     * getUnitePlayerListener falls back to an empty listener only while this field itself is null.
     */
    public WeakReference<VolumeListener> unitePlayerListener;

    /**
     * Created on first request by getPrepareViewListener and reused afterward.
     */
    public PrepareViewListener prepareViewListener;

    /**
     * Handed to the prepare stage; when the pre-started stage is reached, it shows the pre-playing
     * view.
     */
    public class PrepareViewListener implements PrepareListener {
        @Override
        public void onShowPreStartedView() {
            Logger.log("PlayerViewModel", "onShowPreStartedView", Log.INFO);
            controlListener.showPrePlayingView();
        }
    }

    /**
     * An inner class so each callback reads the outer player and listeners; the player side calls
     * these methods and they forward to the screen.
     */
    public class PlayerCallback extends PlayerViewAdapter {


        @Override
        public void setSettingData(SettingData data) {
            Logger.log("PlayerViewModel", "onGetSettingMenuFinish.", Log.INFO);
            settingListener.onGetSettingMenuFinish(data);
        }

        @Override
        public PrepareListener getPrepareViewListener() {
            if (prepareViewListener == null) {
                prepareViewListener = new PrepareViewListener();
            }
            return prepareViewListener;
        }

        @Override
        public void onPrepareFinish() {
            Logger.log("PlayerViewModel", "onPrepareFinish", Log.INFO);
            if (player != null) {
                // Preparation is done, so playback starts through the registered PlayerControl
                // handler; nothing happens while no player is set.
                PlayerManager playerImpl = (PlayerManager) player;
                Logger.log("[MelroVik]PlayerImpl", "startPlay", Log.INFO);
                PlayerControl control = CommonUtils.castTo(
                        playerImpl.taskRegistry.tasks.get(PlayerControl.class), PlayerControl.class);
                control.startPlay();
            }
        }

        @Override
        public void onGetPlayView(SurfaceType surfaceType, SurfaceRequest request) {
            Logger.log("PlayerViewModel", "onGetPlayView " + PlayerViewModel.this, Log.INFO);
            SurfaceViewFetcher fetcher = null;
            // An unset or collected fetcher fails the request as a player error with the fixed
            // code below, instead of supplying a view.
            if (surfaceViewFetcher!=null) {
                fetcher = surfaceViewFetcher.get();
            }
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

        /**
         * Not an override; onRelease calls it.
         */
        public void showReleaseView() {

            Logger.log("PlayerViewModel", "onShowReleaseView", Log.INFO);
            controlListener.showReleaseView();
        }

        @Override
        public void showResumeView() {
            Logger.log("PlayerViewModel", "onShowResumeView", Log.INFO);
            controlListener.showResumeView();
        }

        /**
         * These four player events map onto the seek views: reset to start, progress to seeking
         * with position, duration and the fast flag, completion to end, and play start to cancel.
         */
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
        public void onPlayComplete() {
            Logger.log("PlayerViewModel", "showEndSeekView.", Log.INFO);
            controlListener.showEndSeekView();
        }

        @Override
        public void onPlayStart() {
            Logger.log("PlayerViewModel", "showCancelSeekView.", Log.INFO);
            controlListener.showCancelSeekView();
        }

        @Override
        public void onSwitchFailed(SettingMenuBean.SettingItem item) {
            Logger.log("PlayerViewModel", "onSwitchMenuFailed.", Log.INFO);
            settingListener.onSwitchMenuFailed(item);
        }

        @Override
        public void onSwitchSucceeded(SettingMenuBean.SettingItem item) {
            Logger.log("PlayerViewModel", "onSwitchMenuSuccess.", Log.INFO);
            // Only a live commentary item also passes its index to the volume listener, before the
            // menu hears of the success.
            if (item.style == SettingMenuBean.MenuStyle.LIVE_COMMENTARY) {
                VolumeListener unitePlayerListener = getUnitePlayerListener();
                unitePlayerListener.onSwitchVolume(PlayVolumeType.LIVE_COMMENTARY, item.index);
            }
            settingListener.onSwitchMenuSuccess(item);
        }

        @Override
        public void onSwitchRepeated(SettingMenuBean.SettingItem item) {
            Logger.log("PlayerViewModel", "onSwitchMenuRepeat.", Log.INFO);
            settingListener.onSwitchMenuRepeat(item);
        }

        /**
         * Named aliases: a repeat goes to onSwitchRepeated, and an empty menu below is handled as
         * a failure.
         */
        public void onSwitchMenuRepeat(SettingMenuBean.SettingItem item) {
            onSwitchRepeated(item);
        }

        public void onSwitchMenuEmpty(SettingMenuBean.SettingItem item) {
            onSwitchFailed(item);
        }

        public void onSwitchMenuSetting(SettingMenuBean.SettingItem item) {
            Logger.log("PlayerViewModel", "onSwitchMenuSetting.", Log.INFO);
            settingListener.onSwitchMenuSetting(item);
        }

        /**
         * Plays the chosen definition: the play url is asked for again at its rate type.
         */
        public void onSwitchResolutionPlay(ResolutionBean resolution) {
            PlayDataBase playData = getPlayData();
            if (player == null || playData == null || resolution == null) {
                Logger.log("PlayerViewModel", "onSwitchResolutionPlay, no player", Log.WARN);
                return;
            }
            // The rate type is stored on the session before the switch so the new play request
            // reads it; the bean itself carries only the switch type.
            playData.getSession().setRateType(resolution.getResolutionValue());
            PlaySwitchBean bean = new PlaySwitchBean<>();
            bean.switchType = PlaySwitchBean.SwitchType.SWITCH_RESOLUTION;
            ((PlayerManager) player).switchPlay(bean);
        }

        /**
         * A definition switch succeeded: the menu shows the chosen item.
         */
        @Override
        public void hideSettingItem(SettingMenuBean.SettingItem item) {
            settingListener.onSwitchMenuSuccess(item);
        }

        /**
         * A definition switch failed: the menu goes back to the item played before.
         */
        @Override
        public void showSettingItem(SettingMenuBean.SettingItem item) {
            settingListener.onSwitchMenuFailed(item);
        }

        @Override
        public void showError() {
            // The error view gets UNKNOWN with an empty message, unlike onError below, which
            // passes both through.
            controlListener.showErrorView(ErrorResult.ErrorType.UNKNOWN, "");
        }

        public void onError(ErrorResult.ErrorType errorType, String errorMsg) {
            Logger.log("PlayerViewModel", "onError " + errorType + " " + errorMsg, Log.INFO);
            controlListener.showErrorView(errorType, errorMsg);
        }

        @Override
        public void onRetryPlay() {
            // A retry shows the pre-playing view again, the same view PrepareViewListener shows.
            Logger.log("PlayerViewModel", "onRetryPlay", Log.INFO);
            controlListener.showPrePlayingView();
        }

        @Override
        public void onRelease() {
            showReleaseView();
        }

        @Override
        public void onShowNextVolumeTip() {
            controlListener.onShowNextVolumeTip();
        }

        @Override
        public void onHideNextVolumeTip() {
            controlListener.onHideNextVolumeTip();
        }

        public void onShowStartPlayingView() {
            Logger.log("PlayerViewModel", "onShowStartPlayingView", Log.INFO);
            controlListener.showStartPlayingView();
        }

        /**
         * 100 percent shows the playing view, less the buffering view.
         */
        public void onBuffering(int percent) {
            // Anything at or above 100 counts as done: 100 or 120 shows the playing view, while 99
            // shows the buffering view.
            if (percent >= 100) {
                controlListener.showStartPlayingView();
            } else {
                controlListener.showBufferingView();
            }
        }

        public void onRefreshProgress(int current, int total) {
            controlListener.refreshProgress(current, total);
        }

        public void addSurfaceView(View surfaceView) {
            controlListener.addSurfaceView(surfaceView);
        }

        /**
         * The volume played to its end: the next one of the program plays.
         */
        public void onSwitchNextVolume() {
            PlayDataBase playData = getPlayData();
            if (playData == null) {
                return;
            }
            // The next index is the current one plus one, so 3 gives 4, with no upper bound here;
            // switchVolume releases the player and starts the switch.
            switchVolume(PlayVolumeType.SERIES, playData.bufferInfo.index + 1);
        }
    }

    /**
     * Duration comes from the PlayerControl handler, in whatever unit it reports; the result is 0
     * while no player is set.
     */
    public int getDuration(){
        if(player == null){
            return 0;
        }
        PlayerControl control = CommonUtils.castTo(
                ((PlayerManager) player).taskRegistry.tasks.get(PlayerControl.class), PlayerControl.class);
        return control.getDuration();
    }

    public int getCurrentPosition(){
        if(player == null){
            return 0;
        }
        PlayerControl control = CommonUtils.castTo(
                ((PlayerManager) player).taskRegistry.tasks.get(PlayerControl.class), PlayerControl.class);
        return control.getPosition();
    }

    /**
     * The current play data is what PlayerManager.getPlayer returns; it is null while no player is
     * set, which callers here treat as a reason to stop.
     */
    public PlayDataBase getPlayData(){
        if(player == null){
            return null;
        }
        return ((PlayerManager) player).getPlayer();


    }

    /**
     * 0 while no player is set; otherwise the status PlayerControl reports.
     */
    public int getPlayStatus(){
        if(player == null){
            return 0;
        }
        PlayerControl control = CommonUtils.castTo(
                ((PlayerManager) player).taskRegistry.tasks.get(PlayerControl.class), PlayerControl.class);
        return control.getPlayStatus();
    }

    /**
     * While the field is unset an EmptyVolumeListener stands in; once it is set, the result is
     * whatever the weak reference still holds, which can be null after collection.
     */
    public final VolumeListener getUnitePlayerListener() {
        if (unitePlayerListener == null) {
            Logger.log("PlayerViewModel", "getUnitePlayerListener mUnitePlayerListener is null", Log.WARN);
            return new EmptyVolumeListener();
        }
        return unitePlayerListener.get();
    }

    /**
     * Stops playback through PlayResultApi first and only then pauses PlayerControl. Both handlers
     * must be registered.
     */
    public void pause() {
        if (player == null) {
            return;
        }
        PlayerManager playerImpl = (PlayerManager) player;
        Logger.log("[MelroVik]PlayerImpl", "pause", Log.INFO);
        PlayResultApi resultControl = CommonUtils.castTo(
                playerImpl.taskRegistry.tasks.get(PlayResultApi.class), PlayResultApi.class);
        resultControl.stopPlayback();

        PlayerControl playerControl = CommonUtils.castTo(
                playerImpl.taskRegistry.tasks.get(PlayerControl.class), PlayerControl.class);
        playerControl.pause();
    }

    /**
     * Releases everything the player holds, then has the PlayerPrepare handler run a RETRY_PLAY
     * switch with a bean that carries only that type.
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
        PlayerPrepare switchHandler = CommonUtils.castTo(
                ((PlayerManager) player).taskRegistry.tasks.get(PlayerPrepare.class), PlayerPrepare.class);
        switchHandler.handleSwitch(bean);
    }

    /**
     * 注册SurfaceViewFetcher
     *
     * @param fetcher fetcher
     */
    public void registerSurfaceViewFetcher(SurfaceViewFetcher fetcher) {
        Logger.log("PlayerViewModel", "registerSurfaceViewFetcher " + this, Log.INFO);
        // Only a weak reference is kept, so the caller must hold the fetcher itself for as long as
        // surfaces are needed.
        surfaceViewFetcher = new WeakReference<>(fetcher);
    }

    /**
     * Resume goes straight to PlayerControl; unlike pause, it does not call PlayResultApi.
     */
    public void resume() {
        if (player == null) {
            return;
        }
        PlayerManager playerImpl = (PlayerManager) player;
        Logger.log("[MelroVik]PlayerImpl", "resume", Log.INFO);
        PlayerControl control = CommonUtils.castTo(
                playerImpl.taskRegistry.tasks.get(PlayerControl.class), PlayerControl.class);
        control.resume();
    }

    public void seek(SeekKeyInfo seekKeyInfo) {
        Logger.log("PlayerViewModel", "seek", Log.INFO);
        if (player == null) {
            Logger.log("PlayerViewModel", "seek mPlayer is null", Log.WARN);
            return;
        }
        // Seek keys go to the PlayAction handler, which receives the whole key info.
        PlayAction playAction = CommonUtils.castTo(
                ((PlayerManager) player).taskRegistry.tasks.get(PlayAction.class), PlayAction.class);
        playAction.onSeekEvent(seekKeyInfo);
    }

    /**
     * Applies a setting menu item through the player's setting handler.
     */
    public void switchSettingMenu(SettingMenuBean.SettingItem item) {
        if (player == null) {
            Logger.log("PlayerViewModel", "switchSettingMenu mPlayer is null", Log.WARN);
            return;
        }
        PlaySettingView2 settingHandler = CommonUtils.castTo(
                ((PlayerManager) player).taskRegistry.tasks.get(PlaySettingView2.class), PlaySettingView2.class);
        settingHandler.switchSettingMenu(item);
    }

    /**
     * Track and definition go straight to PlayerControl; the argument is passed on unchanged and
     * is not checked here.
     */
    public void selectTrack(int trackIndex) {
        if (player == null) {
            return;
        }
        PlayerControl playerControl = CommonUtils.castTo(
                ((PlayerManager) player).taskRegistry.tasks.get(PlayerControl.class), PlayerControl.class);
        playerControl.selectTrack(trackIndex);
    }

    public void setDefinition(int definition) {
        if (player == null) {
            return;
        }
        PlayerControl playerControl = CommonUtils.castTo(
                ((PlayerManager) player).taskRegistry.tasks.get(PlayerControl.class), PlayerControl.class);
        playerControl.setDefinition(definition);
    }

    /**
     * 全屏小屏的切换
     */
    public void switchFullContainer(boolean isFullContainer) {
        Logger.log("PlayerViewModel", "switchFullContainer " + isFullContainer, Log.INFO);
        // There is no player check here: the volume listener, or an empty one while none is set,
        // handles the change.
        VolumeListener unitePlayerListener = getUnitePlayerListener();
        unitePlayerListener.onContainerSwitchFull(isFullContainer);
    }


    /**
     * Releases the player, builds a switch bean for the volume type and starts the switch, then
     * tells the volume listener the new volume from the play data. Without play data, which
     * includes the case of no player, nothing happens.
     */
    public void switchVolume(PlayVolumeType volumeType, int volume) {
        if (getPlayData() == null) {
            return;
        }
        if (player == null) {
            Logger.log("PlayerViewModel", "switchVolume, mPlayer is null", Log.WARN);
            return;
        }
        ((PlayerManager) player).releaseAll();
        PlaySwitchBean switchCondition = null;
        PlayDataBase playerData = getPlayData();
        // default covers every type other than the two below, such as SERIES from
        // onSwitchNextVolume; the bean comes from the play data and the target volume.
        switch (volumeType) {
            default:
                switchCondition = PlaySettingUtil.createVolumeSwitchBean(playerData, volume);
                break;
            case LIVE_COMMENTARY:
                // 解说切换只适用于直播数据
                if (CommonUtils.castTo(playerData, LivePlayData.class) == null) {
                    Logger.log("VolumeHelper", "getLiveCommentarySwitchBean, playData is null.", Log.WARN);
                    switchCondition = null;
                } else {
                    switchCondition = new PlaySwitchBean<>();
                }
                break;
            case ALBUM_SHORT:
                // Besides the usual bean, the buffer info is marked ALBUM_SHORT.
                switchCondition = PlaySettingUtil.createVolumeSwitchBean(playerData, volume);
                if (playerData != null) {
                    playerData.bufferInfo.volumeType = PlayVolumeType.ALBUM_SHORT;
                }
                break;
        }
        if (switchCondition == null) {
            Logger.log("PlayerViewModel", "switchVolume, switchCondition is null", Log.WARN);
            return;
        }

        ((PlayerManager) player).switchPlay(switchCondition);
        // Read after switchPlay, so the value reported is the volume the play data holds once the
        // switch is requested, not the argument.
        int bandWidth = (getPlayData()).bufferInfo.volume;
        VolumeListener unitePlayerListener = getUnitePlayerListener();
        unitePlayerListener.onSwitchVolume(volumeType, bandWidth);
    }
}
