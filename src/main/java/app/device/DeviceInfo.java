/*
 * Keeps device and user identity in static fields and derives identifiers from Android services.
 * getUdid builds an MD5 hex id once and stores it in SharedPreferences, and getImei returns a
 * stored IMEI, asking TelephonyManager only below Android M. prepareDeviceId prefers the IMEI and
 * falls back to the udid. initContext fills context from ReportManager.appContext when none has
 * been set, and callers run it before methods that read context.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import analytics.cache.ReportManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;

public class DeviceInfo {

    /**
     * Written as the sessionId of session start records.
     */
    public static String udid = "";

    /**
     * These start empty, are overwritten by EventBuffer.addUserInfo, and are copied into session
     * start and end records.
     */
    public static String userId = "";
    public static String account = "";
    public static Context context;

    public static String imei = "";
    /** Set by prepareDeviceId: the IMEI, or the generated udid where there is none. */
    public static String deviceId = "";

    static {
        new ArrayList<String>();
    }

    public static boolean isLoggedIn = false;
    public static long lastSendTime = 0;
    public static boolean debugMode;

    /**
     * Makes sure context is set: falls back to the report store's application context.
     */
    public static void initContext() {
        try {
            if (context == null) {
                context = ReportManager.appContext;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void prepareDeviceId() {
        initContext();
        // Without a context the IMEI lookup is skipped, and getUdid(null) fails inside its try and
        // returns "", so deviceId becomes "".
        String id = context == null ? "" : getImei(context);
        deviceId = TextUtils.isEmpty(id) ? getUdid(context) : id;
    }

    public static String getUdid(Context context) {
        String sign = null;
        try {
            // The value is stored under "generateUdid", so every later call returns it without
            // computing it again.
            SharedPreferences preferences = context.getSharedPreferences("loadInfoConfigure", Context.MODE_PRIVATE);
            sign = preferences.getString("generateUdid", "");
            if (TextUtils.isEmpty(sign)) {
                String tmDevice = getImei(context);
                String androidId = Settings.Secure.getString(
                        context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String serial = android.os.Build.SERIAL;

                if (tmDevice == null) {
                    tmDevice = "";
                }
                if (androidId == null) {
                    androidId = "";
                }
                if (serial == null) {
                    serial = "";
                }

                // Joins the IMEI, the Android ID and the serial; any of them may be empty.
                sign = tmDevice + androidId + serial;
                if(sign.length() == 0){
                    // When all three are empty the current time in milliseconds is used instead,
                    // so the id cannot be rebuilt later.
                    sign += new Date().getTime();
                }
                // Yields 32 lowercase hex characters, which are stored before being returned.
                sign = md5(sign);
                preferences.edit().putString("generateUdid",sign).commit();
            }
        } catch(Exception e){
            e.printStackTrace();
            e.getMessage();
            // On any failure "" is returned and nothing is stored.
            sign = "";
        }
        return sign;
    }

    /**
     * 获取设备IMEI
     * @param context
     * @return
     */
    public static String getImei(Context context){
        SharedPreferences preferences = context.getSharedPreferences("deviceConfigure", Context.MODE_PRIVATE);
        imei = preferences.getString("imei", "");
        // A stored IMEI is returned as is. From Android M on, an empty store returns "" without
        // asking the phone.
        if(!(imei == null || imei.length() == 0) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return imei;
        }
        String phoneImei = null;
        String imei0 = null;
        String imei1 = null;
        String imei2 = null;
        String imei3 = null;

        try {
            TelephonyManager telephonymanager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            phoneImei = telephonymanager.getDeviceId();
            // All the slot queries share one try, so if slot 2 throws, imei2 and imei3 both stay
            // null.
            imei0 = telephonymanager.getDeviceId(0);
            imei1 = telephonymanager.getDeviceId(1);
            imei2 = telephonymanager.getDeviceId(2);
            imei3 = telephonymanager.getDeviceId(3);
        } catch (Throwable e) {
            e.printStackTrace();
            e.getMessage();
        }

        String tmpImei = "";
        // For example, slots "A", "A", "B" and null merge into "A,B".
        tmpImei = mergeImei(tmpImei, imei0);
        tmpImei = mergeImei(tmpImei, imei1);
        tmpImei = mergeImei(tmpImei, imei2);
        tmpImei = mergeImei(tmpImei, imei3);

        if (!TextUtils.isEmpty(tmpImei)) {
            imei = tmpImei;
        } else {
            // Falls back to the single getDeviceId result, which may be null, and that value is
            // stored too.
            imei = phoneImei;
        }

        //把解析到的IMEI存入缓存
        preferences.edit().putString("imei",imei).commit();
        return imei;
    }

    public static String mergeImei(String allImei, String imei) {
        if (!TextUtils.isEmpty(imei)) {
            if (!TextUtils.isEmpty(allImei)) {
                // The test is a substring check over the joined text, not a comparison with each
                // entry.
                if (!allImei.contains(imei)) {
                    allImei = allImei + "," + imei;
                }
            } else {
                allImei = imei;
            }
        }
        return allImei;
    }

    public static String getAppVersion(Context context) throws PackageManager.NameNotFoundException {
        /* 获取当前应用版本 */
        PackageManager pm;
        pm = context.getPackageManager();
        PackageInfo pi;
        pi = pm.getPackageInfo(context.getPackageName(), 0);
        return pi.versionName;
    }

    public static String md5(String string) throws NoSuchAlgorithmException {
        MessageDigest m = MessageDigest.getInstance("MD5");
        // getBytes uses the platform's default charset.
        m.update(string.getBytes());
        byte s[] = m.digest();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < s.length; i++) {
            // Masking with 0xFF maps the signed byte to 0..255; for example -1 gives "ff", and 10
            // gives "a", which is padded to "0a".
            String hex = Integer.toHexString(0xFF & s[i]);
            if (hex.length() < 2) {
                result.append(0);
            }
            result.append(hex);
        }
        return result.toString();
    }

}
