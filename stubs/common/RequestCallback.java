package common;

/** Stand-in for the Megvii lv5 SDK's licence request callback (package prefix stripped in the tree). */
public interface RequestCallback {
    void onFailure(int errorCode, byte[] response);

    void onLicenseResult(String result);
}
