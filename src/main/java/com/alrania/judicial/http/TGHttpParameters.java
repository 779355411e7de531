/*
 * Collects request parameters as ordered key/value pairs and serializes them to JSON. Keys and
 * values sit in two parallel lists that every add and remove change together, so index i in one
 * always matches index i in the other, and duplicate keys are kept. getJson and getJsonArray
 * encode the JSON text as GBK bytes and pass them to TGHttpBase64, while getKaoShiJson returns the
 * plain JSONObject.
 */
package com.alrania.judicial.http;

import android.text.TextUtils;

import com.alrania.judicial.utils.DebugUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TGHttpParameters {
    private ArrayList<String> mKeys = null;
    private ArrayList<Object> mValues = null;

    public TGHttpParameters() {
        mKeys = new ArrayList<>();
        mValues = new ArrayList<>();
    }

    /**
     * Rejects a null or empty key but stores a null value; JSONObject.put with a null value then
     * leaves that key out of the JSON.
     */
    public void add(String key, String value) {
        if (TextUtils.isEmpty(key))
            return;
        mKeys.add(key);
        mValues.add(value);
    }

    public void add(String key, JSONArray value) {
        if (TextUtils.isEmpty(key))
            return;
        if (value == null)
            return;
        mKeys.add(key);
        mValues.add(value);
    }


    /**
     * Reads pairs from the argument, not from this instance. A repeated key keeps its last value,
     * and ints are stored as strings, so add("a", 2) yields {"a":"2"}. On a JSONException, bytes
     * stays empty and the encoding of zero bytes is returned; any other failure returns an empty
     * string.
     */
    public String getJson(TGHttpParameters tgHttpParameters) {
        try {
            String json = "";
            JSONObject jsonObject = new JSONObject();

            byte[] bytes = new byte[0];
            try {
                for (int i = 0; i < tgHttpParameters.size(); i++) {
                    jsonObject.put(tgHttpParameters.getKey(i), tgHttpParameters.getValue(i));
                }
                DebugUtil.i("okHttp--req=", jsonObject.toString());
                bytes = jsonObject.toString().getBytes("GBK");
            } catch (JSONException e) {
            }
            json = TGHttpBase64.encodeToString(bytes);
            DebugUtil.i("okHttp--req--base64=", json);
            return json;
        } catch (Exception ex) {
        }
        return "";
    }


    public JSONObject getKaoShiJson(TGHttpParameters tgHttpParameters)
    {
        JSONObject jsonObject=new JSONObject();
        try {
            for (int i =0; i <tgHttpParameters.size(); i++) {
                jsonObject.put(tgHttpParameters.getKey(i), tgHttpParameters.getValue(i));
            }
        } catch (Exception e) {
        }
        return jsonObject;
    }


    /**
     * Wraps each pair in its own one-key object, keeping order and duplicates: add("a","1") then
     * add("a","2") gives [{"a":"1"},{"a":"2"}] before it goes to encodeToUrlEncodeString.
     */
    public String getJsonArray(TGHttpParameters tgHttpParameters) {
        try {
            String json = "";
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject;
            byte[] bytes = new byte[0];
            try {
                for (int i = 0; i < tgHttpParameters.size(); i++) {
                    jsonObject = new JSONObject();
                    jsonObject.put(tgHttpParameters.getKey(i), tgHttpParameters.getValue(i));
                    jsonArray.put(jsonObject);
                }
                bytes = jsonArray.toString().getBytes("GBK");
            } catch (JSONException e) {
            }
            json = TGHttpBase64.encodeToUrlEncodeString(bytes);
            return json;
        } catch (Exception ex) {
        }
        return "";
    }


    /**
     * Unlike the String and JSONArray overloads, this skips the key check, so a null or empty key
     * is stored; the number is kept in its String form.
     */
    public void add(String key, int value) {
        mKeys.add(key);
        mValues.add(String.valueOf(value));
    }

    public void add(String key, long value) {
        mKeys.add(key);
        mValues.add(String.valueOf(value));
    }

    public void remove(String key) {
        int index = mKeys.indexOf(key);
        if (index >= 0) {
            mKeys.remove(index);
            mValues.remove(index);
        }
    }

    public void remove(int index) {
        if (index < mKeys.size()) {
            mKeys.remove(index);
            mValues.remove(index);
        }
    }

    private int getLocation(String key) {
        if (mKeys.contains(key))
            return mKeys.indexOf(key);
        else
            return -1;
    }

    private String getKey(int index) {
        if (index >= 0 && index < mKeys.size())
            return mKeys.get(index);
        else
            return "";
    }

    /**
     * Returns the value of the first pair with this key, or null. The cast means it suits only
     * keys whose value was added as a string or number.
     */
    public String getValue(String key) {
        final int location = getLocation(key);
        if (location >= 0 && location < mKeys.size()) {
            return (String) mValues.get(location);
        }
        return null;
    }

    private Object getValue(int index) {
        if (index >= 0 && index < mKeys.size()) {
            return mValues.get(index);
        }
        return null;
    }

    public int size() {
        return mKeys.size();
    }

    public void clear() {
        mKeys.clear();
        mValues.clear();
    }
}
