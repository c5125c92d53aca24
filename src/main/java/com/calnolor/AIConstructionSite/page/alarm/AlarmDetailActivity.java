/*
 * Screen that plays one alarm's video. initData reads the alarm id and type from the launching
 * intent, sets the title, and starts a GetAlarmInfoTask whose callback wraps the controller's
 * presenter. A success result with a video link initializes the PlayerView. The activity's pause,
 * resume and destroy hooks then drive the player. The player reports fullscreen changes back
 * through disPlayFullInfoView to toggle the title bar.
 */
package com.calnolor.AIConstructionSite.page.alarm;

import android.util.Log;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetAlarmInfoTask;
import com.calnolor.AIConstructionSite.page.alarm.callback.IGetAlarmInfoCallback;
import com.calnolor.AIConstructionSite.page.alarm.ui.PlayerView;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmInfoBean;

import app.model.api.CameraOnlineModel;
import app.alarm.controller.AlarmInfoController;
import app.alarm.presenter.AlarmInfoPresenter;
import app.alarm.presenter.AlarmInfoRequestCallback;
import app.service.ServiceHolder;
import app.common.util.CommonUtils;
import app.util.Logger;

public class AlarmDetailActivity extends BaseActivity implements IGetAlarmInfoCallback, PlayerView.VideoPlayerControlListener {

    public static final String TAG = "AlarmDetailActivity";

    public PlayerView player;
    public String id;
    public String alarmType;
    public AlarmInfoController alarmDetailViewModel;
    public RelativeLayout titleRl;
    public ImageView backIv;
    public TextView nameTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_detail;
    }

    @Override
    public void initViewModel() {
        alarmDetailViewModel = getViewModel(AlarmInfoController.class);
        // The controller's callback is a proxy built from this activity against
        // IGetAlarmInfoCallback, the interface whose onAlarmInfoSuccess and onAlarmInfoFail this
        // class implements.
        alarmDetailViewModel.callback = alarmDetailViewModel.createProxy(this, this, IGetAlarmInfoCallback.class);
    }

    @Override
    public void initView() {
        titleRl = findViewById(R.id.rl_title);
        backIv = CommonUtils.findActivityView(this, R.id.iv_back_toobar);
        nameTv = CommonUtils.findActivityView(this, R.id.tv_title_name);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        player = findViewById(R.id.pv_player);
        // This activity registers itself as the player's control listener, which is how
        // disPlayFullInfoView gets called.
        player.setVideoPlayerControlListener(this);
    }

    @Override
    public void initData() {
        // initData uses nameTv and alarmDetailViewModel, so it relies on initView and
        // initViewModel having run first.
        Bundle extras = getIntent().getExtras();
        id = extras.getString("id");
        alarmType = extras.getString("alarmType");
        // With an empty id nothing is requested and the title is not set. The player is never
        // initialized, yet the lifecycle hooks still call into it because initView already found
        // it.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (!TextUtils.isEmpty(alarmType)) {
            // For example, an alarmType of "X" gives the title "X警告". An empty or missing type
            // leaves the title unchanged.
            nameTv.setText(alarmType + "警告");
        }

        AlarmInfoPresenter alarmInfoDispatcher = alarmDetailViewModel.presenter;
        CameraOnlineModel contentModel = ServiceHolder.getService(IContentService.class).getContentModel();
        // The request callback is built on the controller's presenter, so the task's outcome goes
        // to that presenter rather than to this activity directly.
        AlarmInfoRequestCallback callback = new AlarmInfoRequestCallback(alarmInfoDispatcher);
        new GetAlarmInfoTask(id, callback).start();
    }

    @Override
    public String getLogTag() {
        return TAG;
    }


    @Override
    public void onAlarmInfoSuccess(AlarmInfoBean.ResultBean alarmInfo) {
        Logger.log(TAG, "onAlarmInfoSuccess:" + alarmInfo, Log.DEBUG);
        // A null result or an empty video link leaves the player uninitialized.
        if (alarmInfo != null && !TextUtils.isEmpty(alarmInfo.getVideoLinkUrl())) {
            player.initPlayer(this, alarmInfo.getVideoLinkUrl());
        }
    }

    @Override
    public void onAlarmInfoFail(String message) {
        // Failures are only logged at debug level; the screen is left as it was.
        Logger.log(TAG, "onAlarmInfoFail:" + message, Log.DEBUG);
    }

    @Override
    public void onPause() {
        super.onPause();
        // player is null until initView runs, hence the same guard in onPause, onResume and
        // onDestroy.
        if (player != null) {
            player.saveAndPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            // This runs on every resume, including the first one after creation, which can come
            // before the alarm's video link has arrived.
            player.retryFromStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void disPlayFullInfoView(boolean isFullScreen) {
        CommonUtils.setViewVisible(titleRl, isFullScreen);
    }
}
