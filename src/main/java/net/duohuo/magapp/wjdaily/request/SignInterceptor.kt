/*
 * Signs each request bound for the base URL and renews the login token when the server answers
 * 401. The access token, the query parameters, inch_timestamp and nonce go into a key-sorted
 * TreeMap, which is joined into "key=value&" text, passed to SignUtil.sign and sent as the
 * inch_sign header. On a 401 with stored login data, a blocking token request updates
 * MyApp.appToken, and the original request is re-signed and sent once more.
 */
package net.duohuo.magapp.wjdaily.request

import java.io.IOException
import java.util.TreeMap
import net.duohuo.magapp.wjdaily.AppToken
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.logMessage
import net.duohuo.magapp.wjdaily.util.Base64Util
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.CryptoUtil
import net.duohuo.magapp.wjdaily.util.SignUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

class SignInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url
        // Requests to other hosts, and any URL containing oauth/token, pass through with no token
        // or signature headers.
        if (!url.toString().startsWith(RetrofitFactory.baseUrl)|| url.toString().contains("oauth/token")) return chain.proceed(request)

        var requestBuilder:Request.Builder = request.newBuilder().method(request.method,request.body)
        val map = TreeMap<String,String>()

        requestBuilder.header("systemid","android")
        requestBuilder.header("access_token",  if(MyApp.appToken != null) MyApp.appToken?.access_token?:"" else "")

        map.put("access_token",  if(MyApp.appToken != null) MyApp.appToken?.access_token?:"" else "")

        // A repeated query name keeps its last value, a name with no value is signed as an empty
        // string, and a query parameter named access_token replaces the token in the signed text
        // but not in the header.
        if (url.querySize > 0){
            for(i in 0 until url.querySize){
                val value:String = url.queryParameterValue(i)?:""
                val key:String = url.queryParameterName(i)
                map.put(key,value)
            }
        }

        // A timestamp and nonce are generated only when the query lacks inch_timestamp; otherwise
        // the query's own values are signed and sent.
        if (map.get("inch_timestamp") == null){
            map.put("inch_timestamp",System.currentTimeMillis().toString())
            map.put("nonce",  map.get("inch_timestamp") + CommonUtil.generateRandomDigits(8))
        }
        val sb = StringBuffer()

        // With access_token=t, inch_timestamp=5 and nonce=51 this builds
        // "access_token=t&inch_timestamp=5&nonce=51&", in key order with the trailing ampersand
        // kept.
        for (key in map.keys){
            sb.append(key)
            sb.append("=")
            sb.append(map.get(key))
            sb.append("&")
        }
        sb.append("")
        requestBuilder.header("inch_timestamp", map.get("inch_timestamp")!!)
        requestBuilder.header("nonce", map.get("nonce")!!)
        requestBuilder.header("inch_sign", SignUtil.sign(sb.toString()))

        // Declared outside the try so the catch can close a response already received.
        var proceed: Response? = null
        try {
            proceed = chain.proceed(requestBuilder.build())
            // on 401, fetch a new token with the stored login and retry the request once
            if (proceed.code == 401) {
                // Without stored login data the 401 response is returned unchanged.
                if (MyApp.loginData != null){
                    logMessage(this,"")
                    // The token request is signed the same way: its sorted params are joined and
                    // signed, and the timestamp, nonce and signature go in its headers.
                    val params = TreeMap<String,String>()
                    val timestamp = System.currentTimeMillis().toString()
                    val inch_nonce = timestamp + CommonUtil.generateRandomDigits(8)
                    params.put("username", MyApp.loginData?.phone?:"")
                    params.put("password", CryptoUtil.encrypt(MyApp.loginData?.pd,"" + timestamp))
                    params.put("inch_timestamp", timestamp)
                    params.put("timestamp", timestamp)
                    params.put("grant_type", "password")
                    params.put("systemid", "android")
                    params.put("nonce", inch_nonce)
                    val sb =  StringBuilder()
                    for ((key, value) in params) {
                        sb.append(key)
                        sb.append("=")
                        sb.append(value)
                        sb.append("&")
                    }
                    sb.append("")
                    val headerParams = TreeMap<String,String>()
                    headerParams.put(
                        "Authorization",
                        "Basic " + String(Base64Util.encode("".toByteArray(Charsets.UTF_8)))
                    )
                    headerParams.put("systemid", "android")
                    headerParams.put("inch_timestamp", timestamp)
                    headerParams.put("nonce", inch_nonce)
                    headerParams.put("inch_sign", SignUtil.sign(sb.toString()))

                    var refreshed = false
                    if (MyApp.loginData != null) {
                        // A blocking call through the same client, so this interceptor runs on it
                        // too; a failed or bodiless reply leaves the old token in place.
                        val result: retrofit2.Response<JKRestResult<AppToken>> = RetrofitFactory.instance
                            .create(RequestMain::class.java)
                            .getTokenSync(headerParams, params).execute()
                        if (result.isSuccessful && result.body() != null) {
                            MyApp.appToken = result.body()?.data
                            refreshed = true
                        }
                    }
                    // only a refreshed token is retried; after a failed refresh the 401 goes back to the caller
                    if (refreshed && MyApp.appToken != null){
                        logMessage(this,"token:" + if (MyApp.appToken?.access_token != null) "***" else null)
                        // Rebuilt from the original request so no header of the first attempt
                        // carries over; the first timestamp is kept with a new nonce.
                        requestBuilder = request.newBuilder().method(request.method,request.body)
                        requestBuilder.header("access_token",  MyApp.appToken?.access_token!!)
                        requestBuilder.header("systemid", "parent")
                        var timStamp: String? = map.get("inch_timestamp")
                        map.put("nonce", timStamp + CommonUtil.generateRandomDigits(8))
                        // The new token goes into the map so the fresh signature covers it.
                        map.put("access_token",  if(MyApp.appToken != null) MyApp.appToken?.access_token?:"" else "")
                        requestBuilder.header("nonce", map.get("nonce")!!)
                        requestBuilder.header("inch_timestamp", map.get("inch_timestamp")!!)
                        val sb1 = StringBuffer()
                        for (key in map.keys){
                            sb1.append(key)
                            sb1.append("=")
                            sb1.append(map.get(key))
                            sb1.append("&")
                        }
                        sb1.append("")
                        val inch_sign = SignUtil.sign(sb1.toString()).uppercase() // 大写
                        requestBuilder.header("inch_sign", inch_sign)
                        logMessage(this,"")
                        EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_LOGIN_GETTOKEN_SUCCESS"))
                        // The 401 response is closed before the chain runs again; the retry's
                        // response is returned whatever its code, so there is at most one retry.
                        proceed.close()
                        return chain.proceed(requestBuilder.build())
                    }
                }
            }
            // Reached for any non-401 response and for a 401 whose refresh gave no token.
            return proceed
        }catch (e:Exception){
            e.printStackTrace()
            // the call fails: the request is not sent again unsigned
            proceed?.close()
            // Other exceptions are wrapped so that only IOException leaves the interceptor, as its
            // @Throws declares.
            throw e as? IOException ?: IOException(e)
        }
    }
}
