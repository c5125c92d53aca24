/*
 * Drives the phone full-screen player overlay: loading, error, seek-progress and toast views, the
 * settings menu and a poster background. They respond to playback callbacks (the show*View
 * methods), remote-style key events and touch gestures. Overlay widgets start as ViewStubs and are
 * inflated the first time they are needed, so every later call null-checks the inflated field. Key
 * presses, gestures and progress-bar drags all end up in PlayerViewModel calls (seek, pause,
 * resume, retryPlay) or in a direct PlayerControl seek. A SafeHandler serialises Enter presses,
 * debounces key-release seeks and auto-hides the seek overlay 3.5 s after the last interaction.
 */
package com.calnolor.wheatapp.player.impl.view.info;

import android.util.Log;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.calnolor.wheatapp.player.api.bean.ErrorResult;
import com.calnolor.wheatapp.player.api.constant.PlayInfoType;
import com.calnolor.wheatapp.player.impl.model.api.bean.SeekScenes;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;
import com.calnolor.wheatapp.player.impl.view.common.widget.ErrorView;
import com.calnolor.wheatapp.player.impl.view.common.widget.FullPlayLoadingView;
import com.calnolor.wheatapp.player.impl.view.common.widget.FullPlayToastView;
import com.calnolor.wheatapp.player.impl.view.common.widget.SeekProgressView;
import com.calnolor.wheatapp.player.impl.view.common.widget.gesture.VideoGestureRelativeLayout;
import com.calnolor.wheatapp.player.impl.view.setting.PlaySettingView;

import app.common.util.CommonUtils;
import app.util.Logger;
import app.util2.SafeHandler;
import app.res.ids.PlayerLayoutIds;
import app.res.ids.PlayerStringIds;
import app.res.ids.ViewIds;
import player.view.data.PlayDataBase;
import app.player.api.PlayerBase;
import app.player.model.SeekKeyInfo;
import app.player.core.PlayerManager;
import player.setting.util.PlaySettingUtil;
import app.player.core.view.PlayerControl;
import app.player.seek.callback.GestureCallback;
import app.player.seek.callback.SeekCallback;
import app.player.viewmodel.PlayerViewModel;

/**
 * @description 水平播放视图模板
 */
