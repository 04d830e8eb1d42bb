/*
 * Checks MyApp's gate for actions that need a login and a verified level, the push registration
 * ids, and the crash handler. The test object subscribes to EventBus and records the tag of each
 * EventMessage posted. The @After step clears the static login state and unregisters, so later
 * tests start logged out.
 */
package net.duohuo.magapp.wjdaily

import android.content.Context
import android.os.Looper
import com.xiaomi.mipush.sdk.MiPushClient
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app class named by the manifest: its login/real-name gate and its crash clean-up. */
@RunWith(RobolectricTestRunner::class)
class MyAppTest {
    private val posted = mutableListOf<String>()

    @Subscribe
    fun onEvent(message: EventMessage) {
        posted.add(message.tag)
    }

    @After
    fun logOut() {
        MyApp.appToken = null
        MyApp.userInfo = null
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * Each call builds a fresh activity and dialog and gives getLoginAndAuthPass a callback that
     * only flips a flag. It returns the dialog together with a reader for that flag.
     */
    private fun gate(): Pair<TwoButtonActionDialog, () -> Boolean> {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val dialog = TwoButtonActionDialog(activity)
        var ran = false
        MyApp.getLoginAndAuthPass(dialog) { ran = true }
        return dialog to { ran }
    }

    @Test
    fun gateAsksToLogInThenForRealNameThenRuns() {
        EventBus.getDefault().register(this)
        assertTrue(RuntimeEnvironment.getApplication() is MyApp)

        val (loginDialog, loginRan) = gate()
        assertTrue(loginDialog.isShowing)
        assertEquals("去登录", loginDialog.confirmView!!.text.toString())
        // While logged out, tapping confirm posts the SMS-login event instead of running the
        // action.
        loginDialog.confirmView!!.performClick()
        assertFalse(loginRan())

        MyApp.appToken = AppToken("tok")
        // With lv = 1 the user counts as logged in but is below the level the gate needs, so the
        // second dialog asks for verification.
        MyApp.userInfo = UserInfo("u1", "name").apply { lv = 1 }
        val (authDialog, authRan) = gate()
        assertEquals("去认证", authDialog.confirmView!!.text.toString())
        authDialog.confirmView!!.performClick()
        assertFalse(authRan())
        // The two events arrive in tap order, one from each dialog.
        assertEquals(listOf("EVENT_MESSAGE_PHONE_SMS_LOGIN", "EVENT_MESSAGE_GO_ACTUALLY_AUTH"), posted)

        // Raising lv to 2 passes the gate: no dialog shows and the callback runs at once.
        MyApp.userInfo!!.lv = 2
        val (passDialog, passRan) = gate()
        assertFalse(passDialog.isShowing)
        assertTrue(passRan())
    }

    @Test
    fun pushIdsFromMiPushAndHmsReachMyApp() {
        val app = RuntimeEnvironment.getApplication()
        MyApp.registrationId = null
        MiPushClient.registerPush(app, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
        // Idling lets any result that registration posts to the main looper land before
        // registrationId is read.
        shadowOf(Looper.getMainLooper()).idle()
        val miId = MyApp.registrationId
        assertTrue(!miId.isNullOrEmpty())

        // Running AppInitThread on this thread must replace the id with a non-empty one that
        // differs from the MiPush id.
        AppInitThread(app).run()
        val hmsId = MyApp.registrationId
        assertTrue(!hmsId.isNullOrEmpty() && hmsId != miId)
    }

    @Test
    fun crashClearsTheCachedListsAndKeepsTheLogin() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        val prefs = app.getSharedPreferences("default", Context.MODE_PRIVATE)
        // commit writes synchronously, so the two cached request entries and the token are in
        // place before the handler runs.
        prefs.edit().putString("SHARE_REQUEST_DATA_INDEX", "{}").putString("SHARE_REQUEST_DATA_RONGMEDIA", "{}")
            .putString("SHARE_LOGIN_APPTOKEN", "{\"access_token\":\"t\"}").commit()
        // Calls the handler directly rather than throwing, so the test survives. The handler must
        // drop both cached request entries and leave the login token.
        app.uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        assertFalse(prefs.contains("SHARE_REQUEST_DATA_INDEX"))
        assertFalse(prefs.contains("SHARE_REQUEST_DATA_RONGMEDIA"))
        assertTrue(prefs.contains("SHARE_LOGIN_APPTOKEN"))
    }
}
