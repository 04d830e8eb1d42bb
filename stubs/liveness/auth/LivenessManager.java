package liveness.auth;

import android.content.Context;

import com.megvii.lv5.sdk.manager.MegLiveDetectConfig;
import com.megvii.lv5.sdk.manager.MegLiveDetectListener;

import liveness.core.base.detect.enums.LivenessErrorCode;

/**
 * Stand-in for the Megvii lv5 SDK's detection session: it reports each failure to the app's listener
 * (onDetectFinish with code, message and biz token). Detection itself is the vendor's native engine and
 * is not rebuilt; the licence stand-in refuses before it.
 */
public class LivenessManager {
    public MegLiveDetectListener listener;
    public Context context;
    public MegLiveDetectConfig config;
    public String bizToken;
    public sdk.liveness.core.data.state.LivenessErrorCode state;

    public static final class Holder {
        public static final LivenessManager instance = new LivenessManager();
    }

    public void notifyError(LivenessErrorCode error) {
        notifyError(error.code, error.message);
    }

    public void notifyError(int code, String message) {
        if (listener != null) listener.onDetectFinish(code, message, bizToken == null ? "" : bizToken);
    }

    public void notifyFailure(int code, String message) {
        notifyError(code, message);
    }

    public void updateState(sdk.liveness.core.data.state.LivenessErrorCode state) {
        this.state = state;
    }

    /** A failed licence request: the status and the server's text. */
    public static void handleFailure(LivenessManager manager, int code, byte[] response) {
        manager.notifyError(code, response == null ? "" : new String(response));
    }

    /** The detection screen is the vendor's native engine, which this build doesn't have. */
    public static void startDetection(LivenessManager manager, String apiKey, String videoKey, int detectType, MegLiveDetectConfig config) {
        manager.notifyError(LivenessErrorCode.DEVICE_NOT_SUPPORT);
    }
}
