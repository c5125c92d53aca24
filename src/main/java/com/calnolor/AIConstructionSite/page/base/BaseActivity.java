/*
 * Base activity that fixes the setup order for every subclass. onCreate sets the layout from
 * getLayoutId and applies the status-bar style. It then calls initView, initViewModel and initData
 * in that order before adding the activity to the stack manager, so view models can assume views
 * exist and initData can assume both. A connectivity receiver is registered on each resume and
 * unregistered on each pause. One shared loading dialog, created once by initProgressDialog, is
 * shown and hidden by helper methods and dismissed on destroy.
 */
package com.calnolor.AIConstructionSite.page.base;

import android.util.Log;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.barlibrary.ImmersionBar;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.network.NetworkBroadcastReceiver;

import app.main.component.common.manager.ActivityStackManager;
import app.util.Logger;
import net.ixrino.NetworkStateListener;

/**
 * Activity的父类
 */
public abstract class BaseActivity extends FragmentActivity implements NetworkStateListener {
    /**
     * 日志tag
     *
     * @return tag
     */
    public abstract String getLogTag();

    /**
     * 获取组件Id
     *
     * @return 组件Id
     */
    public abstract int getLayoutId();

    /**
     * 初始化UI
     */
    public abstract void initView();

    /**
     * 初始化ViewModel
     */
    public abstract void initViewModel();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * Stays null until initProgressDialog is called; the show and dismiss helpers do nothing while
     * it is null.
     */
    public Dialog progressDialog = null;

    /**
     * Created on the first resume and reused afterwards, with this activity as its
     * NetworkStateListener.
     */
    public NetworkBroadcastReceiver mNetworkBroadcastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(getLogTag(), "setFlags", Log.INFO);
        Logger.log("base", "页面:" + this.getClass().getSimpleName(), Log.DEBUG);
        setContentView(getLayoutId());
        setImmersionBar();
        initView();
        initViewModel();
        initData();
        ActivityStackManager.add(this);
    }

    /**
     * 初始化网络监听
     */
    public void initNetwork() {

        // The same instance is reused so that the object registered in onResume is the one onPause
        // unregisters.
        if (mNetworkBroadcastReceiver == null) {
            mNetworkBroadcastReceiver = new NetworkBroadcastReceiver(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkBroadcastReceiver, filter);
    }

    @Override
    public void onDestroy() {
        Logger.log(getLogTag(), "onDestroy", Log.INFO);
        // Runs before super.onDestroy so the dialog is not left showing over a finishing activity.
        dismissProgressDialog();
        super.onDestroy();
        ActivityStackManager.remove(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume, so each pause balances exactly one register
        // call.
        if (mNetworkBroadcastReceiver != null) {
            unregisterReceiver(mNetworkBroadcastReceiver);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        initNetwork();
    }

    /**
     * No-op by default; subclasses override it to react when the receiver reports connectivity.
     */
    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkDisconnected() {

    }

    /**
     * 设置状态栏颜色和黑白字体
     *
     */
    public void setImmersionBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).transparentStatusBar().init();
        } else {
            // 不支持改变状态栏字体颜色时就只能设置状态栏颜色了
            ImmersionBar.with(this).init();
        }
    }

    /**
     * 加载提示框
     *
     * @param context  上下文
     * @param layoutId 布局Id
     * @return 弹窗dialog
     */
    public Dialog progressDialogLoading(Context context, int layoutId) {

        // The dialog cannot be cancelled by back or an outside touch, so callers must dismiss it
        // themselves.
        Dialog loadingDialog = new Dialog(context, R.style.loading_progress_dialog_style);
        loadingDialog.getWindow().setContentView(layoutId);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return loadingDialog;
    }

    /**
     * Builds the dialog only once; a later call with another layoutId keeps the first layout.
     */
    public void initProgressDialog(int layoutId) {

        if (progressDialog == null) {
            progressDialog = progressDialogLoading(this, layoutId);
        }
    }

    public void showProgressDialog() {
        if (progressDialog == null) return;

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A provider scoped to this activity returns the same instance per class while the activity's
     * view-model store lives.
     */
    public <T extends ViewModel> T getViewModel(Class<T> cls) {

        return new ViewModelProvider(this).get(cls);
    }

}
