/*
 * Opens three screens under Robolectric and checks that each comes up with its content. The news
 * detail screen's first comment row must open a reply dialog with that comment's text, and its
 * share icon must open a ShareHasPosterDialog. WjNoActivity must host exactly one visible
 * WjNoFragment. Before each test the backend is touched and the consent flag is stored, so no
 * screen stops at the privacy prompt. Every controller goes into `opened`, and close tears those
 * down and clears MyApp's login fields.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.StandInForTests
import net.duohuo.magapp.wjdaily.ui.custom.ShareHasPosterDialog
import net.duohuo.magapp.wjdaily.ui.fragment.WjNoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import net.duohuo.magapp.wjdaily.runUntil

/** The screens whose layouts threw when they opened: comment reply, article share, the columns screen. */
@RunWith(RobolectricTestRunner::class)
class LayoutScreensTest {
    /**
     * Controllers of every screen a test opened, in opening order; close walks this list, so no
     * screen outlives its test.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun consent() {
        // the one stand-in of the test run (see StandInForTests)
        StandInForTests.backend
        // commit writes synchronously, so the flag is on disk before any screen's onCreate reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("default", Context.MODE_PRIVATE)
            .edit().putBoolean("SHARE_AGREE_USETIP", true).commit()
    }

    /** Destroyed, the screens leave the event bus, so later classes get no calls from them. */
    @After
    fun close() {
        opened.forEach { it.pause().stop().destroy() }
        // These static fields outlive a test; clearing them keeps the login made in
        // aTappedCommentOpensItsReplies out of the other tests.
        MyApp.appToken = null
        MyApp.userInfo = null
        MyApp.loginData = null
    }

    /**
     * Builds NewsDetailActivity with the guid extra and runs setup (create, start, resume). It
     * records the controller and returns only once the view model's newsDetail holds the loaded
     * article.
     */
    private fun article(guid: String): NewsDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java).putExtra("guid", guid)
        val controller = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup()
        opened.add(controller)
        return controller.get().also { activity -> runUntil { activity.newsVm.newsDetail.value != null } }
    }

    @Test
    fun aTappedCommentOpensItsReplies() {
        StandInForTests.login("13800000001")

        val activity = article("h2")
        activity.commentVm.addCommentIndex("候鸟真多", "h2")
        // The list has no rows until the added comment is bound. The first row is taken as that
        // comment, and the assertions below check that its text reaches the reply dialog.
        runUntil { activity.binding.recyclerView.childCount > 0 }
        activity.binding.recyclerView.getChildAt(0).performClick()
        val dialog = activity.adapter.replyDialog
        assertTrue(dialog.isShowing)
        assertEquals("候鸟真多", dialog.binding.contentView.text.toString())
    }

    @Test
    fun shareOffersTheShareTargets() {
        val activity = article("h1")
        activity.binding.shareIcon.performClick()
        // getLatestDialog is the most recently shown dialog; the `is` check covers both its type
        // and that it is still showing.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ShareHasPosterDialog && dialog.isShowing)
    }

    @Test
    fun columnsScreenHostsTheColumnsList() {
        val controller = Robolectric.buildActivity(WjNoActivity::class.java).setup()
        opened.add(controller)
        // Idling runs the posted fragment transaction and other queued main-thread work before the
        // fragment list is read.
        shadowOf(Looper.getMainLooper()).idle()
        // once the columns come, an image loader may add a headless fragment of its own beside it
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<WjNoFragment>().single()
        assertTrue(fragment.isVisible)
    }
}
