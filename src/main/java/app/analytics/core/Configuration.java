package app.analytics.core;

/**
 * 统计 SDK 的配置。
 */
public class Configuration {

    /** Preferences file of the analytics SDK. */
    public static final String SHARE_TSP_NAME = "analyticsConfigure";

    /** Policy service: answers the upload URL and interval for this app (goes through HostSetting). */
    public static final String POLICY_URL = "https://analytics.example/analytics/v1/policy";
}
