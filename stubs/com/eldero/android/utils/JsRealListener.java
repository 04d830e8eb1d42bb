package com.eldero.android.utils;

/** Stand-in for the eldero JS-SDK's real-name check callback: the check's answer text. */
public interface JsRealListener {
    void realResult(String realResult);
}
