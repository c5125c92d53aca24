/*
 * Three one-line helpers: a mutable single-entry map, a StringBuilder seeded with text, and a view
 * inflated from a layout.
 */
package app.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Small builders: a one-entry map, a StringBuilder, an inflated item view.
 */
public class MapBuilder {

    public static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        return map;
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /**
     * parent only supplies the context. The new view is attached to root only when attachToRoot is
     * true.
     */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
