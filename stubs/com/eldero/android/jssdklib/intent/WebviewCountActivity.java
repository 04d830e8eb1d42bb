package com.eldero.android.jssdklib.intent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Stand-in for the eldero JS-SDK's service page: a WebView showing the given URL under the given title. */
public class WebviewCountActivity extends Activity {
    public static void intentActivity(Activity activity, String url, String title, String imei, String type, String count) {
        activity.startActivity(new Intent(activity, WebviewCountActivity.class)
                .putExtra("url", url).putExtra("title", title).putExtra("imei", imei)
                .putExtra("type", type).putExtra("count", count));
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) webView.loadUrl(url);
    }
}
