/*
 * Runs the sign-in screen: user name, password and an image captcha, a main/sub account switch and
 * an agreement toggle, plus links to password reset and the two agreement pages. initView binds
 * the views, handles an exit flag from the Intent and wires all listeners, and initData then loads
 * the first captcha image. login validates the inputs and calls LoginViewModel.login with the
 * captcha id and the account type. Results come back through an IUserLoginCallback proxy: success
 * posts a "USER_LOGIN" event, goes home and finishes this screen, while failure shows a toast.
 */
package com.calnolor.AIConstructionSite.page.user;

import android.util.Log;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.alarm.ui.DrawableEditView;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.user.callback.IUserLoginCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.user.LoginData;

import app.core.common.base.route.RouteManager;
import app.route.RouteInfo;
import app.util.AppContext;
import app.common.util.CommonUtils;
import app.util.Logger;
import app.core.component.framework.event.bus.EventManager;
import app.core.component.framework.event.bus.core.EventMessage;
import app.http2.HostSetting;
import app.user.login.LoginViewModel;

public class LoginActivity extends BaseActivity implements IUserLoginCallback {

    public static final String TAG = "LoginActivity";
    public TextView mPrivacyAgreement;
    public TextView mServiceAgreement;
    public DrawableEditView mUserName;
    public DrawableEditView mUserPwd;
    public TextView mUserLogin;
    public TextView mUserPwdForget;
    public ImageView mAgree;
    public LoginViewModel viewModel;
    public String userType="1";//1管理员 2子账号
    public TextView mainAccountTv;// 主账号
    public TextView subAccountTv;// 子账号
    public DrawableEditView userpicCodeTv;//验证码
    public ImageView picCodeIv;//图形码图片
    public String captchaId;//验证码返回参数
    public String captchaCode;//用户输入的验证码

