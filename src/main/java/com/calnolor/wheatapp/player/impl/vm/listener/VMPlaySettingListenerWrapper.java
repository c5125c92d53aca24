/*
 * IVMPlaySettingListener that forwards settings-menu callbacks to the listener held by
 * VMListenerManager in mVMListener. The menu-loaded event is the only one that is deferred when no
 * listener is attached: it is wrapped in a named condition task. Every other callback is dropped
 * when the listener is null.
 */
package com.calnolor.wheatapp.player.impl.vm.listener;

import android.util.Log;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.util.Logger;
import app.fragment.vm.VMObserverCreator;
import app.fragment.vm.VMListenerManager;
import app.player.model.SettingData;

public class VMPlaySettingListenerWrapper extends VMListenerManager<IVMPlaySettingListener> implements IVMPlaySettingListener {

    /**
     * Log tag used for the menu-loaded and hideMenu messages.
     */
    public final static String TAG = "[MelroVik]VMPlaySettingListenerWrapper";

    /**
     * Name returned by the deferred menu-loaded task's getName.
     */
    public static final String GET_SETTING_MENU_FINISH = "onGetSettingMenuFinish";

    public VMPlaySettingListenerWrapper(VMObserverCreator creator) {
        super(creator);
    }

    @Override
    public Class<IVMPlaySettingListener> getListenerClazz() {
        return IVMPlaySettingListener.class;
    }

    /**
     * The loaded event is logged whether or not it can be delivered right away.
     */
    @Override
    public void onGetSettingMenuFinish(SettingData settingData) {
        Logger.log(TAG,"onGetSettingMenuFinish", Log.INFO);
        if (mVMListener != null) {
            mVMListener.onGetSettingMenuFinish(settingData);
        } else {
            // No listener attached yet: replay once it is available
            addConditionTask(new ListenerConditionTask(){
                @Override
                public void execute(String context) {
                    // This calls the whole method again with the captured settingData. If the
                    // listener is still null at that point, another task is queued. The context
                    // argument is ignored.
                    onGetSettingMenuFinish(settingData);
                }

                public String getName() {
                    return GET_SETTING_MENU_FINISH;
                }
            });
        }
    }

    /**
     * Menu-switch results are not deferred, so a result raised before a listener attaches is lost.
     */
    @Override
    public void onSwitchMenuSuccess(SettingMenuBean.SettingItem item) {
        if (mVMListener == null) {
            return;
        }

        mVMListener.onSwitchMenuSuccess(item);
    }

    @Override
    public void onSwitchMenuFailed(SettingMenuBean.SettingItem item) {
        if (mVMListener == null) {
            return;
        }

        mVMListener.onSwitchMenuFailed(item);
    }

    @Override
    public void onSwitchMenuRepeat(SettingMenuBean.SettingItem item) {
        if (mVMListener == null) {
            return;
        }

        mVMListener.onSwitchMenuRepeat(item);
    }

    @Override
    public void onSwitchMenuSetting(SettingMenuBean.SettingItem item) {
        if (mVMListener == null) {
            return;
        }

        mVMListener.onSwitchMenuSetting(item);
    }

    @Override
    public void onBuyVip() {
        // A purchase request is dropped without a log when no listener is attached.
        if (mVMListener == null) return;

        mVMListener.onBuyVip();
    }

    /**
     * This is the only callback here that logs both when the call is dropped and when it is
     * delivered.
     */
    @Override
    public void hideMenu() {
        if (mVMListener == null) {
            Logger.log(TAG,"VMPlaySettingListenerWrapper mVMListener isNull hideMenu. ", Log.INFO);
            return;
        }

        Logger.log(TAG,"VMPlaySettingListenerWrapper hideMenu. ", Log.INFO);
        mVMListener.hideMenu();
    }
}
