/*
 * Builds the playback-speed menu items from the speeds the player control reports, and applies a
 * chosen speed back to that control. Both methods find the PlayerControl in the TaskRegistry's
 * task map, so the TaskHost passed in has to be a TaskRegistry. createMenus makes one item per
 * speed and marks the 1x entry as selected. bindMenu compares the chosen speed with the saved
 * speed history, which it reads from an in-memory cache or from SharedPreferences. It then either
 * reports a repeat, or resumes the player if needed, sets the speed and reports success through
 * the StateMarker.
 */
package app.player.setting.playspeed;

import android.util.Log;
import android.content.Context;
import android.content.SharedPreferences;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.common.util.CommonUtils;
import app.player.core.config.PlayerConfig;
import app.player.core.task.TaskHost;
import app.player.core.task.TaskRegistry;
import app.player.core.view.PlayerControl;
import app.player.listener.StateMarker;
import app.player.menu.MenuProvider;
import app.player.model.DisplayInfo;
import app.storage.SharedPrefStore;
import app.storage.SpMemoryCache;
import app.storage.SpUtils;
import app.util.AppContext;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 倍速设置菜单
 */
public class PlaySpeedSettingMenu  implements MenuProvider<DisplayInfo>{


    @Override
    public List<SettingMenuBean.SettingItem<DisplayInfo>> createMenus(TaskHost taskList) {
        // Every early exit returns this same empty list, so callers get an empty menu rather than
        // null.
        List<SettingMenuBean.SettingItem<DisplayInfo>> menuContentList = new ArrayList<SettingMenuBean.SettingItem<DisplayInfo>>();
        if (taskList == null) {
            Logger.log("[MelroVik]PlaySpeedSetting", "getMenuContentList  playHandlerHolder  is null", Log.WARN);
            return menuContentList;
        }
        // The cast needs the host to be a TaskRegistry; any other TaskHost throws
        // ClassCastException here.
        PlayerControl playCoreHandler = CommonUtils.castTo(((TaskRegistry) taskList).tasks.get(PlayerControl.class), PlayerControl.class);
        if (playCoreHandler == null) {
            Logger.log("[MelroVik]PlaySpeedSetting", "getMenuContentList  playCoreHandler  is null", Log.WARN);
            return menuContentList;
        }
        float[] speedList = playCoreHandler.getPlaySpeeds();
        if (speedList == null || speedList.length <= 0) {
            Logger.log("[MelroVik]PlaySpeedSetting", "getMenuContentList play speedList is null", Log.WARN);
            return menuContentList;
        }
        Logger.log("[MelroVik]PlaySpeedSetting", "getMenuContentList speedList:" + Arrays.toString(speedList), Log.INFO);
        // i follows the position in speedList, so each item's index matches the order of the speed
        // array.
        int i = 0;
        for (float speed : speedList) {
            DisplayInfo speedBean = new DisplayInfo();
            speedBean.speed = speed;
            // Float-to-string keeps a decimal, so 1.5f gives "1.5X" and 1.0f gives "1.0X".
            speedBean.label = speed + "X";
            // A tolerance is used because speed is a float. Only the normal-speed entry starts
            // selected, whatever speed was saved before.
            if (Math.abs(speed - 1) < 0.0000001f) {
                speedBean.enabled = true;
            } else {
                speedBean.enabled = false;
            }

            SettingMenuBean.SettingItem<DisplayInfo> menuContent = new SettingMenuBean.SettingItem<>();
            menuContent.index = i;
            menuContent.value = speedBean;
            menuContent.style = SettingMenuBean.MenuStyle.PLAY_SPEED;
            menuContent.selected = speedBean.enabled;
            menuContent.label = speedBean.label;

            menuContentList.add(menuContent);
            i++;
        }
        Logger.log("[MelroVik]PlaySpeedSetting", "getMenuContentList menuContentList size:" + CommonUtils.sizeOrZero(menuContentList), Log.INFO);

        return menuContentList;
    }

