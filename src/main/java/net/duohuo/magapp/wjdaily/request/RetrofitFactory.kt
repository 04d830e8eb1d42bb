package net.duohuo.magapp.wjdaily.request

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory {
    companion object {
        private val  LazyInstance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){RetrofitFactory()}
        val instance by LazyInstance
    }

    internal val retrofit:Retrofit

    init {
        val client:OkHttpClient = OkHttpClient.Builder().connectTimeout(30,TimeUnit.SECONDS)
            .readTimeout(30,TimeUnit.SECONDS).dns(Ipv4FirstDns()).addInterceptor(SignInterceptor()).build()
        retrofit = Retrofit.Builder()
            .baseUrl("https://app.sample-news.example:9908/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().setLenient().create()))
            .build()
    }

    fun <T> create(service:Class<T>):T{
        return retrofit.create(service)
    }
}
