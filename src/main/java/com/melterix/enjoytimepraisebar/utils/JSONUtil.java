package com.melterix.enjoytimepraisebar.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Hashtable;
import java.util.Map;

/**
 * JSON 工具 (Gson)
 */
public class JSONUtil {

    private static final Gson GSON = new Gson();

    /** The object as JSON. */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Reads a flat JSON object into a table of strings (numbers and booleans keep their text).
     * Returns an empty table for empty input.
     */
    public static Hashtable<String, String> fromJson(String json) {
        Map<String, String> map = GSON.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        Hashtable<String, String> table = new Hashtable<String, String>();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    table.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return table;
    }
}
