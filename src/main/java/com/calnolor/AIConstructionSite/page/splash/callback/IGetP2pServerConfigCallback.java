/*
 * Lets P2pServerConfigViewModel report either a loaded P2P server config or a failure;
 * SplashActivity implements it.
 */
package com.calnolor.AIConstructionSite.page.splash.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.P2pServerConfigInfoBean;

import app.fragment.vm.VMListener;

public interface IGetP2pServerConfigCallback extends VMListener {

  public void onGetP2pConfigSuccess(P2pServerConfigInfoBean p2pServerConfigInfoBean);

  public void onGetP2pConfigFailed();

}
