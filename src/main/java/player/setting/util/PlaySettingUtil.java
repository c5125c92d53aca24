package player.setting.util;

import android.util.Log;
import com.calnolor.wheatapp.player.impl.model.api.bean.PlaySwitchBean;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.common.util.CommonUtils;
import app.model.channel.ChannelInfo;
import app.model.channel.EpisodeItem;
import app.util.Logger;
import player.view.data.PlayDataBase;

/**
 * Builders for the setting menu and the volume switch.
 */
public class PlaySettingUtil {
    private static final String TAG = "[MelroVik]PlaySettingUtil";

    /**
     * A menu entry of the given style; its items are filled by the style's menu provider.
     */
    public static SettingMenuBean createMenuBean(SettingMenuBean.MenuStyle style, String title) {
        SettingMenuBean menuBean = new SettingMenuBean<>();
        menuBean.style = style;
        menuBean.title = title;
        return menuBean;
    }

    /**
     * Points the play config at the chosen episode and returns a SWITCH_VOLUME switch, or null when
     * the program has no such episode.
     */
    public static PlaySwitchBean createVolumeSwitchBean(PlayDataBase playData, int volume) {
        ChannelInfo vodInfo = playData == null ? null : CommonUtils.castTo(playData.data, ChannelInfo.class);
        EpisodeItem episode = vodInfo == null ? null : CommonUtils.getListItem(vodInfo.episodes, volume);
        if (episode == null) {
            Logger.log(TAG, "createVolumeSwitchBean, no volume " + volume, Log.WARN);
            return null;
        }
        playData.bufferInfo.playUrl = episode.playUrl;
        playData.bufferInfo.title = episode.title;
        playData.bufferInfo.index = volume;
        playData.bufferInfo.volume = volume;
        playData.bufferInfo.listener = episode;
        playData.adInfo.notifyChanged();
        PlaySwitchBean switchBean = new PlaySwitchBean<>();
        switchBean.switchType = PlaySwitchBean.SwitchType.SWITCH_VOLUME;
        return switchBean;
    }

    /**
     * The toast shown once a setting is applied: the chosen item's label.
     */
    public static CharSequence getSettingToast(SettingMenuBean.SettingItem item) {
        return item == null || item.label == null ? "" : item.label;
    }

    public static CharSequence getToastText(SettingMenuBean.SettingItem item) {
        return getSettingToast(item);
    }
}
