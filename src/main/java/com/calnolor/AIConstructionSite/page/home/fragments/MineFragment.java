/*
 * Shows the signed-in user's name on the profile tab and offers logout plus links to the service
 * agreement and privacy policy. On load, on each later resume and on a USER_LOGIN event,
 * getUserInfo checks the stored login flag and user JSON. It then fills SessionHolder from
 * preferences where its fields are empty and starts a sub-user or login-user task, chosen by the
 * stored user type. Results come back through the view model's callback proxy, so getUserInfo
 * depends on viewModel being set in initViewModel. Logout starts a server logout task, then clears
 * the stored session and opens login.
 */
package com.calnolor.AIConstructionSite.page.home.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.user.api.service.IUserService;
import com.calnolor.AIConstructionSite.model.user.impl.task.GetLoginUserInfoTask;
import com.calnolor.AIConstructionSite.model.user.impl.task.GetSubUserInfoTask;
import com.calnolor.AIConstructionSite.model.user.impl.task.PostLogoutTask;
import com.calnolor.AIConstructionSite.page.home.callback.IGetUserInfoCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.user.LoginData;
import com.calnolor.wheatapp.component.api.cloudservice.bean.user.SubUserInfo;
import com.calnolor.wheatapp.component.api.cloudservice.bean.user.UserInfo;

import app.service.ServiceHolder;
import app.common.util.CommonUtils;
import app.util.JsonUtils;
import app.util.Logger;
import app.core.component.framework.event.bus.EventManager;
import app.core.component.framework.event.bus.core.EventMessage;
import app.core.component.framework.event.bus.core.EventReceiver;
import app.core.component.framework.event.bus.core.EventSubscriber;
import app.core.component.framework.event.bus.core.EventSubscriberImpl;
import app.user.model.SessionHolder;
import app.base.BaseFragment;
import app.base.TwoButtonDialog;
import home.viewmodel.LogoutListener;
import home.viewmodel.MineViewModel;
import home.viewmodel.SubUserInfoListener;
import home.viewmodel.UserInfoListener;

public class MineFragment extends BaseFragment implements IGetUserInfoCallback, EventReceiver {
  public static final String TAG = "MineFragment";

  public TextView mMineName;
  public TextView mMineRole;
  public LinearLayout mMineLogout;
  public TextView mMineVersion;
  public RelativeLayout mServiceAgreement;
  public RelativeLayout mPrivacyPolicy;

  public TwoButtonDialog logoutDialog;

  public EventSubscriber subscriber;
  /**
   * Lets onResume skip its first call, so only later returns to the page refresh the user info.
   */
  public boolean isFirst = true;

  public MineViewModel viewModel;

  @Override
  public int getLayout() {
    return R.layout.fragment_home_mine;
  }

  @Override
  public String getLogTag() {
    return TAG;
  }

  @Override
  public void initView(View view) {
    mMineName = CommonUtils.findChildView(view, R.id.mine_name);
    mMineRole = CommonUtils.findChildView(view, R.id.mine_role);
    mMineVersion = CommonUtils.findChildView(view, R.id.mine_version);
    mServiceAgreement = CommonUtils.findChildView(view, R.id.mine_service_agreement);
    mPrivacyPolicy = CommonUtils.findChildView(view, R.id.mine_privacy_policy);
    mMineVersion.setText(CommonUtils.getFormattedResString(R.string.app_version, "1.0"));
    mMineLogout = CommonUtils.findChildView(view, R.id.mine_logout);

    initListener();
  }

  @Override
  public void initViewModel() {
    viewModel = getViewModel(MineViewModel.class);
    // The view model calls this proxy, which wraps this fragment as IGetUserInfoCallback, so the
    // success and failure methods below receive the task results.
    viewModel.callback = viewModel.createProxy(this, this, IGetUserInfoCallback.class);
  }

  @Override
  public void loadData() {
    getUserInfo();
  }


  private void initListener() {
    mMineLogout.setOnClickListener(v -> {
      // The dialog is built on the first tap and reused on later taps; confirming it runs logout.
      if (logoutDialog == null) {
        logoutDialog = new TwoButtonDialog(getContext()) {
          @Override
          public void onLogoutConfirmed() {
            logout();
          }
        };
      }
      logoutDialog.show();
    });
    mServiceAgreement.setOnClickListener(v -> CommonUtils.gotoBrowser("https://dev.portal.example/smart-eye-a/#/userProtocol", CommonUtils.getResString(R.string.service_agreement)));
    mPrivacyPolicy.setOnClickListener(v -> CommonUtils.gotoBrowser("https://dev.portal.example/smart-eye-a/#/secretProtocol", CommonUtils.getResString(R.string.privacy_policy)));
  }

