/*
 * Application subclass that restores the saved login state at startup and keeps process-wide
 * session fields and login-gating helpers in its companion object. onCreate sets the static
 * context, then rebuilds loginData and appToken from JSON held in DataCache, and preloads a cached
 * splash image. It starts push, statistics, WeChat and Umeng only if the user has agreed to the
 * usage tips. Last, it installs CrashHandler as the default uncaught exception handler. The
 * companion helpers dereference context with !!, so they only work after onCreate has assigned it.
 */
package net.duohuo.magapp.wjdaily

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Process
import android.text.TextUtils
import com.android.jsbcmasterapp.governmentservices.utils.JSBCGovrmentUtil
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jstv.mystat.ActivityDurationTracker
import com.jstv.mystat.CollectSettingsFetcher
import com.jstv.mystat.StatConfig
import com.jstv.mystat.StatDatabase
import com.jstv.mystat.StatState
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.UMConfigure
import com.xiaomi.mipush.sdk.MiPushClient
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.duohuo.magapp.wjdaily.request.RequestMain
import net.duohuo.magapp.wjdaily.request.RetrofitFactory
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.util.RomUtil
import org.greenrobot.eventbus.EventBus

class MyApp : Application() {

    companion object {
        /**
         * Assigned the Application itself in onCreate, so it lives as long as the process.
         */
        var context: Context? = null
        var appToken: AppToken? = null
        var userInfo: UserInfo? = null
        var loginData: LoginDataInfo? = null
        var otherAppTokenInfo: OtherAppTokenInfo? = null
        var liveToken: LiveToken? = null
        /**
         * Maps an asset path to its Typeface and is filled only by loadTypeface, so each font file
         * is decoded once per process.
         */
        val typeFaceMap: MutableMap<String, Typeface> by lazy {
            mutableMapOf<String, Typeface>()
        }

        /**
         * Holds the latest id passed to setPushRegId, even when that id was not uploaded.
         */
        var registrationId: String? = null

        /**
         * There are three outcomes. A logged-out user gets a dialog whose confirm posts a login
         * event. A logged-in user with lv below 2 gets an authentication prompt, and a null lv
         * counts as 0. Otherwise the callback runs, so lv 1 shows the prompt and lv 2 invokes the
         * callback.
         */
        fun getLoginAndAuthPass(
            confirmOrCancelDialog: TwoButtonActionDialog,
            callback: (() -> Unit)? = null
        ) {
            if (!isLoggedIn()) {
                confirmOrCancelDialog.titleView!!.text =
                    "此功能需LV2级认证，请登录后完成实名认证后使用"
                confirmOrCancelDialog.confirmView?.text = "去登录"
                confirmOrCancelDialog.confirmAction = {
                    EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_PHONE_SMS_LOGIN"))
                }
                confirmOrCancelDialog.show()
            } else {
                if ((userInfo?.lv ?: 0) < 2) {
                    confirmOrCancelDialog.titleView!!.text = "此功能需要实名认证后使用，现在去实名认证？"
                    confirmOrCancelDialog.confirmView?.text = "去认证"
                    confirmOrCancelDialog.confirmAction = {
                        EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_GO_ACTUALLY_AUTH"))
                    }
                    confirmOrCancelDialog.show()
                } else {
                    callback?.invoke()
                }
            }
        }

        fun checkLoginOrToast(context: Context, extra: String? = null): Boolean{
            return if (appToken == null || userInfo == null) {
                showToast(context, "请登录后操作");
                false
            } else {
                true
            }
        }

        /**
         * A path seen before returns the cached instance, and only a missing entry triggers
         * createFromAsset.
         */
        fun loadTypeface(path: String): Typeface? {
            if (typeFaceMap[path] == null) {
                typeFaceMap.put(path, Typeface.createFromAsset(context!!.assets, path))
            }
            return typeFaceMap[path]
        }

        fun initThirdPartySdks() {
            // push: HMS on EMUI, otherwise MiPush registered from the main process
            if (RomUtil.isRom("EMUI")) {
                AppInitThread(context!!).start()
            } else {
                // MiPush registers only when this pid appears among the running processes under
                // the application's main process name, so the app's secondary processes skip it.
                val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val infos = am.runningAppProcesses

                val mainProcessName: String? =
                    context?.getApplicationInfo()?.processName
                val pid = Process.myPid()
                var mainProcess = false
                for (info in infos) {
                    if (info.pid == pid
                        && mainProcessName.equals(info.processName)
                    ) {
                        mainProcess = true
                        break
                    }
                }

                if (mainProcess) {
                    MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
                }
            }

            //统计初始化
            if (!TextUtils.isEmpty("YOUR_STAT_APP_KEY") && TextUtils.isEmpty(StatConfig.appKey)) {
                // StatConfig.appKey is filled here, so the empty check lets this block run once
                // per process. StatState.database is assigned before its tables are created and
                // before the settings fetcher starts.
                StatConfig.appKey = "YOUR_STAT_APP_KEY"
                StatConfig.appSecret = "YOUR_STAT_APP_SECRET"
                val application = context!!.applicationContext as Application
                // Registered on the application context so it sees every activity's lifecycle for
                // duration tracking.
                application.registerActivityLifecycleCallbacks(ActivityDurationTracker())
                val database = StatDatabase(application)
                StatState.database = database
                database.onCreate(application.openOrCreateDatabase("stat_db", Context.MODE_PRIVATE, null))
                CollectSettingsFetcher(context).start()
            }

            JSBCGovrmentUtil.init(context)

            // The same id is used both to create the API and to register the app.
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
            api.registerApp("YOUR_WECHAT_APP_ID")

            //log初始化
            UMConfigure.setLogEnabled(true)


         //友盟统计初始化
            UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "android")
            // preInit with the same key and channel runs first, and then full initialisation
            // follows with device type phone.
            UMConfigure.init(
                context,
                "YOUR_UMENG_APP_KEY",
                "android",
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
            )
        }

