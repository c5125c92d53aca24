/*
 * Hosts the video detail page: it turns the launch extras into a live or on-demand content param,
 * gives it to the view model's helpers, and shows a NormalDetailFragment in the container.
 * initData decides the content kind and fills detailParam. onCreate passes that field to the
 * DetailDataHolder, binds this activity to the PlayController and starts the DetailFlow. onPause
 * and onResume pause and resume playback through the same PlayController. Key events go to the
 * fragment before the default activity handling.
 */
package com.calnolor.AIConstructionSite.sample.detail;

import android.util.Log;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.sample.detail.normal.NormalDetailFragment;
import com.calnolor.AIConstructionSite.sample.detail.vm.VideoPlayViewModel;
import com.calnolor.wheat.ability.component.security.SafeIntent;
import com.calnolor.wheatapp.component.router.IntentConstants$PageType;
import com.calnolor.wheatapp.component.wdui.bean.LiveInfoBean;

import app.base.BaseFragment;
import app.detail.data.DetailContentData;
import app.detail.data.LiveContentData;
import app.detail.data.VodContentData;
import app.detail.flow.DetailDataHolder;
import app.detail.flow.DetailFlow;
import app.detail.flow.PlayController;
import app.common.util.CommonUtils;
import app.util.Logger;
import player.view.data.LivePlayData;
import player.view.data.VodPlayData;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情页面
 */
public class VideoPlayActivity extends BaseActivity {
    private static final String TAG = "VideoPlayActivity";

    /**
     * The parsed launch param, either a LiveContentData or a VodContentData, chosen in initData
     * and handed to the DetailDataHolder in onCreate.
     */
    public DetailContentData detailParam;
    public VideoPlayViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public String getLogTag() {
        return "VideoPlayActivity";
    }