  private void getUserInfo() {
    // Without the login flag nothing is fetched and the login screen opens instead.
    if (!CommonUtils.getPrefBoolean("isLogin")) {
      CommonUtils.gotoLogin();
      return;
    }

    String userInfoJson = CommonUtils.getDefaultPrefString("UserInfo");
    LoginData userInfo;
    // A missing stored user JSON, or one that parses to null, also sends the user to login; the
    // parsed object is only used for this check.
    if (CommonUtils.isEmpty(userInfoJson)) {
      Logger.log("UserManager", "getUserInfoBean userInfoJson is null", Log.ERROR);
      userInfo = null;
    } else {
      userInfo = JsonUtils.fromJson(userInfoJson, LoginData.class);
    }
    if (userInfo == null) {
      CommonUtils.gotoLogin();
      return;
    }

    SessionHolder sessionHolder = SessionHolder.instance;

    // Session values are loaded lazily from the preferences
    if (TextUtils.isEmpty(sessionHolder.userId)) {
      sessionHolder.userId = CommonUtils.getDefaultPrefString("userId");
    }
    if (TextUtils.isEmpty(sessionHolder.userType)) {
      sessionHolder.userType = CommonUtils.getDefaultPrefString("usertype");
    }
    Log.d("mine", sessionHolder.userId + "//" + sessionHolder.userType);

    if (TextUtils.isEmpty(sessionHolder.userId)) {
      sessionHolder.userId = CommonUtils.getDefaultPrefString("userId");
    }
    String userId = sessionHolder.userId;
    // If userId is still empty after the preference fallback there is no usable session, so login
    // opens before any task starts.
    if (CommonUtils.isEmpty(userId)) {
      CommonUtils.gotoLogin();
      return;
    }

    if (TextUtils.isEmpty(sessionHolder.userType)) {
      sessionHolder.userType = CommonUtils.getDefaultPrefString("usertype");
    }
    String userType = sessionHolder.userType;

    // User type "2" selects the sub-user lookup keyed by userId; any other value, including an
    // empty one, fetches the login user keyed by tenantId, which is also loaded lazily from
    // preferences.
    if (TextUtils.equals(userType, "2")) {
      ServiceHolder.getService(IUserService.class).getUserModel();
      SubUserInfoListener subUserInfoListener = new SubUserInfoListener(viewModel);
      new GetSubUserInfoTask(userId, subUserInfoListener).start();
    } else {
      if (TextUtils.isEmpty(sessionHolder.tenantId)) {
        sessionHolder.tenantId = CommonUtils.getDefaultPrefString("tenantId");
      }
      String tenantId = sessionHolder.tenantId;
      ServiceHolder.getService(IUserService.class).getUserModel();
      UserInfoListener userInfoListener = new UserInfoListener(viewModel);
      Logger.log("UserModelImpl", "getLoginUserInfo", Log.INFO);
      new GetLoginUserInfoTask(tenantId, userInfoListener).start();
    }
  }

  /**
   * Starts the server logout first, then blanks the stored login flag, user JSON, authorization,
   * name, id, tenant and type, and the matching SessionHolder fields. The next getUserInfo call
   * then finds no session and opens login.
   */
  public final void logout() {
    ServiceHolder.getService(IUserService.class).getUserModel();
    LogoutListener logoutListener = new LogoutListener(viewModel);
    Logger.log("UserModelImpl", "logout", Log.INFO);
    new PostLogoutTask(logoutListener).start();

    SessionHolder sessionHolder = SessionHolder.instance;
    CommonUtils.putPrefBoolean("isLogin", false);
    CommonUtils.putPrefString("UserInfo", "");
    CommonUtils.putPrefString("authorization", "");
    CommonUtils.putPrefString("userName", "");
    CommonUtils.putPrefString("userId", "");
    CommonUtils.putPrefString("tenantId", "");
    CommonUtils.putPrefString("usertype", "");
    sessionHolder.userId = "";
    sessionHolder.userType = "";
    sessionHolder.tenantId = "";
    CommonUtils.gotoLogin();
  }


  /**
   * 首次之后每次回到页面时刷新用户信息
   */
  @Override
  public void onResume() {
    super.onResume();
    if (!isFirst) {
      getUserInfo();
    }
    isFirst = false;
  }

  @Override
  public void getUserInfoFail() {
    // A failed lookup reported through the callback also sends the user to login.
    CommonUtils.gotoLogin();
  }

  @Override
  public void getUserInfoSuccess(UserInfo userInfo) {
    mMineName.setText(userInfo.getUserName());
  }

  @Override
  public void getSubUserInfoSuccess(SubUserInfo.ResultBean subUserInfo) {
    mMineName.setText(subUserInfo.getSubUserName());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Subscribing at creation lets a later login reload the name while this fragment is still
    // alive; onDestroy unregisters the same subscriber.
    EventSubscriberImpl eventSubscriber = new EventSubscriberImpl(EventManager.instance.getBus(), this);
    subscriber = eventSubscriber;
    eventSubscriber.subscribe("USER_LOGIN");
    subscriber.register();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // subscriber stays null if onCreate never reached the subscription, so the unregister is
    // skipped in that case.
    if (subscriber != null) {
      subscriber.unregister();
    }
  }

  @Override
  public void onEventMessageReceive(EventMessage message) {
    // Only the USER_LOGIN key triggers a refresh; messages with any other key are ignored.
    if (CommonUtils.isEqual(message.key, "USER_LOGIN")) {
      getUserInfo();
    }
  }

}
