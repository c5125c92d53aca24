/*
 * Global lookup for service instances, built on a static ComponentContainer created at class load
 * whose service map BaseComponent.registerService fills. getService looks up by the requested
 * interface's class name and returns null when nothing was registered for it.
 */
package app.service;

import android.util.Log;
import app.util.Logger;

public class ServiceHolder {

    public static ComponentContainer container;

    static {
        container = new ComponentContainer();
    }

    public static <S extends Service> S getService(Class<S> iClass) {
        // The name must match the key that registerService used, which is the API class name, not
        // the implementation's.
        String serviceName = iClass.getName();
        Service service = container.serviceMap.entries.get(serviceName);
        if (service == null) {
            Logger.log("ServiceHolder", "getService failed, service has not init", Log.INFO);
        }
        return (S) service;
    }

}
