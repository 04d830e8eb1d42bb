/*
 * Checks what SignInterceptor does to a request before it leaves. Each test builds a client whose
 * chain is SignInterceptor followed by a recorder, which stores every request reaching it in
 * sentAll and answers with a response the test picks. The signing input comes from the
 * MyApp.appToken and MyApp.loginData statics, which tests set first and clearToken empties
 * afterward. Assertions read the recorded headers, the number of requests sent (to spot retries)
 * and the token left behind.
 */
package net.duohuo.magapp.wjdaily.request

import android.app.Application
import java.io.IOException
import java.security.MessageDigest
import net.duohuo.magapp.wjdaily.AppToken
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.LoginDataInfo
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.StandInForTests
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInterceptorTest {
    /** The request as it would go out, answered 200. */
    private fun send(url: String): Request {
        // Closing the response releases its body; the last recorded request is the form
        // SignInterceptor passed on, with its added headers.
        call(url) { ok(it) }.execute().close()
        return sentAll.last()
    }

    /**
     * Lowercase hex MD5 of the string's bytes, two digits per byte, so it compares directly with
     * the inch_sign header.
     */
    private fun md5(s: String) =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    /** SignInterceptor, then a last interceptor that records each request and answers with [answer]. */
    private fun call(url: String, answer: (Int) -> Response): okhttp3.Call {
        // The order matters: the recorder sits after SignInterceptor, so it sees signed requests
        // and any retry, and answer gets the count so far, so 1 means the first attempt.
        val client = OkHttpClient.Builder()
            .addInterceptor(SignInterceptor())
            .addInterceptor(Interceptor { chain -> sentAll.add(chain.request()); answer(sentAll.size) })
            .build()
        return client.newCall(Request.Builder().url(url).build())
    }

    /**
     * JUnit makes a new instance per test, so this list starts empty in each one.
     */
    private val sentAll = mutableListOf<Request>()

    @After
    fun clearToken() {
        // These statics outlive the test instance and would otherwise sign later tests' requests.
        MyApp.appToken = null
        MyApp.loginData = null
    }

    @Test
    fun aNetworkErrorFailsTheCallInsteadOfSendingItUnsigned() {
        MyApp.appToken = AppToken("tok")
        val failed = runCatching {
            // The first attempt throws; only a second attempt would be answered 200.
            call("${RetrofitFactory.baseUrl}api/news?pageno=1") { if (it == 1) throw IOException("reset") else ok(it) }.execute()
        }
        assertTrue(failed.exceptionOrNull() is IOException)
        // One recorded request shows the failure was not followed by a resend without the
        // signature.
        assertEquals(1, sentAll.size)
    }

    @Test
    fun a401WhoseTokenRefreshFailsGoesBackWithoutARetry() {
        StandInForTests.backend
        MyApp.appToken = AppToken("stale")
        // Login data for the token refresh; the assertions below expect that refresh to fail.
        MyApp.loginData = LoginDataInfo(1, "wrong", "13800000001")
        var events = 0
        val counter = object { @Subscribe fun on(e: EventMessage) { if (e.tag == "EVENT_MESSAGE_LOGIN_GETTOKEN_SUCCESS") events++ } }
        EventBus.getDefault().register(counter)
        try {
            // Every attempt is answered 401, so a retry would also land in sentAll.
            val response = call("${RetrofitFactory.baseUrl}api/news?pageno=1") { ok(it).newBuilder().code(401).build() }.execute()
            assertEquals(401, response.code)
            response.close()
        } finally {
            EventBus.getDefault().unregister(counter)
        }
        assertEquals(1, sentAll.size)
        // No success event and the unchanged stale token show no refresh took effect.
        assertEquals(0, events)
        assertEquals("stale", MyApp.appToken?.access_token)
    }

    /**
     * The 200 answer for the nth recorded request, with n counted from 1 as sentAll.size gives it.
     */
    private fun ok(n: Int) = Response.Builder().request(sentAll[n - 1]).protocol(Protocol.HTTP_1_1).code(200)
        .message("OK").body("{}".toResponseBody(null)).build()

    @Test
    fun signsTheSortedQueryWithTokenTimestampAndNonce() {
        MyApp.appToken = AppToken("tok")
        // The query is given out of order, pageno before classid, to check the sorting.
        val request = send("${RetrofitFactory.baseUrl}api/news?pageno=2&classid=7")
        val timestamp = request.header("inch_timestamp")!!
        val nonce = request.header("nonce")!!
        assertEquals("android", request.header("systemid"))
        assertEquals("tok", request.header("access_token"))
        assertTrue(nonce.startsWith(timestamp) && nonce.length == timestamp.length + 8)
        // The signed string is every parameter, query and added ones alike, as key=value& sorted
        // by key, trailing & included.
        assertEquals(
            md5("access_token=tok&classid=7&inch_timestamp=$timestamp&nonce=$nonce&pageno=2&"),
            request.header("inch_sign")
        )
    }

    @Test
    fun aGivenTimestampIsSignedAsSentAndNoTokenSignsEmpty() {
        val request = send("${RetrofitFactory.baseUrl}api/x?inch_timestamp=123&nonce=456")
        assertEquals("123", request.header("inch_timestamp"))
        assertEquals("", request.header("access_token"))
        // With no token, access_token is still signed, with an empty value.
        assertEquals(md5("access_token=&inch_timestamp=123&nonce=456&"), request.header("inch_sign"))
    }

    @Test
    fun tokenRequestsAndOtherHostsGoOutUnsigned() {
        // A token request on the base host and a request to another host both stay unsigned.
        assertNull(send("${RetrofitFactory.baseUrl}oauth/token?x=1").header("inch_sign"))
        assertNull(send("https://other.example/api?x=1").header("inch_sign"))
    }
}
