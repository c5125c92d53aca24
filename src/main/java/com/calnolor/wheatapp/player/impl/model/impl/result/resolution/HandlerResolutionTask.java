/*
 * Handles the result of a resolution switch by updating the definition item in the player's
 * settings menu. On success, it hides the item carrying the user's chosen resolution. On failure,
 * it rebuilds the item from the index cached before the switch, deletes the stored user choice and
 * shows the item. Both outcomes clear the player config's switching flag.
 */
package com.calnolor.wheatapp.player.impl.model.impl.result.resolution;

import android.util.Log;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;
import com.calnolor.wheatapp.player.impl.model.api.constant.ResolutionEnum;
import com.calnolor.wheatapp.player.impl.model.impl.base.PlayTaskBase;

import app.common.util.CommonUtils;
import app.player.core.config.PlayerConfig;
import app.player.core.task.TaskHost;
import app.player.listener.PlayerViewAdapter;
import app.player.model.ResolutionBean;
import app.storage.SharedPrefStore;
import app.util.Logger;
import melrovik.state.PlayFlags;

public class HandlerResolutionTask extends PlayTaskBase {

    public static final String TAG = "[MelroVik]HandlerResolutionTask";
    public PlayFlags mSwitchResolutionResult;
    public PlayerViewAdapter mPlayerListener;

    public HandlerResolutionTask(PlayFlags result, TaskHost host, PlayerViewAdapter playerListener) {
        super(host);
        mSwitchResolutionResult = result;
        mPlayerListener = playerListener;
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    @Override
    public void onStart() {
        Logger.log(TAG, "onStart", Log.INFO);
        // With no result object there is nothing to report, and the switching flag stays as it is.
        if (mSwitchResolutionResult == null) {
            return;
        }
        // The result's enabled flag is read as the switch outcome: true means the new resolution
        // took effect.
        boolean isSuccess = mSwitchResolutionResult.enabled;
        Logger.log(TAG, "onStart, isSuccess " + isSuccess, Log.INFO);
        SettingMenuBean.SettingItem<ResolutionBean> settingItem = new SettingMenuBean.SettingItem<>();
        // Both branches send an item of the DEFINITION style, so the listener knows which menu
        // entry to update.
        settingItem.style = SettingMenuBean.MenuStyle.DEFINITION;
        if (isSuccess) {
            ResolutionBean definition = CommonUtils.getUserChooseResolution();
            settingItem.value = definition;
            mPlayerListener.hideSettingItem(settingItem);
            PlayerConfig.INSTANCE.setSwitchingResolution(false);
        } else { // 切换清晰度失败，需要设置回原来的清晰度索引
            // The index saved before the switch is read back so the menu can return to it.
            int beforeIndex = CommonUtils.getCacheInt(PlayerConfig.INSTANCE.spName, "key_before_switch_resolution");
            // Only a positive index maps to an enum, so 3 becomes ResolutionEnum.fromValue(3),
            // while 0 or less gives a bean built from null.
            ResolutionEnum rollBack = beforeIndex > 0 ? ResolutionEnum.fromValue(beforeIndex) : null;
            ResolutionBean resolutionBean = new ResolutionBean(rollBack);
            SharedPrefStore playerStore = PlayerConfig.INSTANCE;
            Logger.log("[MelroVik]PlayerConfig", "removeUserChooseResolution", Log.INFO);
            // The stored user choice is dropped, so a later read does not return the resolution
            // that just failed.
            playerStore.remove("key_user_choose_resolution");
            settingItem.value = resolutionBean;
            mPlayerListener.showSettingItem(settingItem);
            PlayerConfig.INSTANCE.setSwitchingResolution(false);
        }

    }
}
