/*
 * Base for the request builders: holds the target URL, left as "" when none is given, and the
 * Retrofit instance from RetrofitUtils that create uses to build API proxies.
 */
package com.eldero.android.utils.http.request;

import android.text.TextUtils;

import com.eldero.android.utils.http.common.RetrofitUtils;

import retrofit2.Retrofit;

public class BaseRequest {
    public String url = "";
    public Retrofit mRetrofit;

    public BaseRequest() {
        this("");
    }

    public BaseRequest(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
        mRetrofit = RetrofitUtils.getInstance().retrofit();
    }

    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }
}