public abstract class PlayInfoViewFullPhone extends BasePlayInfoView
        implements PlaySettingView.PlaySettingListener, ErrorView.ErrorControlListener,
        GestureCallback, SeekCallback {

    /**
     * Delay in milliseconds before a key-release seek is sent; a newer release within this window
     * replaces the pending one.
     */
    public static final int DELAY_DURATION_SEEK = 500;
    /**
     * Milliseconds of inactivity after which the seek overlay is hidden; each call to
     * sendHideUiMsg restarts this countdown.
     */
    public static final int DELAY_DURATION_HIDDEN_INFO = 3500;

    /**
     * Message codes for mHandler; each kind is kept to at most one pending message by removing the
     * old one before posting.
     */
    public static final int MSG_HIDE_UI_INFO = 1;
    public static final int MSG_KEYCODE_ENTER = 2;
    public static final int MSG_SEND_SEEK_EVENT = 3;

    /**
     * Each stub/view pair holds the stub until first use and then the inflated widget; the widget
     * field stays null until the matching inner show or init method runs.
     */
    public ViewStub mLoadingViewStub;
    public FullPlayLoadingView mLoadingView;

    public ViewStub mErrorViewStub;
    public ErrorView mErrorView;

    public ViewStub mSeekProgressViewStub;
    public SeekProgressView mSeekProgressView;

    public ViewStub mToastViewStub;
    public FullPlayToastView mToastsView;

    /**
     * Created in initView and added to the setting container; while its menu is showing, focus
     * requests to the root view are suppressed and key handling is forwarded to it.
     */
    public PlaySettingView mPlaySettingView;

    public VideoGestureRelativeLayout mRootView;

    /**
     * Set only by switchFullScreenMode and passed to the loading and error views so they can lay
     * out for the current mode.
     */
    public boolean mIsFull = false;

    /**
     * Fetched in the constructor through initModel, so it is available before initView and before
     * any callback that reads the play status.
     */
    public PlayerViewModel mFullViewModel;

    /**
     * Every message is handled on the handler's thread, so delayed Enter, seek and hide actions
     * run after the current input dispatch has returned.
     */
    public SafeHandler mHandler = new SafeHandler() {
        @Override
        public void onMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_UI_INFO:
                    hideFullUI();
                    break;
                case MSG_KEYCODE_ENTER:
                    // The Enter message carries the original KeyEvent; handleEnterKeyEvent does
                    // not read it, which is why double tap can pass null.
                    KeyEvent event = CommonUtils.castTo(msg.obj, KeyEvent.class);
                    handleEnterKeyEvent(event);
                    break;
                case MSG_SEND_SEEK_EVENT:
                    // Delayed key-release seek: showUi is false here, so postPlaySeekBean shows
                    // the overlay again and restarts the hide countdown at the moment the seek is
                    // actually sent.
                    SeekKeyInfo seekKeyInfo = CommonUtils.castTo(msg.obj, SeekKeyInfo.class);
                    postPlaySeekBean(seekKeyInfo, false);
                    break;
                default:
                    Logger.log(getLogTag(), "msg else", Log.WARN);
                    break;
            }
        }
    };

    public TextView mLiveStatusTv;
    public ImageView mBgImage;
    public View mBgShadow;

    /**
     * initModel runs here rather than in initView because mFullViewModel is needed by status
     * queries and seeks that may arrive independently of view creation.
     */
    public PlayInfoViewFullPhone(Fragment fragment) {
        super(fragment);
        initModel();
    }

    @Override
    public int getLayoutResId() {
        return PlayerLayoutIds.layout_player_info_view_full_base_phone;
    }

    @Override
    public void initView(View view) {
        Logger.log(getLogTag(), "initView", Log.INFO);
        // bind root view
        mRootView = CommonUtils.findChildView(view, ViewIds.layout_player);
        // The root layout detects taps and swipes and reports them back through the
        // GestureCallback methods at the bottom of this class.
        mRootView.setGestureListener(this);

        // get play loading view
        mLoadingViewStub = CommonUtils.findChildView(view, ViewIds.view_stub_play_loading_full);

        // get error view
        mErrorViewStub = CommonUtils.findChildView(view, ViewIds.view_stub_error_full);

        // get seek progress view
        mSeekProgressViewStub = CommonUtils.findChildView(view, ViewIds.view_stub_seek_progress);

        // get toast view
        mToastViewStub = CommonUtils.findChildView(view, ViewIds.view_stub_play_toast_full);

        FrameLayout playSettingLayout = CommonUtils.findChildView(view, ViewIds.layout_setting);

        // The settings view reports menu hides and toast requests back through
        // PlaySettingListener; its view is built here and attached to the setting container.
        mPlaySettingView = new PlaySettingView(getFragment());
        mPlaySettingView.listener = this;
        playSettingLayout.addView(mPlaySettingView.createView());

        mLiveStatusTv = CommonUtils.findChildView(view, ViewIds.live_status_center_tips);

        mBgImage = CommonUtils.findChildView(view, ViewIds.iv_bg_view);
        mBgShadow = CommonUtils.findChildView(view, ViewIds.bg_shadow_view);
    }

    @Override
    public PlayInfoType getViewType() {
        return PlayInfoType.FULL;
    }

    /**
     * Called before playback starts and also reused by showBufferingView, so it must tolerate
     * being called repeatedly: each step only inflates or hides when needed.
     */
    @Override
    public void showPrePlayingView() {
        Logger.log(getLogTag(), "showPrePlayingView", Log.INFO);
        // 1.show loading view
        innerShowLoadingView();

        // 2.hide setting view
        hideSettingView();

        //3.init seek progress view data
        initSeekProgressView(getPlayData());
        hideToastView();

        // 4.hide error view
        hideErrorView();
    }

    @Override
    public void showStartPlayingView() {
        Logger.log(getLogTag(), "showStartPlayingView", Log.INFO);
        // 1.hide loading view
        hideLoadingView();

        // 2.init seek progress view data
        initSeekProgressView(getPlayData());

        // 3.hide error view
        hideErrorView();
    }

    /**
     * The seek overlay is reset rather than hidden so a reused view starts clean; cancelSeek then
     * tells the view model to abandon any seek still in progress.
     */
    @Override
    public void showReleaseView() {
        Logger.log(getLogTag(), "showReleaseView", Log.INFO);
        // 1.reset seek progress view
        if (mSeekProgressView != null) {
            mSeekProgressView.resetViewStatus();
        }

        if (mPlaySettingView != null) {
            mPlaySettingView.release();
        }
        cancelSeek();
    }

    /**
     * Delegates to showPrePlayingView for the loading view, then hides the seek overlay, which
     * showPrePlayingView itself only re-initialises and does not hide.
     */
    @Override
    public void showBufferingView() {
        Logger.log(getLogTag(), "showBufferingView", Log.INFO);
        // 1.show loading view
        showPrePlayingView();
        hideErrorView();

        // 2.hide current fast seek view
        hideSeekProgressView();
    }

    /**
     * Status 9 is the same value handleEnterKeyEvent treats as the state to resume from.
     */
    @Override
    public void showPauseView() {
        Logger.log(getLogTag(), "showPauseView", Log.INFO);
        // update seek progress to paused status
        if (mSeekProgressView != null) {
            mSeekProgressView.updatePlayerStatus(9);
        }
    }

    /**
     * Status 8 is the one value initSeekProgressView keeps as-is; every other status is shown as
     * 9.
     */
    @Override
    public void showResumeView() {
        Logger.log(getLogTag(), "showResumeView", Log.INFO);
        // update seek progress to playing status
        if (mSeekProgressView != null) {
            mSeekProgressView.updatePlayerStatus(8);
        }
    }

    @Override
    public void showStartSeekView() {
        Logger.log(getLogTag(), "showStartSeekView", Log.INFO);
        // 1.show fast seek view
        if (mSeekProgressView != null) {
            mSeekProgressView.startSeek();
        }
    }

    /**
     * Forwards the view model's seek offset, target position and auto-seek flag to the progress
     * widget; it does nothing until the seek overlay has been inflated.
     */
    @Override
    public void showSeekingView(int seekValue, int position, boolean autoSeek) {
        if (mSeekProgressView != null) {
            mSeekProgressView.seekTo(seekValue, position, autoSeek);
        }
    }

    @Override
    public void refreshProgress(int curSec, int durSec) {
        Logger.log(getLogTag(), "refreshProgress, progress:" + curSec + ", duration:" + durSec,
                Log.INFO);
        if (mSeekProgressView != null) {
            mSeekProgressView.updateProgress(curSec, durSec);
        }
    }

    /**
     * After the widget finishes its seek, the loading view is shown while the player rebuffers,
     * and the hide countdown is restarted so the overlay disappears 3.5 s later.
     */
    @Override
    public void showEndSeekView() {
        Logger.log(getLogTag(), "showEndSeekView", Log.INFO);
        // 1.show current position
        if (mSeekProgressView != null) {
            mSeekProgressView.endSeek();
        }

        showBufferingView();
        sendHideUiMsg();
    }

    @Override
    public void showCancelSeekView() {
        Logger.log(getLogTag(), "showCancelSeekView", Log.INFO);
        // 1.show cancel seek view
        if (mSeekProgressView != null) {
            mSeekProgressView.cancelSeek();
        }
    }

    /**
     * The error view is shown first, then everything that could cover it or compete for keys is
     * hidden; the purchase hook is called in case a subclass shows one.
     */
    @Override
    public void showErrorView(ErrorResult.ErrorType type, String errorMsg) {
        Logger.log(getLogTag(), "showErrorView", Log.INFO);
        // 1.show error view
        innerShowErrorView(type, errorMsg);

        // 2.hide setting, seeking and loading views
        hideSettingView();
        hideFullUI();
        hideLoadingView();
        hidePurchaseView();
    }

    @Override
    public void showPurchaseView() {
        Logger.log(getLogTag(), "showPurchaseView", Log.INFO);
    }

    @Override
    public void hidePurchaseView() {
        Logger.log(getLogTag(), "hidePurchaseView", Log.INFO);
    }

    /**
     * Shows or releases key focus on the root view, which decides whether onKeyDown events reach
     * this overlay.
     */
    @Override
    public void displayFullPlayScreen(boolean visibility) {
        Logger.log(getLogTag(), "displayFullPlayScreen", Log.INFO);
        if (visibility) {
            requestFocusToRootView();
        } else {
            Logger.log(getLogTag(), "displayFullPlayScreen else case.", Log.INFO);
            disableFocusToRootView();
        }
    }

    @Override
    public void switchFullScreenMode(boolean isFull) {
        Logger.log(getLogTag(), "switchFullScreenMode " + isFull, Log.INFO);
        mIsFull = isFull;
        if (isFull) {
            requestFocusToRootView();
        } else {
            disableFocusToRootView();
        }
    }

    /**
     * Debounce: a tap at 0 ms schedules a hide at 3500 ms; another interaction at 2000 ms removes
     * that message and reschedules the hide for 5500 ms.
     */
    private void sendHideUiMsg() {
        if (mHandler.hasPendingMessage(MSG_HIDE_UI_INFO)) {
            mHandler.handler.removeMessages(MSG_HIDE_UI_INFO);
        }
        mHandler.handler.sendEmptyMessageDelayed(MSG_HIDE_UI_INFO, DELAY_DURATION_HIDDEN_INFO);
    }

    /**
     * Used by every interaction (keys, taps, seeks) so the overlay appears if hidden and always
     * stays up for another full hide delay.
     */
    private void showFullUI() {
        if (mSeekProgressView != null && !CommonUtils.isViewVisible(mSeekProgressView)) {
            Logger.log(getLogTag(), "showFullUI mSeekProgressView show", Log.INFO);
            mSeekProgressView.show();
        }
        sendHideUiMsg();
    }

    /**
     * Shares the lazily inflated toast view with innerShowToastView but uses the persistent
     * variant, so the toast stays until hideToastView or onHideNextVolumeTip hides it.
     */
    public void showToastViewWithoutAutoHide(CharSequence toast) {
        Logger.log(getLogTag(), "showToastView", Log.INFO);
        if (mToastViewStub != null && mToastsView == null) {
            mToastsView = CommonUtils.castTo(mToastViewStub.inflate(), FullPlayToastView.class);
        }

        if (mToastsView != null) {
            mToastsView.showPersistentToast(toast);
        }
    }

    public void hideFullUI() {
        if (mSeekProgressView != null) {
            mSeekProgressView.hide();
        }
    }

    /**
     * Lazily inflates the seek overlay and registers this class as its progress listener, so drags
     * come back through progressChanging and endChange.
     */
    private void initSeekProgressView(PlayDataBase playData) {
        Logger.log(getLogTag(), "initSeekProgressView", Log.INFO);
        if (playData == null) {
            Logger.log(getLogTag(), "initSeekProgressView, playData is null.", Log.ERROR);
            return;
        }

        if (mSeekProgressView == null && mSeekProgressViewStub != null) {
            mSeekProgressView = CommonUtils.castTo(mSeekProgressViewStub.inflate(), SeekProgressView.class);
            mSeekProgressView.setProgressChangeListener(this);
        }

        if (mSeekProgressView != null) {
            // Total and current values are taken from the play data's timeInfo and used as the
            // bar's range and starting point.
            mSeekProgressView.setSeekData(playData.timeInfo.total, playData.timeInfo.current);
            mSeekProgressView.setVideoTitle(playData.timeInfo.id);
            int playStatus = mFullViewModel.getPlayStatus();

            // Normalises the view model status: 8 stays 8, and any other value, for example 3,
            // becomes 9.
            int status = (playStatus == 8) ? 8 : 9;
            Logger.log(getLogTag(), "initSeekProgressView playStatus:" + playStatus + ", status:" + status,
                    Log.INFO);
            mSeekProgressView.updatePlayerStatus(status);
        }
    }

    public void hideSeekProgressView() {
        if (mSeekProgressView != null && CommonUtils.isViewVisible(mSeekProgressView)) {
            mSeekProgressView.hide();
        }
    }

    public void hideToastView() {
        if (mToastsView != null && mToastsView.isShown()) {
            mToastsView.hide();
        }
    }

    public void hideErrorView() {
        if (mErrorView != null && CommonUtils.isViewVisible(mErrorView)) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * ViewStub.inflate may be called only once, so the inflated loading view is cached and later
     * calls reuse it; loading is shown only when play data exists.
     */
    public void innerShowLoadingView() {
        Logger.log(getLogTag(), "innerShowLoadingView", Log.INFO);
        if (mLoadingViewStub != null && mLoadingView == null) {
            mLoadingView = CommonUtils.castTo(mLoadingViewStub.inflate(), FullPlayLoadingView.class);
        }

        if (mLoadingView != null && getPlayData() != null) {
            mLoadingView.showLoading(getPlayData().timeInfo, mIsFull);
        }
    }

    private void hideLoadingView() {
        Logger.log(getLogTag(), "hideLoadingView", Log.INFO);
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.hide();
        }
    }

    private void hideSettingView() {
        Logger.log(getLogTag(), "hideSettingView", Log.INFO);
        if (mPlaySettingView != null && mPlaySettingView.isShowingMenu()) {
            mPlaySettingView.hideSettingView();
        }
    }

    /**
     * The network check chooses between the generic error layout and the no-network layout; the
     * listener is attached afterwards so reTry reaches this class.
     */
    public void innerShowErrorView(ErrorResult.ErrorType type, String errorMsg) {
        Logger.log(getLogTag(), "innerShowErrorView", Log.INFO);
        if (mErrorViewStub != null && mErrorView == null) {
            mErrorView = CommonUtils.castTo(mErrorViewStub.inflate(), ErrorView.class);
        }

        if (mErrorView == null) {
            return;
        }

        if (CommonUtils.isNetworkConnected()) {
            mErrorView.showErrorView(type, errorMsg, mIsFull);
        } else {
            mErrorView.showNoNetworkView(mIsFull);
        }
        mErrorView.setErrorControlListener(this);
    }

    /**
     * Auto-hiding variant used for settings changes; it shares the lazily inflated toast view with
     * showToastViewWithoutAutoHide.
     */
    public void innerShowToastView(CharSequence toast) {
        Logger.log(getLogTag(), "innerShowToastView", Log.INFO);
        if (mToastViewStub != null && mToastsView == null) {
            mToastsView = CommonUtils.castTo(mToastViewStub.inflate(), FullPlayToastView.class);
        }

        if (mToastsView != null) {
            mToastsView.showToast(toast);
        }
    }

    @Override
    public abstract String getLogTag();

    // handleKeyDown start
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Focus is taken before dispatch so later events keep reaching this overlay; the request
        // is skipped while the settings menu is showing.
        Logger.log(getLogTag(), "onKeyDown keyCode:" + keyCode + " event:" + event,
                Log.INFO);
        requestFocusToRootView();
        boolean handle;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handle = handleBackKeyEvent(event);
                break;
            case KeyEvent.KEYCODE_MENU:
                handle = handleMenuKeyEvent(event);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                handle = handleUpDownKeyEvent(event);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                handle = handleLeftRightKeyEvent(event, false);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                handle = handleMsgEnterKeyEvent(event);
                break;
            default:
                handle = handleOtherKeyEvent(event);
                break;
        }
        return handle;
    }

    /**
     * Only left/right releases are consumed here, and they seek only while the seek overlay is
     * visible; other key-ups go to the base class.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Logger.log(getLogTag(), "onKeyUp keyCode:" + keyCode + " event:" + event, Log.INFO);
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            handleSeek(event);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Back closes the topmost overlay first: the seek bar, then the settings menu; returning false
     * lets the caller perform its normal back action.
     */
    public boolean handleBackKeyEvent(KeyEvent event) {
        if (mSeekProgressView != null && CommonUtils.isViewVisible(mSeekProgressView)) {
            // 1.1 hide seek progress view
            mSeekProgressView.hide();
            return true;
        } else if (mPlaySettingView != null && mPlaySettingView.isShowingMenu()) {
            // 1.2 hide play setting
            mPlaySettingView.hideSettingView();
            return true;
        }

        return false;
    }

    /**
     * Checks run in priority order: a visible error view, loading view or seek overlay consumes
     * the key, a hidden menu is opened, and a showing menu receives the key for item navigation.
     */
    public boolean handleUpDownKeyEvent(KeyEvent event) {
        Logger.log(getLogTag(), "handleUpDownKeyEvent event : " + event, Log.INFO);
        // 1.1 have error view not intercept
        if (mErrorView != null && CommonUtils.isViewVisible(mErrorView)) {
            return true;
        } else if (isNeedInterceptKeyEvent()) {
            // 1.2 loading view not intercept event
            return true;
        } else if (mSeekProgressView != null && CommonUtils.isViewVisible(mSeekProgressView)) {
            // 1.3 have seek view not intercept
            return true;
        } else if (mPlaySettingView != null && (!mPlaySettingView.isShowingMenu())) {
            // 1.4 hide setting to show setting
            mPlaySettingView.show();
            return true;
        } else if (mPlaySettingView != null && mPlaySettingView.isShowingMenu()) {
            // 1.5 current menu is showing, inform up down change item.
            mPlaySettingView.onKeyDown(event.getKeyCode(), event);
            // Returns false after forwarding, so the key is still reported as unhandled by this
            // view.
            return false;
        }
        return false;
    }

    /**
     * Shared by D-pad keys, key releases and swipe gestures; fromGesture tells keyEventSeek to
     * read the offset from the event source instead of the scan code.
     */
    public boolean handleLeftRightKeyEvent(KeyEvent event, boolean fromGesture) { // NOSONAR
        Logger.log(getLogTag(), "handleLeftRightKeyEvent  event : " + event, Log.INFO);
        // 1.1 have error view not intercept
        if (mErrorView != null && CommonUtils.isViewVisible(mErrorView)) {
            Logger.log(getLogTag(), "handleLeftRightKeyEvent mErrorView intercept keyEvent", Log.INFO);
            return true;
        } else if (isNeedInterceptKeyEvent()) {
            // 1.2 loading view not intercept event
            return true;
        } else if (mPlaySettingView != null && mPlaySettingView.isShowingMenu()) {
            // 1.3 current in setting tab mode, inform left right change tab
            mPlaySettingView.onKeyDown(event.getKeyCode(), event);
            return false;
        } else {
            // 1.4 handle seek action
            keyEventSeek(event, fromGesture);
            return true;
        }
    }

    /**
     * The seek overlay is always hidden first, even when loading or error then blocks the key;
     * otherwise Menu toggles the settings menu open or closed.
     */
    public boolean handleMenuKeyEvent(KeyEvent event) {  // NOSONAR
        Logger.log(getLogTag(), "handleMenuKeyEvent", Log.INFO);
        // 1.hide full screen info view
        if (mSeekProgressView != null && CommonUtils.isViewVisible(mSeekProgressView)) {
            mSeekProgressView.hide();
        }

        if (isNeedInterceptKeyEvent()) {
            return true;
        } else if (mErrorView != null && CommonUtils.isViewVisible(mErrorView)) {
            return true;
        } else if (mPlaySettingView != null && mPlaySettingView.isShowingMenu()) {
            mPlaySettingView.hideSettingView();
            return true;
        } else if (mPlaySettingView != null && !mPlaySettingView.isShowingMenu()) {
            mPlaySettingView.show();
            return true;
        }
        return false;
    }

    /**
     * Other keys are consumed only while loading is visible, so media and system keys pass through
     * during normal playback.
     */
    public boolean handleOtherKeyEvent(KeyEvent event) {
        // 1.1 loading view not intercept event
        if (isNeedInterceptKeyEvent()) {
            return true;
        }

        return false;
    }

    /**
     * Held-down Enter repeats are swallowed so one long press toggles play/pause only once; an
     * older unprocessed Enter message is dropped in favour of the newest.
     */
    public boolean handleMsgEnterKeyEvent(KeyEvent event) {
        if (event.getRepeatCount() > 0) {
            Logger.log(getLogTag(), "handleEnterKeyEvent repeat count > 0", Log.INFO);
            return true;
        }

        if (mHandler != null) {
            if (mHandler.hasPendingMessage(MSG_KEYCODE_ENTER)) {
                mHandler.handler.removeMessages(MSG_KEYCODE_ENTER);
                Logger.log(getLogTag(), "handleMsgEnterKeyEvent have more msg", Log.WARN);
            }

            Message msg = new Message();
            msg.what = MSG_KEYCODE_ENTER;
            msg.obj = event;
            mHandler.handler.sendMessage(msg);
            return true;
        }
        return false;
    }

    /**
     * Ignored while the settings menu or the error view is showing, because Enter belongs to those
     * views then; otherwise it toggles between resume (status 9) and pause.
     */
    private void handleEnterKeyEvent(KeyEvent event) {
        Logger.log(getLogTag(), "handleEnterKeyEvent", Log.INFO);
        // 1.1 setting view have show
        if (mPlaySettingView != null && mPlaySettingView.isShowingMenu()) {
            return;
        }

        if (mErrorView != null && CommonUtils.isViewVisible(mErrorView)) {
            return;
        }

        int playerStatus = mFullViewModel.getPlayStatus();
        Logger.log(getLogTag(), "handleEnterKeyEvent playerStatus " + playerStatus, Log.INFO);
        if (playerStatus == 9) {
            mFullViewModel.resume();
        } else {
            mFullViewModel.pause();
        }
        showFullUI();
    }

    /**
     * Loading is treated as a modal state: while the loading view is visible, most key handlers
     * return true without acting.
     */
    public boolean isNeedInterceptKeyEvent() {
        return CommonUtils.isViewVisible(mLoadingView);
    }

    /**
     * Focus is not withdrawn while the settings menu is open, because the menu needs it; blocking
     * descendants keeps child views from taking focus instead.
     */
    private void disableFocusToRootView() {
        if (mRootView != null && !isPlaySettingViewShow()) {
            Logger.log(getLogTag(), "requestFocusToRootView", Log.INFO);
            mRootView.setFocusable(false);
            mRootView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * Reverses disableFocusToRootView only when focus was actually disabled, then requests focus;
     * nothing happens while the settings menu is showing.
     */
    public void requestFocusToRootView() {
        if (mRootView != null && (!mRootView.isFocused()) && (!isPlaySettingViewShow())) {
            Logger.log(getLogTag(), "requestFocusToRootView", Log.INFO);
            if (!mRootView.isFocusable()) {
                mRootView.setFocusable(true);
                mRootView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
            mRootView.requestFocus();
        }
    }

    private boolean isPlaySettingViewShow() {
        if (mPlaySettingView != null && (mPlaySettingView.isShowingMenu())) {
            return true;
        } else {
            return false;

        }
    }

    /**
     * Key releases seek only when the seek overlay is already visible, so a release without a
     * visible seek bar is consumed without effect.
     */
    private void handleSeek(KeyEvent event) {
        if (mSeekProgressView != null && CommonUtils.isViewVisible(mSeekProgressView)) {
            handleLeftRightKeyEvent(event, false);
        }
    }

    /**
     * ACTION_DOWN seeks immediately, while any other action, such as key release or end of swipe,
     * is delayed 500 ms and replaced by newer ones; for example, two releases 200 ms apart send
     * only the second.
     */
    public void keyEventSeek(KeyEvent event, boolean fromGesture) {
        Logger.log(getLogTag(), "KeyEventSeek", Log.INFO);
        SeekKeyInfo seekKeyInfo = new SeekKeyInfo();

        seekKeyInfo.seekScenes = fromGesture ? SeekScenes.GESTURE : SeekScenes.KEY_LEFT_OR_RIGHT;
        seekKeyInfo.keyEvent = event;

        // For gestures, onProgressGesture stores the pixel offset in the event source field, so it
        // is read back from there.
        if (fromGesture) {
            // gesture event Offset in the X direction of the touch from the previous touch event
            seekKeyInfo.endPos = event.getSource();
        } else {
            // key event Key code of the physical key that was pressed
            seekKeyInfo.endPos = event.getScanCode();
        }

        showFullUI();

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // showUi is true because showFullUI just ran above, so postPlaySeekBean does not show
            // the overlay a second time.
            postPlaySeekBean(seekKeyInfo, true);
        } else {
            if (mHandler.hasPendingMessage(MSG_SEND_SEEK_EVENT)) {
                mHandler.handler.removeMessages(MSG_SEND_SEEK_EVENT);
            }

            Message msg = new Message();
            msg.what = MSG_SEND_SEEK_EVENT;
            msg.obj = seekKeyInfo;
            mHandler.handler.sendMessageDelayed(msg, DELAY_DURATION_SEEK);
        }
    }

    /**
     * Any delayed seek still pending is removed first, so an immediate seek cannot be followed by
     * a stale delayed one.
     */
    private void postPlaySeekBean(SeekKeyInfo seekKeyInfo, boolean showUi) {
        if (mFullViewModel != null) {
            if (mHandler.hasPendingMessage(MSG_SEND_SEEK_EVENT)) {
                mHandler.handler.removeMessages(MSG_SEND_SEEK_EVENT);
            }

            if (!showUi) {
                showFullUI();
            }
            mFullViewModel.seek(seekKeyInfo);
        }
    }

    /**
     * A null token removes every pending message and callback, so no hide, Enter or seek action
     * fires after release.
     */
    @Override
    public void release() {
        Logger.log(getLogTag(), "release", Log.INFO);
        mHandler.handler.removeCallbacksAndMessages(null);
    }
    // handleKeyDown end

    private void cancelSeek() {
        // Only sends a cancel when the progress widget reports an active seek, so releasing an
        // idle player sends no seek request.
        if (isSeeking()) {
            SeekKeyInfo seekKeyInfo = new SeekKeyInfo();
            seekKeyInfo.seekScenes = SeekScenes.CANCEL_SEEK;
            mFullViewModel.seek(seekKeyInfo);
        }
    }

    // playsetting view start
    @Override
    public void onMenuHide() {
        requestFocusToRootView();
    }

    @Override
    public void onShowToastView(SettingMenuBean.SettingItem settingItem) {
        // Each settings change is confirmed with an auto-hiding toast whose text PlaySettingUtil
        // builds from the selected item.
        innerShowToastView(PlaySettingUtil.getSettingToast(settingItem));
    }

    @Override
    public void back() {
        // do nothing
    }
    // playsetting view end

    // seek callback start
    @Override
    public void progressChanging() {
        Logger.log(getLogTag(), "progressChanging", Log.INFO);
        showFullUI();
    }

    /**
     * A finished drag bypasses the view model seek path: the PlayerControl task is looked up in
     * the player manager's task registry and seeks directly to startPos, then loading is shown
     * while the player rebuffers.
     */
    @Override
    public void endChange(int startPos) {
        Logger.log(getLogTag(), "endChange, progress: " + startPos, Log.INFO);
        Logger.log("PlayerViewModel", "seek", Log.INFO);
        PlayerBase player = mFullViewModel.player;
        if (player == null) {
            Logger.log("PlayerViewModel", "seek mPlayer is null", Log.WARN);
        } else {
            CommonUtils.castTo(((PlayerManager) player).taskRegistry.tasks.get(PlayerControl.class),
                    PlayerControl.class).seekTo(startPos);
        }
        showBufferingView();
    }
    // seek callback end

    // errorView start
    @Override
    public void reTry() {
        // Retry from the error view is delegated to the view model, which restarts playback.
        if (mFullViewModel != null) {
            mFullViewModel.retryPlay();
        }
    }
    // errorView end

    /**
     * init playerViewModel
     */
    private void initModel() {
        mFullViewModel = getViewModel(PlayerViewModel.class);
    }

    /**
     * Reads the progress widget's own seeking flag; false when the overlay was never inflated.
     */
    public boolean isSeeking() {
        return mSeekProgressView != null && mSeekProgressView.seeking;
    }

    /**
     * A tap toggles the seek overlay: hides it when visible, otherwise shows it and starts the
     * hide countdown.
     */
    @Override
    public void onSingleTapGesture(MotionEvent e) {
        Logger.log(getLogTag(), "onSingleTapGesture", Log.INFO);
        if (mSeekProgressView != null && CommonUtils.isViewVisible(mSeekProgressView)) {
            hideFullUI();
        } else {
            showFullUI();
        }
    }

    @Override
    public void onDoubleTapGesture(MotionEvent e) {
        Logger.log(getLogTag(), "onDoubleTapGesture", Log.INFO);
        // Double tap reuses the Enter path directly, without the Enter message queue, and toggles
        // play/pause unless the menu or error view is showing.
        handleEnterKeyEvent(null);
    }

    @Override
    public void onDown(MotionEvent e) {
        Logger.log(getLogTag(), "onDown", Log.INFO);
    }

    @Override
    public void onVolumeGesture(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        Logger.log(getLogTag(), "onVolumeGesture", Log.INFO);
    }

    @Override
    public void onBrightnessGesture(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        Logger.log(getLogTag(), "onBrightnessGesture", Log.INFO);
    }

    /**
     * The swipe distance is negated to give the seek offset, for example distanceX 12 gives -12;
     * its sign picks code 728 for negative values and 729 otherwise.
     */
    @Override
    public void onProgressGesture(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        Logger.log(getLogTag(), "onProgressGesture, distanceX: " + distanceX, Log.INFO);

        int seekEventPos = -(int) distanceX;
        KeyEvent ke = new KeyEvent(KeyEvent.ACTION_DOWN, seekEventPos < 0 ? 728 : 729);

        // The offset travels in the event source field, where keyEventSeek reads it for gesture
        // seeks.
        ke.setSource(seekEventPos);
        handleLeftRightKeyEvent(ke, true);
    }

    @Override
    public void onEndForward(MotionEvent e) {
        Logger.log(getLogTag(), "onEndForward", Log.INFO);
        // Swipe end arrives as an ACTION_UP event, so keyEventSeek schedules the 500 ms delayed
        // seek instead of seeking immediately.
        handleLeftRightKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, 729), true);
    }

    @Override
    public void onShowNextVolumeTip() {
        Logger.log(getLogTag(), "onShowNextVolumeTip", Log.INFO);
        //show next volume tips
        Logger.log("PlayToastUtil", "getNextVolumeTips", Log.DEBUG);
        // The resource text is parsed as HTML so markup in the string is styled, and it is shown
        // persistently until onHideNextVolumeTip.
        String text = CommonUtils.getResString(PlayerStringIds.play_toast_play_next_episode);
        showToastViewWithoutAutoHide(Html.fromHtml(text));
    }

    @Override
    public void onShowLiveEventView() {

    }

    @Override
    public void onHideNextVolumeTip() {
        Logger.log(getLogTag(), "onHideNextVolumeTip", Log.INFO);
        if (mToastsView != null) {
            mToastsView.hide();
        }
    }

    @Override
    public void showImagePosterView(String imageUrl) {
        Logger.log(getLogTag(), "showImagePoster", Log.INFO);

        // An empty URL or an unbound image view skips loading and leaves the current background
        // unchanged.
        if (CommonUtils.isEmpty(imageUrl) || mBgImage == null) {
            return;
        }

        // Glide loads the image asynchronously, tied to the image view's context, and sets it into
        // the background view.
        Glide.with(mBgImage.getContext()).load(imageUrl).into(mBgImage);
    }

    /**
     * Visibility of the poster and its shadow is changed together so the shadow only appears over
     * the image.
     */
    public void showImageBg() {
        CommonUtils.setViewVisible(mBgImage, true);
        CommonUtils.setViewVisible(mBgShadow, true);
    }

    public void hideImageBg() {
        if (mBgImage != null) {
            mBgImage.setVisibility(View.GONE);
        }

        if (mBgShadow != null) {
            mBgShadow.setVisibility(View.GONE);
        }
    }
}
