package com.eldero.android.utils.http.common;

import com.eldero.android.utils.httputils.RetrofitWrapper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Stand-in for the eldero SDK's Retrofit holder of utils.http: Observable services with plain-text bodies on the
 * eldero base (RetrofitWrapper.baseUrl, a setting: this machine by default); the requests name their full URL.
 */
public class RetrofitUtils {
    private static final RetrofitUtils INSTANCE = new RetrofitUtils();

    public static RetrofitUtils getInstance() {
        return INSTANCE;
    }

    public Retrofit retrofit() {
        return new Retrofit.Builder().baseUrl(RetrofitWrapper.baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