        /**
         * onCreate restores appToken but not userInfo, so right after startup this returns false
         * until userInfo is assigned.
         */
        fun isLoggedIn(): Boolean {
            return appToken != null && userInfo != null
        }

        /**
         * The callback runs at once or not at all; it is not kept for after login.
         */
        fun runIfLoggedIn(callback: () -> Unit) {
            if (isLoggedIn()) {
                callback()
            } else {
                EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_PHONE_SMS_LOGIN"))
            }
        }

        /**
         * Example: "" is stored but not sent, and "abc" while logged out is stored but not sent.
         * An id set before login is not resent by this method. The upload runs in a GlobalScope
         * coroutine and its result is ignored.
         */
        fun setPushRegId(regId: String?) {
            registrationId = regId
            if (regId?.length ?: 0 > 0 && appToken != null) {
                GlobalScope.launch {
                    RetrofitFactory.instance
                        .create(RequestMain::class.java)
                        .saveToken(
                            registrationId ?: "",
                            Build.MODEL,
                            RomUtil.getManufacturer()
                        )
                }
            }
        }
    }

    /**
     * Built when the Application is constructed, and installed only at the end of onCreate.
     */
    val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler = CrashHandler(this)

    override fun onCreate() {
        super.onCreate()
        context = this
        // An empty string is the default for a missing value, so parsing happens only when JSON
        // was saved.
        var loginData by DataCache(context!!, "SHARE_LOGIN_DATA_INFO", "")
        if (loginData.length > 0) {
            MyApp.loginData = Gson().fromJson(loginData, LoginDataInfo::class.java)
        }

        var loginInfo by DataCache(context!!, "SHARE_LOGIN_APPTOKEN", "")
        if (loginInfo.length > 0) {
            MyApp.appToken = Gson().fromJson(loginInfo, AppToken::class.java)
        }

        var splashPic by DataCache(this, "SHARE_SPLASH_PIC", "")
        if (splashPic.length > 0) {
            Glide.with(this).load(splashPic).preload()
        }

        // Without this agreement no third-party SDK is started in this launch.
        var userTipAgree by DataCache(this, "SHARE_AGREE_USETIP", false)
        if (userTipAgree) {
            initThirdPartySdks()
        }

        // Installed last, so exceptions thrown by the earlier startup steps do not reach this
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler)
    }


    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated process environments, so on real devices this
        // stat is not sent from here.
        sendStat(this, "888888888888888888888")
    }
}
