package net.duohuo.magapp.wjdaily.request

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory {
    companion object {
        private val  LazyInstance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){RetrofitFactory()}
        val instance by LazyInstance

        /**
         * The setting wjdaily.baseUrl (a system property) points the app at another backend, such as
         * the stand-in in stubs/backend; unset, the app's own host.
         */
        val baseUrl: String get() = System.getProperty("wjdaily.baseUrl") ?: "https://app.sample-news.example:9908/"
    }

    internal val retrofit:Retrofit

    init {
        val client:OkHttpClient = OkHttpClient.Builder().connectTimeout(30,TimeUnit.SECONDS)
            .readTimeout(30,TimeUnit.SECONDS).dns(Ipv4FirstDns()).addInterceptor(SignInterceptor())
            // with the setting, the calls whose annotation names a full URL on another host go there too
            .apply { if (System.getProperty("wjdaily.baseUrl") != null) addInterceptor(ToBaseHost(baseUrl.toHttpUrl())) }.build()
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().setLenient().create()))
            .build()
    }

    fun <T> create(service:Class<T>):T{
        return retrofit.create(service)
    }
}

/**
 * Sends every request to the base URL's scheme, host and port, keeping its path and query.
 */
private class ToBaseHost(private val base: HttpUrl) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(chain.request().newBuilder().url(url).build())
    }
}
