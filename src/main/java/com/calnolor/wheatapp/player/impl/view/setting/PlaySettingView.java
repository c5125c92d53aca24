/*
 * Runs a player's settings panel: a horizontal row of menu buttons above a ViewPager whose pages
 * are filled with per-setting views the first time each is selected. Menu data comes from the view
 * model through the PlaySettingMenuCallBack observer registered in the constructor. The first
 * non-empty result builds the buttons, one FrameLayout page per button in the same order, the
 * pager adapter and the first page. Focusing a button moves the pager through btnCallback, and
 * pageChangeListener then calls showMenuView for that page. A SafeHandler message hides the panel
 * after 3 seconds without key, focus or item activity. createView must run before data arrives,
 * because initMenuBtnData uses menuGrid and pager without null checks.
 */
package com.calnolor.wheatapp.player.impl.view.setting;

import android.util.Log;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnolor.wheat.wdui.widget.leanback.WdHorizontalGridView;
import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.api.bean.IPlayData.LivePlayType;
import com.calnolor.wheatapp.player.api.bean.IPlayData.PlayDataType;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean.MenuStyle;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean.MenuSwitchStatus;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean.SettingItem;
import com.calnolor.wheatapp.player.impl.view.setting.bean.SettingMenuBtnBean;
import com.calnolor.wheatapp.player.impl.view.setting.bean.SettingMenuBtnBean.MenuBtnStyle;
import com.calnolor.wheatapp.player.impl.vm.listener.IVMPlaySettingListener;

import app.fragment.delegate.FragmentDelegate;
import app.util.Logger;
import app.common.util.CommonUtils;
import app.util2.SafeHandler;
import app.res.ids.ViewIds;
import app.res.ids.PlayerLayoutIds;
import app.res.ids.PlayerStringIds;
import app.model.channel.ChannelInfo;
import app.player.model.SettingData;
import app.play.setting.callback.SettingMenuListener;
import app.play.setting.callback.SettingPageCallback;
import app.play.setting.present.MenuBtnPresenter;
import app.play.setting.present.SettingPagerAdapter;
import app.player.setting.LiveEventSettingView;
import app.player.setting.OthersSettingView;
import app.player.setting.AudioEffectSettingView;
import app.player.setting.DefinitionSettingView;
import app.player.setting.PlaySpeedSettingView;
import app.player.setting.SameScreenSettingView;
import app.player.setting.TabViewHolder;
import app.player.viewmodel.PlayerViewModel;
import player.view.data.PlayDataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放设置界面，处理操控相关的逻辑
 */
public class PlaySettingView extends FragmentDelegate {
    private static final String TAG = "PlaySettingView";

    /**
     * The only message code hideHandler acts on; resetHideTimer posts it and hide removes it.
     */
    private static final int MSG_HIDDEN_MENU = 1;
    /**
     * 3 * 1000 = 3000 ms of inactivity before the panel hides; each resetHideTimer call restarts
     * the full span.
     */
    private static final int WAIT_HIDDEN_DURATION = 3 * 1000;

    /**
     * Set by the host after construction; every use in this class checks it for null first.
     */
    @Nullable
    public PlaySettingListener listener;
    /**
     * Taken from the fragment in the constructor; it is the source of play data and receives
     * setting switches from item clicks.
     */
    public PlayerViewModel viewModel;
    /**
     * The visibility of this view is what isShowingMenu reports; it stays null until createView
     * runs.
     */
    public RelativeLayout settingRoot;
    /**
     * menuGrid and pager are found in createView, and initMenuBtnData dereferences both without a
     * null check.
     */
    public WdHorizontalGridView menuGrid;
    public ViewPager pager;

    // 菜单按钮项内容列表
    public List<SettingMenuBtnBean> menuBtns = new ArrayList<>();
    // view pager 的页面容器，和menuBtns，分别按index进行关联
    public List<FrameLayout> pageLayouts = new ArrayList<>();
    /**
     * Last index handed to a button; each new button takes ++btnIndex, so starting from -1 the
     * first gets 0, and btnCallback uses that index as the pager page number.
     */
    public int btnIndex = -1;

