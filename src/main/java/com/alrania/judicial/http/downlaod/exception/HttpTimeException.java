/*
 * Unchecked exception whose message is either given directly or looked up from an int result code.
 * NO_DATA maps to a fixed message and every other code maps to "error".
 */
package com.alrania.judicial.http.downlaod.exception;

/**
 * 类描述  HttpTimeException
 */
public class HttpTimeException extends RuntimeException {

    /**
     * The only result code with its own message in getApiExceptionMessage.
     */
    public static final int NO_DATA = 0x2;


    public HttpTimeException(int resultCode) {
        // Delegates to the message constructor, so only the mapped text is kept on the exception
        // and the int code itself is not stored.
        this(getApiExceptionMessage(resultCode));
    }

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }


    private static String getApiExceptionMessage(int code) {
        String message = "";
        switch (code) {

            case NO_DATA:
                message = "无数据";
                break;
            // Any code other than NO_DATA, for example 5, lands here and yields "error".
            default:
                message = "error";
        }
        return message;
    }
}
