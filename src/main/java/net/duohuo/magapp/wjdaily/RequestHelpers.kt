/*
 * Helpers around backend calls. One turns a Retrofit call into a result and turns any exception
 * except cancellation into a failed result. One builds a multipart upload, and one encodes text
 * for a query string.
 */
package net.duohuo.magapp.wjdaily

import com.google.gson.Gson
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/**
 * Runs one backend call. A 2xx answer gives its JKRestResult as sent; any other status gives a
 * failed result with that status as code, the server's message when its body has one, and null
 * data; a network failure gives code -1.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> requestResult(block: suspend () -> Response<JKRestResult<T>>): JKRestResult<T> {
    return try {
        val response = block()
        val body = response.body()
        // A 2xx with no body, such as 204, also takes the failure path, with that status as its
        // code.
        if (response.isSuccessful && body != null) {
            body
        } else {
            val msg = try {
                // A missing error body gives null and a parse error is caught, so both fall back
                // to the HTTP reason phrase.
                Gson().fromJson(response.errorBody()?.string(), JKRestResult::class.java)?.msg
            } catch (e: Exception) {
                null
            }
            JKRestResult(response.code(), msg ?: response.message(), false, null as T)
        }
    } catch (e: CancellationException) {
        // Rethrown so that a cancelled coroutine stays cancelled instead of becoming a failed
        // result.
        throw e
    } catch (e: Exception) {
        JKRestResult(-1, e.message ?: e.toString(), false, null as T)
    }
}

/**
 * The files as one multipart form, each under "fileN" in order, as the upload servlet reads them.
 */
fun buildMultipartBody(files: List<File>): MultipartBody {
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    files.forEachIndexed { i, file ->
        builder.addFormDataPart("file$i", file.name, file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
    }
    // With no files, build throws IllegalStateException, because a multipart body needs at least
    // one part.
    return builder.build()
}

/**
 * Text the user typed, URL-encoded so that any character survives the query string.
 */
fun String.encodeText(): String = URLEncoder.encode(this, "UTF-8")

fun nickOrDefault(nickname: String?) = nickname ?: ""
