/*
 * Shows one visitor's entry/exit record with a video player that switches between portrait and
 * full-screen landscape. initData takes the record id from the serializable "data" extra and asks
 * VisitorDetailPresenter to load it. The presenter reports back through onEnterInfoSuccess, which
 * fills the text fields and starts the player when a video link exists. onConfigurationChanged
 * sets isFullScreen and resizes the player from the real screen metrics, swapping the two title
 * bars. In full screen, both the toolbar back button and the hardware back key return to portrait
 * instead of closing. The player pauses, restarts and is released as the activity pauses, resumes
 * and is destroyed.
 */
package com.calnolor.AIConstructionSite.page.data;

import android.util.Log;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.alarm.ui.PlayerView;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.data.callback.IGetVisitorDetailCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitInfoBean;

import app.common.util.CommonUtils;
import app.util.Logger;
import app.home.presenter.VisitorDetailPresenter;

/**
 * Visitor detail page
 *
 */
public class VisitorDetailActivity extends BaseActivity implements View.OnClickListener, IGetVisitorDetailCallback,
        PlayerView.VideoPlayerControlListener {

    public static final String TAG = "VisitorDetailActivity";
    public VisitorDetailPresenter visitorViewModel;
    public RelativeLayout titleRl;
    /**
     * Overlay title bar used in landscape; the player can also toggle it through
     * disPlayFullInfoView.
     */
    public RelativeLayout titleRl2;
    public PlayerView playerView;
    public View detailLl;
    public TextView nameTv;
    public TextView loginTv;
    public TextView timeTv;
    public TextView localTv;
    public TextView cameraTv;
    public String flvPlayUrl;
    /**
     * Mirrors the last orientation handled in onConfigurationChanged: true for landscape, false
     * for portrait.
     */
    public boolean isFullScreen = false;
    /**
     * Refreshed on each configuration change; the two resize helpers read it and run only once it
     * is non-null.
     */
    public DisplayMetrics realScreenRelatedInformation;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vistor_detail;
    }

    @Override
    public void initView() {
        CommonUtils.setStatusBarDarkMode(this, false);

        titleRl = findViewById(R.id.rl_title);
        titleRl.setBackgroundColor(getResources().getColor(R.color.color_0071ff));
        // Both title bars use the same back-button id, so one onClick branch handles either.
        titleRl.findViewById(R.id.iv_back_toobar).setOnClickListener(this);
        TextView titleTv = titleRl.findViewById(R.id.tv_title_name);
        titleTv.setText(getResources().getString(R.string.title_vistor_detail_toobar));

        titleRl2 = findViewById(R.id.rl_title2);
        titleRl2.setBackgroundColor(getResources().getColor(R.color.transparent));
        playerView = findViewById(R.id.pv_player_vistor);
        playerView.setVideoPlayerControlListener(this);
        titleRl2.findViewById(R.id.iv_back_toobar).setOnClickListener(this);
        TextView titleTv2 = titleRl2.findViewById(R.id.tv_title_name);
        titleTv2.setText(getResources().getString(R.string.title_vistor_detail_toobar));


        nameTv = findViewById(R.id.tv_name_person);
        loginTv = findViewById(R.id.tv_login_state);

        timeTv = findViewById(R.id.tv_vistor_time);
        localTv = findViewById(R.id.tv_vistor_local);
        cameraTv = findViewById(R.id.tv_camera_vistor);
        detailLl = findViewById(R.id.ll_visotr_detail);

    }

    @Override
    public void initViewModel() {
        visitorViewModel = getViewModel(VisitorDetailPresenter.class);
        // Registers this activity as the listener, so results come back through onEnterInfoSuccess
        // or onEnterInfoFail.
        visitorViewModel.init(this, this, IGetVisitorDetailCallback.class);
    }

    @Override
    public void initData() {

        Bundle arguments = getIntent().getExtras();
        if (arguments == null) {
            return;
        }
        // The "data" extra must hold a DataBean; any other Serializable type makes this cast throw
        // ClassCastException.
        EnterAndExitBean.ResultBean.DataBean dataBean = (EnterAndExitBean.ResultBean.DataBean) arguments.getSerializable("data");

        if (dataBean == null) {
            return;
        }

        String recordId = dataBean.getId();
        // Only the record id is passed on; the fields shown come from the detail the presenter
        // returns.
        visitorViewModel.loadSingleInfo(recordId);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_back_toobar) {
            // In full screen, back requests portrait instead of closing the page.
            if (isFullScreen) {
                setPortrait();
            } else {
                finish();
            }
        }
    }

    private void setData(EnterAndExitInfoBean.ResultBean resultBean) {

        // Each field is set only when its value is non-empty, so a missing value keeps whatever
        // text the layout already shows.
        if (!TextUtils.isEmpty(resultBean.getPersonInfo().getPersonName())) {
            nameTv.setText(resultBean.getPersonInfo().getPersonName());
        }

        if (!TextUtils.isEmpty(resultBean.getIfRecord())) {
            loginTv.setText(resultBean.getIfRecord());
        }

        if (!TextUtils.isEmpty(resultBean.getTime())) {
            timeTv.setText(resultBean.getTime());
        }

        if (!TextUtils.isEmpty(resultBean.getBuildName())) {
            localTv.setText(resultBean.getBuildName());
        }
        if (!TextUtils.isEmpty(resultBean.getDeviceName())) {
            cameraTv.setText(resultBean.getDeviceName());
        }

        // Without a video link the player is never given a source, but the text fields above are
        // still filled.
        if (TextUtils.isEmpty(resultBean.getVideoLinkUrl())) {
            return;
        }
        //PlayerView 播放
        flvPlayUrl = resultBean.getVideoLinkUrl();

        playerView.initPlayer(this, flvPlayUrl);
        // Full-screen toggling is enabled only after the player has been given its address.
        playerView.setEnableFullToggle(true);
    }

    @Override
    public void onEnterInfoSuccess(EnterAndExitInfoBean.ResultBean rsb) {
        setData(rsb);
    }

    @Override
    public void onEnterInfoFail(String msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key in full screen, so the page returns to portrait instead of
        // finishing.
        if (isFullScreen && keyCode == KeyEvent.KEYCODE_BACK) {
            setPortrait();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Logger.log(TAG, "onConfigurationChanged:" + newConfig.orientation, Log.DEBUG);

        // Real metrics include the system bars, so the landscape player can cover the whole
        // physical display.
        realScreenRelatedInformation = getRealScreenRelatedInformation();
        // Without a window manager no resize happens, and isFullScreen keeps its previous value.
        if (realScreenRelatedInformation == null) {
            return;
        }

        // Any other orientation value, such as undefined, leaves the layout and the flag
        // untouched.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:// 横屏
                isFullScreen = true;
                setLandscapeScreen();
                break;
            case Configuration.ORIENTATION_PORTRAIT:// 竖屏
                isFullScreen = false;
                setPortraitScreen();
                break;
        }
    }

    private void setPortraitScreen() {

        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        // Portrait uses a fixed 211 dp height, with the width taken from the real screen; for
        // example, 1080 px on a 1080×2340 display.
        layoutParams.height = CommonUtils.dpToPx(211.0F);
        layoutParams.width = realScreenRelatedInformation.widthPixels;
        playerView.setLayoutParams(layoutParams);
        detailLl.setVisibility(View.VISIBLE);

        titleRl.setVisibility(View.VISIBLE);
        titleRl2.setVisibility(View.GONE);
    }

    private void setLandscapeScreen() {

        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        // Both sides come from the rotated metrics, so on that display the player becomes
        // 2340×1080 px.
        layoutParams.height = realScreenRelatedInformation.heightPixels;
        layoutParams.width = realScreenRelatedInformation.widthPixels;
        playerView.setLayoutParams(layoutParams);

        titleRl.setVisibility(View.GONE);
        titleRl2.setVisibility(View.VISIBLE);
        detailLl.setVisibility(View.GONE);
    }


    /**
     * Returns the current display's real metrics, or null when the window service is unavailable;
     * the density values are read only for the debug log.
     */
    public DisplayMetrics getRealScreenRelatedInformation() {
        //获取屏幕信息类
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        if (wm == null) {
            return null;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();//实例化对象
        wm.getDefaultDisplay().getRealMetrics(displayMetrics);//将当前窗口的一些信息放在DisplayMetrics类中

        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        int densityDpi = displayMetrics.densityDpi;
        float density = displayMetrics.density;
        float scaleDensity = displayMetrics.scaledDensity;

        Logger.log(TAG, "widthPixels = " + widthPixels + ",heightPixels = " + heightPixels + "\n" +
                ",densityDpi = " + densityDpi + "\n" +
                ",density = " + density + "," +
                "scaledDensity = " + scaleDensity, Log.DEBUG);

        return displayMetrics;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (playerView != null) {
            // saveAndPause here and retryFromStart in onResume form a pair across each trip to the
            // background.
            playerView.saveAndPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (playerView != null) {
            playerView.retryFromStart();
        }
    }

    /**
     * 释放播放器
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        if (playerView != null) {
            // Runs after BaseActivity has dismissed its dialog and removed this activity from the
            // stack.
            playerView.release();
        }
    }

    @Override
    public void disPlayFullInfoView(boolean isShow) {
        // Lets the player show or hide the landscape title bar.
        CommonUtils.setViewVisible(titleRl2, isShow);
    }

    /**
     * 切换为竖屏
     */
    private void setPortrait() {
        // Only asks for portrait orientation; isFullScreen is not changed here, and only
        // onConfigurationChanged updates it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
