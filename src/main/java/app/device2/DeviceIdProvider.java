/*
 * Produces one device id per process, cached in a static field and in private preferences under
 * device_id. The constructor checks the field, then the stored value, and calls buildDeviceId only
 * when both are missing. buildDeviceId joins six values with hyphens: Android ID, IMEI, a value
 * read through ConfigReader, CommonUtils.md5Lower over Build fields, the Wi-Fi MAC and the
 * Bluetooth address. The lookup runs inside a lock on the class, with a second null check inside
 * it.
 */
package app.device2;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.multiscreen.log.MultiscreenLogger;

import app.common.util.CommonUtils;
import app.config.ConfigReader;

public class DeviceIdProvider {

    public static String deviceId;

    /**
     * Reuses the static id when it is already set, so only a first construction touches
     * preferences or builds anything.
     */
    public DeviceIdProvider(Context context) {
        if (deviceId == null) {
            synchronized (DeviceIdProvider.class) {
                if (deviceId == null) {
                    SharedPreferences preferences = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
                    String uid = preferences.getString("device_id", null);
                    // A stored value wins over a fresh build, so the id stays the same across
                    // restarts even if the hardware values change later.
                    if (uid != null) {
                        deviceId = uid;
                    } else {
                        deviceId = buildDeviceId(context);
                        // commit writes synchronously, so the id is on disk before the constructor
                        // returns.
                        preferences.edit().putString("device_id", deviceId).commit();
                    }
                }
            }
        }
    }

    /**
     * 自构建伪唯一id
     */
    public static String getPseudoUniqueId() {
        // Stays empty if reading a Build field or hashing throws.
        String uniqueID = "";
        try {
            StringBuilder s = new StringBuilder();
            // Colon-joined Build fields, BOARD:BRAND:...:SERIAL, passed to
            // CommonUtils.md5Lower.
            s.append(Build.BOARD).append(":").append(Build.BRAND).append(":").append(Build.DEVICE).append(":")
                    .append(Build.DISPLAY).append(":").append(Build.HOST).append(":").append(Build.ID).append(":")
                    .append(Build.MANUFACTURER).append(":").append(Build.MODEL).append(":").append(Build.PRODUCT)
                    .append(":").append(Build.TAGS).append(":").append(Build.TYPE).append(":").append(Build.USER)
                    .append(":").append(Build.SERIAL);
            MultiscreenLogger.getInstance().logDebug("== 自构造 Pseudo-Unique id,totalS:" + s.toString());
            uniqueID = CommonUtils.md5Lower(s.toString());
        } catch (Exception e) {
        }
        return uniqueID;
    }

    /**
     * 获取wifi的mac地址
     */
    public static String getWifiMacAddress(Context context) {
        // Empty only when a call throws; otherwise the reported address is returned as it is.
        String macAddress = "";
        try {
            WifiManager wifi = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE));
            WifiInfo info = wifi.getConnectionInfo();
            macAddress = info.getMacAddress();
        } catch (Exception e) {

        }
        return macAddress;
    }

    /**
     * Each source is read in its own try block, so a failing source leaves just its segment empty.
     * For example, Android ID a1, a failing IMEI, AAID x, hash h, MAC m and no adapter give
     * a1--x-h-m-.
     */
    public final String buildDeviceId(Context context) {
        String androidId = "";
        try {
            androidId = android.provider.Settings.Secure.getString(context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }

        String imei = "";
        try {
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
        }

        String aaid = "";
        try {
            aaid = ConfigReader.of("10086", context).read(ConfigReader.AAID_KEY);
        } catch (Exception e) {
        }

        String pseudoUniqueId = getPseudoUniqueId();
        String wifiAddr = getWifiMacAddress(context);

        String btAdd = "";
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                btAdd = adapter.getAddress();
            }
        } catch (Exception e) {
        }

        // The id is the raw joined string, not hashed; a source that returned null appears as the
        // text null.
        String srcUniqueId = androidId + "-" + imei + "-" + aaid + "-" + pseudoUniqueId + "-" + wifiAddr + "-" + btAdd;
        MultiscreenLogger.getInstance().logDebug("== 设备源,srcUniqueId=" + srcUniqueId);
        return srcUniqueId;
    }

}
