/*
 * Drives the full-screen player overlay from remote-control keys. It sends D-pad, menu, back and
 * enter presses to a settings panel, to a seek progress bar, and to play/pause and seek requests
 * on a PlayerViewModel. The overlay widgets are ViewStubs inflated on first use and cached in
 * fields, so every show or hide call null-checks them. A SafeHandler runs the timed work: enter
 * presses are queued and merged, a key-up seek is sent after 500 ms unless a newer seek replaces
 * it, and the seek bar hides 3500 ms after the last showFullUI. Player state callbacks
 * (pre-playing, start, buffering, error, seek phases, release) show or hide those widgets.
 */
package com.calnolor.wheatapp.player.impl.view.info;

import android.util.Log;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.calnolor.wheatapp.player.impl.view.setting.PlaySettingView;

import app.common.util.CommonUtils;
import app.util.Logger;
import app.util2.SafeHandler;
import app.res.ids.PlayerLayoutIds;
import app.res.ids.PlayerStringIds;
import app.res.ids.ViewIds;
import player.view.data.PlayDataBase;
import app.player.model.SeekKeyInfo;
import player.setting.util.PlaySettingUtil;
import app.player.viewmodel.PlayerViewModel;

/**
 * Subclasses must supply getLogTag, which every log call in this class uses.
 */
