/*
 * Runs SignInterceptor in a real OkHttpClient chain whose last interceptor records the outgoing
 * request and answers 200 without any network. The tests then check the headers the signer adds:
 * systemid, access_token, inch_timestamp, nonce and an MD5 inch_sign.
 */
package net.duohuo.magapp.wjdaily.request

import android.app.Application
import java.security.MessageDigest
import net.duohuo.magapp.wjdaily.AppToken
import net.duohuo.magapp.wjdaily.MyApp
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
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
    private var sent: Request? = null

    /** SignInterceptor, then a last interceptor that records what would go out and answers 200. */
    private fun send(url: String): Request {
        val client = OkHttpClient.Builder()
            .addInterceptor(SignInterceptor())
            .addInterceptor(Interceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body("{}".toResponseBody(null)).build()
            })
            .build()
        // close releases the response; what the tests inspect is the request captured in sent.
        client.newCall(Request.Builder().url(url).build()).execute().close()
        return sent!!
    }

    private fun md5(s: String) =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    @After
    fun clearToken() {
        MyApp.appToken = null
    }

    @Test
    fun signsTheSortedQueryWithTokenTimestampAndNonce() {
        MyApp.appToken = AppToken("tok")
        // The query is given out of order. The expected signing string lists every key
        // alphabetically, including access_token, inch_timestamp and nonce, each as key=value
        // followed by an ampersand, with one after the last pair too.
        val request = send("${RetrofitFactory.baseUrl}api/news?pageno=2&classid=7")
        val timestamp = request.header("inch_timestamp")!!
        val nonce = request.header("nonce")!!
        assertEquals("android", request.header("systemid"))
        assertEquals("tok", request.header("access_token"))
        // The nonce is the timestamp followed by exactly eight more characters.
        assertTrue(nonce.startsWith(timestamp) && nonce.length == timestamp.length + 8)
        assertEquals(
            md5("access_token=tok&classid=7&inch_timestamp=$timestamp&nonce=$nonce&pageno=2&"),
            request.header("inch_sign")
        )
    }

    @Test
    fun aGivenTimestampIsSignedAsSentAndNoTokenSignsEmpty() {
        // A timestamp and nonce already in the query are reused as given. With no token,
        // access_token is sent and signed as empty.
        val request = send("${RetrofitFactory.baseUrl}api/x?inch_timestamp=123&nonce=456")
        assertEquals("123", request.header("inch_timestamp"))
        assertEquals("", request.header("access_token"))
        assertEquals(md5("access_token=&inch_timestamp=123&nonce=456&"), request.header("inch_sign"))
    }

    @Test
    fun tokenRequestsAndOtherHostsGoOutUnsigned() {
        // Requests to the oauth/token path and to any other host get no signature header.
        assertNull(send("${RetrofitFactory.baseUrl}oauth/token?x=1").header("inch_sign"))
        assertNull(send("https://other.example/api?x=1").header("inch_sign"))
    }
}
