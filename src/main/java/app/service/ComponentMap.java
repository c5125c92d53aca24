/*
 * Component registry keyed by build id and filled by ComponentHolder.registerComponent.
 */
package app.service;

import java.util.HashMap;
import java.util.Map;

public class ComponentMap {
    public Map<String, BaseComponent> entries = new HashMap();
}
