package com.eldero.android.utils.http.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;

import retrofit2.HttpException;

/** Stand-in for the eldero SDK's error mapping: what went wrong with a request, as an ApiException. */
public class ExceptionEngine {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    public static ApiException handleException(Throwable e) {
        if (e instanceof HttpException) {
            return new ApiException(e, ((HttpException) e).code(), "网络错误");
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ApiException(e, PARSE_ERROR, "解析错误");
        }
        if (e instanceof IOException) {
            return new ApiException(e, NETWORK_ERROR, "连接失败");
        }
        return new ApiException(e, UNKNOWN, "未知错误");
    }
}
