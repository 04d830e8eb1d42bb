/*
 * Callbacks arrive on OkHttp's background thread, so a caller that touches views must switch
 * threads itself.
 */
package net.duohuo.magapp.wjdaily.util

import android.content.Context
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Posts a form to a verification host and hands the answer's body to the callback, off the main thread.
 * With the setting wjdaily.baseUrl the post goes to that host, as the Retrofit calls do.
 */
class HttpUtil(private val context: Context) {
    private val client = OkHttpClient()

    fun post(url: String, body: RequestBody, callback: VerifyCallback) {
        // toHttpUrl throws on a malformed value, both for this property and for url.
        val base = System.getProperty("wjdaily.baseUrl")?.toHttpUrl()
        val target = url.toHttpUrl().let {
            // Only scheme, host and port are replaced; the path and query of url are kept.
            if (base == null) it else it.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        }
        client.newCall(Request.Builder().url(target).post(body).build()).enqueue(object : Callback {
            // A transport failure reports code -1 with the exception's message, or an empty string
            // when there is none.
            override fun onFailure(call: Call, e: IOException) = callback.onFailure(-1, e.message ?: "")

            override fun onResponse(call: Call, response: Response) {
                // The body is read in full for both outcomes, so an error page's text reaches
                // onFailure together with the HTTP code.
                val text = response.body?.string() ?: ""
                if (response.isSuccessful) callback.onSuccess(text) else callback.onFailure(response.code, text)
            }
        })
    }
}
