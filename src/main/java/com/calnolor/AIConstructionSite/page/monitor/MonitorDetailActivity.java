/*
 * Hosts the monitor detail fragment for one camera channel and runs a face search from a picked
 * picture. onCreate reads channel and device strings from the launch extras, then builds the
 * fragment with them and places it in the container. Key and configuration events go to that
 * fragment first. A picture returned for request 188 is loaded as a bitmap and sent as Base64 for
 * a figure id, and that id, with the device and channel, is used to ask for figure info. A
 * progress dialog spans this chain and each outcome shown here closes it. A usable result is
 * stored in FigureInfoHolder before the face analysis page opens.
 */
package com.calnolor.AIConstructionSite.page.monitor;

import android.util.Log;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.analysis.callback.IGetFigureCallback;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.monitor.fragment.MonitorDetailFragment;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.FigureBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.FigureInfo;

import androidx.fragment.app.FragmentTransaction;

import app.base.BaseFragment;
import app.clip.task.PictureLoadTask;
import app.figure.FigureLoader;
import app.image.loader.FigureInfoHolder;
import app.route.RouteInfo;
import app.util.AppContext;
import app.common.util.CommonUtils;
import app.util.Logger;
import app.util2.PermissionUtil;

import java.util.List;

public class MonitorDetailActivity extends BaseActivity implements IGetFigureCallback {
    public static final String TAG = "MonitorDetailActivity";
    public BaseFragment mBaseFragment;

    /**
     * Launch extras copied in parseIntentData. They stay null when the intent has no extras or
     * lacks a key, and they are passed on to the fragment and to the figure requests.
     */
    public String channelName;
    public String channelId;
    public String deviceId;
    public String buildId;
    public String buildName;
    public String deviceType;
    public String hasPtzAbility;
    public String hasAnalyzeAbility;