    // 页面对应的内容
    public AudioEffectSettingView audioEffectView;
    /**
     * Each page view stays null until its page is first shown; the set* methods use null to choose
     * between creating the view and refreshing it, and release sets them back to null.
     */
    public DefinitionSettingView definitionView;
    public PlaySpeedSettingView playSpeedView;
    public TabViewHolder chooseStyleView;
    public SameScreenSettingView sameScreenView;
    public OthersSettingView othersView;
    public LiveEventSettingView liveEventView;

    // 数据源
    public SettingData menuData = new SettingData();

    /**
     * Given to MenuBtnPresenter in initMenuBtnData, so button focus drives the pager; the index
     * check skips a bean whose index has no page, for example index 3 when only 3 pages exist.
     */
    public SettingPageCallback<SettingMenuBtnBean> btnCallback = new SettingPageCallback<SettingMenuBtnBean>() {
        @Override
        public void switchViewPager(SettingMenuBtnBean bean) {
            // A focused menu button shows its page; the page change listener fills it.
            if (null != pager && null != bean && bean.index < CommonUtils.sizeOrZero(pageLayouts)) {
                pager.setCurrentItem(bean.index);
            }
            // Runs even when the page is not switched, so moving focus along the buttons always
            // postpones the auto hide.
            resetHideTimer();
        }
    };

