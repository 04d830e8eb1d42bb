package com.megvii.lv5.sdk.manager;

/** Stand-in for the Megvii FaceID lv5 detect callback: the end of a detection (1000 = passed) with its code and message. */
public interface MegLiveDetectListener {
    void onLivenessFileCallback(String livenessFilePath);

    void onDetectFinish(int errorCode, String errorMessage, String bizToken);

    void onPreDetectFinish(int errorCode, String errorMessage);
}
