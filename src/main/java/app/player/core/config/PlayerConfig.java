/*
 * Player settings kept in a SharedPrefStore under a fixed store name, mostly used through the
 * single INSTANCE. Both boolean reads return true when nothing is stored. The resolution setters
 * store the enum's integer valueInt through CommonUtils with the store's spName, and skip null.
 */
package app.player.core.config;

import android.util.Log;
import com.calnolor.wheatapp.player.impl.model.api.constant.ResolutionEnum;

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

    /** 是否跳过片头片尾. */
    public static boolean isSkipHeadTailEnabled() {
        // Static shortcut that reads through INSTANCE, not through any other PlayerConfig that was
        // constructed.
        return INSTANCE.shouldSkipTitles();
    }

    /** The definition played before a switch, restored when the switch fails. */
    public void setBeforeResolution(ResolutionEnum resolution) {
        if (resolution != null) {
            // Only the integer value is stored. A null resolution leaves the earlier stored value
            // in place.
            CommonUtils.putCacheValue(spName, "key_before_switch_resolution", resolution.valueInt);
        }
    }

    /** The definition the user chose; later starts ask for it. */
    public void setChooseResolution(ResolutionEnum resolution) {
        if (resolution != null) {
            CommonUtils.putCacheValue(spName, "key_user_choose_resolution", resolution.valueInt);
        }
    }

    public void setSwitchingResolution(boolean v) {
        Logger.log("[MelroVik]PlayerConfig", "setIsSwitchingResolution = " + v, Log.INFO);
        // The flag is logged and written on every call, including when it is false.
        CommonUtils.putCacheValue(spName, "sp_is_switching_resolution", v);
    }
}