public abstract class PlayInfoViewFull extends BasePlayInfoView
    implements PlaySettingView.PlaySettingListener, ErrorView.ErrorControlListener {

  /**
   * Message codes handled by mHandler; before sending, each kind's pending copy is removed, so at
   * most one of each is queued.
   */
  public static final int MSG_HIDE_UI_INFO = 1;
  public static final int MSG_KEYCODE_ENTER = 2;
  public static final int MSG_SEND_SEEK_EVENT = 3;
  // 隐藏ui的时长
  public static final int DELAY_DURATION_HIDDEN_INFO = 3500;
  // 发送seek的时长
  public static final int DELAY_DURATION_SEEK = 500;
  /**
   * Fetched in the constructor; it takes resume, pause, seek and retry requests and reports the
   * play status that enter handling and initSeekProgressView read.
   */
  public PlayerViewModel mFullViewModel;

  /**
   * Found in initView; each stub is inflated at most once, the first time its widget is needed,
   * and the result is cached in the matching widget field below.
   */
  public ViewStub mErrorViewStub;
  public ViewStub mLoadingViewStub;
  public ViewStub mToastViewStub;
  public ViewStub mSeekProgressViewStub;

  /**
   * Null until their stub is inflated, so every access is guarded; mPlaySettingView is instead
   * built directly in initView.
   */
  public ErrorView mErrorView;
  public FullPlayLoadingView mLoadingView;
  public SeekProgressView mSeekProgressView;
  public PlaySettingView mPlaySettingView;
  public FullPlayToastView mToastsView;
  public RelativeLayout mRootView;
  public ImageView mBgImage;
  public TextView mLiveStatusTv;
  public View mBgShadow;
  /**
   * Set by switchFullScreenMode and passed to the loading and error views each time they are
   * shown.
   */
  public boolean mIsFull = false;

  /**
   * On the handler's thread, MSG_HIDE_UI_INFO hides the seek bar, MSG_KEYCODE_ENTER runs the
   * queued enter press, and MSG_SEND_SEEK_EVENT sends a delayed key-up seek with showUI false,
   * which shows the overlay again.
   */
  public SafeHandler mHandler = new SafeHandler() {
    @Override
    public void onMessage(Message msg) {
      if (msg.what == MSG_HIDE_UI_INFO) {
        hideFullUI();
      } else if (msg.what == MSG_KEYCODE_ENTER) {
        KeyEvent keyEvent = CommonUtils.castTo(msg.obj, KeyEvent.class);
        handleEnterKeyEvent(keyEvent);
      } else if (msg.what == MSG_SEND_SEEK_EVENT) {
        SeekKeyInfo seekKeyInfo = CommonUtils.castTo(msg.obj, SeekKeyInfo.class);
        postPlaySeekBean(seekKeyInfo, false);
      } else {
        Logger.log(getLogTag(), "msg else", Log.WARN);
      }
    }
  };

  public PlayInfoViewFull(Fragment fragment) {
    super(fragment);
    // The view model is fetched here, before initView runs, so the state and key callbacks can
    // reach it.
    initModel();
  }

  private void initModel() {
    mFullViewModel = getViewModel(PlayerViewModel.class);
  }

  /**
   * Returns false until initView has created the settings panel.
   */
  private boolean isPlaySettingViewShow() {
    if (mPlaySettingView != null) {
      return mPlaySettingView.isShowingMenu();
    }
    return false;
  }

  /**
   * Sends CANCEL_SEEK only when the seek bar's seeking flag is set; showReleaseView calls this so
   * that an active seek is cancelled on release.
   */
  private void cancelSeek() {
    if (isSeeking()) {
      SeekKeyInfo seekKeyInfo = new SeekKeyInfo();
      seekKeyInfo.seekScenes = SeekScenes.CANCEL_SEEK;
      mFullViewModel.seek(seekKeyInfo);
    }
  }

  /**
   * Skipped while the settings menu is open, so the menu keeps focus. If the root is not
   * focusable, focus and FOCUS_AFTER_DESCENDANTS are turned back on, because
   * disableFocusToRootView may have turned both off.
   */
  public void requestFocusToRootView() {
    if (mRootView != null && !mRootView.isFocused() && !isPlaySettingViewShow()) {
      Logger.log(getLogTag(), "requestFocusToRootView", Log.INFO);
      if (!mRootView.isFocusable()) {
        mRootView.setFocusable(true);
        mRootView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
      }
      mRootView.requestFocus();
    }
  }

  /**
   * Undoes requestFocusToRootView when leaving full screen: the root and its children stop taking
   * focus, unless the settings menu is open.
   */
  private void disableFocusToRootView() {
    if (mRootView != null && !isPlaySettingViewShow()) {
      Logger.log(getLogTag(), "requestFocusToRootView", Log.INFO);
      mRootView.setFocusable(false);
      mRootView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }
  }

  @Override
  public void refreshProgress(int progress, int duration) {
    Logger.log(getLogTag(), "refreshProgress, progress:" + progress + ", duration:" + duration,
        Log.INFO);
    if (mSeekProgressView != null) {
      mSeekProgressView.updateProgress(progress, duration);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    Logger.log(getLogTag(), "onKeyDown keyCode:" + keyCode + " event:" + event, Log.INFO);
    // Runs on every key press before dispatch, so focus returns to the root except while the
    // settings menu is open.
    requestFocusToRootView();
    // Up and down share one handler, as do left and right; centre and enter both go through the
    // queued enter message.
    switch (keyCode) {
      case KeyEvent.KEYCODE_MENU:
        return handleMenuKeyEvent(event);
      case KeyEvent.KEYCODE_BACK:
        return handleBackKeyEvent(event);
      case KeyEvent.KEYCODE_DPAD_UP:
        return handleUpDownKeyEvent(event);
      case KeyEvent.KEYCODE_DPAD_DOWN:
        return handleUpDownKeyEvent(event);
      case KeyEvent.KEYCODE_DPAD_LEFT:
        return handleLeftRightKeyEvent(event);
      case KeyEvent.KEYCODE_DPAD_RIGHT:
        return handleLeftRightKeyEvent(event);
      case KeyEvent.KEYCODE_DPAD_CENTER:
      case KeyEvent.KEYCODE_ENTER:
        return handleMsgEnterKeyEvent(event);
      default:
        return handleOtherKeyEvent(event);
    }
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    Logger.log(getLogTag(), "onKeyUp keyCode:" + keyCode + " event:" + event, Log.INFO);
    // Left/right key-ups are always consumed. They seek only when the seek bar is visible:
    // handleSeek may reach keyEventSeek with an ACTION_UP event, which schedules the delayed seek.
    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
        || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
      handleSeek(event);
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  /**
   * The seek bar is hidden before the loading check, so a menu press hides it even during loading.
   * The method returns false only when mPlaySettingView is null, because the last two checks cover
   * both menu states.
   */
  public boolean handleMenuKeyEvent(KeyEvent event) {
    Logger.log(getLogTag(), "handleMenuKeyEvent", Log.INFO);
    // 遥控器MENU键按下事件处理逻辑：
    // 若seekBar显示，则隐藏seekBar
    if (mSeekProgressView != null && CommonUtils.isViewVisible(mSeekProgressView)) {
      mSeekProgressView.hide();
    }

    if (isNeedInterceptKeyEvent()) {
      return true;
    }

    // 若错误显示面板显示，则消费该事件
    if (mErrorView != null && CommonUtils.isViewVisible(mErrorView)) {
      return true;
    }

    // 若清晰度，声音显示面板显示，则隐藏面板
    if (mPlaySettingView != null && mPlaySettingView.isShowingMenu()) {
      mPlaySettingView.hideSettingView();
      return true;
    }
    if (mPlaySettingView != null && !mPlaySettingView.isShowingMenu()) {
      mPlaySettingView.show();
      return true;
    }

    return false;
  }

  @Override
  public void onMenuHide() {
    requestFocusToRootView();
  }

  public boolean handleBackKeyEvent(KeyEvent event) {
    /* 遥控器BACK键按下事件处理逻辑：
     * 1）若SEEK面板显示时，则隐藏SEEK面板
     * 2）若SETTING面板显示时，则隐藏SETTING面板
     * 3）否则该事件不消费
    */
    if (mSeekProgressView != null && CommonUtils.isViewVisible(mSeekProgressView)) {
      mSeekProgressView.hide();
      return true;
    }

    // The seek bar comes first: if both are visible, one back press hides only the seek bar.
    if (mPlaySettingView != null && mPlaySettingView.isShowingMenu()) {
      mPlaySettingView.hideSettingView();
      return true;
    }

    return false;
  }

  public boolean handleUpDownKeyEvent(KeyEvent event) {
    Logger.log(getLogTag(), "handleUpDownKeyEvent event : " + event, Log.INFO);
    // 遥控器UP或DOWN键按下事件处理逻辑：
    // 若错误显示面板显示，则消费该事件
    if (mErrorView != null && CommonUtils.isViewVisible(mErrorView)) {
      return true;
    }

    if (isNeedInterceptKeyEvent()) {
      return true;
    }

    // 若seekBar显示，则消费该事件
    if (mSeekProgressView != null && CommonUtils.isViewVisible(mSeekProgressView)) {
      return true;
    }

    // 设置面板未显示，则显示面板;否则将该事件进一步传递给设置面板
    if (mPlaySettingView != null && !mPlaySettingView.isShowingMenu()) {
      mPlaySettingView.show();
      return true;
    } else if (mPlaySettingView != null && mPlaySettingView.isShowingMenu()) {
      mPlaySettingView.onKeyDown(event.getKeyCode(), event);
    }
    return false;
  }

  public boolean handleLeftRightKeyEvent(KeyEvent event) {
    Logger.log(getLogTag(), "handleLeftRightKeyEvent  event : " + event, Log.INFO);
    if (mErrorView != null && CommonUtils.isViewVisible(mErrorView)) {
      Logger.log(getLogTag(), "handleLeftRightKeyEvent mErrorView intercept keyEvent", Log.INFO);
      return true;
    }
    if (isNeedInterceptKeyEvent()) {
      return true;
    }
    // Same forwarding rule as up/down. With no menu open, the press becomes a seek and is
    // consumed.
    if (mPlaySettingView != null && mPlaySettingView.isShowingMenu()) {
      mPlaySettingView.onKeyDown(event.getKeyCode(), event);
      return false;
    }
    keyEventSeek(event);
    return true;
  }

  /**
   * Repeated (held) presses are swallowed. For a first press, any enter message still queued is
   * dropped and a new one is sent at once, so handleEnterKeyEvent runs later on the handler.
   */
  public boolean handleMsgEnterKeyEvent(KeyEvent event) {
    if (event.getRepeatCount() > 0) {
      Logger.log(getLogTag(), "handleEnterKeyEvent repeat count > 0", Log.INFO);
      return true;
    }
    if (mHandler != null) {
      // 如果已存在事件，则移除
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

  private void handleEnterKeyEvent(KeyEvent event) {
    Logger.log(getLogTag(), "handleEnterKeyEvent", Log.INFO);
    if (mPlaySettingView != null && mPlaySettingView.isShowingMenu()) {
      return;
    }
    if (mErrorView != null && CommonUtils.isViewVisible(mErrorView)) {
      return;
    }
    // Ignored while the menu or error view is showing. Status 9 is the value showPauseView gives
    // the seek bar and leads to resume; any other value pauses. Both ways, showFullUI then shows
    // the bar and restarts the hide timer.
    int playerStatus = mFullViewModel.getPlayStatus();
    Logger.log(getLogTag(), "handleEnterKeyEvent playerStatus " + playerStatus, Log.INFO);

    // 暂停状态下恢复播放，否则暂停
    if (playerStatus == 9) {
      mFullViewModel.resume();
    } else {
      mFullViewModel.pause();
    }
    showFullUI();
  }

  public boolean isNeedInterceptKeyEvent() {
    // 加载中时拦截按键事件
    return CommonUtils.isViewVisible(mLoadingView);
  }

  /**
   * Only key-ups that arrive while the seek bar is visible are passed on; the return value of
   * handleLeftRightKeyEvent is ignored here.
   */
  private void handleSeek(KeyEvent event) {
    if (mSeekProgressView != null && CommonUtils.isViewVisible(mSeekProgressView)) {
      handleLeftRightKeyEvent(event);
    }
  }

  /**
   * Consumes any other key only while the loading view is visible.
   */
  public boolean handleOtherKeyEvent(KeyEvent event) {
    return isNeedInterceptKeyEvent();
  }

  /**
   * Shows the seek bar if it is hidden, and restarts the hide countdown even if it was already
   * visible, so repeated keys keep the overlay up.
   */
  private void showFullUI() {
    if (mSeekProgressView != null && !CommonUtils.isViewVisible(mSeekProgressView)) {
      Logger.log(getLogTag(), "showFullUI mSeekProgressView show", Log.INFO);
      mSeekProgressView.show();
    }
    sendHideUiMsg();
  }

  /**
   * Removing the pending hide first means only the latest call counts: calls at 0 ms and 2000 ms
   * hide the bar at 5500 ms, not at 3500 ms.
   */
  private void sendHideUiMsg() {
    if (mHandler.hasPendingMessage(MSG_HIDE_UI_INFO)) {
      mHandler.handler.removeMessages(MSG_HIDE_UI_INFO);
    }
    mHandler.handler.sendEmptyMessageDelayed(MSG_HIDE_UI_INFO, DELAY_DURATION_HIDDEN_INFO);
  }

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

  public void hideSeekProgressView() {
    if (mSeekProgressView != null && CommonUtils.isViewVisible(mSeekProgressView)) {
      mSeekProgressView.hide();
    }
  }

  private void hideLoadingView() {
    Logger.log(getLogTag(), "hideLoadingView", Log.INFO);
    if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
      mLoadingView.hide();
    }
  }

  public void hideErrorView() {
    if (mErrorView != null && CommonUtils.isViewVisible(mErrorView)) {
      mErrorView.setVisibility(View.GONE);
    }
  }

  public void hideToastView() {
    if (mToastsView != null && mToastsView.isShown()) {
      mToastsView.hide();
    }
  }

  private void hideSettingView() {
    Logger.log(getLogTag(), "hideSettingView", Log.INFO);
    if (mPlaySettingView != null && mPlaySettingView.isShowingMenu()) {
      mPlaySettingView.hideSettingView();
    }
  }

  /**
   * Hides without checking visibility, unlike hideSeekProgressView; this is what the
   * MSG_HIDE_UI_INFO timer runs.
   */
  public void hideFullUI() {
    if (mSeekProgressView != null) {
      mSeekProgressView.hide();
    }
  }

  @Override
  public void initView(View view) {
    Logger.log(getLogTag(), "initView", Log.INFO);
    mRootView = CommonUtils.findChildView(view, ViewIds.layout_player);
    mLoadingViewStub = CommonUtils.findChildView(view,
        ViewIds.view_stub_play_loading_full);

    mErrorViewStub = CommonUtils.findChildView(view, ViewIds.view_stub_error_full);
    mSeekProgressViewStub = CommonUtils.findChildView(view,
        ViewIds.view_stub_seek_progress);
    mToastViewStub = CommonUtils.findChildView(view,
        ViewIds.view_stub_play_toast_full);

    // The settings panel is built in code and added to this container, so the layout must contain
    // layout_setting. Setting listener to this sends onMenuHide and the toast callbacks back here.
    FrameLayout mSettingLayout = CommonUtils.findChildView(view,
        ViewIds.layout_setting);
    mPlaySettingView = new PlaySettingView(getFragment());
    mPlaySettingView.listener = this;
    View settingView = mPlaySettingView.createView();
    mSettingLayout.addView(settingView);

    mLiveStatusTv = CommonUtils.findChildView(view, ViewIds.live_status_center_tips);
    mBgImage = CommonUtils.findChildView(view, ViewIds.iv_bg_view);
    mBgShadow = CommonUtils.findChildView(view, ViewIds.bg_shadow_view);
  }

  @Override
  public int getLayoutResId() {
    return PlayerLayoutIds.layout_player_info_view_full_base;
  }

  @Override
  public void reTry() {
    // Called by the error view, which gets this object as its listener in innerShowErrorView.
    if (mFullViewModel != null) {
      mFullViewModel.retryPlay();
    }
  }

  @Override
  public PlayInfoType getViewType() {
    return PlayInfoType.FULL;
  }

  @Override
  public abstract String getLogTag();

  @Override
  public void showPauseView() {
    Logger.log(getLogTag(), "showPauseView", Log.INFO);

    if (mSeekProgressView != null) {
      // Gives the seek bar the same value that handleEnterKeyEvent checks to decide to resume.
      mSeekProgressView.updatePlayerStatus(9);
    }
  }

  @Override
  public void showResumeView() {
    Logger.log(getLogTag(), "showResumeView", Log.INFO);

    if (mSeekProgressView != null) {
      // 更新为开始播放状态
      mSeekProgressView.updatePlayerStatus(8);
    }
  }

  @Override
  public void showReleaseView() {
    Logger.log(getLogTag(), "showReleaseView", Log.INFO);
    if (mSeekProgressView != null) {
      // Resets the seek bar and releases the settings panel, then asks the view model to cancel
      // any seek the bar still marks as active.
      mSeekProgressView.resetViewStatus();
    }
    if (mPlaySettingView != null) {
      mPlaySettingView.release();
    }
    cancelSeek();
  }

  @Override
  public void showImagePosterView(String backgroundImg) {
    Logger.log(getLogTag(), "showImagePoster", Log.INFO);
    // Empty image strings are skipped, so the current background stays; otherwise Glide loads the
    // image into mBgImage.
    if (!CommonUtils.isEmpty(backgroundImg)) {
      if (mBgImage != null) {
        Glide.with(mBgImage.getContext()).load(backgroundImg).into(mBgImage);
      }
    }
  }

  @Override
  public void back() {

  }

  @Override
  public void displayFullPlayScreen(boolean isFull) {
    // Changes focus only; unlike switchFullScreenMode, it leaves mIsFull unchanged.
    Logger.log(getLogTag(), "displayFullPlayScreen", Log.INFO);
    if (isFull) {
      requestFocusToRootView();
    } else {
      Logger.log(getLogTag(), "displayFullPlayScreen else case.", Log.INFO);
      disableFocusToRootView();
    }
  }

  @Override
  public void showPrePlayingView() {
    // Shows loading and closes the settings panel, toast and error view; the seek bar gets fresh
    // data here but is not made visible.
    Logger.log(getLogTag(), "showPrePlayingView", Log.INFO);
    innerShowLoadingView();

    hideSettingView();
    initSeekProgressView(getPlayData());
    hideToastView();
    hideErrorView();
  }

  /**
   * Without play data it returns before inflating, so the seek bar can stay uninflated. Otherwise
   * it loads total and current time and the title from playData.timeInfo.
   */
  private void initSeekProgressView(PlayDataBase playData) {
    Logger.log(getLogTag(), "initSeekProgressView", Log.INFO);
    if (playData == null) {
      Logger.log(getLogTag(), "initSeekProgressView, playData is null.", Log.ERROR);
      return;
    }
    if (mSeekProgressView == null && mSeekProgressViewStub != null) {
      mSeekProgressView = CommonUtils.castTo(mSeekProgressViewStub.inflate(),
          SeekProgressView.class);
    }
    if (mSeekProgressView != null) {
      mSeekProgressView.setSeekData(playData.timeInfo.total, playData.timeInfo.current);
      mSeekProgressView.setVideoTitle(playData.timeInfo.id);
      int playStatus = mFullViewModel.getPlayStatus();
      // Any status other than 8 is shown as 9, so the bar only gets the two values that
      // showResumeView and showPauseView use; for example, a status of 3 is displayed as 9.
      int status = playStatus == 8 ? 8 : 9;
      Logger.log(getLogTag(), "initSeekProgressView playStatus:" + playStatus + ", status:" + status,
          Log.INFO);
      mSeekProgressView.updatePlayerStatus(status);
    }
  }

  public void innerShowLoadingView() {
    Logger.log(getLogTag(), "innerShowLoadingView", Log.INFO);
    // The stub is inflated even without play data, but nothing is shown until getPlayData returns
    // a value.
    if (mLoadingViewStub != null && mLoadingView == null) {
      mLoadingView = CommonUtils.castTo(mLoadingViewStub.inflate(), FullPlayLoadingView.class);
    }
    if (mLoadingView == null || getPlayData() == null) {
      return;
    }
    mLoadingView.showLoading(getPlayData().timeInfo, mIsFull);
  }

  @Override
  public void showStartPlayingView() {
    Logger.log(getLogTag(), "showStartPlayingView", Log.INFO);
    // Hides loading, refreshes the seek bar's data and status from the current play data, and
    // clears any error.
    hideLoadingView();
    initSeekProgressView(getPlayData());
    hideErrorView();
  }

  @Override
  public void showErrorView(ErrorResult.ErrorType errorType, String displayMsg) {
    Logger.log(getLogTag(), "showErrorView", Log.INFO);
    // The error is shown first, then the settings panel, seek bar, loading view and purchase view
    // are hidden, leaving the error panel as the visible overlay.
    innerShowErrorView(errorType, displayMsg);
    hideSettingView();
    hideFullUI();
    hideLoadingView();
    hidePurchaseView();
  }

  public void innerShowErrorView(ErrorResult.ErrorType errorType, String displayMsg) {
    Logger.log(getLogTag(), "innerShowErrorView", Log.INFO);
    if (mErrorViewStub != null && mErrorView == null) {
      mErrorView = CommonUtils.castTo(mErrorViewStub.inflate(), ErrorView.class);
    }
    if (mErrorView == null) {
      return;
    }
    // Without a network connection the no-network layout is shown and errorType and displayMsg are
    // unused. The listener is set after each show so retry presses reach reTry.
    if (CommonUtils.isNetworkConnected()) {
      mErrorView.showErrorView(errorType, displayMsg, mIsFull);
    } else {
      mErrorView.showNoNetworkView(mIsFull);
    }
    mErrorView.setErrorControlListener(this);
  }

  /**
   * Uses the same lazily inflated toast view as innerShowToastView, but calls showPersistentToast;
   * here only onHideNextVolumeTip and hideToastView hide it.
   */
  public void showToastViewWithoutAutoHide(CharSequence text) {
    Logger.log(getLogTag(), "showToastView", Log.INFO);
    if (mToastViewStub != null && mToastsView == null) {
      mToastsView = CommonUtils.castTo(mToastViewStub.inflate(), FullPlayToastView.class);
    }
    if (mToastsView != null) {
      mToastsView.showPersistentToast(text);
    }
  }

  public void innerShowToastView(CharSequence text) {
    Logger.log(getLogTag(), "innerShowToastView", Log.INFO);
    // inflate出toastViewStub,后绑定view
    if (mToastViewStub != null && mToastsView == null) {
      mToastsView = CommonUtils.castTo(mToastViewStub.inflate(), FullPlayToastView.class);
    }
    if (mToastsView != null) {
      mToastsView.showToast(text);
    }
  }

  @Override
  public void showEndSeekView() {
    Logger.log(getLogTag(), "showEndSeekView", Log.INFO);
    if (mSeekProgressView != null) {
      // Order: end the seek, then show buffering (which goes back through showPrePlayingView and
      // hides the seek bar), then restart the hide timer, which will find the bar already hidden.
      mSeekProgressView.endSeek();
    }
    showBufferingView();
    sendHideUiMsg();
  }

  @Override
  public void showBufferingView() {
    Logger.log(getLogTag(), "showBufferingView", Log.INFO);
    // Reuses the pre-playing state for buffering: the seek bar prepared there is hidden right
    // after, and hideErrorView repeats what showPrePlayingView already did.
    showPrePlayingView(); // 跟显示loading，加载中一样
    hideErrorView();
    hideSeekProgressView();
  }

  @Override
  public void showSeekingView(int playStatus, int start, boolean isLogin) {
    // Passes the status, start position and login flag straight to the seek bar once it has been
    // inflated.
    if (mSeekProgressView != null) {
      mSeekProgressView.seekTo(playStatus, start, isLogin);
    }
  }

  @Override
  public void showStartSeekView() {
    Logger.log(getLogTag(), "showStartSeekView", Log.INFO);
    if (mSeekProgressView != null) {
      mSeekProgressView.startSeek();
    }
  }

  @Override
  public void showCancelSeekView() {
    Logger.log(getLogTag(), "showCancelSeekView", Log.INFO);
    if (mSeekProgressView != null) {
      mSeekProgressView.cancelSeek();
    }
  }

  public boolean isSeeking() {
    // Reads the seek bar's public seeking flag; returns false before the bar is inflated.
    return mSeekProgressView != null && mSeekProgressView.seeking;
  }

  @Override
  public void showPurchaseView() {
    // Only logs; the purchase overlay has no widget in this class.
    Logger.log(getLogTag(), "showPurchaseView", Log.INFO);
  }

  @Override
  public void hidePurchaseView() {
    Logger.log(getLogTag(), "hidePurchaseView", Log.INFO);
  }

  public void keyEventSeek(KeyEvent event) {
    Logger.log(getLogTag(), "KeyEventSeek", Log.INFO);
    SeekKeyInfo seekKeyInfo = new SeekKeyInfo();
    seekKeyInfo.seekScenes = SeekScenes.KEY_LEFT_OR_RIGHT;
    seekKeyInfo.keyEvent = event;
    // The key event is kept on the seek request and its scan code goes into endPos; the view model
    // decides how to use both.
    seekKeyInfo.endPos = event.getScanCode();
    showFullUI(); // 如果已隐藏，则需要显示
    // Key-down seeks at once with showUI true, since showFullUI already ran above. Key-up is
    // delayed 500 ms, and any later key-up within that time replaces it.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      postPlaySeekBean(seekKeyInfo, true);
    } else {
      // 如果已存在事件，则移除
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
   * Any queued delayed seek is dropped before sending, so a key-down seek also cancels a pending
   * key-up one. The handler path passes showUI false, so the overlay is shown and its hide timer
   * restarted.
   */
  private void postPlaySeekBean(SeekKeyInfo seekKeyInfo, boolean showUI) {
    if (mFullViewModel != null) {
      if (mHandler.hasPendingMessage(MSG_SEND_SEEK_EVENT)) {
        mHandler.handler.removeMessages(MSG_SEND_SEEK_EVENT);
      }
      if (!showUI) {
        showFullUI();
      }
      mFullViewModel.seek(seekKeyInfo);
    }
  }

  @Override
  public void onShowToastView(SettingMenuBean.SettingItem item) {
    // Toast text comes from the chosen setting item and is shown on the normal toast path, not the
    // persistent one.
    CharSequence text = PlaySettingUtil.getToastText(item);
    innerShowToastView(text);
  }

  @Override
  public void onHideNextVolumeTip() {
    Logger.log(getLogTag(), "onHideNextVolumeTip", Log.INFO);
    if (mToastsView != null) {
      mToastsView.hide();
    }
  }

  @Override
  public void onShowNextVolumeTip() {
    Logger.log(getLogTag(), "onShowNextVolumeTip", Log.INFO);
    Logger.log("PlayToastUtil", "getNextVolumeTips", Log.DEBUG);
    // The string resource is parsed as HTML so that markup inside it shows as styled text in the
    // persistent toast.
    CharSequence nextTips =
        Html.fromHtml(CommonUtils.getResString(PlayerStringIds.play_toast_play_next_episode));
    showToastViewWithoutAutoHide(nextTips);
  }

  @Override
  public void onShowLiveEventView() {

  }

  @Override
  public void release() {
    Logger.log(getLogTag(), "release", Log.INFO);
    // Passing null removes every pending hide, enter and seek message, so none of them runs after
    // release.
    mHandler.handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void switchFullScreenMode(boolean isFull) {
    Logger.log(getLogTag(), "switchFullScreenMode " + isFull, Log.INFO);
    // mIsFull is read the next time the loading or error view is shown; the root then gains focus
    // for full screen or gives it up.
    mIsFull = isFull;
    if (mIsFull) {
      requestFocusToRootView();
    } else {
      disableFocusToRootView();
    }
  }
}
