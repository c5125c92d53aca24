package com.calnolor.AIConstructionSite.page.splash;

import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;

import app.core.common.base.util.CommonUtils;
import app.util2.SafeHandler;

/**
 * Fullscreen splash that moves to the home page 2 seconds after each resume.
 */
public class SplashActivity extends BaseActivity {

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

    }

    private void finishSplash() {
        CommonUtils.gotoHome();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != handler) {
            // Message 1 is the only one handled and triggers finishSplash. It is scheduled again
            // on every resume.
            handler.handler.sendEmptyMessageDelayed(1, 2000);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            // Removing pending messages stops finishSplash from running after destroy. Nulling the
            // field makes the onResume guard skip scheduling.
            handler.handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Back is swallowed, so the splash can only be left through the timer.
     */
    @Override
    public void onBackPressed() {
        // ignore
    }

    @Override
    public String getLogTag() {
        return "SplashActivity";
    }
}
