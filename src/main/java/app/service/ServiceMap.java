/*
 * Service registry keyed by API class name; BaseComponent.registerService writes the entries and
 * ServiceHolder.getService reads them.
 */
package app.service;

import java.util.HashMap;
import java.util.Map;

public class ServiceMap {
    public Map<String, Service> entries = new HashMap();
}
