/*
 * Shared Gson instances and small helpers for converting between JSON and objects. GSON is used
 * for requests and responses, and PRETTY_GSON only for formatting JSON as readable text.
 */
package com.brilanix.shy.blockchain.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class JsonUtil {

    /**
     * NaN and Infinity are written instead of causing an error, and characters such as < > & = are
     * left unescaped in the output.
     */
    public static final Gson GSON = new GsonBuilder()
            .serializeSpecialFloatingPointValues()
            .disableHtmlEscaping()
            .create();

    /**
     * This instance does not have GSON's special float and HTML escaping options, so it is only
     * used to format already parsed JSON.
     */
    public static final Gson PRETTY_GSON = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJsonReader(JsonReader reader, Class<T> clazz) {
        return GSON.fromJson(reader, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static String toPrettyJson(String json) {
        // Invalid JSON throws a Gson parse exception, not returning the input.
        JsonElement jsonElement = new JsonParser().parse(json);
        return PRETTY_GSON.toJson(jsonElement);
    }

}
