/*
 * Declares the Retrofit endpoints that the request classes turn into calls through
 * BaseRequest.create. Each method takes its full target through @Url, and all but downloadFile
 * emit the body as a String, so the Retrofit instance needs a converter that yields String.
 */
package com.eldero.android.utils.http.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * get请求
     */
    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, String> maps);

    /**
     * post的表单提交
     */
    @FormUrlEncoded
    @POST
    Observable<String> postForm(@Url String url, @FieldMap Map<String, Object> maps);

    /**
     * post发送body的请求
     */
    @POST
    Observable<String> postBody(@Url String url, @Body RequestBody body);

    /**
     * post上传一个文件
     */
    @Multipart
    @POST
    Observable<String> uploadFlie(@Url() String url,
                           @Part("description") RequestBody description,
                           @Part("files") MultipartBody.Part file);

    /**
     * post上传多个文件
     */
    @Multipart
    @POST
    Observable<String> uploadFiles(@Url String url, @PartMap Map<String, RequestBody> maps);

    /**
     * Takes prebuilt parts, each carrying its own name and headers, unlike the overload above that
     * names parts by map key.
     */
    @Multipart
    @POST
    Observable<String> uploadFiles(@Url String url, @Part() List<MultipartBody.Part> parts);

    /**
     * 下载
     */
    @Streaming
    @GET
    @Headers("Accept-Encoding: identity")
    Observable<ResponseBody> downloadFile(@Url String url, @QueryMap Map<String, String> maps);


}
