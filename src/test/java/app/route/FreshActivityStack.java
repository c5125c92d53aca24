package app.route;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each Robolectric test runs a new app, but ActivityStack.activities is static and outlives it:
 * screens an earlier test left open would stay the "top activity" that CommonUtils.goActivity
 * starts the next screen from. Robolectric calls this before each test's application is made
 * (registered in META-INF/services), so every test starts with no open screens.
 */
public class FreshActivityStack implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ActivityStack.activities.clear();
    }
}
