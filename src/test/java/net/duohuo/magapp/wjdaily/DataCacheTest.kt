/*
 * Exercises DataCache as a property delegate over SharedPreferences. Each supported type (Int,
 * Long, Float, Boolean and String) reads its default until it is written, and writes under its key
 * in the named file. That file is "default" unless a fourth argument names another. A null default
 * gives a nullable String that null removes, and a Double is refused with IllegalArgumentException
 * on both read and write.
 */
package net.duohuo.magapp.wjdaily

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataCacheTest {
    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun delegatesStoreAndReadEachSupportedTypeUnderTheirKey() {
        var count by DataCache(context, "K_INT", 1)
        var stamp by DataCache(context, "K_LONG", 2L)
        var scale by DataCache(context, "K_FLOAT", 1.5f)
        var agreed by DataCache(context, "SHARE_AGREE_USETIP", false)
        var json by DataCache(context, "SHARE_LOGIN_APPTOKEN", "")
        assertEquals(1, count)
        assertEquals("", json)
        count = 7; stamp = 8L; scale = 2.5f; agreed = true; json = "{\"access_token\":\"t\"}"
        // a second delegate over the same key and file sees the stored values
        val again by DataCache(context, "SHARE_AGREE_USETIP", false)
        assertEquals(true, again)
        // Reading the file directly checks the stored form, not only what a delegate returns.
        val prefs = context.getSharedPreferences("default", Context.MODE_PRIVATE)
        assertEquals(7, prefs.getInt("K_INT", 0))
        assertEquals(8L, prefs.getLong("K_LONG", 0))
        assertEquals(2.5f, prefs.getFloat("K_FLOAT", 0f))
        assertEquals("{\"access_token\":\"t\"}", prefs.getString("SHARE_LOGIN_APPTOKEN", null))
        // These reads go through the delegates after the writes, so they must give the stored 7,
        // 8L and 2.5f rather than the defaults 1, 2L and 1.5f.
        assertEquals(listOf(7, 8L, 2.5f), listOf(count, stamp, scale))
    }

    @Test
    fun nullDefaultReadsAStringAndWritingNullRemovesTheKey() {
        // The type argument must be written because null alone cannot fix T. The fourth argument
        // puts the key in the file "other".
        var token by DataCache<String?>(context, "K_NULLABLE", null, "other")
        assertNull(token)
        token = "abc"
        assertEquals("abc", context.getSharedPreferences("other", 0).getString("K_NULLABLE", null))
        token = null
        assertEquals(false, context.getSharedPreferences("other", 0).contains("K_NULLABLE"))
    }

    @Test
    fun unsupportedTypesAreRefused() {
        var ratio by DataCache(context, "K_DOUBLE", 1.0)
        try {
            // A bare read of the property is enough to call getValue and be refused.
            ratio
            fail("read of a Double must be refused")
        } catch (e: IllegalArgumentException) {
        }
        try {
            ratio = 2.0
            fail("write of a Double must be refused")
        } catch (e: IllegalArgumentException) {
        }
    }
}
