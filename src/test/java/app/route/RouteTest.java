package app.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.page.p2p.DeviceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.common.util.CommonUtils;
import app.device.adapter.MonitorListAdapter;
import app.device.info.DeviceInfo;
import app.util.AppContext;

/**
 * Routing: a RouteInfo written by a list (class name + extras) starts its screen from the
 * application context, and the started screen joins the one activity stack that later routes use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteTest {

    @Test
    public void deviceTapStartsDetailScreenThroughRoute() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.context = app;

        // tapping a device in the P2P list routes to the device detail screen.
        MonitorListAdapter adapter = new MonitorListAdapter();
        DeviceInfo device = new DeviceInfo();
        device.userId = "u-7";
        device.deviceId = "dev-42";
        adapter.items.add(device);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();

        // Empty stack + application context: started as a new task.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DeviceDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("dev-42", started.getStringExtra("deviceId"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The screen really starts from that intent and joins ActivityStack (via BaseActivity).
        ActivityController<DeviceDetailActivity> controller =
                Robolectric.buildActivity(DeviceDetailActivity.class, started).setup();
        DeviceDetailActivity detail = controller.get();
        assertSame(detail, ActivityStack.activities.get(ActivityStack.activities.size() - 1));

        // A later route from the application context goes through that top screen.
        RouteInfo again = new RouteInfo();
        again.routePath = DeviceDetailActivity.class.getName();
        again.extras = new Bundle();
        CommonUtils.startActivityByRequest(AppContext.context, again);
        Intent fromTop = shadowOf(detail).getNextStartedActivity();
        assertNotNull(fromTop);
        assertEquals(0, fromTop.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        controller.pause().stop().destroy();
        assertTrue(ActivityStack.activities.isEmpty());
    }

    @Test
    public void unknownRouteStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        RouteInfo route = new RouteInfo();
        route.routePath = "com.calnolor.AIConstructionSite.page.NoSuchActivity";
        CommonUtils.startActivityByRequest(app, route);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
