/*
 * Static helpers that parse JSON into an object or a typed List, or serialize any object, each
 * with a new Gson.
 */
package com.alrania.judicial.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {
    public static <T> T parseJsonWithGson(String jsonData, Class<T> type) {
        Gson gson = new Gson();
        T t1 = gson.fromJson(jsonData, type);
        return t1;
    }

    public static <T> List<T> parseJsonArrayWithGson(String jsonArrayData, Class<T> type) {
        Gson gson = new Gson();
        // getParameterized builds List of type at runtime; a bare List class would give untyped
        // map elements.
        List<T> list = gson.fromJson(jsonArrayData, TypeToken.getParameterized(List.class, type).getType());
        return list;
    }

    public static <T> String toJson(T t) {
        Gson gson = new Gson();
        return gson.toJson(t);

    }
}
