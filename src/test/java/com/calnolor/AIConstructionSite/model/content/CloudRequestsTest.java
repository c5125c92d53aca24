package com.calnolor.AIConstructionSite.model.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnolor.AIConstructionSite.model.content.impl.task.GetAlarmRecordTask;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetCameraOnlineTask;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetStreamUrlTask;
import com.calnolor.AIConstructionSite.model.user.impl.task.GetLoginTask;
import com.calnolor.AIConstructionSite.model.user.impl.task.PostLogoutTask;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmListBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.user.LoginData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.common.util.CommonUtils;
import app.data.request.base.RequestCallback;
import app.http2.HostSetting;
import app.util.AppContext;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.CloudApi;
import stubs.server.StandInServer;

/**
 * Cloud requests through the app's own pipeline: task -> event + request -> HttpRequest -> the
 * stand-in cloud server -> parsed bean -> the task's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudRequestsTest {

    @Before
    public void setUp() throws Exception {
        AppContext.context = RuntimeEnvironment.getApplication();
        StandInServer.start();
        CloudApi.load();
    }

    /** A signed-in, paged list: page 2 of 20 holds the last 5 of the 25 alarms, newest first. */
    @Test
    public void signedInPagedListReachesCallback() throws Exception {
        assertEquals("0", signIn("zhangsan", "zs123456", "2").getCode());

        Map<String, Object> map = new HashMap<>();
        map.put(GetAlarmRecordTask.PAGE, "2");
        map.put(GetAlarmRecordTask.ROWS, "20");
        Object page2 = run(new GetAlarmRecordTask(map, new Result<AlarmListBean>()));

        AlarmListBean bean = (AlarmListBean) page2;
        assertEquals(25, bean.totalCount);
        assertEquals(2, bean.totalPage);
        assertEquals(5, bean.getResult().size());
        assertEquals("A025", bean.getResult().get(4).getId());
        assertEquals("滨江一号工地", bean.getResult().get(4).getBuildName());
    }

    /** Token and error rules: no session or a closed one is refused; wrong password, a used
     * captcha and an empty stream list reach the failure side. */
    @Test
    public void refusalsAndErrorsReachFailure() throws Exception {
        assertEquals("failure 1", run(new GetCameraOnlineTask("101", new Result<>())).toString().substring(0, 9));

        LoginData wrong = signIn("admin", "wrong", "1");
        assertEquals("1", wrong.getCode());
        assertEquals("用户名或密码错误", wrong.getMsg());
        LoginData reused = (LoginData) run(new GetLoginTask("admin", "admin123", "1", "c1", "0000", new Result<LoginData>()));
        assertEquals("验证码错误", reused.getMsg());

        signIn("admin", "admin123", "1");
        assertTrue(run(new GetCameraOnlineTask("101", new Result<>())).toString().contains("\"onlineNum\":2"));
        // c1013 is offline: its stream list comes back empty, which the request treats as failure.
        assertTrue(run(new GetStreamUrlTask("c1013", "d1013", new Result<>())).toString().startsWith("failure 1"));

        run(new PostLogoutTask(new Result<String>()));
        assertTrue(run(new GetCameraOnlineTask("101", new Result<>())).toString().contains("401"));
    }

    /** Loads a captcha image as the login screen does, then logs in and keeps the session prefs. */
    private LoginData signIn(String name, String password, String userType) throws Exception {
        String url = HostSetting.resolve("https://dev.console.example/saas-console-manage/auth/captcha?captchaId=c1");
        try (Response image = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals("image/png", image.header("Content-Type"));
        }
        LoginData data = (LoginData) run(new GetLoginTask(name, password, userType, "c1", CloudApi.captchas.get("c1"),
                new Result<LoginData>()));
        if ("0".equals(data.getCode())) {
            // the keys LoginCallback writes
            CommonUtils.putPrefString("authorization", data.getResult().getToken());
            CommonUtils.putPrefString("userId", data.getResult().getSubUserId());
            CommonUtils.putPrefString("tenantId", data.getResult().getUserId());
        }
        return data;
    }

    /** Starts the task and waits for its callback: the bean, or "failure code msg". */
    private static Object run(BaseTask task) throws Exception {
        Result<?> result = null;
        for (java.lang.reflect.Field f : task.getClass().getFields()) {
            if (f.get(task) instanceof Result) {
                result = (Result<?>) f.get(task);
            }
        }
        task.start();
        Object answer = result.answers.poll(10, TimeUnit.SECONDS);
        return answer instanceof String || answer instanceof AlarmListBean || answer instanceof LoginData
                ? answer : com.alibaba.fastjson.JSON.toJSONString(answer);
    }

    static class Result<T> implements RequestCallback<T> {
        final BlockingQueue<Object> answers = new ArrayBlockingQueue<>(1);

        @Override
        public void onSuccess(T respond) {
            answers.add(respond);
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            answers.add("failure " + errorCode + " " + errorMsg);
        }
    }
}
