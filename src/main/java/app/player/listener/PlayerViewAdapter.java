/*
 * Base for the player page view. Its abstract methods are the UI actions that handlers call: pause
 * and resume views, errors, toasts, setting items, progress, setting data, retry, release and the
 * next-volume tip. It also takes in the setup callbacks, the marker type controllers keep, and the
 * setting switch results. Three setup callbacks have empty defaults, so subclasses override only
 * those they need.
 */
package app.player.listener;

import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.player.model.SettingData;

public abstract class PlayerViewAdapter implements PlayerCallback, CallbackMarker, StateMarker {
    public abstract void showPauseView();

    public abstract void showResumeView();

    public abstract void showError();

    public abstract void showToast(String str);

    public abstract void showSettingItem(SettingMenuBean.SettingItem item);

    public abstract void hideSettingItem(SettingMenuBean.SettingItem item);

    public abstract void onPlayStart();

    public abstract void onPlayComplete();

    public abstract void resetView();

    public abstract void onProgressUpdate(int position, int total, boolean update);

    public abstract void setSettingData(SettingData data);

    public abstract void onRetryPlay();

    public abstract void onRelease();

    public abstract void onShowNextVolumeTip();

    public abstract void onHideNextVolumeTip();

    @Override
    public void onAuthVideoFinish(IPlayData playData) {}

    @Override
    public void onCreatePlayCoreFinish() {}

    @Override
    public void onGetPlayViewFinish(IPlayData playData) {}
}
