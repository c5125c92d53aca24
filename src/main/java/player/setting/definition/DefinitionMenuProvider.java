/*
 * Builds the definition (resolution) menu from the media files in the current play data's auth
 * result, and switches resolution when an item is chosen. The PlayerControl task, fetched from the
 * host's task registry, supplies both the current play data and the decoded resolution. Each
 * usable media file becomes one item: it is selected if it matches the current resolution and
 * locked if flagged as Dolby. With no media files, only a live stream that is playing gets a
 * single item for its current resolution. Choosing an item records the old and new resolutions in
 * PlayerConfig, notifies the view callback, and may resume playback.
 */
package player.setting.definition;

import android.util.Log;
import com.calnolor.wheatapp.component.api.cloudservice.bean.play.AuthResultBody;
import com.calnolor.wheatapp.component.api.cloudservice.bean.play.MediaFile;
import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.common.util.CommonUtils;
import app.player.core.config.PlayerConfig;
import app.player.core.task.TaskHost;
import app.player.core.task.TaskRegistry;
import app.player.core.view.PlayerControl;
import app.player.listener.StateMarker;
import app.player.menu.MenuProvider;
import app.player.model.ResolutionBean;
import app.player.viewmodel.PlayerViewModel.PlayerCallback;
import app.res.ids.PlayerStringIds;
import app.util.Logger;
import player.view.data.PlayDataBase;

import java.util.ArrayList;
import java.util.List;

public class DefinitionMenuProvider implements MenuProvider<ResolutionBean> {

    @Override
    public List<SettingMenuBean.SettingItem<ResolutionBean>> createMenus(TaskHost host) {
        SettingMenuBean.MenuStyle menuStyle = SettingMenuBean.MenuStyle.DEFINITION;

        // Assumes the host is a TaskRegistry whose tasks include a PlayerControl with a non-null
        // player.
        PlayDataBase playDataBase = CommonUtils.castTo(((TaskRegistry) host).tasks.get(PlayerControl.class), PlayerControl.class).getPlayer();

        AuthResultBody authResultBody = playDataBase.adInfo.authResult;

        List<SettingMenuBean.SettingItem<ResolutionBean>> menuContentList =
                new ArrayList<>();

        // Returning null rather than an empty list makes the handler omit the definition menu
        // entirely.
        if (authResultBody == null) {
            return null;
        }

        // 当前解码的清晰度
        ResolutionBean curResolutionBean = CommonUtils.castTo(((TaskRegistry) host).tasks.get(PlayerControl.class), PlayerControl.class).getResolution();

        Logger.log("[MelroVik]DefinitionSetting", "getMenuContentList, curResolutionBean " + curResolutionBean, Log.INFO);


        List<MediaFile> mediaFiles;

        mediaFiles = authResultBody.getMediaFiles();

        // 拼装品质菜单传入的数据
        if (CommonUtils.isCollectionEmpty(mediaFiles)) {
            // Without media files there is nothing to choose from, so only the live-playing case
            // below produces an item.
            Logger.log("[MelroVik]DefinitionSetting", "buildCurResolution " + curResolutionBean, Log.INFO);
            // 没有可切换的品质时，直播状态直接显示当前正在播放的品质
            if (CommonUtils.isCollectionEmpty(menuContentList)
                    && playDataBase.getDataType() == IPlayData.PlayDataType.LIVE
                    && playDataBase.statsInfo.liveStatus == IPlayData.LiveStatus.LIVE_PLAYING) {
                // The single item takes index 0 and is marked selected on the shared current
                // ResolutionBean itself.
                Logger.log("[MelroVik]DefinitionSetting", "buildCurResolution, living resolution case.", Log.INFO);
                curResolutionBean.selected = true;

                SettingMenuBean.SettingItem<ResolutionBean> contentBean = new SettingMenuBean.SettingItem<>();
                contentBean.index = 0;
                contentBean.value = curResolutionBean;
                contentBean.style = menuStyle;
                contentBean.selected = curResolutionBean.selected;
                contentBean.label = curResolutionBean.resolution.valueStr;
                menuContentList.add(contentBean);
            }

            // Non-live or non-playing content ends here with null, so the handler drops the menu.
            if (!CommonUtils.isCollectionEmpty(menuContentList)) {
                return menuContentList;
            }
            return null;
        }

        // 按码率列表构建菜单

        int size = mediaFiles.size();

        // index counts only the items actually added, so skipped files leave no gaps; for rate
        // types [-1, A, B] the items for A and B get indexes 0 and 1.
        int index = 0;
        for (int i = 0; i < size; i++) {
            MediaFile mediaFile = mediaFiles.get(i);

            if (mediaFile == null) continue;

            int resolution = mediaFile.getRateType();

            // A rate type of -1 marks a file with no usable resolution.
            if (resolution == -1) continue;

            ResolutionBean resolutionBean = new ResolutionBean(resolution);

            // A null resolution means the rate type is not recognised; the file is logged with its
            // description and skipped.
            if (resolutionBean.resolution == null) {
                Logger.log("[MelroVik]DefinitionSetting", "getMenuContentList, " +
                        "resolution " + resolution + ", desc " + mediaFile.getRateDesc(), Log.WARN);
                continue;
            }

            // Only the file whose rate type equals the decoded resolution's value is marked
            // selected.
            resolutionBean.selected = resolution == curResolutionBean.getResolutionValue();

            // Locked is derived from the file's auth requirement and usage code; locked items also
            // get the Dolby suffix on their label.
            resolutionBean.locked = DefinitionHelper.isDolby(mediaFile.isNeedAuth(), mediaFile.getUsageCode());

            SettingMenuBean.SettingItem<ResolutionBean> contentBean = new SettingMenuBean.SettingItem<>();
            contentBean.index = index;
            contentBean.value = resolutionBean;
            contentBean.style = menuStyle;
            contentBean.selected = resolutionBean.selected;

            String label = resolutionBean.resolution.valueStr;
            if (resolutionBean.locked) {
                label += CommonUtils.getResString(PlayerStringIds.play_definition_dolby_extra_txt);
            }

            contentBean.label = label;
            menuContentList.add(contentBean);

            index++;
        }

        // May be empty if every file was skipped; the handler then leaves the menu out.
        return menuContentList;
    }

