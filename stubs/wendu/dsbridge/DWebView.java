/*
 * Only calls from the page into Java are handled; unlike DSBridge's DWebView, there is no
 * callHandler for Java-to-page calls and no built-in _dsb namespace.
 */
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DSBridge's DWebView: a WebView that exposes the app's JavaScript objects. The page calls
 * window._dsbridge.call("namespace.method", '{"data": arg, "_dscbstub": "callbackName"}'); the object added
 * under that namespace answers through a @JavascriptInterface method (arg) or (arg, CompletionHandler).
 */
public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public void evaluateJavascript(String script) {
        // This always posts to the main thread, even when already on it, whereas DSBridge runs the
        // script at once there.
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject result = new JSONObject();
            try {
                result.put("code", -1);
                int dot = methodName.lastIndexOf('.');
                Object target = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
                String name = methodName.substring(dot + 1);
                JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
                Object data = args.opt("data");
                String callback = args.optString("_dscbstub", "");
                if (target == null) return result.toString();
                Method method = find(target.getClass(), name, Object.class, CompletionHandler.class);
                if (method != null) {
                    method.invoke(target, data, (CompletionHandler<Object>) value -> answer(callback, value));
                    result.put("code", 0);
                } else if ((method = find(target.getClass(), name, Object.class)) != null) {
                    result.put("data", method.invoke(target, data));
                    result.put("code", 0);
                }
            } catch (Exception e) {
                // the page gets code -1
            }
            return result.toString();
        }

        private Method find(Class<?> type, String name, Class<?>... parameterTypes) {
            try {
                Method method = type.getMethod(name, parameterTypes);
                if (!method.isAnnotationPresent(JavascriptInterface.class)) return null;
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        private void answer(String callback, Object value) {
            if (callback.isEmpty()) return;
            try {
                String json = new JSONObject().put("data", value).toString();
                evaluateJavascript("try{" + callback + "(" + json + ".data);delete window." + callback + ";}catch(e){}");
            } catch (JSONException e) {
                // a value JSON can't hold is not answered
            }
        }
    }
}
