package com.melterix.enjoytimepraisebar.callback;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * The one Gson instance that JsonConvert parses replies with.
 */
public class Convert {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(JsonReader reader, Type type) {
        return GSON.fromJson(reader, type);
    }
}
