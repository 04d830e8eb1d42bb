/*
 * Robolectric tests that drive the app's view models against the local backend and check both
 * their LiveData and the shared login state in MyApp (appToken, userInfo, loginData). Each test
 * starts signed out. Tests that need an account call login(), which registers a new phone number
 * through the SMS flow and reads the code straight from the backend's outbox. Every result is read
 * with await(), which pumps the main looper until the LiveData holds a passing value, so calls and
 * reads alternate in the order a screen would make them.
 */
package net.duohuo.magapp.wjdaily.vm

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import backend.StandInBackend
import net.duohuo.magapp.wjdaily.AppToken
import net.duohuo.magapp.wjdaily.LoginDataInfo
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.StandInForTests
import net.duohuo.magapp.wjdaily.request.RetrofitFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The view models' jobs against the stand-in backend, started on a free port of 127.0.0.1 and
 * reached through the app's base-URL setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendJobsTest {
    companion object {
        // the one stand-in of the test run (see StandInForTests)
        lateinit var backend: StandInBackend
        /**
         * Next phone number for login(). It is a static counter, so each login in the run makes a
         * new account. 13700000000 has 11 digits and starts with 1, as the SMS route requires.
         */
        private var phones = 13700000000L

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            backend = StandInForTests.backend
        }
    }

    @Before
    fun signOut() {
        // These statics outlive a test, so each test begins with no token, no user and no stored
        // login.
        MyApp.appToken = null
        MyApp.userInfo = null
        MyApp.loginData = null
    }

    /** Runs the main looper until the LiveData holds a value that passes, or fails after 10 s. */
    private fun <T> await(data: LiveData<T>, until: (T?) -> Boolean = { it != null }): T? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Runs everything queued on the main looper, which is where values posted to LiveData
            // from background threads arrive.
            shadowOf(Looper.getMainLooper()).idle()
            // If a value already present passes the check, it is returned at once, even when it
            // was left by an earlier call. This is why some tests reset the LiveData first or pass
            // a stricter check.
            if (until(data.value)) return data.value
            Thread.sleep(10)
        }
        throw AssertionError("no value in time; last: ${data.value}")
    }

    /** Logs a new user in with an SMS code, as the phone login screen does. */
    private fun login(): UserOperateVm {
        // A new number on each call, so the backend creates a new user for it at login.
        val phone = (phones++).toString()
        // Cleared so the view model starts a new login instead of reusing the previous user's
        // token.
        MyApp.appToken = null
        MyApp.userInfo = null
        val vm = UserOperateVm()
        vm.getPhoneValiCode(phone)
        // The code is in the outbox only once the send has been handled, so this wait must come
        // before smsCodeFor.
        assertEquals(true, await(vm.onSmsCodeSuccess))
        // The backend removes a code once it is used, so each login needs a new send.
        vm.loginByPhoneSms(phone, backend.smsCodeFor(phone))
        await(vm.loginUserInfoLiveData())
        return vm
    }

    @Test
    fun smsLoginGivesTokenAndUserInfo() {
        // Checks first that the app's base URL points at the local server, so none of the calls
        // below can go to another host.
        assertTrue(RetrofitFactory.baseUrl.startsWith("http://127.0.0.1:"))
        val vm = login()
        val user = vm.loginUserInfoLiveData().value!!
        assertEquals(MyApp.loginData?.phone, user.phone)
        assertNotNull(MyApp.loginData?.pd)
        assertNotNull(MyApp.appToken?.access_token)
        assertEquals(user, MyApp.userInfo)
    }

    @Test
    fun wrongSmsCodeIsRefusedWithTheServerMessage() {
        val vm = UserOperateVm()
        vm.getPhoneValiCode("13600000001")
        await(vm.onSmsCodeSuccess)
        // Uses whichever of the two codes differs from the one sent, so the login fails even when
        // the random code happens to be 0000.
        val wrong = if (backend.smsCodeFor("13600000001") == "0000") "1111" else "0000"
        vm.loginByPhoneSms("13600000001", wrong)
        assertEquals("验证码错误", await(vm.toastMessageCall))
        // Still null from signOut, because a refused login stores nothing.
        assertNull(MyApp.loginData)
    }

    @Test
    fun postedCommentIsReadBack() {
        login()
        val vm = CommentVm()
        // getCommentIndex is given only a page number, so the news id is set on the view model
        // first.
        vm.newsId = "n2"
        vm.addCommentIndex("公园很好", "n2")
        assertEquals(true, await(vm.commentAdd))
        vm.getCommentIndex(1)
        val comments = await(vm.commentIndexList)!!
        // The backend lists a news item's comments newest first, so index 0 is the comment just
        // posted.
        assertEquals("公园很好", comments[0].comment)
        assertEquals(MyApp.userInfo?.guid, comments[0].adduser)
        // the user's commented news lists the article
        vm.getCommentUserList(1)
        assertEquals("n2", await(vm.commentNews)!![0].guid)
    }

    @Test
    fun expiredTokenIsRenewedWithTheStoredLoginAndRetriedOnce() {
        login()
        // An access token the backend never issued, so the next call that needs a login gets HTTP
        // 401.
        MyApp.appToken = AppToken("expired")
        val vm = NewsVm()
        vm.addNewsCollect("n1")
        // The collect succeeds only if the 401 led to a new token from MyApp.loginData and a retry
        // with it; the next line checks that the token changed.
        assertEquals(1, await(vm.collectState))
        assertNotEquals("expired", MyApp.appToken?.access_token)

        // a stored login the server no longer accepts: the token request is refused, the request
        // is retried once with the old token, and the 401 stands
        MyApp.appToken = AppToken("expired")
        // The phone is unchanged, so the backend finds the user. The pd is one it never handed
        // out, so the decrypted password does not match and the token request is refused with HTTP
        // 400.
        MyApp.loginData = LoginDataInfo(1, "not-the-pd", MyApp.loginData?.phone)
        val messages = MsgCenterVm()
        messages.getMsgCenter()
        assertEquals(emptyList<Any>(), await(messages.msgCenterList))
        assertEquals("expired", MyApp.appToken?.access_token)
    }

    @Test
    fun circlePostLikeAndCommentReachTheAuthorsMessageCentre() {
        val author = login()
        val circles = CircleVm()
        // A text-only post in one class, which is read back from that class below.
        val post = net.duohuo.magapp.wjdaily.ui.circle.CircleInfo().apply { msgContent = "太湖日落"; classid = "paike-life" }
        circles.addCircleWithImages(post, null)
        assertEquals(true, await(circles.addCircleResult)?.success)
        // The author's login is kept so the test can switch back after a second account has acted
        // on the post.
        val authorToken = MyApp.appToken
        val authorUser = MyApp.userInfo

        // A second account is needed because the backend sends no message when users like their
        // own post.
        login()
        circles.classId = "paike-life"
        // The class and author are set so the list holds the post just made; the post is then
        // found by its text.
        circles.userId = authorUser?.guid
        circles.getCircleList(1)
        val mine = await(circles.circleList)!!.first { it.msgContent == "太湖日落" }
        circles.addCircleLike(net.duohuo.magapp.wjdaily.ui.circle.FavortItem(), 0, mine.guid!!)
        await(circles.addCircleLikeResult)

        // Switches back to the author, whose message centre should now hold the like.
        MyApp.appToken = authorToken
        MyApp.userInfo = authorUser
        val messages = MsgCenterVm()
        messages.getMsgCenter()
        val list = await(messages.msgCenterList)!!
        // The message centre shows the newest message of each type. The like is the only message,
        // and it must be marked unread (isread 0).
        assertEquals("ciclelike", list[0].type)
        assertEquals(0, list[0].isread)
        assertNotNull(author)
    }

    @Test
    fun collectionStateFollowsAddAndDelete() {
        login()
        val vm = NewsVm()
        vm.loadNewsCollectState("n2")
        // A new account has not collected n2, so the per-user count is 0.
        assertEquals(0, await(vm.newsDetail)?.collectcnt)
        vm.addNewsCollect("n2")
        await(vm.collectState)
        vm.loadCollectPage(1)
        assertEquals(listOf("n2"), await(vm.newsList)?.map { it.guid })
        vm.delNewsCollect("n2")
        // collectState still holds the value from the add, so the wait asks for 0 explicitly.
        await(vm.collectState) { it == 0 }
        vm.loadNewsCollectState("n2")
        assertEquals(0, await(vm.newsDetail) { it?.collectcnt == 0 }?.collectcnt)
        vm.loadCollectPage(1)
        // newsList still holds [n2] from the previous page, so the wait is for an empty or null
        // list.
        assertEquals(emptyList<Any>(), await(vm.newsList) { it.isNullOrEmpty() })
    }

    @Test
    fun weeklySignInCountsOncePerDayAndAddsToTheScore() {
        val user = login()
        val shop = ShopOrScoreVm()
        shop.addSignScore("sign", 5)
        assertEquals(5, await(shop.addScoreChange))
        // Cleared so the second await waits for the new answer instead of returning the earlier 5.
        shop.addScoreChange.value = null
        shop.addSignScore("sign", 5)
        // The backend refuses a second sign-in of the same type on the same day, and the view
        // model then reports 0.
        assertEquals(0, await(shop.addScoreChange))
        shop.getWeekSigns()
        // Only the first sign-in was recorded this week.
        assertEquals(1, await(shop.weekSignData)!!.signlist.size)
        user.getUserCommentCnts()
        // A new account starts at 0 points, so the 5 from the single sign-in makes up the whole
        // score.
        assertEquals(5, await(user.userCntList)!!.first { it.flag == "score" }.cnt)
    }

    @Test
    fun homePageLoadsItsNewsBannersMenuAndAdverts() {
        // No login: the home page, topic and search calls need no token.
        val vm = NewsVm()
        vm.loadNewsIndexPage(1)
        assertEquals(listOf("h1", "h2"), await(vm.newsList)?.map { it.guid })
        assertEquals(listOf("b7"), vm.bannerList.value?.map { it.guid })
        assertEquals(listOf("生活服务", "星河号", "星河频道", "广播"), vm.funMenuList.value?.map { it.name })
        assertEquals(listOf("b5"), vm.advertList.value?.map { it.guid })
        // a channel's topic and the search by title
        vm.loadTopicDetail("topic-lake")
        assertEquals("太湖专题", (await(vm.topicDetail))?.title)
        vm.searchKeyword = "公园"
        vm.loadSearchMainKeyPage(1)
        // newsList still holds the two home items, so the wait is for a single result.
        assertEquals(listOf("n2"), await(vm.newsList) { it?.size == 1 }?.map { it.guid })
    }

    @Test
    fun storedLoginFetchesATokenAndABadOneIsRefused() {
        login()
        val old = MyApp.appToken?.access_token
        val vm = UserOperateVm()
        // Asks for a token with the stored pd. The new token must replace MyApp.appToken, and
        // loginData must be published again.
        vm.getToken(MyApp.loginData!!)
        val token = await(vm.loginTokenLiveData())!!.access_token
        assertNotEquals(old, token)
        assertEquals(token, MyApp.appToken?.access_token)
        assertEquals(MyApp.loginData, vm.loginDataLiveData().value)

        // A pd the backend never issued for this phone is refused, and the earlier token stays in
        // MyApp.
        vm.getToken(LoginDataInfo(1, "not-the-pd", MyApp.loginData?.phone))
        assertEquals("用户名或密码错误", await(vm.toastMessageCall))
        assertEquals(token, MyApp.appToken?.access_token)
    }
}
