/*
 * Collects device and environment details into an EventBuffer and holds the maps of cached records
 * that a background UploadThread sends. getInstance keeps one process-wide instance and sets the
 * static appContext before constructing it, which getNetworkTypeName relies on. The constructor
 * resets the buffer, clears the static session map and runs initDeviceInfo. initDeviceInfo submits
 * each value both as a DeviceData parameter and as an SDKSessionInfo header, plus the network type
 * as a ClientDate. startUpload flushes the cache, then starts an UploadThread when either record
 * map holds anything; the thread removes what it sends and signals the handler.
 */
package analytics.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.analytics.core.AnalyticsManager;
import app.analytics.data.ClientDate;
import app.analytics.data.DeviceData;
import app.analytics.data.SDKSessionInfo;
import app.device.DeviceInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * store：设备信息与事件的缓存对象（EventBuffer）。
 * pendingRecords / tempRecords：待上传的缓存记录，以缓存时间为键。
 * 缓存时间超过 uploadIntervalMs 的记录由 UploadThread 上传。
 */
public class ReportManager {
    /**
     * Set by getInstance; getNetworkTypeName reads this rather than the constructor's argument, so
     * a direct constructor call before getInstance makes the lookup throw inside its try and the
     * network type becomes UNKNOWN.
     */
    public static Context appContext;
    public EventBuffer store;
    public static ReportManager instance;

    /**
     * Keys are cache times in epoch milliseconds; UploadThread compares them with the current time
     * against uploadIntervalMs.
     */
    public HashMap<Long, JSONObject> pendingRecords = new HashMap<>();
    public HashMap<Long, JSONObject> tempRecords = new HashMap<>();
    /**
     * Holds the session id for the tempRecords entry under the same key; removeRecord drops both
     * together.
     */
    public HashMap<Long, String> sessionIds = new HashMap<>();

    //上传线程结束后接收通知。
    public Handler handler;
    //缓存记录的上传间隔（毫秒）。
    public int uploadIntervalMs = 1000 * 60;

    @SuppressLint("NewApi")
    public ReportManager(Context context) {
        // Created before the try, so the handler exists even if buffer setup fails and
        // UploadThread can still signal it.
        this.handler = new ReportHandler(ReportManager.this);
        try {
            this.store = new EventBuffer();

            this.store.reset();

            // sessionMap is static, so building another instance clears the sessions held for the
            // previous one.
            if (EventBuffer.sessionMap == null) {
                EventBuffer.sessionMap = new HashMap<>();
            } else {
                EventBuffer.sessionMap.clear();
            }
            //initDeviceInfo()：初始化一次设备信息埋点事件。
            this.initDeviceInfo(context);
        } catch (Exception e) {
            //生产环境时，关闭非关键信息的打印
            e.printStackTrace();
        }
    }

