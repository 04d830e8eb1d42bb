package com.eldero.android.utils.httputils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Stand-in for the eldero JS-SDK's Retrofit holder: services on baseUrl, plain-text bodies. baseUrl follows the
 * app's setting wjdaily.baseUrl (this machine's stand-in backend when unset).
 */
public class RetrofitWrapper {
    public static String baseUrl = System.getProperty("wjdaily.baseUrl", "http://127.0.0.1:9908/");
    public static final RetrofitWrapper intance = new RetrofitWrapper();

    private Retrofit retrofit;

    public <T> T cerate(Class<T> service) {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(new Converter.Factory() {
                @Override
                public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                    return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
                }
            }).build();
        }
        return retrofit.create(service);
    }
}
