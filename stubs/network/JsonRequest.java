package network;

import java.util.Map;

/** Stand-in for the Megvii lv5 SDK's request (package prefix stripped in the tree): method (1 = POST form), URL, listeners, form and headers. */
public class JsonRequest {
    public final int method;
    public final String url;
    public final ResponseListener responseListener;
    public final ErrorListener errorListener;
    public final Map<String, String> params;
    public final Map<String, String> headers;

    public JsonRequest(int method, String url, ResponseListener responseListener, ErrorListener errorListener,
                       Map<String, String> params, Map<String, String> headers) {
        this.method = method;
        this.url = url;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
        this.params = params;
        this.headers = headers;
    }
}
