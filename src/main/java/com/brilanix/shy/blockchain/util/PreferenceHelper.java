/*
 * Stores objects as JSON strings in the SETTING_PREFERENCES file; putObject serializes with
 * JsonUtil, and getObject reads the string back through a lenient JsonReader.
 */
package com.brilanix.shy.blockchain.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.stream.JsonReader;
import com.brilanix.shy.blockchain.http.JsonUtil;

import java.io.StringReader;

public final class PreferenceHelper {

    private final Context context;
    private SharedPreferences preferences;
    private static final String SETTINGS_PREFS_NAME = "SETTING_PREFERENCES";
    private static final String TAB_LIST_KEY = "KEY_TAB_LIST";

    private PreferenceHelper(Context context) {
        this.context = context;
    }

    public static PreferenceHelper getInstance(Context context) {
        // Each call builds a new helper; none is shared.
        return new PreferenceHelper(context);
    }

    public SharedPreferences getDefaultPreferences() {
        return getPreferences(SETTINGS_PREFS_NAME);
    }

    public SharedPreferences getPreferences(String name) {
        // With a null context the field keeps its value, which is null on a new helper, so
        // getEditor would then throw NullPointerException.
        if (context != null)
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences;
    }

    public SharedPreferences.Editor getEditor(){
        return getDefaultPreferences().edit();
    }

    public static void putObject(Context context, String key, Object object) {
        // apply saves to disk in the background, though the in-memory value is visible at once.
        getInstance(context).getEditor().putString(key, JsonUtil.toJson(object)).apply();
    }

    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        // A missing key reads as an empty string.
        JsonReader reader = new JsonReader(new StringReader(getInstance(context).getDefaultPreferences().getString(key, "").trim()));
        reader.setLenient(true);
        return JsonUtil.fromJsonReader(reader, clazz);
    }

}
