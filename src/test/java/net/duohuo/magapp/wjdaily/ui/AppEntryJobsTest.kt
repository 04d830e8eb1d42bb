package net.duohuo.magapp.wjdaily.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.binding.AvatarRowBinding
import app.binding.ScreenBinding
import com.android.jsbcmasterapp.governmentservices.utils.JSBCGovrmentUtil
import com.eldero.android.jssdklib.ElderoJSSDK
import com.eldero.android.jssdklib.intent.WebviewCountActivity
import com.eldero.android.jssdklib.login.LoginPlugin
import com.google.gson.JsonParser
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths
import javax.imageio.ImageIO
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.StandInForTests
import net.duohuo.magapp.wjdaily.UpdateInfo
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.adapter.ServiceAdapter
import net.duohuo.magapp.wjdaily.enum_.MainTab
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.ui.custom.UseTipDialog
import net.duohuo.magapp.wjdaily.ui.fragment.ImagePickerFragment
import net.duohuo.magapp.wjdaily.ui.fragment.ServiceFragment
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.vm.AttentionVm
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterfaceImpl
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowImageDecoder
import org.robolectric.shadows.ShadowToast
import net.duohuo.magapp.wjdaily.askBridge
import net.duohuo.magapp.wjdaily.checkInApp
import net.duohuo.magapp.wjdaily.runUntil

