/*
 * Collects an account, a new password typed twice and a verification code, checks them on the
 * device, then starts a reset task whose listener is built on the view model. The get-code button
 * starts a request task and a countdown driven by messages to a handler, each handled message
 * posting the next one a second later until the count drops below zero. Both click paths hand the
 * viewModel field, set in initViewModel, to their listeners. A successful reset closes the page;
 * the failure and get-code callbacks do nothing.
 */
package com.calnolor.AIConstructionSite.page.user;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.user.api.service.IUserService;
import com.calnolor.AIConstructionSite.model.user.impl.task.GetCodeTask;
import com.calnolor.AIConstructionSite.model.user.impl.task.ResetPwdTask;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.user.callback.IGetCodeCallback;
import com.calnolor.AIConstructionSite.page.user.callback.IResetPwdCallback;

import app.service.ServiceHolder;
import app.common.util.CommonUtils;
import app.util.Logger;
import app.user.login.EmptyResetPwdCallback;
import app.user.login.ResetPwdCallback;
import app.user.login.ResetPwdViewModel;
import app.util2.SafeHandler;

/**
 * "重置密码"页面
 **/
public class ResetPwdActivity extends BaseActivity implements IResetPwdCallback, IGetCodeCallback {

    public static final String TAG = "ResetPwdActivity";
    /**
     * Countdown start in seconds. Because the handler decrements before displaying, the button
     * shows 29 down to 0 and is re-enabled about 30 seconds after the tap.
     */
    public static final int CODE_TIME = 30;
    /**
     * The what value that marks countdown messages; the handler ignores any other message.
     */
    public static final int MSG_CODE_TIME = 996;// 倒计时消息
    /**
     * Milliseconds between countdown ticks.
     */
    public static final int MSG_DELAY = 1000;// 每秒
    public ResetPwdViewModel viewModel; // ViewModel

    public EditText mResetPwdAccount; // 账号
    public EditText mResetPwdNewPwd; // 新密码
    public EditText mResetPwdNewPwdAgain; // 重复新密码
    public EditText mResetPwdCode; // 验证码
    public TextView mResetPwdGetCode; // 获取验证码
    public TextView mResetPwd; // 重置密码

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mResetPwdAccount = findViewById(R.id.reset_pwd_account);
        mResetPwdNewPwd = findViewById(R.id.reset_pwd_new_pwd);
        mResetPwdNewPwdAgain = findViewById(R.id.reset_pwd_new_pwd_again);
        mResetPwdCode = findViewById(R.id.reset_pwd_code);
        mResetPwdGetCode = findViewById(R.id.reset_pwd_get_code);
        mResetPwd = findViewById(R.id.reset_pwd);

        // Every input starts empty each time the views are set up.
        mResetPwdAccount.setText("");
        mResetPwdNewPwd.setText("");
        mResetPwdNewPwdAgain.setText("");
        mResetPwdCode.setText("");

        setListener();
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(ResetPwdViewModel.class);

