package queue;

import android.content.Context;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import network.JsonRequest;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Stand-in for the Megvii lv5 SDK's request queue (package prefix stripped in the tree): runs each request through OkHttp off the main thread. */
public class BaseLogic {
    private static BaseLogic instance;
    public int timeout = 10000;

    public static synchronized BaseLogic getInstance(Context context) {
        if (instance == null) instance = new BaseLogic();
        return instance;
    }

    public void add(JsonRequest request) {
        new Thread(() -> {
            OkHttpClient client = new OkHttpClient.Builder().callTimeout(timeout, TimeUnit.MILLISECONDS).build();
            Request.Builder builder = new Request.Builder().url(request.url);
            if (request.headers != null) for (Map.Entry<String, String> h : request.headers.entrySet()) builder.header(h.getKey(), h.getValue());
            if (request.method == 1) {
                FormBody.Builder form = new FormBody.Builder();
                if (request.params != null) for (Map.Entry<String, String> p : request.params.entrySet()) form.add(p.getKey(), p.getValue());
                builder.post(form.build());
            }
            try (Response response = client.newCall(builder.build()).execute()) {
                byte[] body = response.body() == null ? new byte[0] : response.body().bytes();
                if (response.isSuccessful()) request.responseListener.onResponse(new String(body));
                else request.errorListener.onError(response.code(), body);
            } catch (IOException e) {
                request.errorListener.onError(-1, String.valueOf(e.getMessage()).getBytes());
            }
        }).start();
    }
}
