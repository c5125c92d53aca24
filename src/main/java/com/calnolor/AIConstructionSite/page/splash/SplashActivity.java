/*
 * Shows a full-screen splash with a version label, requests the P2P server config through
 * P2pServerConfigViewModel, and moves on to the home screen after a delay. The view model answers
 * through a proxy of IGetP2pServerConfigCallback bound to this activity, and a successful answer
 * is saved to preferences. onResume schedules message 1 on the SafeHandler 2000 ms ahead; handling
 * it calls gotoHome and finishes the activity, and onDestroy clears any pending message. Back
 * presses are ignored.
 */
package com.calnolor.AIConstructionSite.page.splash;

import android.util.Log;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.splash.callback.IGetP2pServerConfigCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.P2pServerConfigInfoBean;

import app.common.util.CommonUtils;
import app.p2p.P2pServerConfigViewModel;
import app.util.Logger;
import app.util2.SafeHandler;

public class SplashActivity extends BaseActivity implements IGetP2pServerConfigCallback {

    public P2pServerConfigViewModel p2pConfigViewModel;

    /**
     * Message 1 ends the splash; any other what value is ignored.
     */
    public SafeHandler handler = new SafeHandler() {
        @Override
        public void onMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    finishSplash();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViewModel() {
        p2pConfigViewModel = getViewModel(P2pServerConfigViewModel.class);
        // The proxy routes the view model's results to this activity's callback methods, and
        // initData depends on this field being set.
        p2pConfigViewModel.callback = p2pConfigViewModel.createProxy(this, this, IGetP2pServerConfigCallback.class);
    }

    @Override
    public void initView() {
        Window window = getWindow();
        if (null == window) {
            return;
        }

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        CommonUtils.setFullScreenUi(this);

        TextView tvVersion = CommonUtils.findActivityView(this, R.id.tv_splash_version);
        if (null != tvVersion) {
            tvVersion.setText("Version 1.0");
        }
    }

    @Override
    public void initData() {
        p2pConfigViewModel.loadP2pServerConfig();
    }

    /**
     * Stores where the P2P server is ("ip:port", read as pref "p2pServer" by the P2P screens) and
     * turns the P2P device page on; a reply without a server turns it off.
     */
    @Override
    public void onGetP2pConfigSuccess(P2pServerConfigInfoBean p2pServerConfigInfoBean) {
        P2pServerConfigInfoBean.ResultBean result = p2pServerConfigInfoBean == null ? null : p2pServerConfigInfoBean.result;
        boolean enable = result != null && !CommonUtils.isEmpty(result.serverIp);
        CommonUtils.putPrefBoolean("isP2pEnable", enable);
        // For example, serverIp "host" with serverPort 7000 is stored as "host:7000". When
        // disabled, earlier p2pServer and p2pName values are left as they were.
        if (enable) {
            CommonUtils.putPrefString("p2pServer", result.serverIp + ":" + result.serverPort);
            CommonUtils.putPrefString("p2pName", result.name);
        }
    }

    @Override
    public void onGetP2pConfigFailed() {
        // Only logs: preferences keep their earlier values and the timer still opens home.
        Logger.log("SplashActivity", "p2p server config failed", Log.WARN);
    }

    private void finishSplash() {
        CommonUtils.gotoHome();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != handler) {
            // Clearing first leaves a single pending message, and each resume restarts the full
            // 2000 ms wait.
            handler.handler.removeMessages(1);
            handler.handler.sendEmptyMessageDelayed(1, 2000);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            // Pending messages are dropped so finishSplash cannot run after destruction; the
            // nulled handler makes the onResume check skip.
            handler.handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onBackPressed() {
        // ignore
    }

    @Override
    public String getLogTag() {
        return "SplashActivity";
    }
}
