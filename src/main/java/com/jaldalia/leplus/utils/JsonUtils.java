/*
 * Shares one Gson for parsing and serialising and pulls the Data member out of a response object.
 * The unwrap and getData... names are aliases of getData and getDataArray.
 */
package com.jaldalia.leplus.utils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接口返回体的解析：返回体为 {"State":..,"Message":..,"Data":..}，取Data时不存在则为null
 */
public class JsonUtils {
    private static final JsonUtils instance = new JsonUtils();
    private static final Gson gson = new Gson();

    public static JsonUtils getInstance() {
        return instance;
    }

    public static Gson getGson() {
        return gson;
    }

    public static Gson gson() {
        return gson;
    }

    public static JSONObject getData(JSONObject body) {
        // optJSONObject returns null both when Data is absent and when it holds something other
        // than an object, such as an array.
        return body.optJSONObject("Data");
    }

    public static JSONObject getDataObject(JSONObject body) {
        return getData(body);
    }

    public static JSONObject unwrap(JSONObject body) {
        return getData(body);
    }

    public static JSONObject unwrapData(JSONObject body) {
        return getData(body);
    }

    public static JSONArray getDataArray(JSONObject body) {
        return body.optJSONArray("Data");
    }

    public static JSONArray unwrapArray(JSONObject body) {
        return getDataArray(body);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * The type is an array class such as Item[].class, so the JSON must be an array.
     */
    public static <T> T[] parseJson(String json, Class<T[]> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
