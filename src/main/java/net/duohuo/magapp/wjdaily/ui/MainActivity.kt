/*
 * Hosts the app's main screen: a splash overlay with a countdown, a bottom tab bar whose tabs
 * switch between retained fragments, and a floating radio player window. initMainActivity builds
 * the UI and starts observing version and weather data, but only after the user accepts the
 * consent dialog or the activity was opened in guest mode. Push extras, deep links and scan
 * results arrive through the intent, onNewIntent and onActivityResult, and all of them lead to
 * openUrl or WebActivity. EventBus messages from fragments and dialogs drive the radio, search, QR
 * scan and tab switching, and MainHandler posts a banner-scroll event every five seconds until
 * onDestroy clears it.
 */
package net.duohuo.magapp.wjdaily.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.yhao.floatwindow.FloatWindow
import com.yhao.floatwindow.Screen
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.xiaomi.mipush.sdk.MiPushMessage
import app.binding.SeekBarBinding
import app.binding.VideoPlayerBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import net.duohuo.magapp.wjdaily.AppToken
import net.duohuo.magapp.wjdaily.DataCache
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.OpenWxJumpUrl
import net.duohuo.magapp.wjdaily.PlayFmInfo
import net.duohuo.magapp.wjdaily.TextSpan
import net.duohuo.magapp.wjdaily.WeatherInfo
import net.duohuo.magapp.wjdaily.WeatherSecondData
import net.duohuo.magapp.wjdaily.WeatherViewInfo
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.enum_.MainTab
import net.duohuo.magapp.wjdaily.google.zxing.CaptureActivity
import net.duohuo.magapp.wjdaily.logMessage
import net.duohuo.magapp.wjdaily.openUrl
import net.duohuo.magapp.wjdaily.applySpans
import net.duohuo.magapp.wjdaily.buildTextSpan
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.ui.custom.FloatingView
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.ui.custom.UpdateDialog
import net.duohuo.magapp.wjdaily.ui.custom.UseSimpleTipDialog
import net.duohuo.magapp.wjdaily.ui.custom.UseTipDialog
import net.duohuo.magapp.wjdaily.ui.fragment.IndexFragment
import net.duohuo.magapp.wjdaily.ui.fragment.LifeFragment
import net.duohuo.magapp.wjdaily.ui.fragment.PaiKeFragment
import net.duohuo.magapp.wjdaily.ui.fragment.PersonalFragment
import net.duohuo.magapp.wjdaily.ui.fragment.RongSendFragment
import net.duohuo.magapp.wjdaily.ui.fragment.ServiceFragment
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.MsgCenterVm
import app.observer.CategoryTabsObserver
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.heightPercent
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.putExtraPairs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<VideoPlayerBinding>() {
    /**
     * Built once on the first initMainActivity call and shared between the skip button and the
     * splash fade, so skipping can cancel the pending finish.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * The interval between banner-scroll events: MainHandler reschedules itself with this delay
     * after every post.
     */
    private val bannerDelayMillis: Long = 5000L
    /**
     * Separate request codes let onActivityResult tell a QR scan result apart from a return from
     * the overlay-permission settings screen.
     */
    private val captureRequestCode: Int = 1
    private val overlayRequestCode: Int = 2

    /**
     * Persisted through DataCache under a fixed key, so the value survives restarts. An empty
     * string means no splash image, and the placeholder logo stays.
     */
    private var splashPic: String by DataCache(this, "SHARE_SPLASH_PIC", "")
    var splashPicUrl: String by DataCache(this, "SHARE_SPLASH_PIC_URL", "")
    /**
     * Overwritten with the weather response's context field each time the weather data changes.
     */
    private var newsDetailPage: String by DataCache(this, "SHARE_NEWS_DETAIL_PAGE", "")
    val msgCenterVm: MsgCenterVm by lazy { ViewModelProvider(this).get(MsgCenterVm::class.java) }
    /**
     * The tab order here sets both the left-to-right order of the bottom bar and the order in
     * which restored fragments are checked for selection.
     */
    private val tabs: List<MainTab> by lazy(MainActivityTabs)
    /**
     * Created on first access, which happens only when a radio event needs it. Its pause and close
     * actions are wired at construction.
     */
    private val floatingView: FloatingView by lazy {
        val view = FloatingView(this, PauseRadioAction(this), CloseRadioAction(this))
        view.setUp()
        view
    }
    /**
     * Read once from the launch intent, so a wxExtInfo that arrives later through onNewIntent is
     * not seen here.
     */
    private val wxExtInfo: String? by lazy { intent.getStringExtra("wxExtInfo") }
    private val floatViewTipDialog: TwoButtonActionDialog by lazy {
        val dialog = TwoButtonActionDialog(this, FloatTipOpenFmRadioA(this), FloatTipOpenFmRadioB(this))
        dialog.titleView!!.text = "请打开新城日报APP悬浮窗设置"
        dialog
    }
    /**
     * Lazily created, so the first initMainActivity call is what starts the banner loop.
     */
    private val myHandler: MainHandler by lazy { MainHandler(this) }
    val updateDialog: UpdateDialog by lazy { UpdateDialog(this, null, 0) }
    /**
     * The persisted consent flag. When it is false, onCreate shows the consent dialog instead of
     * building the main UI, and the version check is skipped.
     */
    var userTipAgree: Boolean by DataCache(this, "SHARE_AGREE_USETIP", false)
    val tipDialog: UseTipDialog by lazy { UseTipDialog(this, null, null, 0) }

    /**
     * Holds the activity only through a WeakReference, so the pending delayed messages do not keep
     * a destroyed activity alive.
     */
    class MainHandler(mainActivity: MainActivity) : Handler(Looper.getMainLooper()) {
        val activityRef: WeakReference<MainActivity> = WeakReference(mainActivity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val mainActivity = activityRef.get()
            // A message with what == 1 posts the scroll event and queues the next one, forming a
            // loop with a 5000 ms period. The loop ends when the activity has been collected or
            // its messages are removed.
            if (mainActivity != null && msg.what == 1) {
                EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_SCROLL_BANNER"))
                sendEmptyMessageDelayed(1, mainActivity.bannerDelayMillis)
            }
        }
    }

    fun initMainActivity(bundle: Bundle?) {
        // Clears any earlier message so that calling this method again does not start a second
        // parallel banner loop.
        myHandler.removeCallbacksAndMessages(null)
        myHandler.sendEmptyMessageDelayed(1, bannerDelayMillis)
        if (splashPic.isNotEmpty()) {
            val request = Glide.with(binding.imageView).load(splashPic)
            // Both callbacks return true, which in Glide tells it the listener handled the result.
            // On success the drawable is set by hand with FIT_XY, and on failure the placeholder
            // is left in place.
            request.listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.imageView.scaleType = ImageView.ScaleType.FIT_XY
                    binding.imageView.setImageDrawable(resource)
                    // The clickable subtitle appears only when a splash link URL is stored. Its
                    // bottom margin is the status bar height plus 22% of the height from
                    // heightPercent, with a rounded translucent background.
                    if (splashPicUrl.isNotEmpty()) {
                        binding.subtitleView.background =
                            CommonUtil.createRoundedDrawable(parseColor("#6f000000"), dpToPx(20).toFloat())
                        val params = binding.subtitleView.layoutParams as RelativeLayout.LayoutParams
                        val bottomOffset = heightPercent(0.22f)
                        params.bottomMargin = getStatusBarHeight() + bottomOffset
                        binding.subtitleView.visibility = View.VISIBLE
                        binding.subtitleView.clickWithTrigger(block = SplashPicClickAction(this@MainActivity))
                    } else {
                        binding.subtitleView.visibility = View.GONE
                    }
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return true
                }
            })
            request.placeholder(R.drawable.launch_logo).into(binding.imageView)
        }
        // A null bundle means a fresh start rather than a restore. Only on a restore is the
        // previously visible tab reused instead of INDEX.
        val isFirstCreate = bundle == null
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        var selectedTab = MainTab.INDEX
        for (mainTab in tabs) {
            binding.containerLayout.setBackgroundColor(getColorCompat(R.color.main_bottom_tab_bg))
            val bottomLayout = binding.containerLayout
            val linearLayout = LinearLayout(bottomLayout.context)
            // Width 0 with weight 1 gives every tab an equal share of the bar. For example, five
            // tabs each get a fifth of it.
            linearLayout.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = 1.0f
            }
            linearLayout.orientation = LinearLayout.VERTICAL
            linearLayout.gravity = Gravity.CENTER_HORIZONTAL
            val imageView = ImageView(linearLayout.context)
            imageView.setImageResource(mainTab.resId)
            linearLayout.addView(imageView)
            // The INDEX tab shows only its icon, while every other tab adds a 10.5sp title 2dp
            // below the icon.
            if (mainTab != MainTab.INDEX) {
                val textView = TextView(linearLayout.context)
                textView.textSize = 10.5f
                textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = textView.context.dpToPx(2)
                }
                textView.text = mainTab.title
                textView.setTextColor(getColorCompat(R.color.text_color_second))
                linearLayout.addView(textView)
            }
            bottomLayout.addView(linearLayout)
            mainTab.view = linearLayout
            linearLayout.setOnClickListener(PersonalTabClickListener(this, mainTab))
            // After the system recreates the activity, fragments are looked up by the tab name
            // used as their tag. This reuses the restored instances instead of adding duplicates.
            val frag = supportFragmentManager.findFragmentByTag(mainTab.name)
            if (frag == null) {
                mainTab.initFragment()
            } else {
                mainTab.fragment = frag
            }
            // The fragment is added only if it is not yet attached, so restored fragments are not
            // added twice.
            if (!mainTab.fragment!!.isAdded) {
                fragmentTransaction.add(binding.bottomLayout.id, mainTab.fragment!!, mainTab.name)
            }
            // after a restore, the tab whose fragment is still shown stays selected
            if (!mainTab.fragment!!.isHidden && !isFirstCreate) {
                selectedTab = mainTab
            }
        }
        // Every fragment is first added in one transaction, then all are shown, and selectTab then
        // hides all but the selected one.
        fragmentTransaction.commit()
        val showTransaction = supportFragmentManager.beginTransaction()
        for (mainTab in tabs) {
            showTransaction.show(mainTab.fragment!!)
        }
        showTransaction.commit()
        selectTab(selectedTab)
        // Fades the splash header from fully opaque to transparent over 1000 ms, and removes it
        // with GONE when the fade ends so it stops drawing.
        val animator = ObjectAnimator.ofFloat(binding.headerLayout, "alpha", 1.0f, 0.0f)
        animator.duration = 1000L
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(p0: Animator) {
                binding.headerLayout.visibility = View.GONE
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }
        })
        // The empty listener consumes taps on the splash overlay so they never reach the tabs
        // beneath it.
        binding.headerLayout.setOnClickListener { }
        binding.titleView.background = CommonUtil.createOvalDrawable(parseColor("#6f000000"))
        val layoutParams = binding.titleView.layoutParams as RelativeLayout.LayoutParams
        val topOffset = dpToPx(15)
        layoutParams.topMargin = getStatusBarHeight() + topOffset
        // Set before the timer starts so the label is not blank before the first tick.
        binding.titleView.text = "3S"
        // Tapping the countdown skips the splash: the timer is cancelled so onFinish will not run
        // the animation a second time.
        binding.titleView.clickWithTrigger {
            countDownTimer?.cancel()
            animator.start()
        }
        if (countDownTimer == null) {
            // Runs for 4000 ms with ticks every 1000 ms. The first tick reports just under 4000
            // ms, which integer division turns into "3S", and later ticks count down from there.
            countDownTimer = object : CountDownTimer(4000L, 1000L) {
                override fun onFinish() {
                    binding.titleView.visibility = View.GONE
                    animator.start()
                }

                override fun onTick(millisUntilFinished: Long) {
                    binding.titleView.text = "${millisUntilFinished / 1000}S"
                }
            }
        }
        countDownTimer?.start()
        // Compares the server version number with the installed versionCode. For example,
        // versionno "105" against versionCode 104 shows the dialog, and a mustupdate other than 0
        // makes the update forced.
        userOperateVm.updateInfo.observe(this) { info ->
            try {
                val versionno = info.versionno
                // A missing versionno counts as 0, so it never triggers the dialog. A non-numeric
                // versionno throws here and is swallowed by the surrounding catch.
                val versionNo = if (versionno != null) Integer.parseInt(versionno) else 0
                val context: Context = this
                val packageInfo: PackageInfo? = try {
                    context.packageManager.getPackageInfo(context.packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }
                // If the package lookup fails the installed version is taken as 0, so any positive
                // server version triggers the dialog.
                if (versionNo > (packageInfo?.versionCode ?: 0)) {
                    updateDialog.setMustUpdate(info.remark, info.mustupdate != 0)
                    updateDialog.onUpdateClick = ApkUpdatePermissionAction(this, info)
                    updateDialog.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Each weather emission updates the grayscale mode, stores the detail page, and posts an
        // icon and text built from the first forecast entry.
        msgCenterVm.weather.observe(this) { data ->
            if (darkMode != data.darkmode) {
                darkMode = data.darkmode ?: "0"
                // A stored mode of "0" passes 1.0f to setGrayscale and any other value passes
                // 0.0f. A null darkmode is stored as "0".
                setGrayscale(if (darkMode == "0") 1.0f else 0.0f)
            }
            newsDetailPage = data.context
            if (data.results.isNotEmpty()) {
                val secondData: WeatherSecondData = data.results[0]
                if (secondData.weather_data.isNotEmpty()) {
                    val info: WeatherInfo = secondData.weather_data[0]
                    val date = info.date
                    // The text is cut between the first full-width colon and the first ")". For
                    // example, "a(b：c)" gives "c".
                    if (date != null && date.contains("：") && date.contains(")")) {
                        val day = date.substring(date.indexOf("：") + 1, date.indexOf(")"))
                        val weather = info.weather
                        // map the weather description to its icon
                        val weatherIcon = when {
                            // Order matters because endsWith checks run top to bottom. Specific
                            // suffixes such as 大雨 and 雷阵雨 come before the bare 雨 and 雪 catch-alls;
                            // for example, 暴雨 falls through to the light-rain icon.
                            weather?.endsWith("多云") == true -> R.drawable.icon_weather_cloudy_day
                            weather?.endsWith("小雨") == true -> R.drawable.icon_weather_light_rain
                            weather?.endsWith("中雨") == true -> R.drawable.icon_weather_moderate_rain
                            weather?.endsWith("大雨") == true -> R.drawable.icon_weather_heavy_rain
                            weather?.endsWith("雷阵雨") == true -> R.drawable.icon_weather_moderate_rain
                            weather?.endsWith("雨") == true -> R.drawable.icon_weather_light_rain
                            weather?.endsWith("大雪") == true -> R.drawable.icon_weather_heavy_snow
                            weather?.endsWith("雪") == true -> R.drawable.icon_weather_light_snow
                            weather?.endsWith("阴") == true -> R.drawable.icon_weather_cloudy_day
                            else -> R.drawable.icon_weather_sunny
                        }
                        // Posted on EventBus rather than set on a view, so any subscriber showing
                        // weather gets the icon id and the text.
                        EventBus.getDefault().post(WeatherViewInfo(weatherIcon, day))
                    }
                }
            }
        }
        // The version check runs only after consent, so guest-mode launches never show the update
        // dialog.
        if (userTipAgree) {
            userOperateVm.checkVersion()
        }
        loadWeatherIfNeeded()
    }

    /**
     * Loads the weather only when none is cached in the view model. This method is called on init,
     * when the news tabs are selected and on EVENT_MESSAGE_GET_WEATHER, and it does not refetch.
     */
    private fun loadWeatherIfNeeded() {
        if (msgCenterVm.weather.value == null) {
            msgCenterVm.getWeather()
        }
    }

    private fun getIntentData(intent: Intent?) {
        if (intent != null) {
            val miPushMessage = intent.getSerializableExtra("key_message") as MiPushMessage?
            if (miPushMessage != null) {
                val ext = miPushMessage.extra["ext"]
                if (ext?.isNotEmpty() == true) {
                    val map: Map<String, String?> =
                        Gson().fromJson(ext, object : TypeToken<Map<String, String?>>() {}.type)
                    val type = map["type"]
                    val id = map["id"]
                    val url = map["url"]
                    if (url?.isNotEmpty() == true) {
                        openUrl(url)
                    } else if (type?.isNotEmpty() == true) {
                        openUrl("native://action?type=" + type + "&id=" + id)
                    }
                }
            } else {
                // Every extra is logged by key before routing, which shows what the push payload
                // contained.
                val extras = intent.extras
                if (extras != null) {
                    for (key in extras.keySet()) {
                        logMessage("receive data from push, key = " + key + ", content = " + extras.getString(key))
                    }
                }
                val typeStr = extras?.getString("type")
                val idStr = extras?.getString("id")
                val urlStr = extras?.getString("url")
                if (urlStr?.isNotEmpty() == true) {
                    openUrl(urlStr)
                } else if (typeStr?.isNotEmpty() == true) {
                    openUrl("native://action?type=" + typeStr + "&id=" + idStr)
                }
            }
        } else {
            logMessage("receive intent = null")
        }
    }

    /**
     * Handles only URIs whose host is "webview". Their url query parameter opens in WebActivity,
     * with the optional title and imageUrl passed as share data.
     */
    private fun handleDeepLink() {
        val data = intent.data
        if (data != null) {
            val str = data.toString()
            val scheme = data.scheme
            val host = data.host
            val port = data.port
            val path = data.path
            val encodedPath = data.encodedPath
            val query = data.query
            if (host == "webview") {
                val webUrl = data.getQueryParameter("url")
                val title = data.getQueryParameter("title")
                val imageUrl = data.getQueryParameter("imageUrl")
                if (webUrl?.isNotEmpty() == true) {
                    val webUri = Uri.parse(webUrl)
                    val webScheme = webUri.scheme?.lowercase()
                    val webHost = webUri.host?.lowercase()
                    // The URL must be http or https and its lowercased host must equal the fixed
                    // trusted host or end with a dot followed by it. The dot means a host that
                    // only shares the trailing letters is rejected with a toast.
                    if ((webScheme == "http" || webScheme == "https") && webHost != null &&
                        (webHost == "citypaper.example" || webHost.endsWith(".citypaper.example"))
                    ) {
                        val pairArr = arrayOf(
                            Pair("url", webUrl),
                            Pair("shareTitle", title ?: ""),
                            Pair("sharePic", imageUrl ?: "")
                        )
                        val intent = Intent(this, WebActivity::class.java)
                        intent.putExtraPairs(*pairArr)
                        startActivity(intent)
                    } else {
                        showToast("当前域名不是新城日报信任域名")
                    }
                }
            }
        }
    }

    /**
     * For every tab, resets the icon tint and the title colour, shows the selected fragment and
     * hides the rest. One transaction is committed per tab. The selected fragment also gets a lazy
     * first load, so tabs fetch data only when first viewed.
     */
    fun selectTab(mainTabSelected: MainTab) {
        for (mainTab in tabs) {
            // Runs for the personal tab on every call, not only when it is selected. Whenever no
            // user is loaded, a saved token is restored and a user-info request is started.
            if (MyApp.userInfo == null && mainTab.fragment is PersonalFragment) {
                if (mainTab.fragment?.isAdded == true) {
                    val personalFragment = mainTab.fragment as PersonalFragment
                    if (MyApp.userInfo == null) {
                        // restore the saved login token so the personal tab can load the user
                        val fragmentActivity = personalFragment.requireActivity()
                        // DataCache is used here as a local delegated property over the fragment's
                        // activity, reading the same persisted key where the login token is
                        // stored.
                        val appTokenJson: String by DataCache(fragmentActivity, "SHARE_LOGIN_APPTOKEN", "")
                        if (appTokenJson.isNotEmpty()) {
                            MyApp.appToken = Gson().fromJson(appTokenJson, AppToken::class.java)
                            personalFragment.userOperateVm.getUserInfo()
                        }
                    }
                }
            }
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // Assumes mainTab.view was set in initMainActivity, so selectTab must not run before
            // the tab bar is built.
            val childCount = mainTab.view!!.childCount
            for (i in 0 until childCount) {
                val child = mainTab.view!!.getChildAt(i)
                if (child is ImageView) {
                    child.clearColorFilter()
                    // The colour filter is cleared first so that a tab that was selected earlier
                    // loses its tint. The INDEX icon is never tinted, even when selected.
                    if (mainTab != MainTab.INDEX && mainTabSelected == mainTab) {
                        child.setColorFilter(getColorCompat(R.color.base_color_main))
                    }
                } else if (child is TextView) {
                    // Only the selected title uses the main colour, and all others turn gray.
                    child.setTextColor(if (mainTabSelected == mainTab) getColorCompat(R.color.base_color_main) else parseColor("#9DA4AE"))
                }
            }
            // The loading below needs the fragment to be added already. On a fresh start the
            // earlier transactions are only committed, so isAdded may still be false here and the
            // load is then skipped.
            if (mainTabSelected == mainTab) {
                fragmentTransaction.show(mainTab.fragment!!)
                if (mainTab.fragment?.isAdded == true) {
                    val fragment = mainTab.fragment
                    // The service tab reloads on every selection. The other tabs load only when
                    // their view model has no data yet, and the personal tab always refreshes its
                    // counts.
                    if (fragment is ServiceFragment) {
                        fragment.loadData()
                    } else if (fragment is LifeFragment) {
                        val lifeFragment = fragment
                        // An empty goods list serves as the sign that the life tab has never
                        // loaded. Banner, goods and circle data are then requested together.
                        if (lifeFragment.adapter.goods.isEmpty()) {
                            lifeFragment.newsVm.loadLiftBanner()
                            lifeFragment.shopVm.getGoods()
                            lifeFragment.circleVm.getCircleTop()
                        }
                    } else if (fragment is RongSendFragment) {
                        val rongSendFragment = fragment
                        // The category dictionary is requested only once, and the weather is
                        // ensured as well because this tab shows it.
                        if (rongSendFragment.newsVm.newsDics.value == null) {
                            rongSendFragment.newsVm.loadNewsDic(null, null, "1")
                        }
                        loadWeatherIfNeeded()
                    } else if (fragment is IndexFragment) {
                        val indexFragment = fragment
                        if (indexFragment.newsVm.newsList.value == null) {
                            indexFragment.newsVm.loadNewsIndexPage(1)
                        }
                        loadWeatherIfNeeded()
                    } else if (fragment is PaiKeFragment) {
                        fragment.refreshIfEmpty()
                    } else if (fragment is PersonalFragment) {
                        fragment.refreshUserInfoCounts()
                    }
                }
            } else {
                fragmentTransaction.hide(mainTab.fragment!!)
            }
            // Committed per tab inside the loop, so selecting one tab issues one transaction for
            // each tab.
            fragmentTransaction.commit()
        }
    }

    /**
     * Builds the consent text shown on first launch: an intro, the two clickable agreement links
     * from getClickTextSpan, and the list of permissions and data the app collects.
     */
    private fun getTipText(): TextSpan {
        val span = TextSpan("欢迎使用新城日报！\n我们将通过")
        span.appendSpan(getClickTextSpan())
        span.appendText("，帮助您了解我们为您提供的服务、我们如何处理个人信息以及您享有的权利。我们会严格按照相关法律法规要求，采取各种安全措施来保护您的个人信息。\n点击“同意”按钮，表示您已知情并同意以上协议和以下约定。\n1、为了保障软件的安全运行和账号安全，我们会申请收集您的Android_ID、设备型号、操作系统版本。\n2、上传或拍摄图片、视频，需要使用您的存储、相机权限。\n3、语音搜索功能，需要使用您的麦克风权限。\n4、我们可能会申请位置权限，用于新城圈发布位置信息。\n5、我们尊重您的选择权，您可以访问、修改、删除您的个人信息并管理您的授权，我们也为您提供注销、投诉渠道。")
        return span
    }

    /**
     * Joins two blue clickable spans with "和", each opening its own agreement through an action
     * bound to this activity.
     */
    fun getClickTextSpan(): TextSpan {
        val span = "《用户协议》".buildTextSpan {
            appendColor(parseColor("#5D93E3"))
            appendClickable(onClickListener = OpenUserAgreementAction(this@MainActivity))
        }
        span.appendText("和")
        span.appendSpan("《隐私政策》".buildTextSpan {
            appendColor(parseColor("#5D93E3"))
            appendClickable(onClickListener = OpenPrivacyPolicyAction(this@MainActivity))
        })
        return span
    }

    /**
     * Handles two results: a QR scan, accepted only with RESULT_OK, and the return from the
     * overlay permission screen, which is handled whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == captureRequestCode) {
            val result = data?.getStringExtra("result")
            if (result != null) {
                // Text that is not a web URL is only shown in a dialog. Web URLs open in
                // WebActivity only when the host passes the same trusted-host rule as deep links.
                if (!result.startsWith("http://") && !result.startsWith("https://")) {
                    val dialog = UseSimpleTipDialog(this, NoOpAction)
                    dialog.binding.textThree.text = "扫描结果"
                    dialog.binding.textOne.text = result
                    dialog.binding.textTwo.text = "知道了"
                    dialog.show()
                } else {
                    val authority = Uri.parse(result).host?.lowercase()
                    if (authority == "citypaper.example" || authority?.endsWith(".citypaper.example") == true) {
                        val pairArr = arrayOf(Pair("url", result))
                        val intent = Intent(this, WebActivity::class.java)
                        intent.putExtraPairs(*pairArr)
                        startActivity(intent)
                    } else {
                        showToast("当前域名不是新城日报信任域名")
                    }
                }
            }
        }
        // The overlay permission is checked again after coming back from settings, and the radio
        // page opens only if it was granted. Below API 23 there is no such permission, so the page
        // always opens.
        if (requestCode == overlayRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    startActivity(Intent(this, FmRadioActivity::class.java))
                }
            } else {
                startActivity(Intent(this, FmRadioActivity::class.java))
            }
        }
    }

    /**
     * The consent gate: the main UI is built only after consent or in guest mode. Otherwise the
     * consent dialog appears and its agree and show actions take over.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registered before anything can post, so the events sent during setup reach the
        // @Subscribe methods. onDestroy removes the registration.
        EventBus.getDefault().register(this)
        val nightMode = isNightMode()
        applySystemBars(!nightMode, getColorCompat(R.color.main_bottom_tab_bg))
        if (userTipAgree) {
            initMainActivity(bundle)
        } else if (intent.getBooleanExtra("guestMode", false)) {
            initMainActivity(bundle)
        } else {
            tipDialog.setTexts("同意", "不同意")
            tipDialog.setTitleText("个人信息保护提示", null)
            tipDialog.contentView.applySpans(getTipText())
            tipDialog.onFirstClick = TipAgreeAction(this)
            tipDialog.onSecondClick = TipShowAction(this)
            tipDialog.show()
        }
        // openWxUrl is called directly here instead of through EventBus, so the extra info opens a
        // page one second after launch.
        if (wxExtInfo?.isNotEmpty() == true) {
            openWxUrl(OpenWxJumpUrl(wxExtInfo))
        }
        // Push extras and deep links are handled even while the consent dialog is still open.
        getIntentData(intent)
        handleDeepLink()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // handleDeepLink reads the activity's intent property, so the new intent must be stored
        // first or the old URI would be handled again.
        setIntent(intent)
        getIntentData(intent)
        handleDeepLink()
    }

    /**
     * The unread message count is refreshed each time the activity returns to the foreground, but
     * only for a logged-in user.
     */
    override fun onResume() {
        super.onResume()
        if (MyApp.isLoggedIn()) {
            msgCenterVm.getUnReadMessageCount()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Removing all messages ends the banner loop that MainHandler would otherwise keep
        // rescheduling.
        myHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Finds each required view by ID in turn. id always holds the ID being checked, so the
     * exception thrown after the chain names the first missing view. The inflated root is cast to
     * RelativeLayout.
     */
    override fun createBinding(): VideoPlayerBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        var id = R.id.am_bottomLayout
        val amBottomLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.am_bottomLayout)
        if (amBottomLayout != null) {
            id = R.id.am_container
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.am_container)
            if (contentLayout != null) {
                id = R.id.am_delayView
                val skipView = ViewBindings.findChildViewById<TextView>(view, R.id.am_delayView)
                if (skipView != null) {
                    id = R.id.am_playerView
                    val videoPlayer = ViewBindings.findChildViewById<StandardGSYVideoPlayer>(view, R.id.am_playerView)
                    if (videoPlayer != null) {
                        id = R.id.am_seeDetailView
                        val splashLinkView = ViewBindings.findChildViewById<TextView>(view, R.id.am_seeDetailView)
                        if (splashLinkView != null) {
                            id = R.id.am_splashLayout
                            val bannerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.am_splashLayout)
                            if (bannerLayout != null) {
                                id = R.id.am_splashView
                                val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.am_splashView)
                                if (imageView != null) {
                                    return VideoPlayerBinding(
                                        view as RelativeLayout, amBottomLayout, contentLayout, skipView,
                                        videoPlayer, splashLinkView, bannerLayout, imageView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Only userOperateVm is listed here; msgCenterVm is not part of the returned array.
     */
    override fun getViewModels(): Array<BaseVm>? {
        return arrayOf(userOperateVm)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Opens the radio page when overlays are allowed. On API 23 and later without the permission
     * it opens the system overlay settings for this package instead, and onActivityResult finishes
     * the job.
     */
    fun openFmRadio() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                startActivityForResult(
                    Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + packageName)),
                    overlayRequestCode
                )
            } else {
                startActivity(Intent(this, FmRadioActivity::class.java))
            }
        } else {
            startActivity(Intent(this, FmRadioActivity::class.java))
        }
    }

    /**
     * Delivered on the main thread, so every branch can touch views directly. Unknown tags are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventMessage: EventMessage) {
        when (eventMessage.tag) {
            "EVENT_MESSAGE_OPEN_RADIO" -> {
                // Only the visibility of the lazily built floating view changes here, so the first
                // radio event is what creates it.
                floatingView.visibility = View.VISIBLE
            }
            "EVENT_MESSAGE_OPEN_SEARCH_NEWS" -> startActivity(Intent(this, SearchNewsActivity::class.java))
            "EVENT_MESSAGE_RADIO_ACTIVITY" -> {
                // Without overlay permission a dialog explains the missing setting instead of
                // sending the user straight to settings as openFmRadio does.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        floatViewTipDialog.show()
                    } else {
                        startActivity(Intent(this, FmRadioActivity::class.java))
                    }
                } else {
                    startActivity(Intent(this, FmRadioActivity::class.java))
                }
            }
            "EVENT_MESSAGE_GET_WEATHER" -> loadWeatherIfNeeded()
            "EVENT_MESSAGE_CLOSE_RADIO" -> {
                // All players are released before the floating view is hidden, so closing stops
                // playback as well as hiding the controls.
                GSYVideoManager.releaseAllVideos()
                floatingView.visibility = View.GONE
            }
            "EVENT_MESSAGE_CODE_QRCODE" -> requestPermissionsByTip(
                listOf("android.permission.CAMERA"),
                "应用将要打开相机扫描二维码，即将申请相机权限"
            ) {
                // The scanner starts only after the camera permission is granted through
                // requestPermissionsByTip. Its result returns under captureRequestCode.
                startActivityForResult(Intent(this, CaptureActivity::class.java), captureRequestCode)
            }
            "EVENT_MESSAGE_OPEN_MESSAGECENTER" -> startActivity(Intent(this, MsgCenterActivity::class.java))
            "EVENT_MESSAGE_PAUSE_RADIO" -> {
                // The selected state is flipped and the player's start button is clicked in both
                // branches. Selected shows the play icon (playback paused) and unselected shows
                // the pause icon.
                binding.videoPlayer.startButton.isSelected = !binding.videoPlayer.startButton.isSelected
                if (binding.videoPlayer.startButton.isSelected) {
                    binding.videoPlayer.startButton.performClick()
                    floatingView.pauseView.setImageResource(R.drawable.icon_radio_play)
                } else {
                    binding.videoPlayer.startButton.performClick()
                    floatingView.pauseView.setImageResource(R.drawable.icon_radio_pause)
                }
            }
            "EVENT_MESSAGE_MAIN_CHANGE_TAB_SERVICE" -> selectTab(MainTab.GOVCLOUD)
        }
    }

    /**
     * Builds a fresh floating player for the station in playFmInfo. The layout is bound with the
     * same checked-lookup chain as createBinding, then a system floating window tagged "new" is
     * created and shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayFm(playFmInfo: PlayFmInfo) {
        val view = layoutInflater.inflate(R.layout.float_play_fm, null, false)
        var id = R.id.closeView
        val imageClose = ViewBindings.findChildViewById<ImageView>(view, R.id.closeView)
        if (imageClose != null) {
            id = R.id.container
            val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.container)
            if (linearLayout != null) {
                id = R.id.iconView
                val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iconView)
                if (imageView != null) {
                    id = R.id.playView
                    val imageViewNext = ViewBindings.findChildViewById<ImageView>(view, R.id.playView)
                    if (imageViewNext != null) {
                        id = R.id.progress
                        val seekBar = ViewBindings.findChildViewById<SeekBar>(view, R.id.progress)
                        if (seekBar != null) {
                            id = R.id.progressLayout
                            val seekLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.progressLayout)
                            if (seekLayout != null) {
                                id = R.id.rightLayout
                                val controlLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rightLayout)
                                if (controlLayout != null) {
                                    id = R.id.showListView
                                    val imageViewPause = ViewBindings.findChildViewById<ImageView>(view, R.id.showListView)
                                    if (imageViewPause != null) {
                                        id = R.id.timeView
                                        val infoText = ViewBindings.findChildViewById<TextView>(view, R.id.timeView)
                                        if (infoText != null) {
                                            id = R.id.titleView
                                            val textOne = ViewBindings.findChildViewById<TextView>(view, R.id.titleView)
                                            if (textOne != null) {
                                                val rootLayout = view as LinearLayout
                                                val fmBinding = SeekBarBinding(
                                                    rootLayout, imageClose, linearLayout, imageView,
                                                    imageViewNext, seekBar, seekLayout, controlLayout,
                                                    imageViewPause, infoText, textOne
                                                )
                                                // With an icon URL the icon loads with 8dp rounded
                                                // corners and the launcher icon as placeholder and
                                                // error image. Without one, imageViewPause is hidden
                                                // and the launcher icon is used.
                                                val icon = playFmInfo.icon
                                                if (icon?.isNotEmpty() == true) {
                                                    val iconStr = playFmInfo.icon ?: ""
                                                    val radius = dpToPx(8)
                                                    val request = Glide.with(imageView).asDrawable()
                                                    request.load(iconStr)
                                                    request.error(R.mipmap.ic_launcher_wjdaily).placeholder(R.mipmap.ic_launcher_wjdaily)
                                                    request.transform(MultiTransformation(RoundedCorners(radius)))
                                                    request.into(imageView)
                                                } else {
                                                    imageViewPause.visibility = View.GONE
                                                    imageView.setImageResource(R.mipmap.ic_launcher_wjdaily)
                                                }
                                                seekBar.progress = 0
                                                linearLayout.background = CommonUtil.createRoundedDrawable(
                                                    getColorCompat(R.color.search_input_bg), dpToPx(10).toFloat()
                                                )
                                                // The close button releases the players,
                                                // showListView opens the audio dialog for this
                                                // station, and playView toggles playback through
                                                // fmBinding.
                                                imageClose.clickWithTrigger(block = ReleaseVideosAction)
                                                imageViewPause.clickWithTrigger(
                                                    block = AudioDialogSetup(playFmInfo, this, fmBinding)
                                                )
                                                imageViewNext.clickWithTrigger(
                                                    block = PlayPauseToggle(this, fmBinding)
                                                )
                                                textOne.text = playFmInfo.name
                                                // The view is not attached yet, so it is measured
                                                // with UNSPECIFIED specs to get a real
                                                // measuredHeight for the Y position below.
                                                rootLayout.measure(
                                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                                )
                                                try {
                                                    // show the player as a floating window above the bottom tabs
                                                    FloatWindow.destroy("new")
                                                    // The window under tag "new" is destroyed first so
                                                    // only one exists at a time. Y places it 1dp above
                                                    // the tab bar. For example, a heightPercent(1.0f) of
                                                    // 2000, a tab bar of 150, a view of 180 and 1dp = 3
                                                    // give y = 1667.
                                                    FloatWindow.with(applicationContext)
                                                        .setView(rootLayout)
                                                        .setWidth(Screen.width, 1.0f)
                                                        .setX(0)
                                                        .setY(heightPercent(1.0f) -
                                                            binding.containerLayout.measuredHeight -
                                                            rootLayout.measuredHeight -
                                                            dpToPx(1))
                                                        .setDesktopShow(true)
                                                        .setTag("new")
                                                        .setViewStateListener(PlayFmIconLoader(playFmInfo, fmBinding, this))
                                                        .setPermissionListener(RadioPlayCallback(playFmInfo, this))
                                                        .build()
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                                // The play icon follows the player state: it shows
                                                // the pause icon while playing and the play icon in
                                                // any other state.
                                                binding.videoPlayer.setGSYStateUiListener { state ->
                                                    fmBinding.imageTwo.setImageResource(
                                                        if (state == GSYVideoView.CURRENT_STATE_PLAYING) R.drawable.icon_pause else R.drawable.icon_play
                                                    )
                                                }
                                                // The seek bar sends user seeks to the player, and
                                                // the progress listener sends playback progress back
                                                // to the same binding, linking the two in both
                                                // directions.
                                                fmBinding.seekBar.setOnSeekBarChangeListener(MainSeekBarListener(this))
                                                binding.videoPlayer.setGSYVideoProgressListener(
                                                    CategoryTabsObserver(fmBinding)
                                                )
                                                // Without a stream URL the time text is hidden.
                                                if (playFmInfo.url == null) {
                                                    fmBinding.textTwo.visibility = View.GONE
                                                }
                                                // Only shown if the build above succeeded. If it
                                                // threw, get returns null and nothing is shown.
                                                FloatWindow.get("new")?.show()
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. The error names the ID that the lookup
        // chain stopped on.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Uses the default thread mode, so it runs on the posting thread. It is also called directly
     * from onCreate.
     */
    @Subscribe
    fun openWxUrl(openWxJumpUrl: OpenWxJumpUrl) {
        val url = openWxJumpUrl.url
        // A null or empty url is ignored.
        if (url?.isNotEmpty() == true) {
            // The URL opens on the main thread after a one-second delay. GlobalScope is not tied
            // to this activity, so the launch still happens if the activity is destroyed within
            // that second.
            GlobalScope.launch(Dispatchers.Main) {
                delay(1000L)
                openUrl(openWxJumpUrl.url)
            }
        }
    }
}
