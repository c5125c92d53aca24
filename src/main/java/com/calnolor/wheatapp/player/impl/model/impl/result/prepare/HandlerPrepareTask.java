/*
 * Prepares the player once a volume's data is ready, working through sibling tasks fetched by
 * class from the host's TaskRegistry. onStart resets the volume's loading flag, copies the
 * reported duration into the volume's play config, prepares VOD playback with a default aspect
 * proportion, and then builds the settings-menu entries for live or on-demand content. The refresh
 * and menu steps each reread the current play data from PlayerControl and return quietly when
 * something they need is missing. Resetting the loading flag is what lets HandlerFinishTask handle
 * the next complete result.
 */
package com.calnolor.wheatapp.player.impl.model.impl.result.prepare;

import android.util.Log;
import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;
import com.calnolor.wheatapp.player.impl.model.impl.base.PlayTaskBase;

import app.util.Logger;
import player.model.VideoInfo;
import app.res.ids.PlayerStringIds;
import player.view.data.PlayDataBase;
import app.player.listener.CallbackMarker;
import app.player.listener.PlayerViewAdapter;
import app.player.core.config.PlayerConfig;
import app.player.core.view.PlayerControl;
import player.setting.PlaySettingView2;
import player.setting.util.PlaySettingUtil;
import app.player.core.task.TaskHost;
import app.player.core.task.TaskRegistry;
import app.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HandlerPrepareTask extends PlayTaskBase  {
    public static final String TAG = "HandlerPrepareTask";

    public CallbackMarker mPlayCoreCallback;

    public HandlerPrepareTask(TaskHost playHandlerHolder, CallbackMarker playCoreCallback) {
        super(playHandlerHolder);
        mPlayCoreCallback = playCoreCallback;
    }

    /**
     * Proportion 0 is the default and 1 is chosen when PlayerConfig asks for the original
     * proportion; onStart calls this only for VOD data, right after prepareVod.
     */
    private void setDefaultProportion(PlayerControl player) {
        int defaultProportion = 0;
        if (PlayerConfig.INSTANCE.shouldPlayOriginalProportion()) {
            defaultProportion = 1;
        }

        Logger.log(getTaskTag(), "setDefaultProportion " + defaultProportion, Log.INFO);
        player.setProportion(defaultProportion);
    }


    /**
     * Needs play data whose loaded flag is set; otherwise it returns without touching the settings
     * view. The menu order is fixed: live data gets commentary then definition, and every other
     * data type, not just VOD, gets the eight on-demand entries from series through 3D setting.
     */
    private void startLoadSettingMenuData() {
        Logger.log(getTaskTag(), "startLoadSettingMenuData", Log.INFO);
        PlayerControl playControl = CommonUtils.castTo(((TaskRegistry) getPlayHandlerHolder()).tasks
                .get(PlayerControl.class), PlayerControl.class);
        PlayDataBase playData = playControl.getPlayer();
        if (playData == null) {
            Logger.log(getTaskTag(), "startLoadSettingMenuData, playData is null", Log.ERROR);
            return;
        }

        if (!playData.loaded) {
            Logger.log(getTaskTag(), "startLoadSettingMenuData, obtainedDetail is not true", Log.DEBUG);
            return;
        }

        PlaySettingView2 settingView = CommonUtils.castTo(((TaskRegistry) getPlayHandlerHolder()).tasks
                .get(PlaySettingView2.class), PlaySettingView2.class);
        // Both branches use this style for their definition entry, each with its own label string.
        SettingMenuBean.MenuStyle definitionStyle = SettingMenuBean.MenuStyle.DEFINITION;
        // This initial list is replaced in both branches, so it never reaches the settings view.
        List<SettingMenuBean> settingMenuBeans = new ArrayList<>();
        Logger.log("[MelroVik]PlaySettingUtil", "getEmptyContentSettingMenuList playDataType : "
                + playData.getDataType(), Log.INFO);
        if (playData.getDataType() == IPlayData.PlayDataType.LIVE) {
            settingMenuBeans = new ArrayList<>();
            settingMenuBeans.add(PlaySettingUtil.createMenuBean(SettingMenuBean.MenuStyle.LIVE_COMMENTARY,
                    CommonUtils.getResString(PlayerStringIds.play_setting_live_commentary)));
            settingMenuBeans.add(PlaySettingUtil.createMenuBean(definitionStyle,
                    CommonUtils.getResString(PlayerStringIds.play_setting_btn_definition_live)));
            Logger.log("[MelroVik]PlaySettingUtil", "getLiveSettingMenuList settingMenuList size:"
                    + CommonUtils.sizeOrZero(settingMenuBeans), Log.INFO);
        } else {
            settingMenuBeans = new ArrayList<>();
            settingMenuBeans.add(PlaySettingUtil.createMenuBean(SettingMenuBean.MenuStyle.SERIES,
                    CommonUtils.getResString(PlayerStringIds.play_setting_btn_series)));
            settingMenuBeans.add(PlaySettingUtil.createMenuBean(definitionStyle,
                    CommonUtils.getResString(PlayerStringIds.play_setting_btn_definition)));
            settingMenuBeans.add(PlaySettingUtil.createMenuBean(SettingMenuBean.MenuStyle.PLAY_SPEED,
                    CommonUtils.getResString(PlayerStringIds.play_setting_btn_play_speed)));
            settingMenuBeans.add(PlaySettingUtil.createMenuBean(SettingMenuBean.MenuStyle.AUDIO_EFFECT,
                    CommonUtils.getResString(PlayerStringIds.play_setting_btn_audio_effect)));
            settingMenuBeans.add(PlaySettingUtil.createMenuBean(SettingMenuBean.MenuStyle.SAME_SCREEN,
                    CommonUtils.getResString(PlayerStringIds.play_setting_btn_same_screen)));
            settingMenuBeans.add(PlaySettingUtil.createMenuBean(SettingMenuBean.MenuStyle.VIDEO_ASPECT_RATIO,
                    CommonUtils.getResString(PlayerStringIds.play_setting_video_aspect_ratio)));
            settingMenuBeans.add(PlaySettingUtil.createMenuBean(SettingMenuBean.MenuStyle.SKIP_TITLE_TAIL,
                    CommonUtils.getResString(PlayerStringIds.play_setting_skip_title_tail)));
            settingMenuBeans.add(PlaySettingUtil.createMenuBean(SettingMenuBean.MenuStyle.SETTING_3D,
                    CommonUtils.getResString(PlayerStringIds.play_setting_3d_setting)));
            Logger.log("[MelroVik]PlaySettingUtil", "getVodSettingMenuList settingMenuList size:"
                    + CommonUtils.sizeOrZero(settingMenuBeans), Log.INFO);
        }
        // The finished list, two entries for live or eight otherwise, is handed to the settings
        // view in one call.
        settingView.buildSettingContents(settingMenuBeans);
    }


    /**
     * Copies the player's reported duration into the volume's play config. It returns early,
     * leaving the config unchanged, when play data, its buffer info, the current video info or the
     * config's listener is missing.
     */
    private void startRefreshVolumeData(PlayerControl playControl) {
        Logger.log(getTaskTag(), "startRefreshVolumeData", Log.INFO);
        PlayDataBase playData = playControl.getPlayer();
        if (playData == null || playData.bufferInfo == null) {
            Logger.log(getTaskTag(), "startRefreshVolumeData playData or playData.getVolumeData is null, return.",
                    Log.WARN);
            return;
        }

        IPlayData.PlayConfig playConfig = playData.bufferInfo;
        VideoInfo playerVideoInfo = playControl.getCurrentVideoInfo();
        if (playerVideoInfo == null || playConfig.listener == null) {
            Logger.log(getTaskTag(),
                    "startRefreshVolumeData playerVideoInfo or volumeData.getVolumeSourceInfo is null, return.",
                    Log.WARN);
            return;
        }

        Logger.log(getTaskTag(), "startRefreshVolumeData videoDuration = " + playerVideoInfo.duration,
                Log.INFO);

        // fall back to the known duration when the player reports none
        int currentPosition = playerVideoInfo.duration;
        // A zero or negative duration keeps the volume's known total. For example, duration 0
        // with a total of 42 stores 42 in both fields.
        if (currentPosition <= 0) {
            currentPosition = playConfig.listener.totalDuration;
        }

        // Afterwards position and the listener's totalDuration hold the same value, which is the
        // resolved duration rather than a playback position.
        playConfig.position = currentPosition;
        playConfig.listener.totalDuration = currentPosition;

        if (mPlayCoreCallback != null) {
            PlayerViewAdapter playCoreCallback = (PlayerViewAdapter) mPlayCoreCallback;
        }
    }

    /**
     * Order matters: the loading flag is cleared first so the finish task accepts this volume's
     * complete result, the duration refresh runs before VOD preparation, and the menu is built
     * last.
     */
    @Override
    public void onStart() {
        Logger.log(getTaskTag(), "onStart begin...", Log.INFO);
        PlayerControl playCoreHandler = CommonUtils.castTo(((TaskRegistry) getPlayHandlerHolder()).tasks
                .get(PlayerControl.class), PlayerControl.class);
        // Without a PlayerControl in the registry nothing is prepared and the loading flag keeps
        // its old value.
        if (playCoreHandler == null) {
            Logger.log(getTaskTag(), "onStart playCoreHandler is null, return.", Log.WARN);
            return;
        }

        PlayDataBase playData = playCoreHandler.getPlayer();
        // Missing play data also returns, without logging.
        if (playData == null) {
            return;
        }

        playData.bufferInfo.loading = false;

        startRefreshVolumeData(playCoreHandler);

        // Live data skips prepareVod and the default proportion and goes straight to the menu; any
        // data type other than VOD does the same.
        if (playData.getDataType() == IPlayData.PlayDataType.VOD) {
            playCoreHandler.prepareVod();
            setDefaultProportion(playCoreHandler);
        }

        startLoadSettingMenuData();
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
