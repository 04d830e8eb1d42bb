/*
 * onFailure gets the HTTP code with the error body, or -1 with a message when no answer arrived.
 */
package net.duohuo.magapp.wjdaily.util;

/** What HttpUtil.post hands the answer of a verification request to (real-name and liveness checks). */
public interface VerifyCallback {
    void onSuccess(String result);

    void onFailure(int code, String body);
}
