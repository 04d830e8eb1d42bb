package network;

import common.RequestCallback;

/** Stand-in for the Megvii lv5 SDK's success listener (package prefix stripped in the tree): hands the body to the callback. */
public class ResponseListener {
    private final RequestCallback callback;

    public ResponseListener(RequestCallback callback) {
        this.callback = callback;
    }

    public void onResponse(String body) {
        callback.onLicenseResult(body);
    }
}
