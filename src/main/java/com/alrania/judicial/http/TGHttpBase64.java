package com.alrania.judicial.http;

import android.util.Base64;

import java.net.URLEncoder;

/**
 * The protocol's payload encoding: requests travel as Base64 of their GBK bytes, and some
 * responses come back the same way.
 */
public class TGHttpBase64 {

    public static String encodeToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** Base64, then URL-encoded for a form or query value that is sent as it is. */
    public static String encodeToUrlEncodeString(byte[] bytes) {
        try {
            return URLEncoder.encode(encodeToString(bytes), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** Decodes a Base64 response to its GBK text; "" when it is not Base64. */
    public static String decodeWithGB32(String encoded) {
        try {
            return new String(Base64.decode(encoded.trim(), Base64.DEFAULT), "GBK");
        } catch (Exception e) {
            return "";
        }
    }
}
