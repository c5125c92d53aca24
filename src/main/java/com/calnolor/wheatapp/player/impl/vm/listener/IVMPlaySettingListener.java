/*
 * Callback contract for the player settings menu. It reports that menu data has loaded, reports
 * the outcome of switching a setting item, and handles requests to buy VIP or hide the menu.
 */
package com.calnolor.wheatapp.player.impl.vm.listener;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.fragment.vm.VMListener;
import app.player.model.SettingData;

public interface IVMPlaySettingListener extends VMListener {
    void onGetSettingMenuFinish(SettingData settingData);

    void onSwitchMenuSuccess(SettingMenuBean.SettingItem item);

    void onSwitchMenuFailed(SettingMenuBean.SettingItem item);

    void onSwitchMenuRepeat(SettingMenuBean.SettingItem item);

    void onSwitchMenuSetting(SettingMenuBean.SettingItem item);

    /***
     * 购买VIP
     */
    void onBuyVip();

    /***
     * 隐藏菜单栏
     */
    void hideMenu();
}
