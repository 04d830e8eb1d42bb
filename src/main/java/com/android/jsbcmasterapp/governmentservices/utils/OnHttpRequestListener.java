/*
 * A callback that receives one request's outcome as an integer code and a message.
 */
package com.android.jsbcmasterapp.governmentservices.utils;

/**
 * Result of a government-services request: code 0 on success, -1 on failure, with a message.
 */
public interface OnHttpRequestListener {
    void onResult(int code, String message);
}
