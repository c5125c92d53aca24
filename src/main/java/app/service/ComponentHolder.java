/*
 * Registers component objects under a build id in a ComponentContainer's component map, creating
 * each one from its fully qualified class name. registerComponent checks the id and then calls
 * createInstance. createInstance loads the class, checks that it extends BaseComponent and
 * instantiates it. It logs and returns null at whichever step fails.
 */
package app.service;

import android.util.Log;
import android.text.TextUtils;

import app.common.util.CommonUtils;
import app.util.Logger;

public class ComponentHolder {

    public final ComponentContainer container;

    public ComponentHolder(ComponentContainer container) {
        this.container = container;
    }

    public void registerComponent(String buildUniqueId, String componentClazzFull) {
        ComponentMap componentMap = container.componentMap;
        BaseComponent component = null;
        // An empty or null id stops registration before any class is loaded.
        if (TextUtils.isEmpty(buildUniqueId)) {
            Logger.log("ComponentHolder", "registerComponent failed, componentName is empty", Log.WARN);
        } else {
            if (TextUtils.isEmpty(componentClazzFull)) {
                Logger.log("ComponentHolder", "registerComponent failed, componentClazzFull is empty", Log.WARN);
            }
            component = createInstance(componentClazzFull);
            if (component == null) {
                Logger.log("ComponentHolder", "registerComponent failed, component is null, please check the componentClazzFull", Log.WARN);
            }
            // A later call with the same id replaces the earlier entry.
            componentMap.entries.put(buildUniqueId, component);
        }
    }

    @SuppressWarnings("unchecked")
    private BaseComponent createInstance(String clazzFullName) {
        // This unchecked cast does not verify the type at runtime because of erasure, so the
        // isAssignableFrom check below is what rejects classes outside the BaseComponent
        // hierarchy.
        Class<? extends BaseComponent> clazz = (Class<? extends BaseComponent>) CommonUtils.loadClassByName(clazzFullName);
        if (clazz == null) {
            Logger.log("ComponentHolder", "createInstance failed, clazz is not exist", Log.WARN);
            return null;
        }
        if (!BaseComponent.class.isAssignableFrom(clazz)) {
            Logger.log("ComponentHolder", "createInstance failed, clazz is not sub of BaseComponent", Log.WARN);
            return null;
        }
        // Instantiation goes through CommonUtils, and a null result is treated as failure like the
        // earlier steps.
        BaseComponent component = CommonUtils.castTo(CommonUtils.newInstanceOf(clazz), BaseComponent.class);
        if (component == null) {
            Logger.log("ComponentHolder", "createInstance failed, get instance is null", Log.WARN);
            return null;
        }
        return component;
    }

}
