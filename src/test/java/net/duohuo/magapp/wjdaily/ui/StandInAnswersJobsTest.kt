/*
 * Checks jobs whose outcome depends on the exact shape of the StandInForTests backend's answers.
 * The article page must be the template filled with the article, and circle lists must be filtered
 * by user. Real-name verification must get a biz token and a model file, and a Cordova page must
 * get a ticket derived from the user's token. start records each controller in `started`, and
 * tearDown destroys them and clears MyApp's login fields. Logins draw phone numbers from a
 * class-wide counter, so each test logs in as a new user.
 */
package net.duohuo.magapp.wjdaily.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.binding.FormBinding
import app.binding.ListWithCountBinding
import app.binding.PageBinding
import com.android.jsbcmasterapp.governmentservices.model.GovernMentServicesBiz
import com.android.jsbcmasterapp.governmentservices.utils.JSBCGovrmentUtil
import com.eldero.android.jssdklib.login.LoginPlugin
import java.io.File
import java.util.UUID
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.StandInForTests
import net.duohuo.magapp.wjdaily.enum_.MainTab
import net.duohuo.magapp.wjdaily.ui.circle.CircleAdapter
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.ui.fragment.CircleFragment
import net.duohuo.magapp.wjdaily.ui.fragment.IndexFragment
import net.duohuo.magapp.wjdaily.vm.CircleVm
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterfaceImpl
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import net.duohuo.magapp.wjdaily.findText
import net.duohuo.magapp.wjdaily.runUntil

