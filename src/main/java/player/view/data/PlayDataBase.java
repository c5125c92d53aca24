/*
 * Generic holder for one playback's data, its owning activity and view (both held weakly), and its
 * session, config, scene, progress and live state objects, each created with the holder.
 */
package player.view.data;

import android.app.Activity;
import android.view.View;

import com.calnolor.wheatapp.player.api.bean.IPlayData;

import java.lang.ref.WeakReference;

public class PlayDataBase<T> implements IPlayData<T> {

    public T data;

    public WeakReference<Activity> activityRef;

    public boolean loaded = false;

    public PlayProgress timeInfo = new PlayProgress();

    public PlayConfig bufferInfo = new PlayConfig();

    public PlaySession adInfo = new PlaySession();

    public SceneState qualityInfo = new SceneState();

    // 构造期间调用子类的数据类型判断是否直播
    public LiveState statsInfo = new LiveState(getDataType() == PlayDataType.LIVE);

    public WeakReference<View> viewRef;

    /**
     * Called from a field initializer during construction, so overrides must return a constant.
     * This base returns null, which counts as not live.
     */
    @Override
    public PlayDataType getDataType() {
        return null;
    }

    public PlaySession getSession() {
        return adInfo;
    }

    public PlayConfig getPlayConfig() {
        return bufferInfo;
    }

    public SceneState getPlayScene() {
        return qualityInfo;
    }

    public LiveStatus getLiveStatus() {
        return statsInfo.liveStatus;
    }

    public View getPlayView() {
        // Null when no view was set or when the view has been collected.
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * Before a new start: the auth of an earlier start no longer applies.
     */
    public void reset() {
        adInfo.reset();
    }
}
