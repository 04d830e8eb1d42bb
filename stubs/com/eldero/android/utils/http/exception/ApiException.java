package com.eldero.android.utils.http.exception;

/** Stand-in for the eldero SDK's request failure: a code (the HTTP status, or one of ExceptionEngine's) and a message. */
public class ApiException extends Exception {
    private final int code;

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
