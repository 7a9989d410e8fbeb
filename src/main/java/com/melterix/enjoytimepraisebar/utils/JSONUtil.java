package com.melterix.enjoytimepraisebar.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Hashtable;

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
        Hashtable<String, String> table = GSON.fromJson(json, new TypeToken<Hashtable<String, String>>() {
        }.getType());
        return table == null ? new Hashtable<String, String>() : table;
    }
}
