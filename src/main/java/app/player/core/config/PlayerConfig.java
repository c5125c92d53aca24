package app.player.core.config;

import app.common.util.CommonUtils;
import app.storage.SharedPrefStore;
import app.util.Logger;

public final class PlayerConfig extends SharedPrefStore {
    public static final PlayerConfig INSTANCE = new PlayerConfig();

    public PlayerConfig() {
        super("mgtv_player_config");
    }

    /** 是否支持原始比例。 */
    public boolean shouldPlayOriginalProportion() {
        return getBoolean("should_play_original_proportion", true);
    }

    /** 是否支持片头片尾功能，默认为true。 */
    public boolean shouldSkipTitles() {
        return getBoolean("should_skip_titles", true);
    }

    public void setSwitchingResolution(boolean v) {
        Logger.log("[MelroVik]PlayerConfig", "setIsSwitchingResolution = " + v, 4);
        CommonUtils.putCacheValue(spName, "sp_is_switching_resolution", v);
    }
}
