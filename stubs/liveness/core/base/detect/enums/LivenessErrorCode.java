package liveness.core.base.detect.enums;

/** Stand-in for the Megvii lv5 SDK's start-up failures (package prefix stripped in the tree), each with its code and message. */
public enum LivenessErrorCode {
    NETWORK_ERROR(1004, "NETWORK_ERROR"),
    NO_CAMERA_PERMISSION(1006, "NO_CAMERA_PERMISSION"),
    DEVICE_NOT_SUPPORT(1007, "DEVICE_NOT_SUPPORT");

    public final int code;
    public final String message;

    LivenessErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