    @Override
    public void bindMenu(SettingMenuBean.SettingItem<DisplayInfo> menuContent, StateMarker callback, TaskHost taskList) {
        // The callback must be non-null, since this and the next failure path call it.
        if (menuContent.value == null) {
            Logger.log("[MelroVik]PlaySpeedSetting", "switchSettingMenu menuContent or menuContent.getContent is null callback", Log.WARN);
            callback.onSwitchFailed(menuContent);
            return;
        }
        DisplayInfo speedBean = CommonUtils.castTo(menuContent.value, DisplayInfo.class);
        if (speedBean == null) {
            Logger.log("[MelroVik]PlaySpeedSetting", "switchSettingMenu speedBean is null callback", Log.WARN);
            callback.onSwitchFailed(menuContent);
            return;
        }
        // A missing host or control ends the method without any callback, unlike the two failure
        // cases above.
        if (taskList == null) {
            Logger.log("[MelroVik]PlaySpeedSetting", "switchSettingMenu  playHandlerHolder  is null", Log.WARN);
            return;
        }
        PlayerControl playCoreHandler = CommonUtils.castTo(((TaskRegistry) taskList).tasks.get(PlayerControl.class), PlayerControl.class);
        if (playCoreHandler == null) {
            Logger.log("[MelroVik]PlaySpeedSetting", "switchSettingMenu  playCoreHandler  is null", Log.WARN);
            return;
        }
        // read the saved speed: memory cache first, then SharedPreferences (which fills the cache)
        SharedPrefStore store = PlayerConfig.INSTANCE;
        // Float.MIN_VALUE, the smallest positive float, means "no saved speed", so the comparison
        // below matches only a speed that was really stored.
        float playSpeedHistory = Float.MIN_VALUE;
        if (CommonUtils.isCachedValue(store.spName, "playSpeedHistory")) {
            String spName = store.spName;
            SpMemoryCache cache = SpMemoryCache.shared;
            Float cachedSpeed;
            // The shared cache is read under its lock; a cached entry that is not a Float is
            // treated as no history.
            synchronized (cache.lock) {
                Object value = cache.get(spName, "playSpeedHistory");
                if (value instanceof Float) {
                    cachedSpeed = (Float) value;
                } else {
                    cachedSpeed = Float.MIN_VALUE;
                }
            }
            playSpeedHistory = cachedSpeed;
        } else if (CommonUtils.hasPrefValue(store.spName, "playSpeedHistory")) {
            String spName = store.spName;
            String storedValue = null;
            try {
                // The value is read as a string first and parsed, so "1.5" becomes 1.5; text that
                // cannot be parsed goes to the generic catch and leaves MIN_VALUE.
                storedValue = SpUtils.getString(spName, "playSpeedHistory", String.valueOf(Float.MIN_VALUE));
                playSpeedHistory = Float.valueOf(storedValue);
            } catch (ClassCastException e) {
                // the value is not stored as a string, read it as a float
                SharedPreferences preferences = null;
                // This fallback reads the value stored as a float directly, and only when the app
                // context is available.
                try {
                    Context context = AppContext.context;
                    if (context != null) {
                        preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
                    }
                    if (preferences != null) {
                        playSpeedHistory = preferences.getFloat("playSpeedHistory", Float.MIN_VALUE);
                    }
                } catch (Exception e1) {
                    Logger.log("SPStoreApi", "getFloatInSP failed, invalid value. <" + spName + ", " + "playSpeedHistory" + ">", Log.DEBUG);
                }
            } catch (Exception e) {
                Logger.log("SPStoreApi", "getFloat failed, invalid value. <" + spName + ", " + "playSpeedHistory" + ", " + storedValue + ">", Log.DEBUG);
            }
            // Whatever was found, MIN_VALUE included, is cached, so the next call takes the cache
            // branch instead of reading preferences again.
            CommonUtils.putCacheValue(store.spName, "playSpeedHistory", playSpeedHistory);
        }
        Logger.log("[MelroVik]PlayerConfig", "getHistoryPlaySpeedHistory, historyPlaySpeedHistory:" + playSpeedHistory, Log.INFO);

        // Exact float equality: if 1.5 is saved and 1.5 is chosen, the switch counts as repeated
        // and the player is not touched.
        if (playSpeedHistory == speedBean.speed) {
            callback.onSwitchRepeated(menuContent);
        } else {
            int statue = playCoreHandler.getPlayStatus();
            Logger.log("[MelroVik]PlaySpeedSetting", "resumePlay, playerStatus is " + statue, Log.INFO);
            // When the status is 9 the player is resumed first, before the new speed is applied.
            if (statue == 9) {
                playCoreHandler.resume();
            }
            playCoreHandler.setPlaySpeed(speedBean.speed);
            callback.onSwitchSucceeded(menuContent);
            Logger.log("[MelroVik]PlaySpeedSetting", "switchSettingMenu switch to playSpeed:" + speedBean.speed, Log.INFO);
        }
    }
}
