/*
 * Robolectric tests that host each main tab fragment in a bare FragmentActivity and check what it
 * shows: adapter contents, tab titles, view text or the WebView's loads and bridge answers. Tabs
 * that load data are polled with runUntil until the expected contents appear. MyApp holds shared
 * static state: the context is set before each test, and the login token and user info are cleared
 * after each one. The show helper records every activity it opens so that tearDown can destroy
 * them.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.binding.FragmentPersonalBinding
import app.binding.PageBinding
import app.binding.VideoItem2Binding
import backend.StandInBackend
import com.google.gson.Gson
import net.duohuo.magapp.wjdaily.AppToken
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.StandInForTests
import net.duohuo.magapp.wjdaily.UserInfo
import net.duohuo.magapp.wjdaily.adapter.IndexAdapter
import net.duohuo.magapp.wjdaily.adapter.ServiceAdapter
import net.duohuo.magapp.wjdaily.askBridge
import net.duohuo.magapp.wjdaily.checkInApp
import net.duohuo.magapp.wjdaily.runUntil
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The main tabs' jobs against the stand-in backend on 127.0.0.1, reached through the base-URL
 * setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TabsJobsTest {
    companion object {
        /**
         * Taken once per class, before any test runs, so it is obtained before the first tab is
         * shown.
         */
        lateinit var backend: StandInBackend

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            backend = StandInForTests.backend
        }
    }

    @Before
    fun setUp() {
        // Set before every test and ahead of any show call, so it is in place before a fragment is
        // created.
        MyApp.context = RuntimeEnvironment.getApplication()
    }

    /**
     * Activities opened by show in the current test; JUnit makes a new instance per test, so the
     * list starts empty each time.
     */
    private val shown = mutableListOf<ActivityController<FragmentActivity>>()

    /**
     * Each call opens its own activity; setup() takes it to resumed, and commitNow attaches the
     * fragment synchronously, so its view and binding exist when this returns.
     */
    private fun <F : BaseFragment> show(fragment: F): F {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        shown.add(controller)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Destroyed, the fragments leave the event bus, so later classes get no calls from them. */
    @After
    fun tearDown() {
        // Runs the lifecycle backwards in order. The login statics are cleared so the next test
        // starts logged out.
        shown.forEach { it.pause().stop().destroy() }
        MyApp.appToken = null
        MyApp.userInfo = null
    }

    @Test
    fun homeFeedShowsTheHomeChannelsNewsNewestFirst() {
        val fragment = show(IndexFragment())
        val adapter = fragment.binding<PageBinding>().jobSelectTemplateList.adapter as IndexAdapter
        // Three entries means the advert plus both news items have arrived.
        runUntil { adapter.newsList.size >= 3 }
        // the home advert (sort 1) goes in front of the channel's news, newest first
        assertEquals("advertType", adapter.newsList[0].guid)
        // drop(1) skips the advert, so only the channel's news is compared, in order.
        assertEquals(listOf("吴江日报今日头条", "东太湖畔迎来候鸟"), adapter.newsList.drop(1).map { it.title })
    }

    @Test
    fun tabsWhoseViewIsMadeAgainKeepTheirEvents() {
        for (fragment in listOf(show(IndexFragment()), show(RongSendFragment()))) {
            // detached and attached again, as a back stack does: the new view registers once more
            fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
            fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
            // Checked for both fragments, each after its own detach and attach.
            assertTrue(EventBus.getDefault().isRegistered(fragment))
        }
    }

    @Test
    fun serviceTabShowsTheAppCategoriesAndTheLatestNotice() {
        val fragment = show(ServiceFragment())
        val adapter = fragment.binding.recyclerView.adapter as ServiceAdapter
        // Waits on both fields, since checking only one could let the assertions run before the
        // other is filled.
        runUntil { adapter.items.isNotEmpty() && adapter.newsInfo != null }
        assertEquals(listOf("政务服务"), adapter.items.map { it.name })
        assertEquals("政务服务大厅元旦照常办公", adapter.newsInfo?.title)
    }

    @Test
    fun mediaTabMakesATabPerAppChannel() {
        val fragment = show(RongSendFragment())
        // The tabs come from the loaded channels, so a count above zero means they have arrived.
        runUntil { fragment.binding.tabLayout.tabCount > 0 }
        val titles = (0 until fragment.binding.tabLayout.tabCount).map { fragment.binding.tabLayout.getTabAt(it)!!.text.toString() }
        assertEquals(listOf("首页", "要闻", "吴江", "视频"), titles)
        // The pager holds one page per tab.
        assertEquals(titles.size, fragment.binding.viewPager.adapter!!.count)
    }

    @Test
    fun personalTabShowsTheLoggedOutStateAndItsFunctions() {
        // Cleared here as well because test order is not fixed, and the first test run has no
        // earlier tearDown.
        MyApp.appToken = null
        MyApp.userInfo = null
        val fragment = show(PersonalFragment())
        val vb = fragment.binding as FragmentPersonalBinding
        assertEquals("未登录", vb.nicknameText.text.toString())
        assertEquals("去登录", vb.authActionText.text.toString())
        // score, paike, attention and problem: the four functions of a logged-out user
        assertEquals(4, vb.functionLyout.childCount)
    }

    @Test
    fun forumTabLoadsTheForumWithItsOriginAsReferer() {
        val fragment = show(DongTaiHuWebFragment())
        // The shadow records the last URL passed to loadUrl and the extra headers sent with it.
        val web = shadowOf(fragment.binding.webView)
        assertEquals("https://share.news.example/wap-view/home?share=0", web.lastLoadedUrl)
        // The Referer is the loaded URL cut down to its scheme and host, without the path and
        // query.
        assertEquals("https://share.news.example", web.lastAdditionalHttpHeaders["Referer"])
    }

    @Test
    fun webTabsHandTheUserOnlyToPagesOfTheirOwnSite() {
        MyApp.appToken = AppToken("tab-token")
        // Parsing an empty JSON object gives a user with default fields, enough to count as logged
        // in.
        MyApp.userInfo = Gson().fromJson("{}", UserInfo::class.java)
        for (fragment in listOf(show(DongTaiHuWebFragment()), show(LifeWebFragment()))) {
            val web = (fragment.binding as VideoItem2Binding).webView
            assertTrue(askBridge(web, "getAppUserInfo", "token").contains("tab-token"))
            // On the tab's own site, both ways of asking for the user return the token.
            assertTrue(checkInApp(web).contains("tab-token"))
            // a link in the page leads to another site, which asks too
            web.loadUrl("https://elsewhere.example/page")
            assertFalse(askBridge(web, "getAppUserInfo", "token").contains("tab-token"))
            assertFalse(checkInApp(web).contains("tab-token"))
        }
    }
}