    /**
     * Figure id and figure info requests go through this loader, and the results come back via the
     * IGetFigureCallback methods below.
     */
    public FigureLoader viewModel;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(FigureLoader.class);
        // The loader reports to this activity through a proxy set as its callback.
        viewModel.callback = viewModel.createProxy(this, this, IGetFigureCallback.class);
    }

    @Override
    public void initView() {
        CommonUtils.setStatusBarDarkMode(this, false);
        PermissionUtil.requestRequiredPermissions(this);
        initProgressDialog(R.layout.dialog_loading);
    }

    @Override
    public void initData() {
        Logger.log(TAG, "initData", Log.INFO);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        // Extras must be parsed before the fragment is built, because createFragment passes these
        // fields into it.
        parseIntentData();
        addFragment();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mBaseFragment != null) {
            // The fragment is told about configuration changes such as rotation directly.
            mBaseFragment.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void addFragment() {
        mBaseFragment = createFragment();
        Logger.log(TAG, "addFragment, fragment is " + mBaseFragment, Log.INFO);
        if (!mBaseFragment.isAdded()) {
            // 还没有被add过
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment is already in the container, including one
            // restored after re-creation, since onCreate builds a new one each time.
            transaction.replace(R.id.container, mBaseFragment);
            // commitAllowingStateLoss lets the commit run even after state has been saved, at the
            // cost that the change may not survive a restore.
            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void onPause() {
        Logger.log(getLogTag(), "onPause", Log.INFO);
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.log(getLogTag(), "onResume", Log.INFO);
        super.onResume();
    }

    /**
     * 获取创建Activity时传入的Extras
     */
    private void parseIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras every field stays null, and the fragment is still created with those
        // nulls.
        if (bundle == null) {
            return;
        }

        channelName = bundle.getString("channelName");
        channelId = bundle.getString("channelId");
        deviceId = bundle.getString("deviceId");
        buildId = bundle.getString("buildId");
        buildName = bundle.getString("buildName");
        deviceType = bundle.getString("deviceType");
        hasPtzAbility = bundle.getString("hasPtzAbility");
        hasAnalyzeAbility = bundle.getString("hasAnalyzeAbility");
    }

    private BaseFragment createFragment() {
        return MonitorDetailFragment.newInstance(
                channelName,
                channelId,
                deviceId,
                buildId,
                buildName,
                deviceType,
                hasPtzAbility,
                hasAnalyzeAbility
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.log(getLogTag(), "onKeyDown", Log.INFO);
        // The fragment sees the key first. The activity's default handling runs only when the
        // fragment returns false.
        if (mBaseFragment != null && mBaseFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Logger.log(getLogTag(), "onKeyUp", Log.INFO);
        // Same order as for key down: the fragment first, then the default.
        if (mBaseFragment != null && mBaseFragment.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 188 is handled, and only the first picked item
        // is used. An empty list, a null item or an empty path ends quietly, before any dialog is
        // shown.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    if (CommonUtils.isCollectionEmpty(localMediaList)) {
                        break;
                    }
                    final LocalMedia localMedia = CommonUtils.getListItem(localMediaList, 0);
                    if (localMedia == null) {
                        break;
                    }
                    String path = localMedia.getPath();
                    if (CommonUtils.isEmpty(path)) {
                        break;
                    }

                    // The dialog opens before the load and stays up until a later callback closes
                    // it.
                    showProgressDialog();
                    new PictureLoadTask(this, path, new PictureLoadTask.PictureLoadCallback() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            Logger.log(TAG, "getPictureSuccess", Log.INFO);
                            // Success leaves the dialog open and sends the bitmap as a Base64
                            // string to requestFigureId. The outcome arrives in
                            // onGetFigureIdSuccess or onGetFigureIdFailed.
                            viewModel.requestFigureId(CommonUtils.bitmapToBase64(bitmap));
                        }

                        @Override
                        public void onLoadFailure() {
                            Logger.log(TAG, "getPictureFailed", Log.ERROR);
                            dismissProgressDialog();
                            CommonUtils.showShortToast(CommonUtils.getResString(R.string.no_figure_record));
                        }
                    }).execute();
                    break;
            }
        }
    }

    @Override
    public void onGetFigureIdSuccess(String figureId) {
        // An empty id closes the dialog with no toast, unlike the failure paths.
        if (CommonUtils.isEmpty(figureId)) {
            dismissProgressDialog();
            return;
        }
        // The info request uses the device and channel ids taken from the launch extras.
        viewModel.requestFigureInfo(deviceId, channelId, figureId);
    }

    @Override
    public void onGetFigureIdFailed() {
        dismissProgressDialog();
        CommonUtils.showShortToast(CommonUtils.getResString(R.string.no_figure_record));
    }

    @Override
    public void onGetFigureInfoSuccess(FigureInfo figureInfo) {
        dismissProgressDialog();
        // Null info, a null result, or a result with no fragments all give the same no-record
        // toast.
        if (figureInfo == null) {
            CommonUtils.showShortToast(CommonUtils.getResString(R.string.no_figure_record));
            return;
        }

        FigureBean figureBean = figureInfo.getResult();
        if (figureBean == null) {
            CommonUtils.showShortToast(CommonUtils.getResString(R.string.no_figure_record));
            return;
        }

        if (CommonUtils.isCollectionEmpty(figureBean.getFragments())) {
            CommonUtils.showShortToast(CommonUtils.getResString(R.string.no_figure_record));
            return;
        }

        // The info is stored in the shared holder before the id check below, so it is set even
        // when the page does not open.
        FigureInfoHolder.instance.info = figureInfo;
        Logger.log("ProcessUtils", "gotoAnalysis, channelId is " + channelId, Log.INFO);
        // Without both ids the analysis page is not opened; only a warning is logged.
        if (CommonUtils.isEmpty(channelId) || CommonUtils.isEmpty(deviceId)) {
            Logger.log("ProcessUtils", "gotoAnalysis, empty exist", Log.WARN);
            return;
        }
        // The page is named by its class path and opened through a RouteInfo carrying only channel
        // id, device id and channel name. The figure info itself travels through FigureInfoHolder.
        String routePath = "com.calnolor.AIConstructionSite.page.analysis.FaceAnalysisActivity";
        Bundle extra = new Bundle();

        extra.putString("channelId", channelId);
        extra.putString("deviceId", deviceId);
        extra.putString("channelName", channelName);
        RouteInfo routeInfo = new RouteInfo();
        routeInfo.routePath = routePath;
        routeInfo.extras = extra;
        // Started from the application context rather than from this activity.
        CommonUtils.startActivityByRequest(AppContext.context, routeInfo);
    }

    @Override
    public void onGetFigureInfoFailed() {
        dismissProgressDialog();
        CommonUtils.showShortToast(CommonUtils.getResString(R.string.no_figure_record));
    }
}
