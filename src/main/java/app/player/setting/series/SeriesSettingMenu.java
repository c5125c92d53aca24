/*
 * Builds the episode menu from the channel info attached to the current player data, while
 * bindMenu only logs. createMenus takes the PlayerControl from the TaskRegistry and reads its
 * PlayDataBase. It returns an empty list when that data or its channel info is missing, when there
 * are no episodes, when the summary is "MOVIE", when the stats mark live playback, or when the
 * scene page is ALBUM. Otherwise it turns just the first episode into a menu item, copying that
 * episode's selected flag and title.
 */
package app.player.setting.series;

import android.util.Log;
import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.common.util.CommonUtils;
import app.model.channel.ChannelInfo;
import app.model.channel.EpisodeItem;
import app.player.core.task.TaskHost;
import app.player.core.task.TaskRegistry;
import app.player.core.view.PlayerControl;
import app.player.listener.StateMarker;
import app.player.menu.MenuProvider;
import app.util.Logger;
import player.view.data.PlayDataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集设置菜单
 *
 */
public class SeriesSettingMenu implements MenuProvider<EpisodeItem> {


    @Override
    public List<SettingMenuBean.SettingItem<EpisodeItem>> createMenus(TaskHost taskList) {
        // The host must be a TaskRegistry that holds a PlayerControl, because both the cast result
        // and the lookup result are used with no checks.
        PlayerControl playCoreHandler = CommonUtils.castTo(((TaskRegistry) taskList).tasks.get(PlayerControl.class), PlayerControl.class);
        PlayDataBase playData = playCoreHandler.getPlayer();
        Logger.log("[MelroVik]SeriesSetting", "getMenuContentList", Log.INFO);
        if (playData == null) {
            Logger.log("[MelroVik]SeriesSetting", "getMenuContentList, playData is null", Log.ERROR);
            return new ArrayList<>();
        }
        ChannelInfo vodInfo = CommonUtils.castTo(playData.data, ChannelInfo.class);
        if (vodInfo == null) {
            Logger.log("[MelroVik]SeriesSetting", "getMenuContentList, vodInfo is null", Log.WARN);
            return new ArrayList<>();
        }
        List<EpisodeItem> volumeList = vodInfo.episodes;
        if (CommonUtils.isCollectionEmpty(volumeList)) {
            Logger.log("[MelroVik]SeriesSetting", "getMenuContentList, volumeList is empty", Log.WARN);
            return new ArrayList<>();
        }
        Logger.log("[MelroVik]SeriesSetting", "getMenuContentList", Log.INFO);
        // Putting the constant first lets a null summary fall through without throwing.
        if ("MOVIE".equals(vodInfo.summary)) {
            //电影
            return new ArrayList<>();
        }
        // Live playback gets no episode menu, even when episodes are present.
        if (playData.statsInfo.live) {

            //直播
            return new ArrayList<>();
        }
        // Album pages also get an empty list.
        if (playData.qualityInfo.scenePage == IPlayData.ScenePage.ALBUM) {
            //专辑
            return new ArrayList<>();
        }
        List<SettingMenuBean.SettingItem<EpisodeItem>> menuContentList = new ArrayList<>();
        // With a bound of 1 only index 0 is read; the emptiness check above guarantees that get(0)
        // exists. For example, five episodes still yield one item.
        for (int i = 0; i < 1; i++) {
            EpisodeItem series = volumeList.get(i);

            SettingMenuBean.SettingItem<EpisodeItem> menuContent = new SettingMenuBean.SettingItem<>();
            menuContent.index = i;
            menuContent.value = series;
            menuContent.style = SettingMenuBean.MenuStyle.SERIES;
            menuContent.selected = series.selected;
            menuContent.label = series.title;

            menuContentList.add(menuContent);
        }

        return menuContentList;
    }

    @Override
    public void bindMenu(SettingMenuBean.SettingItem<EpisodeItem> menuContent, StateMarker callback, TaskHost taskHost) {
        // No switching takes place, and the callback is never called.
        Logger.log("[MelroVik]SeriesSetting", "switchSettingMenu, series:", Log.INFO);
    }


}
