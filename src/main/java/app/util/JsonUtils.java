package app.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * fastjson helpers for requests and responses.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * Walks the response object by a dotted path of field names, e.g. "result" or "data.result".
     * A path ending in "[]" ("result[]") returns that field as a JSONArray; otherwise the field is
     * returned as a JSONObject. Returns null when a field on the way is missing or of the other
     * kind. A body that is not a JSON object throws JSONException.
     */
    public static JSON getJsonFromTargetPath(String json, String targetPath) {
        boolean isArray = targetPath.endsWith("[]");
        String path = isArray ? targetPath.substring(0, targetPath.length() - 2) : targetPath;
        String[] keys = path.split("\\.");
        JSONObject current = JSON.parseObject(json);
        for (int i = 0; i < keys.length - 1 && current != null; i++) {
            Object next = current.get(keys[i]);
            current = next instanceof JSONObject ? (JSONObject) next : null;
        }
        if (current == null) {
            return null;
        }
        Object value = current.get(keys[keys.length - 1]);
        if (isArray) {
            return value instanceof JSONArray ? (JSON) value : null;
        }
        return value instanceof JSONObject ? (JSON) value : null;
    }
}
