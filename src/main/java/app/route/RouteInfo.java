/*
 * Plain holder pairing a route path with a target class and a Bundle of extras.
 */
package app.route;

import android.os.Bundle;

public class RouteInfo {
    public String routePath;
    public Class<?> routeClass;
    public Bundle extras;
}
