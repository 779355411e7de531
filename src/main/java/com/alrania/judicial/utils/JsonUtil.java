/*
 * Converts between JSON text, Gson-mapped objects and org.json JSONObject. Parse failures are
 * logged and give null, so callers must check for null. toJSONObject(Object) goes through the same
 * Gson serialization that toJson uses.
 */
package com.alrania.judicial.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * 不能实例化
     */
    private JsonUtil() {
        // Throwing here also stops reflective instantiation, not just direct calls.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * json串转成对象
     *
     * @param <T>
     * @param json     json串
     * @param beanType 对象的class
     * @return
     */
    public static <T> T fromJson(String json, Class<T> beanType) {
        T bean = null;
        try {
            Gson gson = new Gson();
            // Only JsonParseException is caught, and it gives null. Gson also returns null for
            // null or empty input.
            bean = gson.fromJson(json, beanType);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * json串转成对象
     *
     * @param <T>
     * @param json json串
     * @param type 对象类型Type
     * @return
     */
    public static <T> T fromJson(String json, Type type) {
        T bean = null;
        try {
            Gson gson = new Gson();
            // Use this overload for generic targets such as a List of beans, which a Class cannot
            // express.
            bean = gson.fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * 传递对象返回json的String数据
     *
     * @param object
     * @return
     */
    public static String toJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * 把对象转成JSONObject
     *
     * @param object
     * @return
     */
    public static JSONObject toJSONObject(Object object) {
        // A round trip through JSON text. If the object serializes to an array or a primitive,
        // such as a List giving "[...]", the JSONObject constructor fails and null comes back.
        String json = toJson(object);
        return toJSONObject(json);
    }

    /**
     * 把json串转成 JSONObject
     *
     * @param json
     * @return
     */
    public static JSONObject toJSONObject(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
