/*
 * Lists the compiled binding classes and calls each one's static three-argument inflate by
 * reflection into a fresh FrameLayout. It then checks that the root is attached to that parent and
 * that every public instance field is non-null. A second test checks the message that bind gives
 * for the first missing id.
 */
package app.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.Modifier
import net.duohuo.magapp.wjdaily.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Each binding's own inflate/bind must find every view it declares in the layout it inflates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {
    /**
     * The inflater carries the app theme, so themed attributes in the layouts resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Wjdaily)
    private val inflater = LayoutInflater.from(context)

    private fun bindingClasses(): List<Class<*>> {
        // The path is relative to the working directory, so the test must run from the module root
        // after compilation. If the folder is missing, list() returns null and the !! throws.
        val dir = File("target/classes/app/binding")
        // Keeps names ending in Binding.class, and also those with one digit after Binding, such
        // as FooBinding2.class.
        return dir.list()!!.filter { it.endsWith("Binding.class") || it.matches(Regex(".*Binding\\d\\.class")) }
            .map { Class.forName("app.binding." + it.removeSuffix(".class")) }
            .filter { it.interfaces.contains(ViewBinding::class.java) }
    }

    @Test
    fun everyInflateFindsAllItsViewsAndAttaches() {
        var count = 0
        for (cls in bindingClasses()) {
            val inflate = cls.methods.firstOrNull {
                it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.size == 3
            } ?: continue
            val parent = FrameLayout(context)
            val binding = try {
                inflate.invoke(null, inflater, parent, true) as ViewBinding
            } catch (e: java.lang.reflect.InvocationTargetException) {
                // Rethrows the exception from inside inflate under the class name, so a failure
                // points at the layout rather than at the reflection.
                throw AssertionError(cls.simpleName + ": " + e.targetException, e.targetException)
            }
            assertSame(cls.simpleName, parent, binding.root.parent)
            for (field in cls.fields) {
                if (Modifier.isStatic(field.modifiers)) continue
                assertNotNull(cls.simpleName + "." + field.name, field.get(binding))
            }
            count++
        }
        // The floor of 44 fails the test when the listing finds too few classes, since skipped
        // classes are not counted.
        assertTrue("only $count bindings inflate", count >= 44)
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        val empty = FrameLayout(context)
        empty.addView(View(context))
        try {
            // The FrameLayout holds only a plain View without an id, so bind fails on its first
            // required id, avatar. The message gives the full resource name.
            UserCardBinding.bind(empty)
            fail()
        } catch (e: NullPointerException) {
            assertEquals("Missing required view with ID: net.duohuo.magapp.wjdaily:id/avatar", e.message)
        }
    }
}
