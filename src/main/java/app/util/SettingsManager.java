package app.util;

import app.common.util.CommonUtils;
import app.player.core.config.PlayerConfig;

/**
 * Playback settings chosen by the user.
 */
public class SettingsManager {

    public static final SettingsManager instance = new SettingsManager();

    public static SettingsManager getInstance() {
        return instance;
    }

    /**
     * The resolution value (ResolutionEnum.valueInt) the user last chose, kept in the player
     * config cache under "key_user_choose_resolution"; 0 (unknown) when none was chosen.
     */
    public int getResolution() {
        int value = CommonUtils.getCacheInt(PlayerConfig.INSTANCE.spName, "key_user_choose_resolution");
        return value > 0 ? value : 0;
    }
}