    @Override
    public void initData() {
        Logger.log(TAG, "initData", Log.INFO);
        // 解析传进来的参数包括页面所需要的参数
        Intent preIntent = getIntent();
        // Extras are read through SafeIntent rather than the raw intent, and every later lookup in
        // this method uses its bundle.
        SafeIntent saveIntent = new SafeIntent(preIntent);
        Bundle extras = saveIntent.getExtras();
        Serializable pageType = CommonUtils.getSerializableExtra(extras, "page_type");
        // Live page unless neither a channel id nor any mgdb id is passed in
        boolean isLive = true;
        // The on-demand check runs only when the page type is not LIVE and the channel id is
        // empty. For example, extras carrying only play_detail_vod_id pass this test, find no
        // mgdbID and no sport_mgdb_id, and end with isLive false.
        if (pageType != IntentConstants$PageType.LIVE
                && !CommonUtils.isNotEmpty(CommonUtils.getStringOrDefault(extras, "play_detail_live_channel_id", ""))) {
            Serializable extra = CommonUtils.getSerializableExtra(extras, "parm_extra");
            boolean hasExtraMgdbId = false;
            if (extra != null) {
                try {
                    // parm_extra is read as the text of a JSON object, and optString's empty
                    // default makes a missing mgdbID key count as absent.
                    JSONObject object = new JSONObject(extra.toString());
                    hasExtraMgdbId = CommonUtils.isNotEmpty(object.optString("mgdbID", ""));
                } catch (JSONException e) {
                    // extra is no JSON object, so it carries no mgdb id
                }
            }
            if (!hasExtraMgdbId) {
                // Reached only when parm_extra has no mgdbID, so sport_mgdb_id alone now decides
                // the live case.
                isLive = CommonUtils.isNotEmpty(CommonUtils.getStringOrDefault(extras, "sport_mgdb_id", ""));
            }
        }

        DetailContentData parsedParam;
        if (isLive) {
            Logger.log("ParseDetailParam", "getLiveParam", Log.INFO);
            LiveContentData liveParam = new LiveContentData();
            parsedParam = liveParam;
            parsedParam.playData = new LivePlayData();
            Bundle liveExtras = saveIntent.getExtras();
            String sportMgdbId = CommonUtils.getStringOrDefault(liveExtras, "sport_mgdb_id", "");
            // sport_mgdb_id takes priority over the mgdbID in parm_extra. When neither is set, as
            // for a page typed LIVE or opened by channel id only, liveType and liveId are not
            // assigned here.
            if (CommonUtils.isNotEmpty(sportMgdbId)) {
                liveParam.liveType = LiveInfoBean.LiveType.SPORT_LIVE;
                // A LiveInfoBean is created only if data is still null, so one that is already
                // present is kept.
                if (parsedParam.data == null) {
                    parsedParam.data = new LiveInfoBean();
                }
                liveParam.liveId = sportMgdbId;
            } else {
                Logger.log("ParseDetailParam", "getExtraLive", Log.INFO);
                Serializable extra = CommonUtils.getSerializableExtra(liveExtras, "parm_extra");
                if (extra != null) {
                    try {
                        JSONObject object = new JSONObject(extra.toString());
                        String mgdbId = object.optString("mgdbID", "");
                        if (!CommonUtils.isEmpty(mgdbId)) {
                            liveParam.liveType = LiveInfoBean.LiveType.SPORT_LIVE;
                            if (parsedParam.data == null) {
                                parsedParam.data = new LiveInfoBean();
                            }
                            liveParam.liveId = mgdbId;
                        }
                    } catch (JSONException e) {
                        // extra is no JSON object, keep the live param as it is
                    }
                }
            }
        } else {
            Logger.log("ParseDetailParam", "getVodParam", Log.INFO);
            VodContentData vodParam = new VodContentData();
            parsedParam = vodParam;
            VodPlayData vodPlayData = new VodPlayData();
            // A missing vod id becomes an empty string, not null.
            vodParam.vodId = CommonUtils.getStringOrDefault(saveIntent.getExtras(), "play_detail_vod_id", "");
            parsedParam.playData = vodPlayData;
        }
        detailParam = parsedParam;
        if (null == detailParam) {
            return;
        }

        Logger.log(TAG, "initData id: " + detailParam.getContentId(), Log.INFO);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(VideoPlayViewModel.class);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.log(TAG, "-------------横屏-------------", Log.INFO);
        } else {
            Logger.log(TAG, "-------------竖屏-------------", Log.INFO);
        }
        Logger.log(TAG, "onConfigurationChanged: " + newConfig.orientation, Log.INFO);
    }

    public BaseFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the window background means no background is drawn behind the layout.
        getWindow().setBackgroundDrawable(null);
        Logger.log(TAG, "startFlow", Log.INFO);
        // Without a view model the flow is skipped, but the fragment is still added below. The
        // three helper calls run in this order so that DetailFlow.startFlow is called only after
        // the DetailDataHolder holds detailParam and the PlayController knows this activity.
        if (viewModel != null) {
            Logger.log("DetailsViewModel", "startFlow", Log.INFO);
            CommonUtils.castTo(viewModel.helperHolder.listeners.get(DetailDataHolder.class),
                    DetailDataHolder.class).setContentData(detailParam);
            CommonUtils.castTo(viewModel.helperHolder.listeners.get(PlayController.class),
                    PlayController.class).bindActivity(this);
            CommonUtils.castTo(viewModel.helperHolder.listeners.get(DetailFlow.class),
                    DetailFlow.class).startFlow();
        }

        // A new fragment instance is made on each onCreate, so isAdded is false here and the
        // transaction always runs.
        fragment = new NormalDetailFragment();

        Logger.log(TAG, "addFragment, fragment is " + fragment, Log.INFO);
        if (!fragment.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace swaps out whatever fragment is already in R.id.container for the new one.
            transaction.replace(R.id.container, fragment);
            // commitAllowingStateLoss does not throw when the activity state has already been
            // saved, but the change may then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.log(getLogTag(), "onKeyDown", Log.INFO);
        // The fragment sees each key first, and only keys it does not consume reach the default
        // activity handling.
        if (fragment != null && fragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Logger.log(getLogTag(), "onKeyUp", Log.INFO);
        if (fragment != null && fragment.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        Logger.log(getLogTag(), "onPause", Log.INFO);
        super.onPause();
        if (viewModel != null) {
            // checkPlayDataState runs before pausePlay, and both go to the PlayController kept in
            // the view model's listener map.
            CommonUtils.castTo(viewModel.helperHolder.listeners.get(PlayController.class),
                    PlayController.class).checkPlayDataState();
            CommonUtils.castTo(viewModel.helperHolder.listeners.get(PlayController.class),
                    PlayController.class).pausePlay();
        }
    }

    @Override
    public void onResume() {
        Logger.log(getLogTag(), "onResume", Log.INFO);
        super.onResume();
        // The view model is fetched again if it is still null, so resume can reach the
        // PlayController even when it was not set earlier.
        if (viewModel == null) {
            initViewModel();
        }
        if (viewModel != null) {
            // checkPlayData runs before resumePlay, in the same order onPause uses for its
            // matching pair.
            CommonUtils.castTo(viewModel.helperHolder.listeners.get(PlayController.class),
                    PlayController.class).checkPlayData();
            CommonUtils.castTo(viewModel.helperHolder.listeners.get(PlayController.class),
                    PlayController.class).resumePlay();
        }
    }
}
