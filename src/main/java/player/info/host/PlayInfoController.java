/*
 * Keeps one info view per PlayInfoType in a SparseArray, creates missing ones through the
 * subclass's createPlayInfoView, attaches them and the surface view into host containers, and
 * passes player, lifecycle and key events on to them. The fragment is held weakly and is reached
 * only through getFragment and getActivity. Most event methods walk defaultPlayInfoTypeList, SMALL
 * then FULL, and call the matching method on each cached view. mCurrentInfoViewType is set only by
 * the two switchTo methods and decides which view is visible when bound and whether onPause
 * reaches the small view. Key events and full-screen calls go only to the FULL view, and onDestroy
 * releases every cached view and empties the cache.
 */
package player.info.host;

import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.calnolor.wheatapp.player.api.bean.ErrorResult;
import com.calnolor.wheatapp.player.api.constant.PlayInfoType;
import com.calnolor.wheatapp.player.impl.view.info.BasePlayInfoView;
import com.calnolor.wheatapp.player.impl.view.surface.PlayerSurfaceView;

import app.fragment.delegate.FragmentDelegate;
import app.player.viewmodel.PlayerViewModel;
import app.common.util.CommonUtils;
import app.util.Logger;
import player.view.api.PlayerControl.PlayerViewCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放控制和播放进度显示控制器
 */
public abstract class PlayInfoController implements PlayerViewCallback {

    /**
     * Held weakly so this controller does not keep the fragment alive; once the fragment is
     * collected, getFragment and getActivity return null.
     */
    public WeakReference<Fragment> mFragment;

    /**
     * Stays null until createViewModel succeeds; it is scoped to the activity, so other users of
     * the same activity get the same instance.
     */
    public PlayerViewModel mPlayerViewModel;

    public PlayerSurfaceView mPlayerSurfaceView;

    /**
     * Starts as SMALL; bindInfoView and onPause read it through getCurrentViewMode.
     */
    public PlayInfoType mCurrentInfoViewType = PlayInfoType.SMALL;

    /**
     * Sets the order in which every fan-out method visits the views; the constructor fills it with
     * SMALL then FULL.
     */
    public List<PlayInfoType> defaultPlayInfoTypeList = new ArrayList<>();

    /**
     * Keyed by the ordinal of PlayInfoType, so each type holds at most one view, and saving a
     * second view of the same type replaces the first.
     */
    public SparseArray<BasePlayInfoView> mPlayInfoViews = new SparseArray<>();

    /**
     * initDefaultInfoTypeList runs from this constructor, so an override of it runs before the
     * subclass's own field initializers.
     */
    public PlayInfoController(Fragment fragment, PlayerSurfaceView videoView) {
        this.mFragment = new WeakReference<>(fragment);
        this.mPlayerSurfaceView = videoView;

        initDefaultInfoTypeList();
    }

    /**
     * A View can have only one parent, so the root must leave its old container before
     * bindInfoView adds it to another one. Each null case logs and returns without changing
     * anything.
     */
    private void removeParentView(BasePlayInfoView playInfoView) {
        Logger.log(getLogTag(), "removeParentView", Log.WARN);
        if (playInfoView == null) {
            Logger.log(getLogTag(), "removeParentView, playInfoView is null", Log.WARN);
            return;
        }

        if (playInfoView.getRootView() == null) {
            Logger.log(getLogTag(), "removeParentView, rootView is null", Log.WARN);
            return;
        }

        // If the parent can't be obtained as a ViewGroup, nothing is removed and the method
        // returns.
        ViewGroup viewGroup = CommonUtils.castTo(playInfoView.getRootView().getParent(), ViewGroup.class);
        if (viewGroup == null) {
            Logger.log(getLogTag(), "removeParentView, viewGroup is null", Log.WARN);
            return;
        }

        viewGroup.removeView(playInfoView.getRootView());
    }

    /**
     * Used as the tag for every log line this controller writes.
     */
    public abstract String getLogTag();

