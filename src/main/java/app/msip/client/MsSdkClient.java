/*
 * Singleton entry point of the multi-screen SDK: init stores the app credentials and application
 * context, creates the RequestContext, primes the shared WebSocketClient and a connectivity
 * receiver, and loads device details into HttpHelper's shared parameters. bindDevice, fetchBinds
 * and unbindDevice all need init to have finished, because each checks `initialized` and throws
 * otherwise. Each request builds a JSON body with the device id, a signed timestamp, appid and
 * key, then posts it to a URL held in ServerUrls. The post carries a callback wrapper around an
 * inner handler, and that handler reports statistics and turns server records into MsDevice lists
 * for the SocketListener. The URL setters save addresses in WscPreference and call
 * applyServerUrls, which rebuilds every ServerUrls endpoint. The static reconnectCount caps
 * fetchBinds at three posts until init or deinit resets it.
 */
package app.msip.client;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.elvilio.client.bean.BindsItemInfo;
import com.elvilio.client.bean.CallBackCheck;
import com.elvilio.client.bean.CommonResponse;
import com.elvilio.client.bean.FetchBindsResponse;
import com.elvilio.client.bean.WscStatisticsInfo;
import com.elvilio.client.utils.WscPreference;
import com.elvilio.client.wsc.bean.MsDevice;
import com.elvilio.client.wsc.tool.WebSocketClient;

import app.analytics.core.AnalyticsManager;
import app.common.util.CommonUtils;
import app.config.ConfigReader;
import app.socket.callback.SocketListener;
import app.device2.AppContextHolder;
import app.device2.DeviceIdProvider;
import app.multiscreen.config.ServerUrls;
import app.multiscreen.log.MultiscreenLogger;
import app.multiscreen.callback.BindCallback;
import app.multiscreen.callback.FetchBindsCallback;
import app.multiscreen.callback.RequestContext;
import app.multiscreen.callback.UnBindCallback;
import app.multiscreen.listener.BindListener;
import app.multiscreen.listener.FetchBindsListener;
import app.multiscreen.listener.UnBindListener;
import app.http.HttpHelper;

import java.io.BufferedOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 多屏互动 SDK 主入口类。
 *
 * 负责初始化、设备绑定、解除绑定、查询绑定列表以及服务器地址配置。
 */
public class MsSdkClient {

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a half-built
     * instance to another thread.
     */
    public static volatile MsSdkClient instance;
    /**
     * Holds the application context set by init, not the caller's context, so the singleton does
     * not keep a caller's context alive.
     */
    public Context context;
    /**
     * Receives onBind, onFetchBinds and onUnbind from the inner handlers. When it is null, the
     * handlers skip delivery, and the bind handler also marks its CallBackCheck with 100.
     */
    public SocketListener callback;
    /**
     * Created anew by each init from the application context and handed to every callback wrapper.
     * bindDevice also reads the device id for its request body from this object's context.
     */
    public RequestContext apiClient;
    public AnalyticsManager statsReporter; // 统计上报
    /**
     * Static attempt counter shared by every instance. fetchBinds posts only while it is below 3
     * and increments it before each post. Only init and deinit set it back to 0.
     */
    public static int reconnectCount = 0;

    /**
     * Set to true only as the last step of init, so an init that throws part-way leaves it
     * unchanged. deinit does not clear it.
     */
    public boolean initialized;

    /**
     * appId and appKey are copied into every request body, and appKey is also an input to the
     * request signature.
     */
    public String appId;
    public String appKey;

    /**
     * Creates the singleton lazily with double-checked locking. The instance it returns has no
     * context or credentials until init runs.
     */
    public static MsSdkClient getInstance() {
        if (instance == null) {
            synchronized (MsSdkClient.class) {
                if (instance == null) {
                    instance = new MsSdkClient();

                }
            }
        }
        return instance;
    }