    /**
     * 读取已保存的安装ID；没有时由 android_id 与设备标识生成并保存。
     */
    public String loadInstallationId(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("loadInfoConfigure", Context.MODE_PRIVATE);
            String installationId = preferences.getString("getInstallationId", "");
            if (TextUtils.isEmpty(installationId)) {
                DeviceInfo.prepareDeviceId();
                String deviceId = DeviceInfo.deviceId;
                // Concatenating with "" turns a null android_id into the text "null" instead of
                // failing on hashCode.
                String androidId = "" + Settings.Secure.getString(context.getContentResolver(), "android_id");
                // The android_id hash fills the high 64 bits, and the device id hash, shifted left
                // by 32, fills only the upper half of the low 64 bits.
                UUID deviceUuid = new UUID(androidId.hashCode(), (long) deviceId.hashCode() << 32);
                //生产环境时，关闭非关键信息的打印
                String log = "generateInstallationId reget deviceUuid: " + deviceUuid;
                // The current time in milliseconds follows the UUID text, so two generations on
                // the same device differ; committing it makes later calls return the saved value.
                installationId = deviceUuid.toString() + new Date().getTime();
                preferences.edit().putString("getInstallationId", installationId).commit();
            }
            return installationId;
        } catch (Exception e) {
            //生产环境时，关闭非关键信息的打印
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 返回当前网络类型：WIFI、2G、3G、4G、NONETWORK 或 UNKNOWN。
     */
    public String getNetworkTypeName() {
        String networkName = "UNKNOWN";
        int networkType;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) appContext.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            // A missing, unavailable or disconnected network all become -1 and so NONETWORK.
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable() || !activeNetworkInfo.isConnected()) {
                networkType = -1;
            } else {
                int type = activeNetworkInfo.getType();
                // Any type other than Wi-Fi and mobile becomes 0 and so UNKNOWN.
                if (type == ConnectivityManager.TYPE_WIFI) {
                    // -101 and -1 lie outside the non-negative TelephonyManager type codes, so the
                    // first switch can pass them straight through.
                    networkType = -101;
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    networkType = ((TelephonyManager) appContext.getSystemService("phone")).getNetworkType();
                } else {
                    networkType = 0;
                }
            }
        } catch (Exception e) {
            //生产环境时，关闭非关键信息的打印
            e.printStackTrace();
            // Any lookup failure, including a null appContext, gives 0, which ends as UNKNOWN.
            networkType = 0;
        }

        int generation;
        // Maps the raw type to a generation: 1 for 2G, 2 for 3G (TD-SCDMA included), 3 for 4G;
        // mobile types not listed here, such as NR, fall to 0.
        switch (networkType) {
            case -101:
                generation = -101;
                break;
            case -1:
                generation = -1;
                break;
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                generation = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                generation = 1;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                generation = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                generation = 3;
                break;
            default:
                generation = 0;
                break;
        }

        // Example: an LTE connection gives generation 3 and returns "4G"; Wi-Fi carries -101
        // through both switches and returns "WIFI".
        switch (generation) {
            case -101:
                return "WIFI";
            case -1:
                return "NONETWORK";
            case 1:
                return "2G";
            case 2:
                return "3G";
            case 3:
                return "4G";
            default:
                return networkName;
        }
    }

    /**
     * An exception outside the per-value wrappers stops the remaining submissions, leaving only
     * the values submitted before it.
     */
    public void initDeviceInfo(Context context) {
        try {
            context.getSystemService("phone");
            context.getPackageManager();
            String imei = app.device.DeviceInfo.getImei(context);
            String model = Build.MODEL;
            String brand = Build.BRAND;
            String pkgName = context.getPackageName();
            String netType = this.getNetworkTypeName();
            // One timestamp is taken so the param and header copies of uploadTs match.
            String uploadTs = String.valueOf(System.currentTimeMillis());
            String channelName = AnalyticsManager.getSessionId();
            String udid = DeviceInfo.getUdid(context);
            String installationId = this.loadInstallationId(context);
            int intSdk = Build.VERSION.SDK_INT;
            String appVersion = app.device.DeviceInfo.getAppVersion(context);
            this.addParam("imei", imei);
            this.addParam("appVersion", appVersion);
            this.addParam("phoneMode", model);
            this.addParam("phoneBrand", brand);
            this.addParam("apppkg", pkgName);
            this.addParam("uploadTs", uploadTs);
            this.addParam("appchannel", channelName);
            this.addParam("sdkversion", "3.2.4");
            this.addParam("osversion", String.valueOf(intSdk));
            this.addParam("os", "AD");
            this.addParam("udid", udid);
            this.addParam("userId", "");
            this.addParam("installationID", installationId);

            try {
                // Compares with the literal text "null", the form a null value takes when
                // concatenated into a string.
                if (!"null".equals(netType)) {
                    this.store.submitReport(new ClientDate("networkType", netType));
                } else {
                    this.store.submitReport(new ClientDate("networkType", ""));
                }
            } catch (Exception e1) {
                //生产环境时，关闭非关键信息的打印
                e1.printStackTrace();
            }
            // The clientId header comes from AnalyticsManager.getAppVersion, separately from the
            // appVersion read from DeviceInfo.
            this.addHeader("clientId", AnalyticsManager.getAppVersion());
            this.addHeader("udid", udid);
            String androidId = android.provider.Settings.Secure.getString(
                    context.getContentResolver(),
                    "android_id");
            this.addHeader("androidId", androidId);
            String serialNumber = Build.SERIAL;
            this.addHeader("serialNO", serialNumber);
            this.addHeader("installationID", installationId);
            this.addHeader("imei", imei);
            this.addHeader("appVersion", appVersion);
            this.addHeader("apppkg", pkgName);
            SharedPreferences commonConfig = context.getSharedPreferences("commonConfigure", Context.MODE_PRIVATE);
            String config = commonConfig.getString("SP_COMMON_CONFIG_PNAME", "");
            // A missing or empty stored name is sent as "".
            if (config == null || config.length() == 0) {
                config = "";
            }

            this.addHeader("sdkpkg", config);
            this.addHeader("networkType", netType);
            this.addHeader("appchannel", channelName);
            this.addHeader("os", "AD");
            this.addHeader("phoneMode", model);
            this.addHeader("phoneBrand", brand);
            this.addHeader("sdkversion", "3.2.4");
            this.addHeader("osversion", String.valueOf(intSdk));
            this.addHeader("uploadTs", uploadTs);
            // Holds the store's lock so code synchronised on it cannot change deviceBuffer between
            // parsing and rewriting it.
            synchronized (this.store) {
                try {
                    // deviceBuffer must hold one JSON object; if it does not parse, the catch
                    // leaves it as it was.
                    JSONObject deviceJson = new JSONObject(EventBuffer.deviceBuffer.toString());
                    if (deviceJson.has("os")) {
                        deviceJson.remove("os");
                    }
                    // Re-putting os leaves "AD" whatever the submitted params stored.
                    deviceJson.put("os", "AD");
                    // The buffer is emptied and refilled in place, so the same buffer object stays
                    // shared with other code.
                    EventBuffer.deviceBuffer.delete(0, EventBuffer.deviceBuffer.length());
                    EventBuffer.deviceBuffer.append(deviceJson.toString());
                } catch (Exception e1) {
                    //生产环境时，关闭非关键信息的打印
                    e1.printStackTrace();
                }

            }

        } catch (Exception e) {
            //生产环境时，关闭非关键信息的打印
            e.printStackTrace();
            e.getMessage();
        }

    }

    /**
     * Turns the buffered events into a record first, then starts a new UploadThread while either
     * map is non-empty. That thread only sends records older than uploadIntervalMs.
     */
    public void startUpload() {
        ReportCache.getInstance(appContext).flush();
        // Sizes are read after flush, so records it adds count toward starting a thread.
        boolean useOld = this.pendingRecords.size() > 0;
        boolean useTemp = this.tempRecords.size() > 0;
        if (useOld || useTemp) {
            (new UploadThread(this)).start();
        } else {
            try {
            } catch (Exception e) {
                //生产环境时，关闭非关键信息的打印
                e.getMessage();
                e.printStackTrace();
            }
        }

    }

    /**
     * A null context keeps the earlier appContext; the first call builds the instance from the
     * application context rather than the context passed in.
     */
    public static ReportManager getInstance(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }

        if (instance == null) {
            instance = new ReportManager(appContext);
        }

        return instance;
    }

    /**
     * 移除指定缓存时间的临时记录及其会话标识。
     */
    public void removeRecord(Long id) {
        // Both maps share the cache-time key, and a key missing from either is skipped.
        if (this.tempRecords.containsKey(id)) {
            this.tempRecords.remove(id);
        }

        if (this.sessionIds.containsKey(id)) {
            this.sessionIds.remove(id);
        }

    }

    /**
     * store.submitReport(....)的包装方法：DeviceData
     */
    public void addParam(String paramName, String paramValue) {
        try {
            // The equals test is false for null, so a null value reaches the second test; either
            // way it is replaced by "", e.g. a null model is stored as "".
            if ("null".equals(paramValue) || paramValue == null) {
                paramValue = "";
            }
            this.store.submitReport(new DeviceData(paramName, paramValue));
        } catch (Exception e) {
            //生产环境时，关闭非关键信息的打印
            e.printStackTrace();
        }

    }

    /**
     * store.submitReport(....)的包装方法：SDKSessionInfo
     */
    public void addHeader(String headerName, String headerValue) {
        try {
            // Same rule as addParam: a null android_id or serial, or the text "null", is sent as
            // "".
            if ("null".equals(headerValue) || headerValue == null) {
                headerValue = "";
            }

            this.store.submitReport(new SDKSessionInfo(headerName, headerValue));
        } catch (Exception e) {
            //生产环境时，关闭非关键信息的打印
            e.printStackTrace();
        }

    }

}
