/*
 * Base for modules that register their service implementations: subclasses implement
 * registerServices and call registerService once for each API and implementation pair. Each
 * implementation class is instantiated and stored in the global ServiceHolder service map under
 * the API's class name, which is where ServiceHolder.getService looks it up.
 */
package app.service;

import android.util.Log;
import app.common.util.CommonUtils;
import app.util.Logger;

abstract public class BaseComponent {
    public abstract void registerServices();

    public void registerService(Class<? extends Service> serviceApi, Class<? extends Service> serviceImpl) {
        // If either class is null, the pair is logged and skipped, and no instance is created.
        if (serviceImpl == null || serviceApi == null) {
            Logger.log("XC:BaseComponent", "register service failed, api or impl class is null", Log.WARN);
        } else {
            ServiceMap serviceMap = ServiceHolder.container.serviceMap;
            Service service = CommonUtils.castTo(CommonUtils.newInstanceOf(serviceImpl), Service.class);
            if (service == null) {
                Logger.log("ServiceHolder", "createServiceInstance failed, please check serviceImpl", Log.INFO);
            } else {
                // Keyed by the API's binary class name to match the lookup in
                // ServiceHolder.getService; registering the same API again replaces the earlier
                // instance.
                serviceMap.entries.put(serviceApi.getName(), service);
            }
        }
    }
}
