package network;

import common.RequestCallback;

/** Stand-in for the Megvii lv5 SDK's error listener (package prefix stripped in the tree): hands the status and body to the callback. */
public class ErrorListener {
    private final RequestCallback callback;

    public ErrorListener(RequestCallback callback) {
        this.callback = callback;
    }

    public void onError(int code, byte[] body) {
        callback.onFailure(code, body);
    }
}
