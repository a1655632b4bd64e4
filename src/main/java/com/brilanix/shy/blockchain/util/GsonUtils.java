/*
 * Wraps one shared Gson, created in the static initializer, to convert objects to JSON text and
 * back into classes, generic lists, maps and org.json JSONObject.
 */
package com.brilanix.shy.blockchain.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils {

    private static Gson gson = null;

    private GsonUtils() {
    }

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static String toJson(Object object) {
        if (gson != null)
            return gson.toJson(object);
        return null;
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        if (gson != null)
            return gson.fromJson(json, cls);
        return null;
    }

    /**
     * The TypeToken keeps the full List<T> type that erasure removes, so elements decode as T
     * rather than as maps.
     */
    public static <T> List<T> fromJsonListToken(String json, TypeToken<List<T>> token) {
        if (gson != null)
            return gson.fromJson(json, token.getType());
        return null;
    }

    public static List<?> fromJsonListType(String json, Type type) {
        if (gson != null)
            return gson.fromJson(json, type);
        return null;
    }

    public static Map<?, ?> fromJsonToMap(String json) {
        Map<?, ?> map = null;
        if (gson != null) {
            // With wildcard value types, Gson fills the map with its own types, so JSON numbers
            // come back as Double.
            Type type = new TypeToken<Map<?, ?>>() {
            }.getType();
            map = gson.fromJson(json, type);
        }
        return map;

    }

    public static JSONObject toJsonObject(Map<?, ?> paras) {
        if (gson != null) {
            Type type = new TypeToken<Map<?, ?>>() {
            }.getType();
            // The map goes to JSON text and is parsed again; a JSONException returns null.
            String json = gson.toJson(paras, type);
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


}
