/*
 * Static endpoint settings. The three request URLs are built from baseUrl once, at class load, so
 * later changes to baseUrl do not reach them.
 */
package app.multiscreen.config;

public class ServerUrls {

    public static String baseUrl = "http://dphd.open.miguvideo.com";

    public static String wsUrl = "ws://dphd.open.miguvideo.com/command?";
    public static String placeholder = "$dummy$";

    public static String sessionToken = null;
    public static String deviceId = null;
    public static String userId = null;
    public static String appKey = null;

    public static String unbindUrl = baseUrl + "/unbind";
    public static String getBindsUrl  = baseUrl + "/getBinds";
    public static String bindboxUrl = baseUrl + "/bindbox";
}
