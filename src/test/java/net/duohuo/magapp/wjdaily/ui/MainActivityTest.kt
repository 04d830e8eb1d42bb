/*
 * Starts MainActivity with consent already stored and checks the bottom bar. The bar must have
 * five children with the expected labels, and only MainTab.INDEX's fragment may be visible.
 * Clicking the second child must make RONGSEND visible and hide INDEX. The tab fragments are read
 * through the MainTab enum, which holds them, rather than through the fragment manager.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Context
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import java.time.Duration
import net.duohuo.magapp.wjdaily.StandInForTests
import net.duohuo.magapp.wjdaily.enum_.MainTab
import net.duohuo.magapp.wjdaily.ui.fragment.IndexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main shell after consent: five tabs in the bottom bar, home shown, a tap on another tab switches to it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Runs once before the class's tests, so the backend exists before MyApp's screens send
     * requests.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            // the one stand-in of the test run (see StandInForTests)
            StandInForTests.backend
        }
    }

    @Test
    fun bottomBarHoldsFiveTabsWithHomeShownAndSwitches() {
        RuntimeEnvironment.getApplication().getSharedPreferences("default", Context.MODE_PRIVATE)
            .edit().putBoolean("SHARE_AGREE_USETIP", true).commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // Moves the looper's clock six seconds ahead, so delayed startup work has run before the
        // bar is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val bar = main.binding.containerLayout
        assertEquals(5, bar.childCount)
        // Each bar child is a LinearLayout whose second child is the label. The safe cast gives
        // null where that view is not a TextView, which the expected list places third.
        val titles = (0 until 5).map { ((bar.getChildAt(it) as LinearLayout).getChildAt(1) as? TextView)?.text?.toString() }
        assertEquals(listOf("云服务", "融媒体", null, "东太湖论坛", "我的"), titles)
        // The !! assumes every tab that MainActivityTabs() yields already has its fragment.
        // Exactly INDEX must be visible.
        assertEquals(listOf(MainTab.INDEX), MainActivityTabs().filter { it.fragment!!.isVisible })
        assertTrue(MainTab.INDEX.fragment is IndexFragment)

        // The second child is the RONGSEND tab. The idle call lets the switch's fragment
        // transaction run before visibility is checked.
        bar.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(MainTab.RONGSEND.fragment!!.isVisible)
        assertFalse(MainTab.INDEX.fragment!!.isVisible)
        // the shell and its tabs leave the event bus, as when the app closes
        controller.pause().stop().destroy()
    }
}