        // The proxy makes this activity the view model's IResetPwdCallback, so resetPwdSuccess and
        // resetPwdFail are delivered here.
        viewModel.callback = viewModel.createProxy(this, this, IResetPwdCallback.class);
        IGetCodeCallback getCodeCallback = viewModel.createProxy(this, this, IGetCodeCallback.class);
    }

    private void setListener() {
        mResetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPwd();
            }
        });
        mResetPwdGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCode();
            }
        });
    }

    /**
     * 重置密码
     */
    private void resetPwd() {
        // 账号
        String account = mResetPwdAccount.getText().toString().trim();
        // 新密码
        String newPwd = mResetPwdNewPwd.getText().toString().trim();
        // 重复新密码
        String newPwdAgain = mResetPwdNewPwdAgain.getText().toString().trim();
        // 验证码
        String code = mResetPwdCode.getText().toString().trim();

        // The values were trimmed above. If any of the four is empty, only an error is logged and
        // no request is sent, so the user sees nothing.
        if (CommonUtils.isEmpty(account) || CommonUtils.isEmpty(newPwd) || CommonUtils.isEmpty(newPwdAgain) || CommonUtils.isEmpty(code)) {
            Logger.log(getLogTag(), "\u8bb0\u5f97\u6362\u6210\u63d0\u793a\u8bed", Log.ERROR);
            return;
        }

        // Both password fields must match after trimming, so "abc " and "abc" pass. A mismatch is
        // only logged.
        if (!CommonUtils.isEqual(newPwd, newPwdAgain)) {
            Logger.log(getLogTag(), "\u8bb0\u5f97\u6362\u6210\u63d0\u793a\u8bed", Log.ERROR);
            return;
        }

        ServiceHolder.getService(IUserService.class).getUserModel();
        // The listener is built on the view model, whose callback was pointed at this activity in
        // initViewModel.
        ResetPwdCallback listener = new ResetPwdCallback(viewModel);
        Logger.log("UserModelImpl", "resetPwd", Log.INFO);
        // The task runs after start(), so its result arrives later through the listener rather
        // than as a return value.
        new ResetPwdTask(account, newPwd, newPwdAgain, code, listener).start();
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // 账号
        String account = mResetPwdAccount.getText().toString().trim();
        // Without an account, no code is requested and the countdown does not start.
        if (CommonUtils.isEmpty(account)) {
            Logger.log(getLogTag(), "\u8bb0\u5f97\u6362\u6210\u63d0\u793a\u8bed", Log.ERROR);
            return;
        }
        // 获取验证码
        mResetPwdGetCode.setEnabled(false);
        // The button is disabled before the first tick so a second tap cannot start another
        // countdown. The first tick carries 30 and goes out at once; the handler then shows 29.
        sendCodeTimeMsg(CODE_TIME, false);

        ServiceHolder.getService(IUserService.class).getUserModel();
        EmptyResetPwdCallback listener = new EmptyResetPwdCallback(viewModel);
        Logger.log("UserModelImpl", "getCode", Log.INFO);
        // The countdown runs whatever the request's outcome, since getCodeFail does nothing.
        new GetCodeTask(account, listener).start();
    }

    @Override
    public void resetPwdSuccess() {
        Logger.log(getLogTag(), "\u91cd\u7f6e\u5bc6\u7801\u6210\u529f\uff0c\u8bb0\u5f97\u6362\u6210\u63d0\u793a\u8bed", Log.INFO);
        finish();
    }

    @Override
    public void resetPwdFail() {
    }

    @Override
    public void getCodeSuccess() {
    }

    @Override
    public void getCodeFail() {
    }

    /**
     * Each countdown message carries the seconds left in arg1. Trace: arg1 30 shows 29 and
     * schedules 29 a second later, and so on. arg1 0 becomes -1, which re-enables the button and
     * restores its label instead of scheduling again.
     */
    public SafeHandler handler = new SafeHandler() {
        @Override
        public void onMessage(Message message) {
            if (message.what == MSG_CODE_TIME) {
                int time = message.arg1;
                time--;
                // The number is written before the range check, so at -1 it is set and then at
                // once replaced by the label.
                mResetPwdGetCode.setText(time + "");
                if (time < 0) {
                    mResetPwdGetCode.setEnabled(true);
                    mResetPwdGetCode.setText(R.string.reset_pwd_get_code);
                } else {
                    sendCodeTimeMsg(time, true);
                }
            }
        }
    };

    /**
     * 发送倒计时消息
     */
    private void sendCodeTimeMsg(int time, boolean isDelay) {
        Message msg = new Message();
        msg.what = MSG_CODE_TIME;
        msg.arg1 = time;
        // Only the first tick is sent immediately; each later tick waits MSG_DELAY.
        if (isDelay) {
            handler.handler.sendMessageDelayed(msg, MSG_DELAY);
        } else {
            handler.handler.sendMessage(msg);
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