    /**
     * Shared by every page view created here, so item navigation and clicks from all pages arrive
     * in these two methods.
     */
    public SettingMenuListener itemCallback = new SettingMenuListener() {

        @Override
        public void onMenuKey(SettingItem item) {
            Logger.log(TAG, "onItemSelect", Log.INFO);
            // Navigating inside a page counts as activity and pushes the auto hide back by another
            // 3000 ms.
            resetHideTimer();
        }

        @Override
        public void onMenuClick(SettingItem item) {
            // The panel is closed before the click is acted on, including for branches that only
            // log or show a toast.
            hide();
            if (item != null) {
                MenuStyle menuStyle = item.style;
                Logger.log(TAG, "onClick, menuStyle " + menuStyle, Log.INFO);

                // Branches on the ordinal position of MenuStyle, not on named constants, so
                // reordering that enum's constants changes which branch each style takes.
                switch (menuStyle.ordinal()) {
                    case 0:
                        // 选集：不处理
                        Logger.log(TAG, "onClick, series ignore", Log.DEBUG);
                        break;

                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 7:
                    case 9:
                        // 切换设置项
                        viewModel.switchSettingMenu(item);
                        break;

                    case 3:
                    case 6:
                    case 8:
                        // 功能未接入
                        CommonUtils.showShortToast("功能待接入");
                        break;

                    case 10:
                        // 显示直播事件
                        Logger.log(TAG, "showLiveEvent", Log.INFO);
                        if (null != listener) {
                            listener.onShowLiveEventView();
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    };

    // 菜单隐藏的任务调度器
    public SafeHandler hideHandler = new SafeHandler() {

        // Only MSG_HIDDEN_MENU does anything; it arrives when resetHideTimer's delay runs out
        // without another reset.
        @Override
        public void onMessage(Message msg) {
            switch (msg.what) {

                case MSG_HIDDEN_MENU:
                    Logger.log(TAG, "MSG_HIDDEN_MENU", Log.INFO);
                    hide();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Observing with the fragment as owner ties menu delivery to its lifecycle; this registration
     * is how menu data reaches onGetSettingMenuFinish.
     */
    public PlaySettingView(Fragment fragment) {
        super(fragment);
        // At this point settingRoot and listener are still null, so the hide() call below only
        // clears any pending hide message.
        viewModel = getViewModel(PlayerViewModel.class);
        viewModel.settingListener.observe(getFragment(), new PlaySettingMenuCallBack());
        // 初始默认隐藏
        hide();
    }

    /**
     * Reports an item to the host if a listener is set; the onSwitchMenu* callbacks call it after
     * setting item.status.
     */
    public static void showToast(PlaySettingView view, SettingItem item) {
        PlaySettingListener listener = view.listener;
        if (null != listener) {
            listener.onShowToastView(item);
        }
    }

    /**
     * 创建操控的 view
     *
     * @return 操控 view
     */
    public View createView() {
        // Inflated with a null parent, so the view is returned unattached and the caller must add
        // it to its hierarchy.
        View rootView = getActivity().getLayoutInflater().inflate(PlayerLayoutIds.custom_layout_player_setting_view, null);
        final View contentView = rootView;
        // The content starts hidden; show makes settingRoot visible.
        CommonUtils.setViewVisible(contentView, false);

        // 标记各个布局元素
        settingRoot = CommonUtils.findChildView(contentView, ViewIds.rl_setting_root);
        menuGrid = CommonUtils.findChildView(contentView, ViewIds.menu_list_view);
        pager = CommonUtils.findChildView(contentView, ViewIds.setting_page_view);
        return contentView;
    }

    /**
     * 添加 Audio Effect 设置 view
     */
    private void setAudioEffectView(@NonNull FrameLayout pageContainer) {
        // Section data is read by fixed keys of menuData.menus: audio effect 3, definition 1, play
        // speed 2, same screen 4.
        Logger.log(TAG, "setAudioEffectView", Log.INFO);
        if (null == audioEffectView) {
            final SettingMenuBean menuBean = menuData.menus.get(3);
            // 首次创建
            audioEffectView = new AudioEffectSettingView(getFragment(), menuBean, itemCallback);
            final View rootView = audioEffectView.createView();
            pageContainer.addView(rootView);
        } else {
            Logger.log(TAG, "setAudioEffectView, view is added.", Log.INFO);
            // 只更新数据
            audioEffectView.refreshUI();
        }
    }

    /**
     * 添加 Definition 设置 view
     */
    private void setDefinitionView(@NonNull FrameLayout pageContainer) {
        if (null == definitionView) {
            final SettingMenuBean menuBean = menuData.menus.get(1);
            // 首次创建
            definitionView = new DefinitionSettingView(getFragment(), menuBean, itemCallback);
            final View rootView = definitionView.createView();
            pageContainer.addView(rootView);
        } else {
            Logger.log(TAG, "setDefinitionView, view is added.", Log.INFO);
            // 只更新数据
            definitionView.refreshUI();
        }
    }

    /**
     * 添加 Play Speed 设置 view
     */
    private void setPlaySpeedView(@NonNull FrameLayout pageContainer) {
        Logger.log(TAG, "setPlaySpeedView", Log.INFO);
        if (null == playSpeedView) {
            final SettingMenuBean menuBean = menuData.menus.get(2);
            // 首次创建
            playSpeedView = new PlaySpeedSettingView(getFragment(), menuBean, itemCallback);
            final View rootView = playSpeedView.createView();
            pageContainer.addView(rootView);
        } else {
            Logger.log(TAG, "setPlaySpeedView, view is added.", Log.INFO);
            // 只更新数据
            SettingMenuBean menuBean = menuData.menus.get(2);
            // Unlike the other refresh branches, play speed is handed the current entry 2 before
            // refreshUI, so a menuData replaced by onGetSettingMenuFinish reaches this page.
            playSpeedView.settingMenu = menuBean;
            playSpeedView.refreshUI();
        }
    }

    /**
     * 添加选集设置 view
     */
    private void setSeriesView(@NonNull FrameLayout pageContainer) {
        // The series page needs play data; with none it returns without adding content, leaving
        // chooseStyleView null so the next selection tries again.
        if (null == chooseStyleView) {
            PlayDataBase playDataBase = viewModel.getPlayData();
            if (null == playDataBase) {
                return;
            }
            ChannelInfo dataBean = CommonUtils.castTo(playDataBase.data, ChannelInfo.class);
            // 首次创建
            chooseStyleView = new TabViewHolder(getFragment(), dataBean, itemCallback);
            // 初始化UI
            int index = playDataBase.bufferInfo.index;
            chooseStyleView.initUI(index);
            pageContainer.addView(chooseStyleView.rootView);
        } else {
            // Once created, the series page is left as it is; this branch makes no refresh call.
            Logger.log(TAG, "setDefinitionView, view is added.", Log.INFO);
        }
    }

    /**
     * 添加 Same Screen 设置 view
     */
    private void setSameScreenView(@NonNull FrameLayout pageContainer) {
        if (null == sameScreenView) {
            final SettingMenuBean menuBean = menuData.menus.get(4);

            // 首次创建
            sameScreenView = new SameScreenSettingView(getFragment(), menuBean, itemCallback);
            final View rootView = sameScreenView.createView();
            pageContainer.addView(rootView);
        } else {
            Logger.log(TAG, "setSameScreenView, view is added.", Log.INFO);
            // 只更新数据
            sameScreenView.refreshUI();
        }
    }

    /**
     * 添加 Others 设置 view
     */
    private void setOthersSettingView(@NonNull FrameLayout pageContainer) {
        Logger.log(TAG, "setOthersSettingView", Log.INFO);
        // Unlike the other pages, this one receives the whole menuData rather than a single entry.
        if (null == othersView) {
            // 首次创建
            othersView = new OthersSettingView(getFragment(), itemCallback);
            othersView.setMenuData(menuData);
            final View rootView = othersView.createView();
            pageContainer.addView(rootView);
        } else {
            Logger.log(TAG, "setOthersSettingView, view is added.", Log.INFO);
            // 只更新数据
            othersView.refreshUI();
        }
    }

    /**
     * 显示菜单按钮的子菜单 view
     *
     * @param style           相应的按钮样式
     * @param pageLayout 显示子菜单的容器 layout
     */
    public final void showMenuView(MenuBtnStyle style, @NonNull FrameLayout pageLayout) {
        // Branches on the ordinal of MenuBtnStyle; called by pageChangeListener for a selected
        // page and by initMenuBtnData for page 0.
        switch (style.ordinal()) {

            // The live event page is built from a single locally made item instead of menuData,
            // and it has no refresh branch once it exists.
            case 8:
                // 直播事件
                if (null == liveEventView) {
                    // 首次创建
                    SettingItem settingItem = new SettingItem();
                    settingItem.label = CommonUtils.getResString(PlayerStringIds.play_setting_live_event_data);
                    settingItem.style = MenuStyle.LIVE_EVENT_DATA;
                    settingItem.selected = false;
                    List<SettingItem<String>> menuItems = new ArrayList<>();
                    menuItems.add(settingItem);
                    liveEventView = new LiveEventSettingView(getFragment(), menuItems, itemCallback);
                    final View rootView = liveEventView.createView();
                    pageLayout.addView(rootView);
                }
                break;

            case 3:
                // 音效
                setAudioEffectView(pageLayout);
                break;

            case 0:
                // 选集
                setSeriesView(pageLayout);
                break;

            case 1:
                // 清晰度
                setDefinitionView(pageLayout);
                break;

            case 2:
                // 播放速度
                setPlaySpeedView(pageLayout);
                break;

            case 5:
                // 其他设置
                setOthersSettingView(pageLayout);
                break;

            case 4:
                // 同屏
                setSameScreenView(pageLayout);
                break;

            default:
                break;
        }
    }

    // 添加清晰度按钮的快捷设置
    public final void addDefinitionBtn() {
        // Used by both the live and non-live branches of initMenuBtnData, so every built button
        // list contains a definition button.
        SettingMenuBtnBean bean = new SettingMenuBtnBean();
        bean.title = MenuBtnStyle.DEFINITION.displayName;
        bean.style = MenuBtnStyle.DEFINITION;
        bean.index = ++btnIndex;
        menuBtns.add(bean);
    }

    /**
     * 显示弹框到屏幕上
     */
    public void show() {
        Logger.log(TAG, "show", Log.INFO);

        // 显示操控设置菜单
        CommonUtils.setViewVisible(settingRoot, true);

        if (null != menuGrid) {
            // Focus goes to the button row so key input starts there.
            menuGrid.requestFocus();
        }
        // 启动菜单隐藏的任务
        resetHideTimer();
    }

    /**
     * 重置隐藏菜单的任务调度器（把下次任务执行的延后）
     */
    public final void resetHideTimer() {
        // Removing any pending message before posting keeps at most one in the queue, so the delay
        // always counts from the latest call.
        if (hideHandler.hasPendingMessage(MSG_HIDDEN_MENU)) {
            hideHandler.handler.removeMessages(MSG_HIDDEN_MENU);
        }
        hideHandler.handler.sendEmptyMessageDelayed(MSG_HIDDEN_MENU, WAIT_HIDDEN_DURATION);
    }

    /**
     * 隐藏设置菜单，点击菜单项时也会调用
     */
    public final void hide() {
        // Also called on every item click and in the constructor, so the host's onMenuHide can
        // fire even when the panel was not visible.
        Logger.log(TAG, "hide", Log.INFO);
        // 逻辑屏蔽显示
        if (null != settingRoot) {
            settingRoot.setVisibility(View.GONE);
        }
        // hide
        if (null != listener) {
            listener.onMenuHide();
        }

        // Clearing the pending message stops a later timer from running hide and calling
        // onMenuHide a second time.
        if (hideHandler.hasPendingMessage(MSG_HIDDEN_MENU)) {
            hideHandler.handler.removeMessages(MSG_HIDDEN_MENU);
        }
    }

    /**
     * 由外层调用的隐藏设置面板
     */
    public void hideSettingView() {
        // Entry point for outside callers and for the view model's hideMenu; the message removal
        // after hide() repeats the removal hide already does.
        Logger.log(TAG, "hideSettingView", Log.INFO);
        hide();
        if (hideHandler.hasPendingMessage(MSG_HIDDEN_MENU)) {
            hideHandler.handler.removeMessages(MSG_HIDDEN_MENU);
        }
    }

    /**
     * 查询菜单是否显示
     *
     * @return True 显示，False 不显示
     */
    public boolean isShowingMenu() {
        // Reads settingRoot's visibility, which show sets and hide changes to GONE.
        return CommonUtils.isViewVisible(settingRoot);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false so the key is not consumed; every key press only postpones the auto hide.
        Logger.log(TAG, "keyCode:" + keyCode + " event:" + event, Log.INFO);
        resetHideTimer();
        return false;
    }

    /**
     * 资源释放
     */
    public void release() {
        Logger.log(TAG, "release", Log.INFO);
        if (null != menuBtns) {
            menuBtns.clear();
            // Back to -1 so a rebuilt button list numbers its buttons from 0 again.
            btnIndex = -1;
        }

        if (null != pageLayouts) {
            pageLayouts.clear();
        }

        if (null != pager) {
            // The listener and adapter are detached from the pager so it no longer refers to the
            // page layouts cleared above.
            pager.removeOnPageChangeListener(pageChangeListener);
            pager.setAdapter(null);
        }

        // 资源释放
        audioEffectView = null;
        definitionView = null;
        playSpeedView = null;
        chooseStyleView = null;
        sameScreenView = null;
        liveEventView = null;

        if (null != othersView) {
            othersView.release();
            othersView = null;
        }
    }

    /**
     * Only onPageSelected does anything; it fills the selected page through showMenuView.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            Logger.log(TAG, "pagerOnSelected position " + position, Log.INFO);
            // Guards the list lookups below when no buttons have been built.
            if (CommonUtils.isCollectionEmpty(menuBtns)) {
                Logger.log(TAG, "pagerOnSelected btn list is empty. ", Log.ERROR);
                return;
            }
            StringBuilder builder = new StringBuilder();
            builder.append("pagerOnSelected size ").append(CommonUtils.sizeOrZero(menuBtns)).append(" s ");
            builder.append(pageLayouts);
            Logger.log(TAG, builder.toString(), Log.DEBUG);
            // The position indexes menuBtns and pageLayouts directly, which holds because
            // initMenuBtnData builds one layout per button in the same order; for example,
            // selecting position 2 sends the third button's style and third layout to
            // showMenuView.
            SettingMenuBtnBean menuBtn = menuBtns.get(position);
            FrameLayout pageLayout = pageLayouts.get(position);
            showMenuView(menuBtn.style, pageLayout);
        }
    };

    /**
     * 用于响应外层处理的回调处理类
     */
    public class PlaySettingMenuCallBack implements IVMPlaySettingListener {

        @Override
        public void onBuyVip() {
            Logger.log(TAG, "onBuyVip", Log.INFO);
        }

        /**
         * Null or empty data is ignored and the previous menuData is kept; a non-empty result
         * replaces menuData each time, but buttons and pages are built only while pageLayouts is
         * empty, so later data reaches pages only when they refresh.
         */
        @Override
        public void onGetSettingMenuFinish(SettingData settingData) {
            Logger.log(TAG, "onGetSettingMenuFinish", Log.INFO);
            if (null != settingData && settingData.menus.size() > 0) {
                menuData = settingData;
                // 存在新的数据源进行处理
                if (CommonUtils.isCollectionEmpty(pageLayouts)) {
                    // 初始化配置
                    initMenuBtnData();
                }
            }
        }

        // 初始化菜单按钮的数据
        private void initMenuBtnData() {
            // Builds buttons from the play type, then the grid adapter, one page layout per
            // button, the pager adapter, and finally the content of page 0.
            Logger.log(TAG, "initMenuBtnData", Log.INFO);
            menuBtns.clear();

            PlayDataBase playDataBase = viewModel.getPlayData();
            // With no play data, or LIVE data, the live layout is used; for example, LIVING data
            // whose menus hold key 9 gives LIVE_COMMENTARY 0, DEFINITION 1, LIVE_EVENT 2.
            boolean hasLiveUI = (null == playDataBase || playDataBase.getDataType() == PlayDataType.LIVE);
            if (hasLiveUI) {
                if (null != menuData.menus.get(9)) {
                    // Live Commentary
                    SettingMenuBtnBean btnBean = new SettingMenuBtnBean();
                    btnBean.title = MenuBtnStyle.LIVE_COMMENTARY.displayName;
                    btnBean.style = MenuBtnStyle.LIVE_COMMENTARY;
                    btnBean.index = ++btnIndex;
                    menuBtns.add(btnBean);
                }

                // Definition
                addDefinitionBtn();

                // Read again here; when no play data exists the live event button is skipped and
                // the live list holds at most two buttons.
                PlayDataBase livePlayData = viewModel.getPlayData();
                if (null != livePlayData) {
                    LivePlayType livePlayType = livePlayData.statsInfo.livePlayType;
                    // Only LIVING and PLAY_BACK live types get the live event button.
                    if (IPlayData.LivePlayType.LIVING == livePlayType || IPlayData.LivePlayType.PLAY_BACK == livePlayType) {
                        // Live event
                        SettingMenuBtnBean btnBean = new SettingMenuBtnBean();
                        btnBean.title = MenuBtnStyle.LIVE_EVENT.displayName;
                        btnBean.style = MenuBtnStyle.LIVE_EVENT;
                        btnBean.index = ++btnIndex;
                        menuBtns.add(btnBean);
                    }
                }

            } else {
                // The non-live list is SERIES (only when key 0 is present), DEFINITION,
                // PLAY_SPEED, SAME_SCREEN and OTHERS_SETTING, so it has 4 or 5 buttons.
                if (null != menuData.menus.get(0)) {
                    // Series
                    SettingMenuBtnBean btnBean = new SettingMenuBtnBean();
                    btnBean.title = MenuBtnStyle.SERIES.displayName;
                    btnBean.style = MenuBtnStyle.SERIES;
                    btnBean.index = ++btnIndex;
                    menuBtns.add(btnBean);
                }

                // Definition
                addDefinitionBtn();

                // Play speed
                SettingMenuBtnBean btnBean = new SettingMenuBtnBean();
                btnBean.title = MenuBtnStyle.PLAY_SPEED.displayName;
                btnBean.style = MenuBtnStyle.PLAY_SPEED;
                btnBean.index = ++btnIndex;
                menuBtns.add(btnBean);

                // SAME SCREEN
                btnBean = new SettingMenuBtnBean();
                btnBean.title = MenuBtnStyle.SAME_SCREEN.displayName;
                btnBean.style = MenuBtnStyle.SAME_SCREEN;
                btnBean.index = ++btnIndex;
                menuBtns.add(btnBean);

                // Others
                btnBean = new SettingMenuBtnBean();
                btnBean.title = MenuBtnStyle.OTHERS_SETTING.displayName;
                btnBean.style = MenuBtnStyle.OTHERS_SETTING;
                btnBean.index = ++btnIndex;
                menuBtns.add(btnBean);
            }

            // 初始化界面
            Logger.log(TAG, "initMenuBtnData", Log.INFO);
            menuGrid.setKeyIntervalTime(100L);
            menuGrid.setHasFixedSize(true);
            menuGrid.setHorizontalSpacing(28);

            // The bridge adapter wraps an ArrayObjectAdapter whose presenter carries btnCallback,
            // tying each button's focus to a pager page.
            ItemBridgeAdapter list = new ItemBridgeAdapter();
            ArrayObjectAdapter row = new ArrayObjectAdapter(new MenuBtnPresenter(btnCallback));
            list.setAdapter(row);
            menuGrid.setAdapter(list);

            // 数据源的更新
            row.addAll(0, menuBtns);

            // 初始化布局内容
            Logger.log(TAG, "initEmptyContentList", Log.INFO);
            final int size = CommonUtils.sizeOrZero(menuBtns);
            if (0 == size) {
                Logger.log(TAG, "initEmptyContentList, size is 0.", Log.WARN);
            } else {
                // Each page container takes the pager's width and height as they are when the data
                // arrives.
                pageLayouts = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    FrameLayout layout = new FrameLayout(pager.getContext());
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            pager.getWidth(), pager.getHeight());
                    layout.setLayoutParams(params);
                    pageLayouts.add(layout);
                }
            }

            // 初始化 ViewPager
            Logger.log(TAG, "initViewPager", Log.INFO);
            final int count = CommonUtils.sizeOrZero(pageLayouts);
            if (0 == count) {
                Logger.log(TAG, "initViewPager, size is 0.", Log.WARN);
            } else {
                // Setting the offscreen limit to the page count keeps every page attached, so a
                // filled page is not torn down when the user moves away from it.
                pager.setOffscreenPageLimit(count);

                SettingPagerAdapter adapter = new SettingPagerAdapter(pageLayouts);
                pager.setAdapter(adapter);
                pager.addOnPageChangeListener(pageChangeListener);
            }

            // 进行首次的页面创建
            SettingMenuBtnBean btnBean0 = menuBtns.get(0);
            // addDefinitionBtn always adds a button, so both lists have at least one element here;
            // page 0 is filled directly so it has content without waiting for a selection event.
            FrameLayout layout0 = pageLayouts.get(0);
            showMenuView(btnBean0.style, layout0);
        }

        @Override
        public void onSwitchMenuSetting(SettingItem item) {
            Logger.log(TAG, "onSwitchMenuSetting. ", Log.INFO);
            // Each onSwitchMenu* callback marks the item with a status before passing it to the
            // host's toast.
            item.status = MenuSwitchStatus.SETTING;
            PlaySettingView.showToast(PlaySettingView.this, item);
        }

        @Override
        public void onSwitchMenuFailed(SettingItem item) {
            Logger.log(TAG, "onSwitchMenuSetting fail", Log.INFO);
            item.status = MenuSwitchStatus.FAILED;
            PlaySettingView.showToast(PlaySettingView.this, item);
        }

        @Override
        public void onSwitchMenuSuccess(SettingItem item) {
            Logger.log(TAG, "onSwitchMenuSetting success", Log.INFO);
            item.status = MenuSwitchStatus.SUCCESS;
            PlaySettingView.showToast(PlaySettingView.this, item);
            // A successful same-screen switch also refreshes that page so it shows the new state.
            if (item.style == MenuStyle.SAME_SCREEN) {
                sameScreenView.refreshUI();
            }
        }

        @Override
        public void onSwitchMenuRepeat(SettingItem item) {
            Logger.log(TAG, "onSwitchMenuRepeat. ", Log.INFO);
            item.status = MenuSwitchStatus.REPEAT;
            PlaySettingView.showToast(PlaySettingView.this, item);
        }

        @Override
        public void hideMenu() {
            // Lets the view model close the panel through the same path outside callers use.
            Logger.log(TAG, " PlaySettingMenuCallBack. hideMenu", Log.INFO);
            hideSettingView();
        }
    }

    /**
     * Implemented by the host: onMenuHide runs on each hide(), onShowToastView on each switch
     * status, and onShowLiveEventView on the live event click branch.
     */
    public interface PlaySettingListener {

        void onMenuHide();

        void onShowToastView(SettingItem settingItem);

        void onShowLiveEventView();
    }
}