    /**
     * Runs from initView before the views are bound. A missing Intent, extras bundle or
     * KEY_LOGIN_EXIT key, or a false value, does nothing; a true value calls
     * RouteManager.finishAll with this activity.
     */
    private void getExtra() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("KEY_LOGIN_EXIT")) {
            if (bundle.getBoolean("KEY_LOGIN_EXIT")) {
                //结束
                RouteManager.finishAll(this);
            }
        }
    }
    private void loadPicCode(){
        // Each request gets a new clock-based id. login sends this id with the typed code, so it
        // must belong to the image currently shown, and tapping the image replaces both.
        captchaId=System.currentTimeMillis()+"";
        String url = HostSetting.resolve("https://dev.console.example/saas-console-manage/auth/captcha?captchaId="+captchaId);
        Logger.log(TAG, "url://"+url, Log.DEBUG);
        // The URL passes through HostSetting.resolve before Glide loads it; on failure the
        // ic_code_default drawable is shown.
        Glide.with(this).load(url).error(R.drawable.ic_code_default).into(picCodeIv);
    }
    private void login() {
        // All three inputs are trimmed before checking and sending, so surrounding spaces never
        // reach the view model.
        String userName = mUserName.getText().trim();
        String userPwd = mUserPwd.getText().trim();
        captchaCode=userpicCodeTv.getText().trim();
        // Checks run in the order agreement, name, password, code, and the first failure shows its
        // toast and returns. The button's selected state is not checked here, so every tap reaches
        // these checks.
        if(!mAgree.isSelected()){
            CommonUtils.showLongToast(CommonUtils.getResString(R.string.user_agree));
            return;
        }
        //校验用户输入
        if (CommonUtils.isEmpty(userName)) {
            CommonUtils.showLongToast(CommonUtils.getResString(R.string.user_name));
            return;
        }
        if (CommonUtils.isEmpty(userPwd)) {
            CommonUtils.showLongToast(CommonUtils.getResString(R.string.user_pwd));
            return;
        }
        if (CommonUtils.isEmpty(captchaCode)) {
            CommonUtils.showLongToast(CommonUtils.getResString(R.string.user_code));
            return;
        }
        //这里要把用户类型放进去
        viewModel.login(captchaId,captchaCode,userName,userPwd,userType);
    }

    private void setListener() {
        // 勾选
        mAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image's selected state is the agreement flag that login reads.
                mAgree.setSelected(!mAgree.isSelected());
            }
        });
        mUserLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        mUserPwdForget.setOnClickListener(new View.OnClickListener() { // 忘记密码
            @Override
            public void onClick(View v) {
                Logger.log("ProcessUtils", "gotoResetPwd", Log.INFO);
                RouteInfo routeInfo = new RouteInfo();
                // The reset screen is opened by its class name through a route, using the
                // application context.
                routeInfo.routePath = "com.calnolor.AIConstructionSite.page.user.ResetPwdActivity";
                CommonUtils.startActivityByRequest(AppContext.context, routeInfo);
            }
        });
        mServiceAgreement.setOnClickListener(new View.OnClickListener() { // 服务协议
            @Override
            public void onClick(View v) {
                String title = CommonUtils.getResString(R.string.service_agreement);
                CommonUtils.gotoBrowser("https://dev.console.example/smart-eye-a/#/userProtocol", title);
            }
        });
        mPrivacyAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = CommonUtils.getResString(R.string.privacy_policy);
                CommonUtils.gotoBrowser("https://dev.console.example/smart-eye-a/#/secretProtocol", title);
            }
        });
        mainAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen tab is drawn at size 21 and the other at 18, and userType follows the
                // choice; the sub tab below mirrors this with "2".
                mainAccountTv.setTextSize(21);
                mainAccountTv.setSelected(true);
                subAccountTv.setSelected(false);
                subAccountTv.setTextSize(18);
                userType="1";
            }
        });
        subAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainAccountTv.setTextSize(18);
                mainAccountTv.setSelected(false);
                subAccountTv.setSelected(true);
                subAccountTv.setTextSize(21);
                userType="2";
            }
        });
        picCodeIv.setOnClickListener(new View.OnClickListener() {// 验证码
            @Override
            public void onClick(View v) {
                loadPicCode();
            }
        });

        // The three watchers run the same check: the login button shows as selected only while
        // name, password and code all hold text. For example, a filled name and password with an
        // empty code leaves it unselected.
        mUserName.getContentEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mUserLogin.setSelected(CommonUtils.isNotEmpty(mUserName.getText()) &&
                        CommonUtils.isNotEmpty(mUserPwd.getText())&&
                        CommonUtils.isNotEmpty(userpicCodeTv.getText()));
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });
        mUserPwd.getContentEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mUserLogin.setSelected(CommonUtils.isNotEmpty(mUserName.getText()) &&
                        CommonUtils.isNotEmpty(mUserPwd.getText())&&
                        CommonUtils.isNotEmpty(userpicCodeTv.getText()));
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });
        userpicCodeTv.getContentEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mUserLogin.setSelected(CommonUtils.isNotEmpty(mUserName.getText()) &&
                        CommonUtils.isNotEmpty(mUserPwd.getText())&&
                        CommonUtils.isNotEmpty(userpicCodeTv.getText()));
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(LoginViewModel.class);
        // Results of viewModel.login come back through this proxy to loginSuccess or one of the
        // loginFail methods.
        viewModel.callback = viewModel.createProxy(this, this, IUserLoginCallback.class);
    }

    @Override
    public void initView() {

        //改变状态栏图标和文字颜色
        CommonUtils.setStatusBarDarkMode(this,false);
        getExtra();
        mPrivacyAgreement = CommonUtils.findActivityView(this, R.id.tv_privacy_agreement);
        mServiceAgreement = CommonUtils.findActivityView(this, R.id.tv_service_agreement);
        mUserName = CommonUtils.findActivityView(this, R.id.user_name);
        mUserPwd = CommonUtils.findActivityView(this, R.id.user_pwd);
        mUserLogin = CommonUtils.findActivityView(this, R.id.user_login);
        // Starts unselected because all fields start empty; the watchers update it as text
        // changes.
        mUserLogin.setSelected(false);
        mUserPwdForget = CommonUtils.findActivityView(this, R.id.user_pwd_forget);
        mainAccountTv=CommonUtils.findActivityView(this, R.id.tv_main_account);
        subAccountTv=CommonUtils.findActivityView(this, R.id.tv_sub_account);
        userpicCodeTv=CommonUtils.findActivityView(this, R.id.user_piccode);
        picCodeIv=CommonUtils.findActivityView(this, R.id.iv_pic_code);
        mAgree=CommonUtils.findActivityView(this, R.id.iv_agree);
        setListener();
        // Marks the main tab as chosen to match the default userType "1".
        mainAccountTv.setSelected(true);
        mainAccountTv.setTextSize(21);
    }

    @Override
    public void initData() {
        // Loads the first captcha, which also sets captchaId before any login can run.
        loadPicCode();
    }

    @Override
    public void loginFail() {
        CommonUtils.showLongToast("登录失败，请稍后重试");
    }

    @Override
    public void loginSuccess(LoginData data) {
        // 发布登录成功事件
        EventMessage message = new EventMessage("USER_LOGIN");
        // A failure to post the event is logged and does not stop the move to home.
        try {
            EventManager.instance.getBus().post(message);
        } catch (Exception e) {
            Logger.error("Publisher", "post failed: " + message.key, e);
        }
        CommonUtils.gotoHome();
        finish();
    }

    @Override
    public void loginFail(String content) {
        // An empty message shows nothing, whereas the no-argument loginFail shows a fixed text.
        if(TextUtils.isEmpty(content)){
            return;
        }
        CommonUtils.showLongToast(content);
    }

    @Override
    public String getLogTag() {
        return ("LoginActivity");
    }
}
