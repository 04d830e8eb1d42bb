/*
 * Launches SplashActivity fresh in each test and reads the privacy dialog through ShadowDialog.
 * Consent is the SHARE_AGREE_USETIP flag in the "default" preferences. Tests read it to check what
 * agreeing or declining stored, and preset it to check that a later launch skips the prompt. Each
 * Robolectric test starts with fresh app state, so the first two tests see a first launch.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Context
import net.duohuo.magapp.wjdaily.ui.custom.UseTipDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The first job: the privacy prompt on a first launch, agreeing, declining into guest mode, and a later launch. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * A getter, so each read goes to the current test's application.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("default", Context.MODE_PRIVATE)

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * The cast fails if the newest dialog is of another type or if no dialog was shown.
     */
    private fun prompt() = ShadowDialog.getLatestDialog() as UseTipDialog

    @Test
    fun agreeingStoresConsentAndOpensMain() {
        val splash = launch()
        val dialog = prompt()
        assertTrue(dialog.isShowing)
        assertEquals("同意", dialog.binding.firstButton.text.toString())
        dialog.binding.firstButton.performClick()
        assertTrue(prefs.getBoolean("SHARE_AGREE_USETIP", false))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun decliningOffersGuestModeThatStoresNothing() {
        val splash = launch()
        val dialog = prompt()
        // The first tap on the second button does not leave the app. The same dialog stays up and
        // turns into the guest-mode offer, with no activity started.
        dialog.binding.secondButton.performClick()
        assertTrue(dialog.isShowing)
        assertEquals("温馨提示", dialog.binding.titleView.text.toString())
        assertEquals("游客模式浏览", dialog.binding.secondButton.text.toString())
        assertNull(shadowOf(splash).nextStartedActivity)
        // the buttons take one tap a second, by the wall clock
        Thread.sleep(1100)
        // The second tap, now past the one-second gap, starts MainActivity with guestMode set.
        dialog.binding.secondButton.performClick()
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("guestMode", false))
        // contains rather than getBoolean, so even a stored false would fail: declining must write
        // nothing.
        assertFalse(prefs.contains("SHARE_AGREE_USETIP"))
    }

    @Test
    fun launchAfterAgreeingSkipsThePrompt() {
        prefs.edit().putBoolean("SHARE_AGREE_USETIP", true).commit()
        val splash = launch()
        // Null means no dialog was shown in this run at all.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
