package com.megvii.lv5.lib.jni;

/** Stand-in for the Megvii FaceID lv5 native codec, which is not here: nothing is encoded or decoded (null). */
public class MegDelta {
    public static byte[] encodeDelta(byte[] data) {
        return null;
    }

    public static byte[] decodeParameter(String key, byte[] data) {
        return null;
    }
}