/**
 * Jobs that start outside the main screens or pass through the manifest: the APK update, saving an
 * image, the deep link, the JS-SDK's login call, a government app in the first session, unfollowing.
 * MyApp boots from the manifest; the app talks to the test run's one stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class AppEntryJobsTest {
    companion object {
        /**
         * The authority expected on content URIs the app hands out for its own files, both for the
         * installed APK and for the saved image.
         */
        const val PROVIDER = "net.duohuo.magapp.wjdaily.provider"

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            // the one stand-in of the test run (see StandInForTests)
            StandInForTests.backend
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Each test is a new process of the app: what the app keeps in statics starts empty, and is left so. */
    @Before
    @After
    fun newProcess() {
        // MainTab entries hold their fragments across tests unless they are cleared here.
        MainTab.values().forEach { it.fragment = null }
        ElderoJSSDK.context = null
        MyApp.registrationId = null
        MyApp.loginData = null
        MyApp.appToken = null
        MyApp.userInfo = null
        MyApp.otherAppTokenInfo = null
        // the device stays: the app keeps the folders it found first (CommonUtil.baseDir, FileProvider's
        // roots), so the shared storage stays where it was then
        if (CommonUtil.baseDir.isInitialized()) {
            // Puts the shared storage root back where baseDir was first found: for a baseDir of
            // /x/sdcard/Android/data/pkg/files the root becomes /x/sdcard. This only runs once
            // baseDir is initialized, because reading its value would initialize the lazy.
            ShadowEnvironment.setExternalStoragePublicDirectory(Paths.get(CommonUtil.baseDir.value!!.substringBefore("/Android/data/")))
        }
    }

    private fun agree() {
        // commit writes synchronously, so the agreed flag is stored before the activity under test
        // reads it.
        app.getSharedPreferences("default", Context.MODE_PRIVATE).edit().putBoolean("SHARE_AGREE_USETIP", true).commit()
    }

    private fun <T> await(data: LiveData<T>): T {
        // Waits for a non-null value; a posted null does not count as done.
        runUntil { data.value != null }
        return data.value!!
    }

    /** The next started activity that matches, waiting for it. */
    private fun started(matches: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        runUntil {
            // Each poll drains the started-activity queue up to the first match; intents that
            // don't match are taken off the queue and lost.
            found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(matches)
            found != null
        }
        return found!!
    }

    /** A file put on the stand-in's upload host; its URL. */
    private fun upload(bytes: ByteArray): String {
        // A hand-built multipart POST with boundary b, carrying one file part named f.
        val post = URL(StandInForTests.backend.url() + "UploadImageServlet").openConnection() as HttpURLConnection
        post.doOutput = true
        post.setRequestProperty("Content-Type", "multipart/form-data; boundary=b")
        post.outputStream.use {
            it.write("--b\r\nContent-Disposition: form-data; name=\"f\"; filename=\"f\"\r\n\r\n".toByteArray())
            it.write(bytes)
            it.write("\r\n--b--\r\n".toByteArray())
        }
        val answer = JsonParser.parseString(post.inputStream.reader().readText()).asJsonObject
        // The URL is the data.file0 field of the JSON answer, cut at its first "@".
        return answer["data"].asJsonObject["file0"].asString.substringBefore("@")
    }

    @Test
    fun updateDownloadsAndInstallsThroughTheProvider() {
        agree()
        // the device's shared storage, where the all-files permission applies
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE")
        val apk = "a newer package".toByteArray()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // the stand-in announces the app's own version; a newer one comes as its version check posts it
        // a download that fails says so and gives the button back, so the update can be tried again
        main.userOperateVm.updateInfo.value = UpdateInfo(0, "2", "新版本", "android", "2.0", StandInForTests.backend.url() + "no-such.apk")
        main.updateDialog.binding.textThree.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "更新失败" }
        assertTrue(main.updateDialog.binding.textThree.isEnabled)
        Thread.sleep(1000) // the button takes one tap a second
        // The second offer points at the uploaded bytes, so the installed file can be checked byte
        // for byte.
        main.userOperateVm.updateInfo.value = UpdateInfo(0, "2", "新版本", "android", "2.0", upload(apk))
        // The dialog is still open after the failed attempt, so the same button can be tapped
        // again.
        assertTrue(main.updateDialog.isShowing)
        main.updateDialog.binding.textThree.performClick()
        // The install shows up as an ACTION_VIEW intent; started skips any other activities
        // started on the way.
        val install = started { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(PROVIDER, install.data!!.authority)
        // Reading the content URI through the resolver proves the provider serves the downloaded
        // file with exactly the uploaded bytes.
        assertArrayEquals(apk, app.contentResolver.openInputStream(install.data!!)!!.readBytes())
        controller.pause().stop().destroy()
    }

    @Test
    @Config(shadows = [ShadowFileImageDecoder::class])
    fun imageViewerSavesTheImage() {
        // a real PNG, which the gallery decodes (the host's own Bitmap.compress writes none)
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // The viewer is given one image URL, the uploaded PNG.
        val intent = Intent(app, ImagePickerActivity::class.java).putExtra("urlList", arrayListOf(upload(png)))
        val controller = Robolectric.buildActivity(ImagePickerActivity::class.java, intent).setup()
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<ImagePickerFragment>().single()
        // Tapping cropWatermark starts the save; the test sees its success only through the
        // media-scan broadcast and the toast.
        page.binding.cropWatermark.performClick()
        var scan: Intent? = null
        runUntil {
            scan = shadowOf(app).broadcastIntents.find { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }
            scan != null
        }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertEquals(PROVIDER, scan!!.data!!.authority)
        // The scanned URI reads back the exact PNG bytes, so the file was saved unchanged.
        assertArrayEquals(png, app.contentResolver.openInputStream(scan!!.data!!)!!.readBytes())
        controller.pause().stop().destroy()
    }

    @Test
    fun deepLinkOpensTrustedPagesAndRefusesOthers() {
        agree()
        fun link(page: String) = Intent(Intent.ACTION_VIEW, Uri.parse("native://webview?title=T&url=" + Uri.encode(page)))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val trusted = link("https://news.citypaper.example/a.html")
        // Resolving through the package manager checks the manifest: the browsable link reaches
        // MainActivity, and that activity is exported.
        val target = app.packageManager.resolveActivity(trusted, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        assertEquals(MainActivity::class.java.name, target.name)
        assertTrue(target.exported)
        val controller = Robolectric.buildActivity(MainActivity::class.java, trusted).setup()
        val web = started { it.component?.className == WebActivity::class.java.name }
        // The page URL and the title reach WebActivity as the extras url and shareTitle.
        assertEquals("https://news.citypaper.example/a.html", web.getStringExtra("url"))
        assertEquals("T", web.getStringExtra("shareTitle"))

        // A host that begins with the trusted name but ends in another domain is refused with a
        // toast, so merely starting with the trusted name does not pass.
        controller.newIntent(link("https://citypaper.example.evil.example/a.html"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("当前域名不是新城日报信任域名", ShadowToast.getTextOfLatestToast())
        // find drains the whole queue, so a WebActivity started for the refused link would show up
        // here.
        assertNull(generateSequence { shadowOf(app).nextStartedActivity }.find { it.component?.className == WebActivity::class.java.name })
        controller.pause().stop().destroy()
    }

    @Test
    fun openedPageGetsTheUserAndASiteItLeadsToDoesNot() {
        StandInForTests.login("13800000001")
        val token = MyApp.appToken!!.access_token!!
        val page = Robolectric.buildActivity(WebActivity::class.java, Intent().putExtra("url", "https://news.citypaper.example/a.html")).setup()
        val web = page.get().binding.webView
        // On the trusted page, the bridge's getAppUserInfo answer carries the user's token.
        assertTrue(askBridge(web, "getAppUserInfo", "token").contains(token))
        web.loadUrl("https://elsewhere.example/")
        // After the page moves to another host, neither the bridge answer nor the script from
        // checkinapp includes the token.
        assertFalse(askBridge(web, "getAppUserInfo", "token").contains(token))
        assertFalse(checkInApp(web).contains(token))
        page.pause().stop().destroy()
    }

    @Test
    fun loginAppOpensTheLoginScreen() {
        JSBCGovrmentUtil.init(app)
        // the JS-SDK's Cordova page is not in the tree (its stand-in is a plain WebView): a plain page hosts the plugin
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val plugin = LoginPlugin()
        // The plugin is bound to the plain page through a CordovaInterfaceImpl, so any activity it
        // starts is recorded on that page.
        plugin.privateInitialize("LoginPlugin", CordovaInterfaceImpl(page.get()), null, null)
        // execute reports loginApp as handled, and the activity it starts is the app's phone login
        // screen.
        assertTrue(plugin.execute("loginApp", JSONArray(), CallbackContext("1", null)))
        assertEquals(PhoneValiActivity::class.java.name, shadowOf(page.get()).nextStartedActivity.component!!.className)
        page.pause().stop().destroy()
    }

    @Test
    fun governmentAppOpensInTheFirstSessionAfterAgreeing() {
        app.applicationInfo.processName = app.packageName // as a device names the app's main process
        // On a fresh install the splash shows a UseTipDialog; tapping its first button lets the
        // first session go on.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        (ShadowDialog.getLatestDialog() as UseTipDialog).binding.firstButton.performClick()
        // MainActivity is built from the first intent the splash started, whatever that intent
        // holds.
        val controller = Robolectric.buildActivity(MainActivity::class.java, started { true }).setup()
        StandInForTests.login("13800000001") // the stand-in's LV2 user
        // The first child of the tab bar is the 云服务 tab, whose fragment ends up in
        // MainTab.GOVCLOUD.
        controller.get().binding.containerLayout.getChildAt(0).performClick() // 云服务
        val service = MainTab.GOVCLOUD.fragment as ServiceFragment
        var grid: ServiceAdapter.AppGridViewHolder? = null
        runUntil {
            // The holder at position 0 exists only after the service data has loaded and been laid
            // out, so the test polls for it.
            grid = service.binding.recyclerView.findViewHolderForAdapterPosition(0) as ServiceAdapter.AppGridViewHolder?
            grid != null
        }
        grid!!.binding.gridLayout.getChildAt(2).performClick() // 预约登记, an LV2 app
        // Opening the LV2 app first asks for confirmation in a TwoButtonActionDialog.
        runUntil { (ShadowDialog.getLatestDialog() as? TwoButtonActionDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as TwoButtonActionDialog).confirmView!!.performClick() // 确定
        val opened = started { it.component?.className == WebviewCountActivity::class.java.name }
        // The app opens in the JS-SDK's WebviewCountActivity with a url containing
        // wujiangappointment, and MyApp.registrationId has been set along the way.
        assertTrue(opened.getStringExtra("url")!!.contains("wujiangappointment"))
        assertNotNull(MyApp.registrationId)
        controller.pause().stop().destroy()
        splash.pause().stop().destroy()
    }

    @Test
    fun unfollowRemovesTheRow() {
        StandInForTests.login("13500000001")
        val follow = AttentionVm()
        follow.addAttention("news-focus")
        await(follow.addAttentionId)
        val controller = Robolectric.buildActivity(AttentionListActivity::class.java).setup()
        val list = controller.get()
        // Waits first for the adapter's one item, then for its row to be laid out, before tapping
        // it.
        runUntil { list.indexAdapter.items!!.size == 1 }
        val rows = (list.binding as ScreenBinding).recyclerView
        runUntil { rows.findViewHolderForAdapterPosition(0) != null }
        @Suppress("UNCHECKED_CAST")
        val row = rows.findViewHolderForAdapterPosition(0) as BindingAdapter.BindingViewHolder<AvatarRowBinding>
        // Tapping the name of a followed row opens a TwoButtonActionDialog, and confirming it
        // removes the follow.
        row.jBinding.name.performClick() // 已关注
        (ShadowDialog.getLatestDialog() as TwoButtonActionDialog).confirmView!!.performClick()
        runUntil { list.indexAdapter.items!!.isEmpty() }
        assertEquals(View.VISIBLE, (list.binding as ScreenBinding).titleView.visibility) // 暂无关注
        controller.pause().stop().destroy()
    }
}

/**
 * Robolectric's ImageDecoder shadow lacks the file decoder that SDK 35's MediaStore calls to add a
 * saved file to the gallery: this one decodes the file through the shadow's stream decoder.
 */
@Implements(ImageDecoder::class, isInAndroidSdk = false)
class ShadowFileImageDecoder : ShadowImageDecoder() {
    companion object {
        /**
         * nCreate is the file-descriptor entry point. This version wraps the descriptor in a
         * FileInputStream and calls ShadowImageDecoder's private stream decoder through
         * reflection, passing an 8192-byte buffer and the same source.
         */
        @Implementation
        @JvmStatic
        fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, source: ImageDecoder.Source): ImageDecoder =
            ShadowImageDecoder::class.java.getDeclaredMethod(
                "ImageDecoder_nCreateInputStream", InputStream::class.java, ByteArray::class.java, ImageDecoder.Source::class.java
            ).apply { isAccessible = true }.invoke(null, FileInputStream(fd), ByteArray(8192), source) as ImageDecoder
    }
}
