/*
 * Hosts a web page in a fragment and connects it to the app. On view creation it wires the toolbar
 * buttons to EventBus messages and registers two JavaScript bridges. It also sets up geolocation,
 * a WebViewClient that routes navigation by URL scheme, and a WebChromeClient for location and
 * file prompts, then clears cookies and loads the start page with a Referer header. That header,
 * kept in extraHeaders, is also the origin the bridges check the current page against before they
 * return user data. The EventBus registration made in onViewCreated is undone in onDestroyView,
 * where the web view is also destroyed.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import app.binding.VideoItem2Binding

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.enum_.PayType
import net.duohuo.magapp.wjdaily.logMessage
import net.duohuo.magapp.wjdaily.ui.MySocreActivity
import net.duohuo.magapp.wjdaily.ui.GeolocationPermissionCallback
import net.duohuo.magapp.wjdaily.ui.NoopRunnable
import net.duohuo.magapp.wjdaily.ui.PhoneValiActivity
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.ShopOrScoreVm

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import wendu.dsbridge.CompletionHandler

class LifeWebFragment : BaseFragment() {
    // 布局绑定由 BaseFragment 保存
    override val binding: VideoItem2Binding
        get() = viewBinding!! as VideoItem2Binding
    /**
     * Lazy and scoped to this fragment, so the same instance is returned on every access; it is
     * created the first time getViewModels or onViewCreated touches it.
     */
    private val shopOrScoreVm: ShopOrScoreVm by lazy {
        ViewModelProvider(this@LifeWebFragment).get(ShopOrScoreVm::class.java)
    }

    /**
     * Set in onShowFileChooser before the storage permission request starts, so the callback
     * outlives that call and stays reachable through the fragment.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Reading shopOrScoreVm here also creates the lazy ViewModel if nothing has touched it yet.
     */
    override fun getViewModels(): Array<BaseVm>? { return arrayOf(shopOrScoreVm) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // attachToParent is false because the fragment system adds the returned root view to the
        // container itself.
        return VideoItem2Binding.inflate(inflater, container, false)
    }

    override fun initViews() {}

    // 保存请求头的 Map.
    val extraHeaders = HashMap<String, String>()
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    // The web view goes with the view, while the binding still holds it.
    override fun onDestroyView() {
        // This pairs with the register call in onViewCreated; doing it first stops
        // receiveEventMessage from calling into a web view that is about to be destroyed.
        EventBus.getDefault().unregister(this)
        binding.webView.removeAllViews()
        binding.webView.destroy()
        super.onDestroyView()
    }

    /**
     * Only the post-login user-info success tag reaches the page, as the same loginSuccess('ok')
     * call doLogin makes; every other tag is ignored.
     */
    @Subscribe
    fun receiveEventMessage(eventMessage: EventMessage) {
        if (eventMessage.tag == "EVENT_MESSAGE_LOGIN_GETUSERINFO_SUCCESS") {
            binding.webView.evaluateJavascript("loginSuccess('ok')",null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered only while the view exists, so login events reach the page only between here
        // and onDestroyView.
        EventBus.getDefault().register(this)
        this.applyBindingStatusBarPadding()
        // The toolbar icons do no work themselves; they post tags for other subscribers to handle.
        binding.iconRight.clickWithTrigger {
            EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_CODE_QRCODE"))
        }
        binding.iconLeft.clickWithTrigger {
            EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_OPEN_MESSAGECENTER"))
        }
        val webSetting = binding.webView.settings
        // The marker is appended to the default agent string, which lets the page detect from its
        // user agent that it is inside this app.
        webSetting.userAgentString = binding.webView.settings.userAgentString+";jwjwebview"
        shopOrScoreVm.payOrderInfo.observe(viewLifecycleOwner) { it.describ == PayType.WEIXIN.type }
        binding.backView.setOnClickListener(LifeWebBackClickListener(this@LifeWebFragment))
        // WebView calls these methods on a background thread, not the UI thread, which is why
        // checkinapp posts its work to the web view.
        class InAppBridge() {
            @JavascriptInterface
            fun checkinapp() {
                this@LifeWebFragment.binding.webView.post {
                    // WebView.url has to be read on the UI thread; if isSameOrigin rejects the
                    // current page against the stored Referer origin, isInApp is never called.
                    if (!binding.webView.url.isSameOrigin(extraHeaders["Referer"])) return@post
                    // Values are inserted as single-quoted JavaScript string arguments; the
                    // profile fields go through escapeJs first, and the last two arguments are
                    // fixed literals.
                    this@LifeWebFragment.binding.webView.evaluateJavascript(
                        "isInApp('${MyApp.appToken?.access_token}','${MyApp.userInfo?.nickname.escapeJs()}','${MyApp.userInfo?.phone.escapeJs()}','${MyApp.userInfo?.guid.escapeJs()}','jwj','0')",
                        null
                    )
                }
            }
            @JavascriptInterface
            fun shareWeb(theme: String?, desc: String?, url: String?) {

            }
        }
        // The page reaches checkinapp and shareWeb through the JavaScript name registered here.
        binding.webView.addJavascriptInterface(InAppBridge(),"incich");
        // Registered through dsbridge with a null namespace, so the page calls these methods by
        // their bare names; methods that take a CompletionHandler answer asynchronously through
        // handler.complete.
        class JSApi() {
            @JavascriptInterface
            fun doLogin(params: Any) {
                // If the user is already logged in, the page is told at once; otherwise
                // PhoneValiActivity opens, and the page hears of the login only through
                // receiveEventMessage.
                if(MyApp.isLoggedIn()) {
                    binding.webView.post { binding.webView.evaluateJavascript("loginSuccess('ok')",null) }
                } else {
                    startActivity(Intent(this@LifeWebFragment.context, PhoneValiActivity::class.java))
                }
            }
            @JavascriptInterface
            fun doShareWebPage(theme: Any) {
                if (theme is String) {

                }
            }
            @JavascriptInterface
            fun fullScreenPage(params: Any) {
                binding.webView.post(NoopRunnable)
            }
            @JavascriptInterface
            fun getAppUserInfo(keys: Any, handler: CompletionHandler<String>) {
                // the page's address is read on the UI thread; a page off the mall's origin gets nothing
                binding.webView.post {
                    // A page from another origin gets the string "{}"; return@post leaves the
                    // posted block right after completing the handler.
                    if (!binding.webView.url.isSameOrigin(extraHeaders["Referer"])) return@post handler.complete("{}")
                    val resultMap = HashMap<String, String>()
                    // A logged-out user gets the empty map, which serializes to "{}" just like an
                    // origin mismatch.
                    if (!MyApp.isLoggedIn()) {
                        handler.complete(Gson().toJson(resultMap))
                        return@post
                    }
                    // Keys that are not a String, such as a parsed array, leave the map empty, so
                    // the reply is "{}".
                    if (keys is String) {
                        // Keys are split on commas without trimming. For example, "token,userguid"
                        // gives {"token":…,"userguid":…}, but in "token, userguid" the second key
                        // " userguid" matches nothing and is dropped.
                        val targets: List<String> = if (keys.contains(",")) keys.split(",") else listOf(keys)
                        targets.forEach {
                            // Known keys always appear in the reply: missing text fields become
                            // "", a missing score or isadmin becomes "0", and a repeated key just
                            // overwrites its own entry.
                            when(it) {
                                "userimageurl"-> resultMap.put(it, MyApp.userInfo?.imgurl ?: "")
                                "mycode"-> resultMap.put(it, MyApp.userInfo?.mycode ?: "")
                                "usernickname"-> resultMap.put(it, MyApp.userInfo?.nickname ?: "")
                                "token"-> resultMap.put(it, MyApp.appToken?.access_token ?: "")
                                "useraera"-> resultMap.put(it, MyApp.userInfo?.area ?: "")
                                "userguid"-> resultMap.put(it, MyApp.userInfo?.guid ?: "")
                                "userphone"-> resultMap.put(it, MyApp.userInfo?.phone ?: "")
                                "userscore"-> resultMap.put(it, (MyApp.userInfo?.score ?: 0).toString())
                                "departname"-> resultMap.put(it, (MyApp.userInfo?.departname ?: ""))
                                "departid"-> resultMap.put(it, (MyApp.userInfo?.departid ?: ""))
                                "livetoken"-> resultMap.put(it, (MyApp.liveToken?.token ?: ""))
                                "useramount"-> resultMap.put(it, (MyApp.userInfo?.amount ?: ""))
                                "isadmin"-> resultMap.put(it, (MyApp.userInfo?.isadmin ?: 0).toString())
                                else->{

                                }
                            }

                        }
                    }
                    // This is reached only for a matching origin and a logged-in user.
                    handler.complete(Gson().toJson(resultMap))
                }
            }
            @JavascriptInterface
            fun getAppVersion(params: Any, handler: CompletionHandler<String>) {
                // The reply is sent straight from the bridge thread as a one-entry object, for
                // example {"Android":"<version name>"}.
                handler.complete(Gson().toJson(mapOf("Android" to CommonUtil.getVersionName(this@LifeWebFragment.requireContext()))))
            }
            @JavascriptInterface
            fun goPaiKe(params: Any) {
                this@LifeWebFragment.binding.webView.post(LifeWebPaiKeLauncher(this@LifeWebFragment))
            }
            @JavascriptInterface
            fun openWxMiniProgram(params: Any) {
                if (params is String) {
                    // params must be a JSON object of string values, such as
                    // {"appid":"a1","path":"p"}; Gson throws on malformed JSON.
                    val keyMap = Gson().fromJson<Map<String, String>>(params, object : TypeToken<Map<String,String>>() {}.type)
                    val appid = keyMap.get("appid")
                    val path = keyMap.get("path")
                    // Nothing is posted when appid is missing or empty, but path may still be
                    // null.
                    if (appid != null && appid.isNotEmpty()) {
                        this@LifeWebFragment.binding.webView.post(LifeWebExtendTask(this@LifeWebFragment, appid, path))
                    }

                }
            }
            @JavascriptInterface
            fun payAccountInfo(params: Any) {
                shopOrScoreVm.getPayInfo(params.toString())
            }
            @JavascriptInterface
            fun toscorePage(params: Any) {
                MyApp.runIfLoggedIn {
                    this@LifeWebFragment.startActivity(Intent(this@LifeWebFragment.context, MySocreActivity::class.java))
                }
            }
            @JavascriptInterface
            fun refreshOuthToken(params: Any) { }
            @JavascriptInterface
            fun webScreenOrientation(params: Any) {
            }
        }
        binding.webView.addJavascriptObject(JSApi(), null)

        // getDir creates the private directory if it does not exist, so the geolocation database
        // path always points to an existing folder.
        val database = requireContext().getDir("database", Context.MODE_PRIVATE).path
        //设置定位的数据库路径
        binding.webView.settings.setGeolocationDatabasePath(database)
        //启用地理定位
        binding.webView.settings.setGeolocationEnabled(true)

        CommonUtil.configureWebView(binding.webView)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.errorView.isVisible = false
                binding.webView.isVisible = true
            }
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)

            }
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                logMessage(this, "url:$url")
                when {
                    url?.startsWith("weixin://") == true || url?.startsWith("alipay://") == true -> {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                    url?.startsWith("action://payAccountInfo") == true->{
                        (CommonUtil.parseQueryParams(url)["orderno"])?.let {
                            shopOrScoreVm.getPayInfo(it)
                        }
                    }
                    url?.startsWith("http://") == true || url?.startsWith("https://") == true-> {
                        view?.loadUrl(url, extraHeaders)
                    }
                }
                return true
            }
            // The newer overload above calls super, whose default forwards main-frame failures to
            // this older overload, so this is where load errors post the network-error task.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                binding.webView.post(LifeWebNetworkErrorTask(this@LifeWebFragment))
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {

            override fun onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt()
            }
            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                // This method never answers the WebView callback itself; it hands the callback and
                // origin to GeolocationPermissionCallback along with the permission request.
                XXPermissions.with(this@LifeWebFragment)
                    .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
                    .request(GeolocationPermissionCallback(callback, origin))

            }
            override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                super.onReceivedIcon(view, icon)
            }
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?):Boolean {
                // Returning true tells WebView the app owns the chooser, so the stored callback
                // must be called at some point, or WebView will not open another chooser.
                this@LifeWebFragment.filePathCallback = filePathCallback

                XXPermissions.with(this@LifeWebFragment).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(LifeWebFileChooserCallback(fileChooserParams, this@LifeWebFragment))

                return true
            }
        }

        // Cookies are cleared before the first load, so each new view starts without cookies from
        // earlier sessions; removal is asynchronous, with no completion callback.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        var url = Uri.parse("http://mall.example");
        //添加header
        extraHeaders.put("Referer", "${url.scheme}://${url.host}${if(url.port == -1) "" else ":${url.port}"}")
        // The first load sends the same headers that later http(s) navigations get from
        // shouldOverrideUrlLoading.
        binding.webView.loadUrl("http://mall.example", extraHeaders)
    }
}
