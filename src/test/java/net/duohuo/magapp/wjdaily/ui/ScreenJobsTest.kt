package net.duohuo.magapp.wjdaily.ui

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding
import app.binding.PhoneValiBinding
import app.binding.SearchBarBinding
import app.binding.SearchListBinding
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ypx.imagepicker.activity.PickerActivity
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.StandInForTests
import net.duohuo.magapp.wjdaily.adapter.ServiceAdapter
import net.duohuo.magapp.wjdaily.enum_.MainTab
import net.duohuo.magapp.wjdaily.ui.custom.FloatingView
import net.duohuo.magapp.wjdaily.ui.fragment.ServiceFragment
import net.duohuo.magapp.wjdaily.vm.CircleVm
import net.duohuo.magapp.wjdaily.vm.UserOperateVm
import org.greenrobot.eventbus.EventBus
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource
import net.duohuo.magapp.wjdaily.findText

/**
 * Screens' jobs from the app's start (MyApp from the manifest) against the run's stand-in backend:
 * an LV1 app from all apps, the service tab's notice line, the search input, an album avatar, a
 * circle post with images, and the floating radio control.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenJobsTest {
    companion object {
        /**
         * It lives in the companion so it keeps counting across test instances: the first login
         * uses 13500000000, the next 13500000001.
         */
        private var phones = 13500000000L

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            // the one stand-in of the test run (see StandInForTests)
            StandInForTests.backend
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The controllers of every activity a test opened, in the order they were opened.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /**
     * Destroyed, the screens leave the event bus, so later classes get no calls from them; the
     * tabs' fragments (held by MainTab) go with the app, as when its process ends.
     */
    @After
    fun tearDown() {
        // Newest first, so screens opened on top are destroyed before the ones under them.
        opened.asReversed().forEach { it.pause().stop().destroy() }
        MainTab.values().forEach { it.fragment = null }
        MyApp.appToken = null
        MyApp.userInfo = null
        MyApp.loginData = null
    }

    /** Runs the main looper (its clock too) until done holds, or fails after 10 s. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // idleFor also moves the looper's clock, so anything posted with a delay of up to 100
            // ms per round gets to run; a plain idle would leave it waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("not done in time")
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(app, type)): A =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /** The next intent the app started that matches. */
    private fun started(match: (Intent) -> Boolean): Intent =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(match) ?: throw AssertionError("not started")

    private fun started(type: Class<*>) = started { it.component?.className == type.name }

    private fun tapInDialog(text: String) {
        // Waits until the latest dialog's window shows the text, then taps the view it finds.
        runUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { findText(it, text) } != null }
        findText(ShadowDialog.getLatestDialog().window!!.decorView, text)!!.performClick()
    }

    /** The main shell after consent, as a returning user opens it. */
    private fun main(): MainActivity {
        app.getSharedPreferences("default", Context.MODE_PRIVATE).edit().putBoolean("SHARE_AGREE_USETIP", true).commit()
        val main = open(MainActivity::class.java)
        // Advances the looper clock by 6 s, so anything MainActivity posts with a delay up to then
        // has run before the test acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        return main
    }

    /** The device grants these; all-files access also needs the external storage a device has. */
    private fun grant(vararg permissions: String) {
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions(*permissions)
    }

    /** The 云服务 tab's list, once its notice and app categories have come. */
    private fun serviceTab(): RecyclerView {
        // Tapping the first child of the tab bar opens 云服务, whose fragment is reached through
        // MainTab.GOVCLOUD.
        main().binding.containerLayout.getChildAt(0).performClick()
        val list = (MainTab.GOVCLOUD.fragment as ServiceFragment).binding.recyclerView
        val adapter = list.adapter as ServiceAdapter
        // The tab counts as ready only when the adapter has its notice and its categories and row
        // 0 is laid out.
        runUntil { adapter.newsInfo != null && adapter.items.isNotEmpty() && list.findViewHolderForAdapterPosition(0) != null }
        return list
    }

    /** Logs a new user in with an SMS code, as the phone login screen does. */
    private fun login() = StandInForTests.login((phones++).toString())

    /**
     * A 64×48 RGB PNG written to the cache dir: a real image file the picker can return.
     */
    private fun image(name: String) = File(app.cacheDir, name).also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it) }

    /** Answers the picker screen the app started as the system picker would, with the given files. */
    private fun pick(vararg files: File) {
        // The app's picker screen is opened from the intent the app started for it.
        val picker = open(PickerActivity::class.java, started(PickerActivity::class.java))
        // The first file makes the clip and each further file is added as another item, so two
        // files give two items.
        val clip = ClipData.newRawUri("", Uri.fromFile(files[0]))
        files.drop(1).forEach { clip.addItem(ClipData.Item(Uri.fromFile(it))) }
        // The result is delivered to the picker against its ACTION_GET_CONTENT intent, with
        // RESULT_OK and the clip.
        shadowOf(picker).receiveResult(started { it.action == Intent.ACTION_GET_CONTENT }, Activity.RESULT_OK, Intent().apply { clipData = clip })
    }

    @Test
    fun anLv1AppOpensFromAllAppsWithoutTheLoginGate() {
        val service = serviceTab()
        // Row 1 is scrolled into view first; tapping it opens AllAppsActivity.
        service.scrollToPosition(1)
        runUntil { service.findViewHolderForAdapterPosition(1) != null }
        service.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val all = open(AllAppsActivity::class.java, started(AllAppsActivity::class.java))
        val section = { all.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }
        runUntil { section()?.let { findText(it, "公交查询") } != null }
        (findText(section()!!, "公交查询")!!.parent as View).performClick()
        // The LV1 app opens straight in WebActivity, with no login screen in between.
        assertEquals("https://bus.service.example/", started(WebActivity::class.java).getStringExtra("url"))
    }

    @Test
    fun noticeLineOpensTheNoticesList() {
        val notice = serviceTab().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.newsView)
        assertEquals("政务服务大厅元旦照常办公", notice.text.toString())
        notice.performClick()
        val notices = open(NoticesActivity::class.java, started(NoticesActivity::class.java))
        runUntil { notices.adapter.newsList.isNotEmpty() }
        assertEquals("政务服务大厅元旦照常办公", notices.adapter.newsList[0].title)
    }

    @Test
    fun pastedSmsCodeLogsInAndLeavesTheBoxesEmpty() {
        app.getSharedPreferences("default", Context.MODE_PRIVATE).edit().putBoolean("SHARE_AGREE_USETIP", true).commit()
        val page = open(PhoneValiActivity::class.java)
        val vb = page.binding as PhoneValiBinding
        val phone = (phones++).toString()
        vb.phoneEdit.setText(phone)
        vb.agreeCheckBox.isChecked = true
        vb.sendCodeButton.performClick()
        runUntil { vb.codeLayout.visibility == View.VISIBLE }
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("sms", StandInForTests.backend.smsCodeFor(phone)))
        (vb.codeInput.getChildAt(0) as EditText).onTextContextMenuItem(android.R.id.paste)
        // The test is done once the login screen is finishing with a user logged in; the boxes are
        // then read back as one string, which must be empty.
        runUntil { page.isFinishing && MyApp.isLoggedIn() }
        assertEquals("", (0 until vb.codeInput.childCount).joinToString("") { (vb.codeInput.getChildAt(it) as EditText).text })
    }

    @Test
    fun searchInputDropsEachSpaceAndKeepsTheRest() {
        val input = (open(SearchNewsActivity::class.java).binding as SearchListBinding).listComponentSearchInput
        // Spaces are dropped as the text is set: "吴江 日报 " becomes "吴江日报".
        input.setText("吴江 日报 ")
        assertEquals("吴江日报", input.text.toString())
    }

    @Test
    fun albumAvatarUploadsAndBecomesTheUsersAvatar() {
        login()
        grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val info = open(PersonInfoActivity::class.java)
        // Two seconds of looper clock let the info screen load; then the footer's first child
        // opens the dialog offering 从相册选择.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        (info.binding as ContainerBinding).footerLayout.getChildAt(0).performClick()
        tapInDialog("从相册选择")
        pick(image("avatar.png"))
        runUntil { !MyApp.userInfo?.imgurlNew.isNullOrEmpty() }
        val avatar = MyApp.userInfo!!.imgurlNew!!
        assertTrue(avatar.startsWith(StandInForTests.backend.url() + "files/"))
        // the stand-in gives it back as the user's avatar
        val fresh = UserOperateVm()
        fresh.getUserInfo()
        runUntil { fresh.loginUserInfoLiveData().value != null }
        assertEquals(avatar, fresh.loginUserInfoLiveData().value!!.imgurl)
    }

    @Test
    fun circlePostWithTwoImagesACategoryAndALocationIsPublished() {
        login()
        grant(
            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val edit = open(CircleEditActivity::class.java)
        val vb = edit.binding as SearchBarBinding
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        vb.searchInput.setText("东太湖的早晨")
        // The arrow on row 0 of the image list starts the picker.
        vb.list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.arrow).performClick()
        pick(image("lake1.png"), image("lake2.png"))
        // Two picked images give the adapter three items.
        assertEquals(3, edit.baseImageAdapter.items!!.size)
        // container opens the category dialog, and 生活 is chosen in it.
        vb.container.performClick()
        tapInDialog("生活")
        // clearButton starts LocationActivity, whose result supplies the place name and its
        // coordinates as strings.
        vb.clearButton.performClick()
        val located = Intent().putExtra("location", "松陵").putExtra("lat", "31.16").putExtra("lon", "120.64")
        shadowOf(edit).receiveResult(started(LocationActivity::class.java), Activity.RESULT_OK, located)
        // emptyText sends the post; the screen finishes once the post is published.
        vb.emptyText.performClick()
        runUntil { edit.isFinishing }
        // the stand-in lists it in its category
        val circles = CircleVm()
        // The post is looked up in the list for category paike-life and this user.
        circles.classId = "paike-life"
        circles.userId = MyApp.userInfo?.guid
        circles.getCircleList(1)
        runUntil { circles.circleList.value != null }
        val post = circles.circleList.value!!.single { it.msgContent == "东太湖的早晨" }
        // pics is comma-separated; its two entries match the two picked images.
        assertEquals(2, post.pics!!.split(",").size)
        assertEquals("松陵", post.location)
    }

    @Test
    fun floatingRadioControlShowsWhileTheRadioPlays() {
        ShadowSettings.setCanDrawOverlays(true)
        // The stream URL is given a duration of 600 000 ms so ShadowMediaPlayer can prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("https://radio.example/live/fm.m3u8"), ShadowMediaPlayer.MediaInfo(600_000, 0)
        )
        val main = main()
        // the radio menu opens the radio list, which starts the default station
        EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_RADIO_ACTIVITY"))
        val radios = open(FmRadioActivity::class.java, started(FmRadioActivity::class.java))
        runUntil { GSYVideoManager.instance().isPlaying }
        // a station's row: its name is the title line, its remark the line below, as on its own page
        val root = radios.window.decorView
        runUntil { findText(root, "吴江广播") != null }
        // The station name's bottom is at or above the remark's top, so the name sits on the line
        // above.
        assertTrue(findText(root, "吴江广播")!!.bottom <= findText(root, "新闻综合 24 小时")!!.top)
        // The FloatingView is added to the main screen's window manager, and exactly one is
        // expected there.
        val floating = Shadow.extract<ShadowWindowManagerImpl>(main.windowManager).views.filterIsInstance<FloatingView>().single()
        assertEquals(View.VISIBLE, floating.visibility)
        // Tapping closeView hides the control and stops playback.
        floating.findViewById<View>(R.id.closeView).performClick()
        assertEquals(View.GONE, floating.visibility)
        assertFalse(GSYVideoManager.instance().isPlaying)
    }
}