/** Jobs that rest on the stand-in backend answering in the form the app reads, run from MyApp and the app's screens. */
@RunWith(RobolectricTestRunner::class)
class StandInAnswersJobsTest {
    companion object {
        /**
         * Shared across the class; each login takes the next number, so users never repeat.
         */
        private var phones = 13900000000L

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            // the one stand-in of the test run (see StandInForTests)
            StandInForTests.backend
        }
    }

    private val started = mutableListOf<ActivityController<*>>()

    /**
     * The controller is recorded before setup, so tearDown reaches it even if setup throws.
     */
    private fun <A : android.app.Activity> start(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { started.add(it) }.setup().get()

    /** Destroyed, the screens leave the event bus, so later classes get no calls from them. */
    @After
    fun tearDown() {
        started.forEach { it.pause().stop().destroy() }
        MyApp.appToken = null
        MyApp.userInfo = null
        MyApp.loginData = null
    }

    /** Logs a new user in with an SMS code, as the phone login screen does. */
    private fun login() = StandInForTests.login((phones++).toString())

    /**
     * Returns the guid of each listed post's user, or null for a post with no user; a list with no
     * items yet gives an empty result.
     */
    private fun posters(fragment: CircleFragment): List<String?> =
        ((fragment.binding as ListWithCountBinding).recyclerView.adapter as CircleAdapter).items.orEmpty().map { it.user?.guid }

    @Test
    fun articlePageIsTheWeatherTemplateFilledWithTheArticle() {
        RuntimeEnvironment.getApplication().getSharedPreferences("default", Context.MODE_PRIVATE)
            .edit().putBoolean("SHARE_AGREE_USETIP", true).commit()
        start(MainActivity::class.java)
        // The index header showing the temperature from the backend marks that the home data has
        // arrived.
        val header = (MainTab.INDEX.fragment as IndexFragment).binding<PageBinding>().jobSelectJobbarCount
        runUntil { header.text.toString() == "8℃" }

        val detail = start(NewsDetailActivity::class.java, Intent().putExtra("guid", "n1"))
        val web = shadowOf(detail.binding.webView)
        // The detail screen hands its page to the WebView with loadDataWithBaseURL, so the test
        // waits for the first such call.
        runUntil { web.lastLoadDataWithBaseURL != null }
        val page = web.lastLoadDataWithBaseURL.data
        // The page itself is the failure message, so a mismatch prints the page.
        assertTrue(page, page.contains("<h2>吴江区召开年度工作会议</h2>") && page.contains("会议总结了全年工作。"))
    }

    @Test
    fun circleTabShowsOthersPostsAndAUsersListOnlyTheirs() {
        login()
        val viewer = MyApp.userInfo!!.guid
        val vm = CircleVm()
        // Posts as the new user with no images (null), into the scenery category, and waits for
        // the backend to confirm.
        vm.addCircleWithImages(CircleInfo().apply { msgContent = "同里古镇"; classid = "paike-scenery" }, null)
        runUntil { vm.addCircleResult.value?.success == true }

        val tab = start(PaiKeActivity::class.java).adapter
        // The first tab fragment must list at least two posters before the check. It must hold
        // both the editor's posts and the viewer's new one.
        runUntil { tab.fragments.isNotEmpty() && posters(tab.fragments[0] as CircleFragment).size >= 2 }
        assertTrue(posters(tab.fragments[0] as CircleFragment).containsAll(listOf("u-editor", viewer)))

        val own = start(SelfCircleListActivity::class.java, Intent().putExtra("userid", "u-editor").putExtra("name", "吴江日报编辑部"))
        runUntil { own.supportFragmentManager.fragments.isNotEmpty() && posters(own.supportFragmentManager.fragments[0] as CircleFragment).isNotEmpty() }
        // distinct must reduce the list to one id: a user's own list holds only that user's posts.
        assertEquals(listOf("u-editor"), posters(own.supportFragmentManager.fragments[0] as CircleFragment).distinct())
    }

    @Test
    fun realNameVerificationReachesTheSdkWithTheStandInsBizToken() {
        login()
        // Camera permission is granted before the screen opens, since face detection follows the
        // submit.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val auth = start(ActuallyAuthActivity::class.java)
        (auth.binding as FormBinding).apply {
            firstInput.setText("张三")
            secondInput.setText("32058419900101123X")
            // subtitleView submits the entered name and ID; the confirm button in the dialog that
            // follows sends the request.
            subtitleView.performClick()
        }
        (ShadowDialog.getLatestDialog() as TwoButtonActionDialog).confirmView!!.performClick()
        runUntil { auth.bizToken != null }
        // the biz token and the model shipped under the name the screen copies go to MegLiveManager.startDetect
        assertTrue(auth.bizToken!!.matches(Regex("[0-9a-f]{32}")))
        assertTrue(File(auth.modelPath!!).length() > 0)
    }

    @Test
    fun getTicketAnswersThePageWithATicketForTheUsersToken() {
        // The SDK util is set up with the application before any of its calls.
        JSBCGovrmentUtil.init(RuntimeEnvironment.getApplication())
        val service = start(AppCompatActivity::class.java)
        GovernMentServicesBiz.getInstance().realNameAuthentication(service, "办事", "https://page.example/", "idverify-token", "", null)
        // realNameAuthentication is done once it has started the service page's activity.
        runUntil { shadowOf(service).nextStartedActivity != null }

        var answer: String? = null
        val plugin = LoginPlugin().apply { cordova = CordovaInterfaceImpl(service) }
        // The callback overrides sendPluginResult to capture the string the plugin returns to the
        // page.
        plugin.execute("getTicket", JSONArray(), object : CallbackContext("getTicket1", null) {
            override fun sendPluginResult(result: PluginResult) { answer = result.strMessage }
        })
        // getTicket asks for consent in a dialog, and the answer comes only after the confirm
        // button is tapped.
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确定授权")!!.performClick()
        runUntil { answer != null }
        // The ticket is "ST-" followed by the name-based (type 3) UUID of the token's bytes, so
        // the same token always gives the same ticket.
        assertEquals("ST-" + UUID.nameUUIDFromBytes("idverify-token".toByteArray()), JSONObject(answer!!).getString("data"))
    }
}
