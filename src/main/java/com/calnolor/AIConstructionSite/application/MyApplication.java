/*
 * Starts the app process: stores the application context globally, registers three components by
 * class name in the shared service container, and then asks each registered component to register
 * its services. After that it puts the shared HTTP client into the request singleton by reflection
 * and installs the default pull-to-refresh header creator. All of this runs in order inside
 * onCreate, so component services are registered before the network client and refresh header are
 * set.
 */
package com.calnolor.AIConstructionSite.application;

import android.util.Log;
import androidx.multidex.MultiDexApplication;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.http2.HttpClientFactory;
import app.service.BaseComponent;
import app.service.ComponentContainer;
import app.service.ComponentHolder;
import app.service.ServiceHolder;
import app.network.request.HttpRequest;
import app.util.AppContext;
import app.util.Logger;
import app.init.ApplicationInitializer;
import app.common.util.CommonUtils;

import java.lang.reflect.Field;
import java.util.Collection;

public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("MyApplication", "onCreate", Log.INFO);
        // Assigned before any component is registered, so the global context is already set while
        // the container is being filled.
        AppContext.context = getApplicationContext();
        ComponentContainer container = ServiceHolder.container;
        ComponentHolder componentHolder = new ComponentHolder(container);
        // Components are named by fully qualified class name strings, so the compiler does not
        // check that these classes still exist after a rename or move.
        componentHolder.registerComponent("ContentComponent", "com.calnolor.AIConstructionSite.model.content.ContentComponent");
        componentHolder.registerComponent("UserComponent", "com.calnolor.AIConstructionSite.model.user.UserComponent");
        componentHolder.registerComponent("PlayerComponent", "com.calnolor.wheatapp.player.PlayerComponent");
        // Let every registered component register its services
        Collection<BaseComponent> collection = container.componentMap.entries.values();
        // A null or empty collection only logs a warning; startup goes on with no component
        // services registered.
        if (collection != null && collection.size() != 0) {
            for (Object o : collection) {
                // Entries that castTo does not return as a BaseComponent are skipped, and their
                // services are not registered.
                BaseComponent component = CommonUtils.castTo(o, BaseComponent.class);
                if (component == null) {
                    continue;
                }
                component.registerServices();
            }
        } else {
            Logger.log("ComponentManager", "component collection is empty", Log.WARN);
        }

        try {
            // Inject the shared client into the request singleton
            HttpRequest instance = HttpRequest.getInstance();
            // The private field mClient is looked up by name; if it is absent or cannot be
            // written, the stack trace is printed, onCreate carries on, and the field keeps
            // whatever value it had.
            Field field = instance.getClass().getDeclaredField("mClient");
            field.setAccessible(true);
            field.set(instance, HttpClientFactory.client);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // 设置刷新控件初始化器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new ApplicationInitializer(this));
    }
}
