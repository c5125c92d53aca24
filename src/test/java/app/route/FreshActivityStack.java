package app.route;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import app.user.model.SessionHolder;

/**
 * Each Robolectric test runs a new app, but ActivityStack.activities is static and outlives it:
 * screens an earlier test left open would stay the "top activity" that CommonUtils.goActivity
 * starts the next screen from. Robolectric calls this before each test's application is made
 * (registered in META-INF/services), so every test starts with no open screens, and with no
 * signed-in user left in SessionHolder.instance (a MineFragment of an earlier test fills it).
 */
public class FreshActivityStack implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ActivityStack.activities.clear();
        SessionHolder session = SessionHolder.instance;
        session.userId = session.token = session.userName = session.userType = session.tenantId = null;
    }
}
