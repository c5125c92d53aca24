package app.analytics.core;

/**
 * 上报策略：保存的键和默认上传间隔。
 */
public class ReportPolicy {

    public static final String SHAREPREFERENCES_KEY_SESSION_ID = "sessionId";
    public static final String SHAREPREFERENCES_KEY_INTERVAL = "uploadInterval";
    public static final String SHAREPREFERENCES_KEY_UPLOAD_URL = "uploadUrl";

    /** Upload interval in milliseconds when the policy service gives none. */
    public static final int DEFAULT_INTERVAL = 60 * 1000;
}