    /**
     * 扫码绑定设备。
     */
    public void bindDevice(final String barcode, final String mMscIdName, WscStatisticsInfo wscStatisticsInfo) throws Exception {

        // Statistics are reported with result "0" before any validation, so a call that then
        // throws is still reported.
        HashMap<String, String> statsMap = new HashMap<String, String>();
        statsMap.put("type", "MULTI-SCREEN_INTERACTION_BIND");
        statsMap.put("barcode", barcode);
        statsMap.put("mMscIdName", mMscIdName);
        statsMap.put("timestamp", currentTimestamp());
        statsMap.put("result", "0");
        AnalyticsManager.updateConfig(statsMap);

        // Order of checks: init first, then an empty barcode. Both throw before any request is
        // built.
        if (!this.initialized) {
            throw new Exception("MsSdk 未初始化,请先调用 MsSdk.getIstance().init !!!");
        }
        if (TextUtils.isEmpty(barcode)) {
            throw new Exception("barcode 二维码数据不能为空 !!!");
        }

        // Only the first empty field among the four is logged, and none of them stops the bind.
        // wscStatisticsInfo itself must not be null, because its fields are read directly.
        if (TextUtils.isEmpty(wscStatisticsInfo.userid)) {
            MultiscreenLogger.getInstance().logError("入参对象 wscStatisticsInfo 的 userId 为空了!!!!");
        } else if (TextUtils.isEmpty(wscStatisticsInfo.phoneno)) {
            MultiscreenLogger.getInstance().logError("入参对象 wscStatisticsInfo 的 phoneNo 为空了!!!!");
        } else if (TextUtils.isEmpty(wscStatisticsInfo.epgprovince)) {
            MultiscreenLogger.getInstance().logError("入参对象 wscStatisticsInfo 的 epgprovince 为空了!!!!");
        } else if (TextUtils.isEmpty(wscStatisticsInfo.epgcitycode)) {
            MultiscreenLogger.getInstance().logError("入参对象 wscStatisticsInfo 的 epgcitycode 为空了!!!!");
        }

        MultiscreenLogger.getInstance().logDebug("== call bind,"
                + "barcode=" + barcode
                + ",m_mscid_name=" + mMscIdName
        );

        // Starts at 200. BindHandler lowers it to 100 when no listener is set, and the check after
        // the post throws if that has already happened by then.
        final CallBackCheck callBackCheck = new CallBackCheck();
        callBackCheck.callBackStatus = 200;

        // This mscid feeds only the signature. The body carries requestMscid, which is derived
        // from apiClient's context.
        String mscid = CommonUtils.getDeviceMd5Id(this.context);
        String appid = this.appId;
        // The value from buildRequestSign is sent under the JSON key "timestamp".
        String timestamp = CommonUtils.buildRequestSign(
                this.context, mscid, this.appKey);
        String key = this.appKey;

        final RequestContext finalApiClient = this.apiClient;
        BindListener bindListener = new BindHandler(barcode, mMscIdName, callBackCheck);

        // The device model is sent as this device's name (s_mscid_name). The caller's name goes
        // out as m_mscid_name.
        String sMscIdName = Build.MODEL;
        String requestMscid = CommonUtils.getDeviceMd5Id(finalApiClient.context);
        String epgaccountidentity = wscStatisticsInfo.epgaccountidentity;
        String stbid = wscStatisticsInfo.stbid;
        String userid = wscStatisticsInfo.userid;
        String phoneno = wscStatisticsInfo.phoneno;
        String epgprovince = wscStatisticsInfo.epgprovince;
        String epgcitycode = wscStatisticsInfo.epgcitycode;
        String platform = wscStatisticsInfo.platform;
        String lancherUserid = wscStatisticsInfo.lancherUserid;
        String lancherProvince = wscStatisticsInfo.lancherProvince;
        String lancherStbid = wscStatisticsInfo.lancherStbid;
        String imei = wscStatisticsInfo.imei;
        // When the caller gives no imei, the telephony device id is tried instead. If that lookup
        // throws, imei stays an empty string.
        if (TextUtils.isEmpty(imei)) {
            imei = "";
            try {
                imei = CommonUtils.getTelephonyDeviceId(finalApiClient.context);
            } catch (Exception e) {
            }
        }

        // If building the JSON fails, body stays empty and the post is still sent.
        String body = "";
        try {
            JSONObject json = new JSONObject();
            json.put("mscid", requestMscid);
            json.put("s_mscid_name", sMscIdName);
            json.put("m_mscid_name", mMscIdName);
            json.put("appid", appid);
            json.put("timestamp", timestamp);
            json.put("key", key);
            json.put("imei", imei);
            json.put("userid", userid);
            json.put("phoneno", phoneno);
            json.put("stbid", stbid);
            json.put("epgaccountidentity", epgaccountidentity);
            json.put("epgprovince", epgprovince);
            json.put("epgcitycode", epgcitycode);
            json.put("platform", platform);
            json.put("lancherUserid", lancherUserid);
            json.put("lancherProvince", lancherProvince);
            json.put("lancherStbid", lancherStbid);
            body = json.toString();
        } catch (Exception e) {
        }

        // 二维码中 "msip=" 之后以逗号分隔的字段拼接为绑定请求的查询参数
        String bindboxUrl = ServerUrls.bindboxUrl;
        if (!TextUtils.isEmpty(barcode) && barcode.contains("msip=")) {
            String[] parts = barcode.substring(barcode.lastIndexOf("msip=") + 5).split(",");
            // The branches run from most fields to fewest, so the first that matches adds as many
            // query parameters as there are parts, up to four.
            if (parts != null && parts.length >= 5) {
                bindboxUrl = bindboxUrl + "?m_mscid=" + encodeQueryValue(parts[0]) + "&copyrighteId=" + encodeQueryValue(parts[1])
                        + "&brand=" + encodeQueryValue(parts[2]) + "&action=" + encodeQueryValue(parts[3]);
            } else if (parts != null && parts.length >= 4) {
                bindboxUrl = bindboxUrl + "?m_mscid=" + encodeQueryValue(parts[0]) + "&copyrighteId=" + encodeQueryValue(parts[1])
                        + "&brand=" + encodeQueryValue(parts[2]) + "&action=" + encodeQueryValue(parts[3]);
            } else if (parts != null && parts.length >= 3) {
                bindboxUrl = bindboxUrl + "?m_mscid=" + encodeQueryValue(parts[0]) + "&copyrighteId=" + encodeQueryValue(parts[1])
                        + "&brand=" + encodeQueryValue(parts[2]);
            } else if (parts != null && parts.length >= 2) {
                bindboxUrl = bindboxUrl + "?m_mscid=" + encodeQueryValue(parts[0]) + "&copyrighteId=" + encodeQueryValue(parts[1]);
            } else if (parts != null && parts.length >= 1) {
                bindboxUrl = bindboxUrl + "?m_mscid=" + encodeQueryValue(parts[0]);
            }
        }
        MultiscreenLogger.getInstance().logDebug("== bindboxUrl=" + bindboxUrl);
        // BindCallback receives the RequestContext and the BindHandler that carries this call's
        // barcode, name and CallBackCheck.
        HttpHelper.post(bindboxUrl, body, new BindCallback(finalApiClient, bindListener));

        // Throws only if BindHandler has already run with no listener set and changed the status
        // to 100 before this line.
        if (200 != callBackCheck.callBackStatus) {
            throw new Exception(" mIMsSdkCallBack 返回对象为空");
        }

    }