    /**
     * The result is cached under the type it reports from getViewType, not under the type passed
     * in here.
     */
    public abstract BasePlayInfoView createPlayInfoView(PlayInfoType playInfoType);

    /************ 绑定View **************/

    /**
     * 对外抛出，绑定surfaceView
     */
    @Override
    public void bindSurfaceView(ViewGroup videoViewParent) {
        // Moves the shared surface view into videoViewParent, first detaching it from any earlier
        // parent, then records the new parent on the surface itself. Binding to the same container
        // again removes it and adds it back as the last child.
        Logger.log(getLogTag(), "bindSurfaceView", Log.INFO);
        if (videoViewParent == null) {
            Logger.log(getLogTag(),"bindSurfaceView, videoViewParent is null", Log.WARN);
            return;
        }

        if (mPlayerSurfaceView == null) {
            Logger.log(getLogTag(),"bindSurfaceView, mVideoView is null", Log.WARN);
            return;
        }

        //更新父布局
        if (mPlayerSurfaceView != null) {
            //view已经有父布局的时候，先从父布局移除
            ViewParent viewParent = mPlayerSurfaceView.getParent();
            ViewGroup parentViewGroup = (viewParent instanceof ViewGroup) ? (ViewGroup) viewParent : null;
            if (parentViewGroup != null) {
                parentViewGroup.removeView(mPlayerSurfaceView);
            }
        }

        // addView appends the surface as the last child, so it draws above the children added
        // before it.
        videoViewParent.addView(mPlayerSurfaceView);

        mPlayerSurfaceView.setParentView(videoViewParent);
    }


    /**
     * 绑定播放信息view最外层父容器
     *
     * @param playInfoType    绑定哪种状态的播放 view
     * @param infoViewParent  绑定播放状态布局外层父容器
     */
    @Override
    public void bindPlayInfoView(PlayInfoType playInfoType, ViewGroup infoViewParent) {
        // A null container ends the call, but a null type is only logged and still goes on to
        // bindInfoView, where getPlayInfoView(null) returns null and createPlayInfoView is then
        // called with null.
        Logger.log(getLogTag(), "bindPlayInfoView: " + playInfoType, Log.INFO);
        if (infoViewParent == null) {
            Logger.log(getLogTag(), "bindPlayInfoInfoView, infoViewParent is null", Log.WARN);
            return;
        }

        if (playInfoType == null) {
            Logger.log(getLogTag(), "bindPlayInfoInfoView, playInfoType is null", Log.WARN);
        }

        bindInfoView(playInfoType, infoViewParent);
    }

    /**
     * Looks up the cached view for the type or creates and caches one. It then attaches the view's
     * root to infoViewParent unless the root is already a child there. It shows the root only when
     * the type equals the current mode, so binding FULL while the mode is SMALL adds it hidden.
     */
    public void bindInfoView(PlayInfoType playInfoType, ViewGroup infoViewParent) {
        //获取播放信息view
        BasePlayInfoView playInfoView = getPlayInfoView(playInfoType);
        if (playInfoView == null) {
            //没有获取到playInfoView， 则通过playInfoType 来创建出playInfoView
            playInfoView = createPlayInfoView(playInfoType);
            // A view whose getViewType is null is not cached, so every later bind for that type
            // creates a new one.
            savePlayInfoView(playInfoView);
        }

        View infoView = playInfoView.getRootView();
        // An already-attached root returns here before removeParentView and the visibility update,
        // so rebinding to the same container changes nothing.
        boolean isChild = infoViewParent != null && infoView != null && infoViewParent.indexOfChild(infoView) != -1;
        if (isChild) {
            Logger.log(getLogTag(), "bindInfoView, infoViewParent has contain this child view", Log.WARN);
            return;
        }

        removeParentView(playInfoView);

        Logger.log(getLogTag(), "bindInfoView, end", Log.INFO);
        infoViewParent.addView(playInfoView.getRootView());
        // Example: after switchToFullViewMode, binding SMALL adds its root hidden and binding FULL
        // adds its root visible.
        CommonUtils.setViewVisible(playInfoView.getRootView(), getCurrentViewMode() == playInfoType);
    }


