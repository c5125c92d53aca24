/*
 * Holds the two marker interfaces that EnvironmentListener and EnvironmentFetcher cast to
 * EnvironmentViewModel.
 */
package app.work.data;

/**
 * 环境监测
 */
public class EnvironmentHolder {
    public interface EnvironmentCallback {
    }

    public interface DirectoryCallback {
    }
}
