/*
 * Pins resource ids that code holds as integer literals. Each literal must resolve, through the
 * merged resources, to the expected entry name, string or colour, and the layout id must also
 * inflate. A change to resources that shifts any of these ids fails here.
 */
package net.duohuo.magapp.wjdaily

import android.app.Application
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The numbers of the R$*.java tables, held as literals by the code, must name the same resources in aapt's R. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {
    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun pinnedNumbersResolveToTheirNamesAndInflate() {
        val res = context.resources
        assertEquals(R.layout.activity_main, 2131558445)
        assertEquals("activity_main", res.getResourceEntryName(2131558445))
        assertEquals("network_security_config", res.getResourceEntryName(2132017155))
        assertEquals("吴江日报", context.getString(2131820617))
        assertEquals("white", res.getResourceEntryName(2131100083))
        // 0xFFFFFFFF.toInt() is opaque white as a signed Int, the form getColor returns.
        assertEquals(0xFFFFFFFF.toInt(), context.getColor(2131100083))
        assertNotNull(LayoutInflater.from(context).inflate(2131558445, null))
    }
}