    /************ 生命周期控制 **************/

    public void onActivityStart() {
        Logger.log(getLogTag(), "onActivityStart", Log.INFO);
        // The loop returns at the first type with no cached view, so if SMALL was never bound,
        // FULL is not notified either. Every later fan-out method here follows the same rule.
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "infoView is null", Log.WARN);
                return;
            }

            infoView.onActivityStart();
        }
    }

    public void onActivityRestart() {
        Logger.log(getLogTag(), "onActivityRestart", Log.INFO);
        // Only SMALL then FULL are visited; views cached under other types are never reached by
        // these lifecycle calls.
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "onActivityRestart infoView is null", Log.INFO);
                return;
            }

            infoView.onActivityRestart();
        }
    }

    public void onActivityStop() {
        Logger.log(getLogTag(), "onActivityStop", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "onActivityStop infoView is null", Log.INFO);
                return;
            }

            infoView.onActivityStop();
        }
    }

    public void onActivityPause() {
        Logger.log(getLogTag(), "onActivityPause", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "onActivityPause infoView is null", Log.INFO);
                return;
            }

            infoView.onActivityPause();
        }
    }

    /**
     * Only the small view is paused, and only while the current mode is SMALL; in FULL mode this
     * does nothing. BasePlayInfoView is assigned to FragmentDelegate here, so it is a
     * FragmentDelegate subtype.
     */
    public void onPause() {
        Logger.log(getLogTag(), "onPause", Log.INFO);
        FragmentDelegate smallInfoView = getPlayInfoView(PlayInfoType.SMALL);
        if (smallInfoView == null) {
            Logger.log(getLogTag(), "onPause basePlayInfoView is null", Log.INFO);
            return;
        }

        PlayInfoType mPlayInfoType = getCurrentViewMode();
        if (mPlayInfoType == PlayInfoType.SMALL) {
            Logger.log(getLogTag(), "onPause mPlayInfoType.SMALL", Log.INFO);
            smallInfoView.onPauseView();
        }
    }

    public void onShowPlaySpeedChangedView(float speed) {
        Logger.log(getLogTag(), "onShowPlaySpeedChangedView", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "onShowPlaySpeedChangedView infoView is null", Log.WARN);
                return;
            }

            // The speed value reaches each view unchanged, SMALL first.
            infoView.onShowPlaySpeedChanged(speed);
        }
    }

    @Override
    public void onDestroy() {
        // Releases every cached view, including any outside the default list, then clears the
        // cache, so a later bind creates fresh views through createPlayInfoView.
        Logger.log(getLogTag(), "onDestroy", Log.INFO);
        if (mPlayInfoViews != null) {
            for (int i = 0; i < mPlayInfoViews.size(); i++) {
                BasePlayInfoView playInfoView = mPlayInfoViews.valueAt(i);
                if (playInfoView != null) {
                    playInfoView.release();
                }
            }
            mPlayInfoViews.clear();
        }
    }

    /**
     * Returns null once the weakly held fragment has been collected.
     */
    public Fragment getFragment() {
        Logger.log(getLogTag(), "getFragment", Log.INFO);
        if (mFragment == null) {
            Logger.log(getLogTag(), "getFragment mFragment is null", Log.INFO);
            return null;
        }

        return mFragment.get();
    }

    /**
     * Also returns null while the fragment is not attached to an activity, because
     * Fragment.getActivity then returns null.
     */
    public FragmentActivity getActivity() {
        Fragment fragment = getFragment();
        if (fragment == null) {
            Logger.log(getLogTag(), "getActivity, fragment is null", Log.INFO);
            return null;
        }

        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            Logger.log(getLogTag(), "getActivity, activity is null", Log.INFO);
            return null;
        }

        return activity;
    }

    /**
     * Must run while the fragment is attached; otherwise it logs and leaves mPlayerViewModel
     * unchanged.
     */
    public void createViewModel() {
        Logger.log(getLogTag(), "createViewModel", Log.INFO);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Logger.log(getLogTag(), "createViewModel, activity is null", Log.WARN);
            return;
        }

        mPlayerViewModel = new ViewModelProvider(activity).get(PlayerViewModel.class);
    }

    public void savePlayInfoView(BasePlayInfoView basePlayInfoView) {
        if (basePlayInfoView == null) {
            Logger.log(getLogTag(), "savePlayInfoView playInfoView is null", Log.WARN);
            return;
        }

        // The key comes from the view itself, so a factory that returns a view of another type
        // fills that other slot.
        PlayInfoType playInfoType = basePlayInfoView.getViewType();
        if (playInfoType == null) {
            Logger.log(getLogTag(), "savePlayInfoView playInfoType is null", Log.WARN);
            return;
        }

        mPlayInfoViews.put(playInfoType.ordinal(), basePlayInfoView);
    }

    @Override
    public PlayInfoType getCurrentViewMode() {
        return mCurrentInfoViewType;
    }

    /**
     * SparseArray.get returns null for a type that was never saved or was cleared by onDestroy.
     */
    public BasePlayInfoView getPlayInfoView(PlayInfoType playInfoType) {
        if (playInfoType == null) {
            Logger.log(getLogTag(), "getPlayInfoView playInfoType is null", Log.INFO);
            return null;
        }
        Logger.log(getLogTag(), "getPlayInfoView  playInfoType = " + playInfoType, Log.INFO);
        return mPlayInfoViews.get(playInfoType.ordinal());
    }

    /**
     * Returns null when no view of that type is cached; otherwise returns the view's root, which
     * may itself be null.
     */
    public View getPlayInfoRootView(PlayInfoType playInfoType) {
        Logger.log(getLogTag(), "getPlayInfoRootView", Log.INFO);
        BasePlayInfoView basePlayInfoView = getPlayInfoView(playInfoType);
        if (basePlayInfoView == null) {
            Logger.log(getLogTag(), "getPlayInfoRootView basePlayInfoView is null", Log.INFO);
            return null;
        }

        return basePlayInfoView.getRootView();
    }

    /**
     * Behaves the same as getPlayInfoView; the fan-out methods call it to fetch each view.
     */
    public BasePlayInfoView getInfoView(PlayInfoType playInfoType) {
        if (playInfoType == null) {
            Logger.log(getLogTag(), "getInfoView, playInfoType is null", Log.INFO);
            return null;
        }

        return getPlayInfoView(playInfoType);
    }

    public PlayerSurfaceView getPlayerSurfaceView() {
        return mPlayerSurfaceView;
    }

    /************************* 播放器通知播放器View的更新 **************************/

    public void switchToFullViewMode(View view, View playInfoView) {
        // The mode is set before full-screen switching, so the FULL view already sees FULL as the
        // current mode. playInfoView is shown and view is made INVISIBLE, which keeps its layout
        // space, unlike GONE.
        Logger.log(getLogTag(), "switchToFullViewMode", Log.INFO);
        mCurrentInfoViewType = PlayInfoType.FULL;

        if (playInfoView != null) {
            playInfoView.setVisibility(View.VISIBLE);
        }

        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }

        switchFullScreenMode(true);
    }

    /**
     * The reverse of switchToFullViewMode: view is shown, playInfoView is made INVISIBLE and the
     * FULL view leaves full-screen mode. Either argument may be null and is then skipped.
     */
    public void switchToSmallViewMode(View view, View playInfoView) {
        Logger.log(getLogTag(), "switchToSmallViewMode", Log.INFO);
        mCurrentInfoViewType = PlayInfoType.SMALL;

        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }

        if (playInfoView != null) {
            playInfoView.setVisibility(View.INVISIBLE);
        }
        switchFullScreenMode(false);
    }

    /**
     * Appends rather than replaces, so a second call would list SMALL and FULL twice and each
     * fan-out would reach every view twice.
     */
    public void initDefaultInfoTypeList() {
        defaultPlayInfoTypeList.add(PlayInfoType.SMALL);
        defaultPlayInfoTypeList.add(PlayInfoType.FULL);
    }

    /*************************************************** 播放状态变化 *****************************************************/

    public void showStartPlaying() {
        Logger.log(getLogTag(), "showStartPlaying", Log.INFO);
        // Tells each view that playback has started; the views decide what to draw.
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "showStartPlaying infoView is null", Log.WARN);
                return;
            }

            infoView.showStartPlayingView();
        }
    }

    public void showPrePlaying() {
        Logger.log(getLogTag(), "showPrePlaying", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "showPrePlaying infoView is null", Log.WARN);
                return;
            }

            infoView.showPrePlayingView();
        }
    }

    /**
     * The error type and message reach each view unchanged; a null msg is passed through as it is.
     */
    public void showError(ErrorResult.ErrorType errorType, String msg) {
        Logger.log(getLogTag(), "showError", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "showError infoView is null", Log.WARN);
                return;
            }

            infoView.showErrorView(errorType, msg);
        }
    }

    public void showResume() {
        Logger.log(getLogTag(), "showResume", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "showResume infoView is null", Log.WARN);
                return;
            }

            infoView.showResumeView();
        }
    }

    /**
     * The log text says showPauseView while the method is showPause.
     */
    public void showPause() {
        Logger.log(getLogTag(), "showPauseView", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "showPauseView infoView is null", Log.WARN);
                return;
            }

            infoView.showPauseView();
        }
    }

    /**
     * Releasing the player's state does not clear the cache; only onDestroy does that.
     */
    public void showRelease() {
        Logger.log(getLogTag(), "showRelease", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "showRelease infoView is null", Log.WARN);
                return;
            }

            infoView.showReleaseView();
        }
    }

    public void hidePurchase() {
        Logger.log(getLogTag(), "hidePurchase", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "hidePurchase infoView is null", Log.WARN);
                return;
            }

            infoView.hidePurchaseView();
        }
    }

    /**
     * Seek calls come in the order start, then seeking updates, then end or cancel; each of them
     * reaches the views in the same SMALL then FULL order.
     */
    public void showStartSeek() {
        Logger.log(getLogTag(), "showStartSeek", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "showStartSeek infoView is null", Log.WARN);
                return;
            }

            infoView.showStartSeekView();
        }
    }

    public void showEndSeek() {
        Logger.log(getLogTag(), "showEndSeek", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "showEndSeek infoView is null", Log.WARN);
                return;
            }

            infoView.showEndSeekView();
        }
    }

    public void showCancelSeek() {
        Logger.log(getLogTag(), "showCancelSeek", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "showCancelSeek infoView is null", Log.WARN);
                return;
            }

            infoView.showCancelSeekView();
        }
    }

    /**
     * Writes no entry log, unlike most fan-out methods here; posTime, totalTime and prev reach
     * each view unchanged.
     */
    public void showSeeking(int posTime, int totalTime, boolean prev) {
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "showSeeking infoView is null", Log.WARN);
                return;
            }

            infoView.showSeekingView(posTime, totalTime, prev);
        }
    }

    public void showBuffering() {
        Logger.log(getLogTag(), "showBuffering", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "showBuffering infoView is null", Log.WARN);
                return;
            }

            infoView.showBufferingView();
        }
    }

    public void showLiveNotStart() {
        Logger.log(getLogTag(), "showLiveNotStart", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "showLiveNotStart infoView is null", Log.WARN);
                return;
            }

            infoView.showLiveNotStartView();
        }
    }

    public void showLiveFinished() {
        Logger.log(getLogTag(), "showLiveFinished", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "showLiveFinished infoView is null", Log.WARN);
                return;
            }

            infoView.showLiveFinishedView();
        }
    }

    /**
     * The url is not checked here, so a null or empty value reaches each view as it is.
     */
    public void showImagePoster(String url) {
        Logger.log(getLogTag(), "showImagePoster", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "showImagePoster infoView is null", Log.WARN);
                return;
            }

            infoView.showImagePosterView(url);
        }
    }

    /**
     * Takes duration first and position second and passes them on in that same order, for example
     * (600, 30) for 30 out of 600.
     */
    public void refreshProgressView(int duration, int currentPosition) {
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "refreshProgressView infoView is null", Log.WARN);
                return;
            }

            infoView.refreshProgress(duration, currentPosition);
        }
    }

    /**
     * Show and hide tip calls are independent; no state about the tip is kept in this controller.
     */
    public void showNextVolumeTip() {
        Logger.log(getLogTag(), "showNextVolumeTip", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "showNextVolumeTip infoView is null", Log.WARN);
                return;
            }

            infoView.onShowNextVolumeTip();
        }
    }

    public void hideNextVolumeTip() {
        Logger.log(getLogTag(), "hideNextVolumeTip", Log.INFO);
        for (PlayInfoType playInfoType : defaultPlayInfoTypeList) {
            BasePlayInfoView infoView = getInfoView(playInfoType);
            if (infoView == null) {
                Logger.log(getLogTag(), "hideNextVolumeTip infoView is null", Log.WARN);
                return;
            }

            infoView.onHideNextVolumeTip();
        }
    }

    /*************************************************** 按键与全屏 *****************************************************/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys go only to the FULL view, whatever the current mode; with no FULL view cached this
        // returns false, so the caller handles the event itself.
        Logger.log(getLogTag(), "onKeyDown", Log.INFO);
        boolean isNeedIntercept = false;

        FragmentDelegate fullPlayInfoView = getPlayInfoView(PlayInfoType.FULL);
        if (fullPlayInfoView != null) {
            isNeedIntercept = fullPlayInfoView.onKeyDown(keyCode, event);
        }

        return isNeedIntercept;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns whatever the FULL view's onKeyUp reports, or false when no FULL view is cached.
        Logger.log(getLogTag(), "onKeyUp", Log.INFO);
        boolean handled = false;

        FragmentDelegate fullPlayInfoView = getPlayInfoView(PlayInfoType.FULL);
        if (fullPlayInfoView != null) {
            handled = fullPlayInfoView.onKeyUp(keyCode, event);
        }

        return handled;
    }

    @Override
    public void switchFullView(boolean isFull) {

    }

    /**
     * 横竖屏切换
     */
    public void switchFullScreenMode(boolean isFull) {
        // Both switchTo methods call this after updating the mode; with no FULL view cached it
        // logs and does nothing.
        Logger.log(getLogTag(), "switchFullScreenMode", Log.INFO);
        BasePlayInfoView fullPlayInfoView = getPlayInfoView(PlayInfoType.FULL);
        if (fullPlayInfoView == null) {
            Logger.log(getLogTag(), "switchFullScreenMode, fullPlayInfoView is null", Log.WARN);
            return;
        }

        fullPlayInfoView.switchFullScreenMode(isFull);
    }

    /**
     * 展示/隐藏全屏播放界面
     */
    public void displayFullPlayScreen(boolean display) {
        // Unlike switchFullScreenMode, a missing FULL view returns here without a warning log.
        Logger.log(getLogTag(), "displayFullPlayScreen isDisplay: " + display, Log.INFO);
        BasePlayInfoView fullPlayInfoView = getPlayInfoView(PlayInfoType.FULL);
        if (fullPlayInfoView == null) {
            return;
        }

        fullPlayInfoView.displayFullPlayScreen(display);
    }

}