    /**
     * 注销 SDK，释放资源。
     */
    public  void  deinit(){

        // deinit reports with result "0" like the other entry points.
        HashMap<String, String> statsMap = new HashMap<String, String>();
        statsMap.put("type", "MULTI-SCREEN_INTERACTION_DEINIT");
        statsMap.put("timestamp", currentTimestamp());
        statsMap.put("result", "0");
        AnalyticsManager.updateConfig(statsMap);
        // Resetting the counter lets fetchBinds post again after a later init.
        MsSdkClient.reconnectCount = 0;
        WebSocketClient webSocketClient = WebSocketClient.getInstance();
        Context clientContext = webSocketClient.context;
        // The connectivity receiver is unregistered only when the WebSocketClient has a context.
        // Failures are swallowed, for example Android throws IllegalArgumentException for a
        // receiver that was never registered.
        if (clientContext != null) {
            WebSocketClient.NetworkReceiver receiver = webSocketClient.networkReceiver;
            if (receiver != null) {
                try {
                    clientContext.unregisterReceiver(receiver);
                } catch (Exception e) {
                }
            }
        }
        // Pending ping, send-ping and reconnect tasks are removed from the handler before
        // disconnect, so none of them runs after teardown.
        webSocketClient.messageHandler.handler.removeCallbacks(webSocketClient.pingTask);
        webSocketClient.messageHandler.handler.removeCallbacks(webSocketClient.sendPingTask);
        webSocketClient.messageHandler.handler.removeCallbacks(webSocketClient.reconnectTask);
        webSocketClient.disconnect();
        MultiscreenLogger.getInstance().logDebug("== call WebSocketClient deInit");

        // The disconnect is logged before this point because logging is switched off here. The log
        // stream is flushed, closed and set to null, and a failure only prints the stack trace.
        MultiscreenLogger logger = MultiscreenLogger.getInstance();
        logger.enabled = false;
        BufferedOutputStream outputStream = logger.logStream;
        if (outputStream != null) {
            try {
                outputStream.flush();
                logger.logStream.close();
                logger.logStream = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 查询已绑定的设备列表。
     */
    public void fetchBinds() throws Exception {

        // Reports with result "0" and logs the map before the init check, so calls that fail are
        // counted too.
        HashMap<String, String> statsMap = new HashMap<String, String>();
        statsMap.put("type", "MULTI-SCREEN_INTERACTION_FETCHBINDS");
        statsMap.put("timestamp", currentTimestamp());
        statsMap.put("result", "0");
        AnalyticsManager.updateConfig(statsMap);
        MultiscreenLogger.getInstance().logDebug("== fetchBindsMap=" + statsMap.toString());
        if (!this.initialized) {
            throw new Exception("MsSdk 未初始化,请先调用 MsSdk.getIstance().init !!!");
        }
        boolean connected = false;
        // Any network type other than -1000 counts as connected. With no connection the method
        // returns quietly and uses up no attempt.
        int type = CommonUtils.getNetworkType(this.context);
        if (type != -1000) {
            connected = true;
        }
        if (!connected) {
            MultiscreenLogger.getInstance().logDebug("== 网络连接不可用,直接不让获取绑定列表了");
            return;
        }

        MultiscreenLogger.getInstance().logDebug("== call fetchBinds,reConnectBinds=" + reconnectCount);

        // At most three posts run per init. For example, once three calls have posted, a fourth
        // only logs and returns, even if the earlier posts succeeded.
        if (MsSdkClient.reconnectCount < 3) {
            String mscid = CommonUtils.getDeviceMd5Id(this.context);
            String appid = this.appId;
            String timestamp = CommonUtils.buildRequestSign(this.context, mscid, this.appKey);
            String key = this.appKey;
            // The counter is raised before the post, so a post that fails still uses up one of the
            // three attempts.
            MsSdkClient.reconnectCount++;

            final RequestContext finalApiClient = this.apiClient;
            FetchBindsListener fetchBindsListener = new FetchBindsHandler();

            // The fetch body holds only identity and signature fields. If building it fails, an
            // empty body is posted.
            String body = "";
            try {
                JSONObject json = new JSONObject();
                json.put("mscid", mscid);
                json.put("timestamp", timestamp);
                json.put("appid", appid);
                json.put("key", key);
                body = json.toString();
            } catch (Exception e) {
            }
            String getBindsUrl = ServerUrls.getBindsUrl;
            MultiscreenLogger.getInstance().logDebug("== getBindsUrl=" + getBindsUrl);
            // FetchBindsCallback receives the RequestContext and a new FetchBindsHandler with no
            // per-call state.
            HttpHelper.post(getBindsUrl, body, new FetchBindsCallback(finalApiClient, fetchBindsListener));
        } else {
            MultiscreenLogger.getInstance().logDebug("== 获取绑定列表尝试次数过多，停止尝试! reConnectBinds=" + MsSdkClient.reconnectCount + "");
        }

    }



    /**
     * 解除绑定设备。
     */
    public void unbindDevice(final String unMsId) throws Exception {

        // The target id is reported before validation, so an empty or null unMsId is also
        // recorded.
        HashMap<String, String> statsMap = new HashMap<String, String>();
        statsMap.put("type", "MULTI-SCREEN_INTERACTION_UNBIND");
        statsMap.put("unMsId", unMsId);
        statsMap.put("timestamp", currentTimestamp());
        statsMap.put("result", "0");
        AnalyticsManager.updateConfig(statsMap);

        MultiscreenLogger.getInstance().logDebug("== unBindMap=" + statsMap.toString());

        MultiscreenLogger.getInstance().logDebug("== call unBind,unMsid=" + unMsId);

        // Same order as bindDevice: the init check first, then the required target id.
        if (!this.initialized) {
            throw new Exception("MsSdk 未初始化,请先调用 MsSdk.getIstance().init !!!");
        }
        if (TextUtils.isEmpty(unMsId)) {
            throw new Exception("要解除绑定的设备的唯一码不能为空 !!!");
        }
        // The signature is built the same way as for bind, from this device's id and appKey.
        String mscid = CommonUtils.getDeviceMd5Id(this.context);
        String appid = this.appId;
        String timestamp = CommonUtils.buildRequestSign(this.context, mscid, this.appKey);
        String key = this.appKey;

        final RequestContext finalApiClient = this.apiClient;
        // The handler keeps unMsId so it can report the same target when the response arrives.
        UnBindListener unBindListener = new UnBindHandler(unMsId);

        String body = "";
        try {
            JSONObject json = new JSONObject();
            json.put("mscid", mscid);
            // mscid identifies the caller and un_mscid the device being unbound.
            json.put("un_mscid", unMsId);
            json.put("timestamp", timestamp);
            json.put("appid", appid);
            json.put("key", key);
            body = json.toString();
        } catch (Exception e) {
        }
        String unbindUrl = ServerUrls.unbindUrl;
        MultiscreenLogger.getInstance().logDebug("== unbindUrl=" + unbindUrl);
        HttpHelper.post(unbindUrl, body, new UnBindCallback(finalApiClient, unBindListener));
    }

    /**
     * 初始化 SDK。
     */
    public void init(Context ctx,String mAppId,String mAppKey,String mMsId,String screenType,SocketListener l,AnalyticsManager statsReporter) throws Exception {

        // Reported with result "0" before validation, so an init with missing arguments is still
        // recorded.
        HashMap<String, String> statsMap = new HashMap<String, String>();
        statsMap.put("type", "MULTI-SCREEN_INTERACTION_INIT");
        statsMap.put("appId", mAppId);
        statsMap.put("appKey", mAppKey);
        statsMap.put("timestamp", currentTimestamp());
        statsMap.put("msId", mMsId);
        statsMap.put("result", "0");

        AnalyticsManager.updateConfig(statsMap);

        // All four arguments are checked before any field changes, so an init that throws leaves
        // the previous state as it was. ctx must not be null, because it is dereferenced right
        // after the checks.
        if (TextUtils.isEmpty(mAppId)) {
            throw new Exception("appid 应用Id不能为空 !!!");
        }
        if (TextUtils.isEmpty(mAppKey)) {
            throw new Exception("appKey 应用秘钥不能为空 !!!");
        }
        if (TextUtils.isEmpty(mMsId)) {
            throw new Exception("msid 设备Id不能为空,可以用WscUtils.generateUserIdentity来获取 !!!");
        }
        if (TextUtils.isEmpty(screenType)) {
            throw new Exception("屏幕类型要设置一下, screenType为0表示主屏,1表示从屏!!!");
        }

        // Later code reads only this application context, including the WebSocketClient and
        // HttpHelper setup.
        this.context = ctx.getApplicationContext();
        this.appId = mAppId;
        this.appKey = mAppKey;
        this.callback = l;
        // Each init replaces the RequestContext, so only requests started after it use the new
        // one.
        this.apiClient = new RequestContext(this.context);
        MsSdkClient.reconnectCount = 0;
        this.statsReporter = statsReporter;
        MultiscreenLogger.getInstance().context = this.context;

        // The shared WebSocketClient takes this context, the credentials, the device id as
        // clientId and a zeroed retry count.
        WebSocketClient webSocketClient = WebSocketClient.getInstance();
        Context appContext = this.context;
        webSocketClient.context = appContext;
        webSocketClient.appId = mAppId;
        webSocketClient.appKey = mAppKey;
        webSocketClient.clientId = CommonUtils.getDeviceMd5Id(appContext);
        webSocketClient.retryCount = 0;
        MultiscreenLogger.getInstance().logDebug("== call WebSocketClient init,appId=" + mAppId);
        // Takes a one-time snapshot of network availability, using the same -1000 test as
        // fetchBinds.
        if (appContext != null) {
            if (CommonUtils.getNetworkType(appContext) != -1000) {
                webSocketClient.networkAvailable = true;
            } else {
                webSocketClient.networkAvailable = false;
            }
            // A receiver from an earlier init is unregistered first, so repeated init calls do not
            // stack receivers. Errors are ignored.
            if (webSocketClient.networkReceiver != null) {
                try {
                    appContext.unregisterReceiver(webSocketClient.networkReceiver);
                } catch (Exception e) {
                }
            }
            // The new receiver is stored in networkReceiver before registration, so if
            // registerReceiver throws, the field holds an unregistered receiver, and deinit's
            // unregister of it fails quietly.
            try {
                IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                WebSocketClient.NetworkReceiver receiver = webSocketClient.networkReceiver = webSocketClient.new NetworkReceiver();
                webSocketClient.context.registerReceiver(receiver, filter);
            } catch (Exception e) {
            }
        }

        // AppContextHolder's singleton is created with the same double-checked pattern as
        // getInstance.
        if (AppContextHolder.instance == null) {
            synchronized (AppContextHolder.class) {
                if (AppContextHolder.instance == null) {
                    AppContextHolder.instance = new AppContextHolder();
                }
            }
        }
        AppContextHolder contextHolder = AppContextHolder.instance;
        MultiscreenLogger.getInstance().logDebug("== init WscHelper!!!");
        contextHolder.context = this.context.getApplicationContext();
        HttpHelper.context = this.context;

        // Defaults make every parameter below get a value even when its lookup fails: empty
        // strings and a version code of 0.
        String appVersionName = "";
        int appVersionCode = 0;
        String epgAccount = "";
        String pseudoUniqueId = "";
        String wlanMac = "";
        String btMac = "";

        // Reads this app's own version name and code. Any failure keeps the defaults.
        try {

            PackageInfo info = this.context.getPackageManager()
                    .getPackageInfo(this.context.getPackageName(), 0);
            appVersionName = info.versionName;
            appVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Exception e) {
        }

        try {
            // The value read here is sent as the stbid parameter, and a read failure leaves it
            // empty.
            epgAccount = ConfigReader.of("10086", this.context).read(ConfigReader.EPG_ACCOUNT_KEY);
        } catch (Exception e) {
        }

        pseudoUniqueId = DeviceIdProvider.getPseudoUniqueId();
        wlanMac = DeviceIdProvider.getWifiMacAddress(this.context);
        try {
            // getDefaultAdapter returns null on devices without Bluetooth, and a SecurityException
            // is caught as well. In both cases btMac stays empty.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                //获取蓝牙MAC地址
                btMac = bluetoothAdapter.getAddress();
            }
        } catch (Exception e) {
        }

        // Each value is stored with HttpHelper.updateParams under a fixed name. screenType is
        // stored exactly as the caller passed it.
        HttpHelper.updateParams("osType", "android");
        HttpHelper.updateParams("osVersion", "" + Build.VERSION.RELEASE);
        HttpHelper.updateParams("appVersionCode", "" + appVersionCode);
        HttpHelper.updateParams("appVersionName", appVersionName);
        HttpHelper.updateParams("msipSdkVersion", "V2.2.1");
        HttpHelper.updateParams("userAgent", Build.MODEL);
        String androidId = "";
        // A failed ANDROID_ID lookup keeps androidId empty rather than aborting init.
        try {
            androidId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        HttpHelper.updateParams("androidId", androidId);
        String imei = "";
        try {
            imei = CommonUtils.getTelephonyDeviceId(contextHolder.context);
        } catch (Exception e) {
        }
        HttpHelper.updateParams("imei", imei);
        HttpHelper.updateParams("stbid", epgAccount);
        HttpHelper.updateParams("pseudoUniqueId", pseudoUniqueId);
        HttpHelper.updateParams("wlanMac", wlanMac);
        HttpHelper.updateParams("btMac", btMac);
        HttpHelper.updateParams("screenType", screenType);

        // Set only after every step above has run, so the request methods pass their init check
        // only from this point.
        this.initialized = true;

        MultiscreenLogger.getInstance().logDebug("== call init");

    }

    /**
     * 设置中心平台地址。
     * @param context 上下文
     * @param httpUrl 中心平台 HTTP 地址（如 "http://your_http_url"）
     * @param wsUrl   中心平台 WebSocket 地址（如 "ws://your_ws_url"）
     * @throws Exception 当 httpUrl 或 wsUrl 为空时抛出
     */
    public void setCenterUrls(Context context, String httpUrl, String wsUrl) throws Exception {
        // Both addresses are validated before either is saved, so an empty argument changes
        // nothing.
        if(TextUtils.isEmpty(httpUrl)){
            throw new Exception("httpRootApiUrl 不能为空 !!!");
        }
        if(TextUtils.isEmpty(wsUrl)){
            throw new Exception("wsRootApiUrl 不能为空 !!!");
        }
        // Each value is committed separately, then applyServerUrls rebuilds every endpoint from
        // the saved values.
        WscPreference wscPreference = new WscPreference(context);
        wscPreference.editor.putString("centerHttpRootApiUrl", httpUrl);
        wscPreference.editor.commit();
        wscPreference.editor.putString("centerWsRootApiUrl", wsUrl);
        wscPreference.editor.commit();
        applyServerUrls(context);
    }

    /**
     * 保存中心平台 HTTP 地址前缀并重新计算各接口 URL。
     */
    public void setCenterHttpRootApiUrl(Context context, String httpRootApiUrl) {
        // A null context returns without saving or rebuilding. An empty address is saved as given.
        if (null == context) {
            return;
        }
        WscPreference wscPreference = new WscPreference(context);
        wscPreference.editor.putString("centerHttpRootApiUrl", httpRootApiUrl);
        wscPreference.editor.commit();
        applyServerUrls(context);
    }

    /**
     * 保存中心平台 WebSocket 地址前缀并重新计算各接口 URL。
     */
    public void setCenterWsRootApiUrl(Context context, String wsRootApiUrl) {
        // Same flow as the HTTP setter, but for the WebSocket address that applyServerUrls reads
        // back.
        if (null == context) {
            return;
        }
        WscPreference wscPreference = new WscPreference(context);
        wscPreference.editor.putString("centerWsRootApiUrl", wsRootApiUrl);
        wscPreference.editor.commit();
        applyServerUrls(context);
    }

    /**
     * 设置中心平台批量交换地址。
     * @param context 上下文
     * @param batchHttpRootApiUrl 批量交换 API 地址
     */
    public void setCenterBatchExchangeUrl(Context context, String batchHttpRootApiUrl) {
        if(null == context){

            return;
        }
        // Saved under the key "centerBatchExchageRootApiUrl", exactly the key applyServerUrls
        // reads, so both spellings must stay the same.
        WscPreference wscPreference = new WscPreference(context);
        wscPreference.editor.putString("centerBatchExchageRootApiUrl", batchHttpRootApiUrl);
        wscPreference.editor.commit();
        applyServerUrls(context);
    }


    /**
     * 根据服务环境和已保存的地址计算各接口 URL：优先使用 OTT 地址，其次中心平台地址，否则使用默认地址。
     */
    public static void applyServerUrls(Context context) {
        // With a null context the environment stays 0 and no saved values are read, so every
        // address falls back to a built-in default.
        WscPreference wscPreference = null;
        int environment = 0;
        if (context != null) {
            wscPreference = new WscPreference(context);
            environment = wscPreference.preferences.getInt("wsServiceEnviroment", 0);
        }
        // Environment 1 and any other value differ only in their built-in defaults. Both use the
        // same order: saved OTT address first, then the saved center address, then the default.
        if (environment == 1) {
            String ottHttpUrl = "";
            String ottWsUrl = "";
            String httpUrl = "";
            String wsUrl = "";
            String centerBatchUrlOtt = "";
            String centralBatchUrl = "";
            if (wscPreference != null) {
                ottHttpUrl = wscPreference.preferences.getString("ottHttpRootApiUrl", "");
                ottWsUrl = wscPreference.preferences.getString("ottWsRootApiUrl", "");
                httpUrl = wscPreference.getCenterHttpRootApiUrl();
                wsUrl = wscPreference.getCenterWsRootApiUrl();
                centerBatchUrlOtt = wscPreference.preferences.getString("ottBatchExchageRootApiUrl", "");
                centralBatchUrl = wscPreference.preferences.getString("centerBatchExchageRootApiUrl", "");
                MultiscreenLogger.getInstance().logDebug("== ottHttpRootApiUrl=" + ottHttpUrl
                        + ",ottWsRootApiUrl=" + ottWsUrl
                        + ",centerHttpRootApiUrl=" + httpUrl
                        + ",centerWsRootApiUrl=" + wsUrl
                        + ",ottBatchExchageRootApiUrl=" + centerBatchUrlOtt
                        + ",centerBatchExchageRootApiUrl=" + centralBatchUrl
                );
            }

            if( !TextUtils.isEmpty(ottHttpUrl)){
                ServerUrls.baseUrl = ottHttpUrl;
            } else {
                if( !TextUtils.isEmpty(httpUrl)){
                    ServerUrls.baseUrl = httpUrl;
                } else {
                    ServerUrls.baseUrl = "http://203.0.113.10";
                }
            }

            // "/command?" is appended whichever WebSocket address wins, so saved values should not
            // include that path.
            if( !TextUtils.isEmpty(ottWsUrl) ){
                ServerUrls.wsUrl = ottWsUrl + "/command?";
            } else {
                if( !TextUtils.isEmpty(wsUrl)){
                    ServerUrls.wsUrl = wsUrl + "/command?";
                } else {
                    ServerUrls.wsUrl = "ws://203.0.113.10/command?";
                }
            }

            // sessionToken is built as the winning batch-exchange address plus a fixed path.
            if( !TextUtils.isEmpty(centerBatchUrlOtt)){
                ServerUrls.sessionToken = centerBatchUrlOtt + "/iptv-mam-admin/ProgramContent/getOutContent";
            } else {
                if( !TextUtils.isEmpty(centralBatchUrl)){
                    ServerUrls.sessionToken = centralBatchUrl + "/iptv-mam-admin/ProgramContent/getOutContent";
                } else {
                    ServerUrls.sessionToken = "http://203.0.113.10/iptv-mam-admin/iptv-mam-admin/ProgramContent/getOutContent";
                }
            }

        } else {
            String ottHttpUrl = "";
            String ottWsUrl = "";
            String httpUrl = "";
            String wsUrl = "";
            String centerBatchUrlOtt = "";
            String centralBatchUrl = "";
            if (wscPreference != null) {
                ottHttpUrl = wscPreference.preferences.getString("ottHttpRootApiUrl", "");
                ottWsUrl = wscPreference.preferences.getString("ottWsRootApiUrl", "");
                httpUrl = wscPreference.getCenterHttpRootApiUrl();
                wsUrl = wscPreference.getCenterWsRootApiUrl();
                centerBatchUrlOtt = wscPreference.preferences.getString("ottBatchExchageRootApiUrl", "");
                centralBatchUrl = wscPreference.preferences.getString("centerBatchExchageRootApiUrl", "");
                MultiscreenLogger.getInstance().logDebug("== ottHttpRootApiUrl=" + ottHttpUrl
                        + ",ottWsRootApiUrl=" + ottWsUrl
                        + ",centerHttpRootApiUrl=" + httpUrl
                        + ",centerWsRootApiUrl=" + wsUrl
                        + ",ottBatchExchageRootApiUrl=" + centerBatchUrlOtt
                        + ",centerBatchExchageRootApiUrl=" + centralBatchUrl
                );
            }

            // Same order as the environment-1 branch, but with a different default host when
            // nothing is saved.
            if( !TextUtils.isEmpty(ottHttpUrl)){
                ServerUrls.baseUrl = ottHttpUrl;
            } else {
                if( !TextUtils.isEmpty(httpUrl)){
                    ServerUrls.baseUrl = httpUrl;
                } else {
                    ServerUrls.baseUrl = "http://multiscreen.service.example";
                }
            }

            if( !TextUtils.isEmpty(ottWsUrl) ){
                ServerUrls.wsUrl = ottWsUrl + "/command?";
            } else {
                if( !TextUtils.isEmpty(wsUrl)){
                    ServerUrls.wsUrl = wsUrl + "/command?";
                } else {
                    ServerUrls.wsUrl = "ws://multiscreen.service.example/command?";
                }
            }

            if( !TextUtils.isEmpty(centerBatchUrlOtt)){
                ServerUrls.sessionToken = centerBatchUrlOtt + "/iptv-mam-admin/ProgramContent/getOutContent";
            } else {
                if( !TextUtils.isEmpty(centralBatchUrl)){
                    ServerUrls.sessionToken = centralBatchUrl + "/iptv-mam-admin/ProgramContent/getOutContent";
                } else {
                    ServerUrls.sessionToken = "http://203.0.113.20:8082/iptv-mam-admin/ProgramContent/getOutContent";
                }
            }

        }

        // Every derived endpoint is baseUrl plus a fixed path and is rebuilt on each call, so
        // changing baseUrl without this block would leave stale URLs.
        ServerUrls.placeholder = ServerUrls.baseUrl + "/getBarcode";
        ServerUrls.unbindUrl = ServerUrls.baseUrl + "/unbind";
        ServerUrls.getBindsUrl = ServerUrls.baseUrl + "/getBinds";
        ServerUrls.bindboxUrl = ServerUrls.baseUrl + "/bindbox";
        ServerUrls.deviceId = ServerUrls.baseUrl + "/setDefaultBind";
        ServerUrls.userId = ServerUrls.baseUrl + "/setAlias";
        ServerUrls.appKey = ServerUrls.baseUrl + "/setDefaultUser";
        // The WebSocketClient's baseUrl is updated here too, so later connections use the new
        // WebSocket address.
        WebSocketClient.getInstance().baseUrl =ServerUrls.wsUrl;

    }

    /**
     * Encodes a barcode field for the query as UTF-8, with spaces becoming "+". For example "a b"
     * becomes "a+b" and "é" becomes "%C3%A9". Java always supports UTF-8, so the checked exception
     * is only rethrown unchecked.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Creates a new SimpleDateFormat on each call because that class is not thread-safe. Locale.US
     * keeps the digits ASCII, and the time is in the device's default time zone.
     */
    public String currentTimestamp() {
        SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return timestampFormat.format(System.currentTimeMillis());
    }

    /**
     * The answer to one bind request: reports the bind result and gives the bound devices to the
     * listener. BindCallback reads its fields.
     */
    public class BindHandler implements BindListener {
        /**
         * Refers to the same SDK instance as the enclosing class.
         */
        public final MsSdkClient client = MsSdkClient.this;
        public final String barcode;
        public final String mscIdName;
        /**
         * The same CallBackCheck object that bindDevice checks after posting. This handler writes
         * 100 to it when no listener is set.
         */
        public final CallBackCheck request;

        public BindHandler(String barcode, String mscIdName, CallBackCheck request) {
            this.barcode = barcode;
            this.mscIdName = mscIdName;
            this.request = request;
        }

        /**
         * Reports the response with result "2", then maps each non-null server record to an
         * MsDevice for the listener.
         */
        @Override
        public void onResponse(FetchBindsResponse response) {
            // 上报：绑定结果
            HashMap<String, String> statsMap = new HashMap<String, String>();
            statsMap.put("type", "MULTI-SCREEN_INTERACTION_BIND");
            statsMap.put("barcode", barcode);
            statsMap.put("mMscIdName", mscIdName);
            statsMap.put("timestamp", currentTimestamp());
            statsMap.put("result", "2");
            AnalyticsManager.updateConfig(statsMap);
            if (MsSdkClient.this.callback != null) {
                if (response != null) {
                    List<BindsItemInfo> bindsItemInfos = response.binds;
                    List<MsDevice> devices = new ArrayList<MsDevice>();
                    // A null or empty bind list produces an empty device list, not null, and null
                    // records are skipped.
                    if (bindsItemInfos != null && bindsItemInfos.size() > 0) {
                        for (int i = 0; i < bindsItemInfos.size(); i++) {
                            BindsItemInfo info = bindsItemInfos.get(i);
                            if (info != null) {
                                MsDevice d = new MsDevice();
                                // parseIntSafe turns the text online flag into the integer
                                // isOnline.
                                d.isOnline = CommonUtils.parseIntSafe(info.online);
                                d.msid = info.mscid;
                                d.msid_name = info.mscid_name;
                                d.last_online_time = info.last_online_time;
                                d.type = info.type;
                                d.brand = info.brand;
                                d.userid = info.userid;
                                d.platform = info.platform;
                                d.isMainUser = info.isMainUser;
                                devices.add(d);
                            }
                        }
                    }
                    // 回调给应用层 绑定结果
                    MsSdkClient.this.callback.onBind(response.code,devices
                                                               );
                } else {
                    // With no response object, the listener gets code "0014" and a null list, not
                    // an empty one.
                    MsSdkClient.this.callback.onBind("0014",null);
                }
            } else {
                // Records the missing listener so that bindDevice can throw if it checks after
                // this point.
                request.callBackStatus = 100;
            }
        }
    }

    /**
     * The answer to one fetch-binds request: reports it and gives the bound devices to the
     * listener. FetchBindsCallback reads its fields.
     */
    public class FetchBindsHandler implements FetchBindsListener {
        /**
         * Refers to the same SDK instance as the enclosing class.
         */
        public final MsSdkClient client = MsSdkClient.this;

        @Override
        public void onResponse(FetchBindsResponse response) {
            HashMap<String, String> statsMap = new HashMap<String, String>();
            statsMap.put("type", "MULTI-SCREEN_INTERACTION_FETCHBINDS");
            statsMap.put("timestamp", currentTimestamp());
            // Fetch responses are reported with result "1", while bind and unbind responses use
            // "2".
            statsMap.put("result", "1");
            AnalyticsManager.updateConfig(statsMap);

            MultiscreenLogger.getInstance().logDebug("== fetchBindsMap=" + statsMap.toString());

            // With no listener the response is dropped. There is no status object here, unlike
            // bind.
            if (MsSdkClient.this.callback != null) {
                if (response != null) {
                    List<BindsItemInfo> bindsItemInfos = response.binds;
                    List<MsDevice> devices = new ArrayList<MsDevice>();
                    // Same record mapping as BindHandler: null records are skipped and an empty or
                    // missing list becomes an empty device list.
                    if (bindsItemInfos != null && bindsItemInfos.size() > 0) {
                        for (int i = 0; i < bindsItemInfos.size(); i++) {
                            BindsItemInfo bindsItemInfo = bindsItemInfos.get(i);
                            if (bindsItemInfo != null) {
                                MsDevice d = new MsDevice();
                                d.isOnline = CommonUtils.parseIntSafe(bindsItemInfo.online);
                                d.msid = bindsItemInfo.mscid;
                                d.msid_name = bindsItemInfo.mscid_name;
                                d.last_online_time = bindsItemInfo.last_online_time;
                                d.type = bindsItemInfo.type;
                                d.brand = bindsItemInfo.brand;
                                d.userid = bindsItemInfo.userid;
                                d.platform = bindsItemInfo.platform;
                                d.isMainUser = bindsItemInfo.isMainUser;
                                devices.add(d);
                            }
                        }
                    }
                    // 回调给应用层 取列表成功
                    MsSdkClient.this.callback.onFetchBinds(response.code,false,"",devices,true,true);
                } else {
                    // A null response is delivered as code "0016" with a null list and the same
                    // fixed flag values as the success path.
                    MsSdkClient.this.callback.onFetchBinds("0016",false,"",null,true,true);
                }
            }
        }
    }

    /**
     * The answer to one unbind request: reports it and gives the result to the listener.
     * UnBindCallback reads its fields.
     */
    public class UnBindHandler implements UnBindListener {
        public final MsSdkClient client = MsSdkClient.this;
        /**
         * The target id given to unbindDevice, kept for the response's statistics.
         */
        public final String msId;

        public UnBindHandler(String msId) {
            this.msId = msId;
        }

        @Override
        public void onResponse(CommonResponse response) {
            HashMap<String, String> statsMap = new HashMap<String, String>();
            statsMap.put("type", "MULTI-SCREEN_INTERACTION_UNBIND");
            statsMap.put("unMsId", msId);
            statsMap.put("timestamp", currentTimestamp());
            // Unbind responses are reported with result "2" before the listener is called.
            statsMap.put("result", "2");
            AnalyticsManager.updateConfig(statsMap);

            MultiscreenLogger.getInstance().logDebug("== unBindMap=" + statsMap.toString());

            // Without a listener nothing is delivered. A null response becomes code "0018" with a
            // fixed message.
            if (MsSdkClient.this.callback != null) {
                if (response != null) {
                    // The server's code and message are passed through unchanged.
                    String unBindResultCode = response.code;
                    String unBindResultReason = response.msg;
                    // 回调给应用层 解绑结果
                    MsSdkClient.this.callback.onUnbind(unBindResultCode, unBindResultReason);
                } else {
                    // 回调给应用层 解绑结果未知
                    MsSdkClient.this.callback.onUnbind("0018","未知错误");
                }
            }
        }
    }
}
