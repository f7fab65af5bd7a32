/*
 * Keeps one shared Gson for JSON conversion. PresenterVisitor reuses this public field for its
 * Retrofit converter.
 */
package com.ralravo.picthink.frame.base.app;

import com.google.gson.Gson;

/**
 * The one Gson the app shares.
 */
public class JsonUtils {
    public static Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