    /**
     * Checks run in order: a missing value is reported to the view as an empty switch, while a
     * missing host, control or player is only logged.
     */
    @Override
    public void bindMenu(SettingMenuBean.SettingItem<ResolutionBean> menuContent, StateMarker viewFlow, TaskHost host) {
        if (menuContent.value == null) {
            Logger.log("[MelroVik]DefinitionSetting"
                    , "switchSettingMenu, menuContent or menuContent.getContent is null callback", Log.INFO);
            ((PlayerCallback) viewFlow).onSwitchMenuEmpty(menuContent);
            return;
        }

        if (host == null) {
            Logger.log("[MelroVik]DefinitionSetting", "switchSettingMenu  playHandlerHolder  is null", Log.WARN);
            return;
        }

        PlayerControl playerControl = CommonUtils.castTo(((TaskRegistry) host).tasks.get(PlayerControl.class), PlayerControl.class);

        if (playerControl == null) {
            Logger.log("[MelroVik]DefinitionSetting", "switchSettingMenu  playCoreHandler  is null", Log.WARN);
            return;
        }

        if (playerControl.getPlayer() == null) {
            Logger.log("[MelroVik]DefinitionSetting", "switchSettingMenu  playDataBase  is null", Log.INFO);
            return;
        }

        ResolutionBean resolution = menuContent.value;

        Logger.log("[MelroVik]DefinitionSetting", "switchSettingMenu, resolution:" + resolution, Log.INFO);

        switchResolution(host, viewFlow, menuContent);
    }

    /**
     * Compares the target against the rate type in the play data's ad info, not against the
     * decoded resolution used when building the menu.
     */
    private void switchResolution(TaskHost playHandlerHolder, StateMarker viewFlow, SettingMenuBean.SettingItem settingItem) {
        // 当前品质
        PlayDataBase playData = CommonUtils.castTo(((TaskRegistry) playHandlerHolder).tasks.get(PlayerControl.class), PlayerControl.class).getPlayer();

        // If the rate type is unrecognised, resolution stays null and isEqual is false, so a
        // switch always goes ahead.
        ResolutionBean currentResolution = new ResolutionBean(playData.adInfo.rateType);

        // 目标品质
        ResolutionBean switchResolution = (ResolutionBean) settingItem.value;

        Logger.log("[MelroVik]DefinitionSetting", "switchResolution last resolution " + currentResolution + ", resolution " + switchResolution, Log.INFO);

        // 切换的清晰度与真实清晰度一致
        boolean isEqual = currentResolution.resolution != null
                && switchResolution != null && switchResolution.resolution != null
                && currentResolution.getResolutionValue() == switchResolution.getResolutionValue();

        // Choosing the resolution already playing only triggers the repeat callback; PlayerConfig
        // and playback are left unchanged.
        if (isEqual) {
            Logger.log("[MelroVik]DefinitionSetting", "switchResolution resolution is equal", Log.INFO);

            ((PlayerCallback) viewFlow).onSwitchMenuRepeat(settingItem);

        } else {
            // PlayerConfig gets the old and new resolutions and the switching flag before the view
            // is told, so the callbacks can read the new state.
            PlayerConfig.INSTANCE.setBeforeResolution(currentResolution.resolution);

            if (switchResolution != null) {
                PlayerConfig.INSTANCE.setChooseResolution(switchResolution.resolution);
            }

            Logger.log("[MelroVik]DefinitionSetting", "switchResolution, resolutionBean: " + switchResolution, Log.INFO);

            PlayerConfig.INSTANCE.setSwitchingResolution(true);

            // 更新界面
            ((PlayerCallback) viewFlow).onSwitchMenuSetting(settingItem);

            ((PlayerCallback) viewFlow).onSwitchResolutionPlay(switchResolution);

            Logger.log("[MelroVik]DefinitionSetting", "switchResolution, resolution:" + switchResolution.getResolutionValue(), Log.INFO);

            // 切换品质后，按播放器状态恢复播放
            PlayerControl playCore = CommonUtils.castTo(((TaskRegistry) playHandlerHolder).tasks.get(PlayerControl.class), PlayerControl.class);

            // The status is read after the switch-play callback has run.
            int status = playCore.getPlayStatus();
            Logger.log("[MelroVik]DefinitionSetting", "resumePlay, playerStatus is " + status, Log.INFO);

            // Playback is resumed only when the status equals 9; any other status is left as it
            // is.
            if (status == 9) {
                playCore.resume();
            }
        }
    }
}
