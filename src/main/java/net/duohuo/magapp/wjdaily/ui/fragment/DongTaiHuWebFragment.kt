/*
 * Hosts a forum page in a WebView and bridges it to the app's login, user data, payments and other
 * screens. onViewCreated wires the title bar and then exposes two script objects: one through
 * addJavascriptInterface under "incich", and one through DSBridge's addJavascriptObject. It then
 * installs the page and chrome clients, clears cookies, derives a Referer origin from the start
 * address and loads the page. extraHeaders is shared state: it is filled before the first load,
 * sent again on each http/https navigation, and used as the origin check in getAppUserInfo.
 * onDestroyView undoes the EventBus registration and destroys the web view.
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

import androidx.lifecycle.ViewModelProvider

import app.binding.VideoItem2Binding

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.PayOrderInfo
import net.duohuo.magapp.wjdaily.enum_.PayType
import net.duohuo.magapp.wjdaily.logMessage
import net.duohuo.magapp.wjdaily.ui.DelegatingObserver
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

/**
 * Fragment whose layout is VideoItem2Binding; the base class drives createBinding, initViews and
 * getViewModels.
 */
class DongTaiHuWebFragment : BaseFragment() {
    override val binding get() = viewBinding as VideoItem2Binding


    /**
     * Set by onShowFileChooser and kept here so the chooser result can be delivered once the
     * storage permission request, which is handed this fragment, completes.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The ViewModel is created on first access and scoped to this fragment through
     * ViewModelProvider(this).
     */
    val shopOrScoreVmLazy = lazy {
        ViewModelProvider(this).get(ShopOrScoreVm::class.java)
    }
    val shopOrScoreVm: ShopOrScoreVm
        get() = shopOrScoreVmLazy.value
    override fun getViewModels(): Array<BaseVm>? {
        return arrayOf(shopOrScoreVm)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VideoItem2Binding {
        // attachToParent is false because the fragment machinery adds the returned view to the
        // container itself.
        return VideoItem2Binding.inflate(inflater, container, false)
    }


    override fun initViews() {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    // The web view goes with the view, while the binding still holds it.
    override fun onDestroyView() {
        // Pairs with the register in onViewCreated; receiveEventMessage uses binding.webView,
        // which is destroyed just below.
        EventBus.getDefault().unregister(this)
        // Child views are removed before destroy so the web view holds none of them afterwards.
        binding.webView.removeAllViews()
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus needs at least one @Subscribe method (receiveEventMessage) and throws on a
        // second register, so this must stay paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        applyBindingStatusBarPadding()
        binding.titleView.text = "东太湖论坛"
        // INVISIBLE hides both icons but keeps their layout space, unlike GONE.
        binding.iconRight.visibility = View.INVISIBLE
        binding.iconLeft.visibility = View.INVISIBLE
        binding.iconRight.clickWithTrigger {
            EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_CODE_QRCODE"))
        }
        binding.iconLeft.clickWithTrigger {
            EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_OPEN_MESSAGECENTER"))
        }

        // Appending keeps the default user agent and adds a marker the page can match against.
        binding.webView.settings.userAgentString += ";jwjwebview"
        // The lambda passed to DelegatingObserver tests whether the order's describ equals
        // PayType.WEIXIN.type; the cast assumes every emitted value is a PayOrderInfo.
        shopOrScoreVm.payOrderInfo.observe(
            viewLifecycleOwner,
            DelegatingObserver({

                (it as PayOrderInfo).describ == PayType.WEIXIN.type
            }, 1)
        )
        binding.backView.setOnClickListener(DongTaiHuBackClickListener(this))


        // JavascriptInterface methods are called on a WebView background thread, so any UI work in
        // them is posted to the web view.
        binding.webView.addJavascriptInterface(object {
            @JavascriptInterface

            fun shareWeb(title: String?, content: String?, link: String?) {
            }

            @JavascriptInterface
            fun checkinapp() {
                binding.webView.post(DongTaiJsInjectTask(this@DongTaiHuWebFragment))
            }

        }, "incich")
        // DSBridge object registered with a null namespace; methods that take a CompletionHandler
        // answer asynchronously through complete.
        binding.webView.addJavascriptObject(object {
            @JavascriptInterface
            fun toscorePage(o: Any) {
                MyApp.runIfLoggedIn {
                    startActivity(Intent(context, MySocreActivity::class.java))
                }
            }
            @JavascriptInterface
            fun payAccountInfo(orderno: Any) {
                // orderno can be any script value, so toString turns it into text; the result
                // comes back through the payOrderInfo observer set up above.
                shopOrScoreVm.getPayInfo(orderno.toString())
            }

            @JavascriptInterface
            fun goPaiKe(o: Any) {
                binding.webView.post(DongTaiPaiKeLauncher(this@DongTaiHuWebFragment))
            }
            @JavascriptInterface
            fun webScreenOrientation(o: Any){

            }
            @JavascriptInterface
            fun fullScreenPage(o: Any){
                binding.webView.post(NoopRunnable)
            }

            @JavascriptInterface
            fun refreshOuthToken(o: Any){

            }


            @JavascriptInterface
            fun doLogin(o: Any){
                // A logged-in user is reported at once; otherwise the login screen opens, and
                // loginSuccess reaches the page later through receiveEventMessage.
                if (MyApp.isLoggedIn()){
                    binding.webView.post { binding.webView.evaluateJavascript("loginSuccess('ok')", null) }
                }else{
                    startActivity(Intent(context, PhoneValiActivity::class.java))
                }
            }
            @JavascriptInterface
            fun doShareWebPage(shareString: Any){
                var shareJsonString = shareString is String
            }
            @JavascriptInterface
            fun getAppUserInfo(o: Any, any: CompletionHandler<String>){
                // the page's address is read on the UI thread; a page off the forum's origin gets nothing
                binding.webView.post {
                    if (!binding.webView.url.isSameOrigin(extraHeaders["Referer"])) return@post any.complete("{}")
                    // Only recognised names are added, each as a string; unknown names are
                    // skipped. For example, "usernickname,userscore" gives
                    // {"usernickname":…,"userscore":"0"} when score is null, and a logged-out user
                    // gets "{}".
                    val json = HashMap<String, String>()
                    if (MyApp.isLoggedIn() && o is String){
                        val names = if(o.contains(",")) o.split(",") else listOf(o)
                        names.forEach {
                            val item = it
                            when(item){
                                "userimageurl"-> json.put(item, MyApp.userInfo?.imgurl?: "")
                                "usernickname"-> json.put(item, MyApp.userInfo?.nickname?: "")
                                "mycode"-> json.put(item, MyApp.userInfo?.mycode?: "")
                                "useraera"-> json.put(item, MyApp.userInfo?.area?: "")
                                "isadmin"->  json.put(item, (MyApp.userInfo?.isadmin ?: 0).toString())
                                "userguid"-> json.put(item, (MyApp.userInfo?.guid ?: ""))
                                "departid"->json.put(item, (MyApp.userInfo?.departid ?: ""))
                                "departname" ->json.put(item, (MyApp.userInfo?.departname ?: ""))
                                "token"-> json.put(item, (MyApp.appToken?.access_token ?: ""))
                                "livetoken"-> json.put(item, (MyApp.liveToken?.token ?: ""))
                                "useramount" -> json.put(item, (MyApp.userInfo?.amount ?: ""))
                                "userscore"->json.put(item, (MyApp.userInfo?.score ?: 0).toString())
                                "userphone"->json.put(item, (MyApp.userInfo?.phone ?: ""))
                                else ->{}

                            }
                        }
                    }
                    // Each path calls complete once, either with the early "{}" or with this map.
                    any.complete(Gson().toJson(json))
                }

            }
            @JavascriptInterface
            fun getAppVersion(o: Any, any: CompletionHandler<String>){
                // Answers with a one-key object such as {"Android":"<versionName>"};
                // requireContext throws if the fragment is detached.
                any.complete(Gson().toJson(mapOf(Pair("Android", CommonUtil.getVersionName(requireContext())))))
            }
            @JavascriptInterface
            fun openWxMiniProgram(o:Any ){
                if (o is String){
                    // o must be a JSON object string with "appid" and optional "path" keys;
                    // malformed text makes Gson throw, and a missing or empty appid does nothing.
                    val map: Map<String, String> = Gson().fromJson(o, object : TypeToken<Map<String, String>>() {}.type)
                    val userName = map["appid"]
                    val path =map["path"]
                    if (userName?.isNotEmpty() == true ){
                        binding.webView.post(DongTaiExtendTask(this@DongTaiHuWebFragment, userName, path ))
                    }
                }


            }


        }, null)
        // Geolocation data is kept in the app-private "database" directory.
        val databasePath = requireContext().getDir("database", Context.MODE_PRIVATE).getPath()
        binding.webView.settings.setGeolocationDatabasePath(databasePath)
        binding.webView.settings.setGeolocationEnabled(true)
        val webView = binding.webView
        CommonUtil.configureWebView(webView)
        webView.setWebViewClient(object : WebViewClient() {


            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // A finished load hides the error view again, so a page recovering after a network
                // error becomes visible.
                binding.errorView.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }
            // Returning true for every address means the WebView never navigates on its own.
            // http/https links are reloaded with extraHeaders so the Referer travels on each hop,
            // and schemes not listed here are dropped.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                this.logMessage("url:$url")
                // Wallet schemes go to the system; if no app handles them, the failure is only
                // logged.
                if (url?.startsWith("weixin://") == true || url?.startsWith("alipay://") == true) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        this.logMessage("no app for url:$url")
                    }
                } else {
                    if (url?.startsWith("action://payAccountInfo") == true){
                        val queryParams = CommonUtil.parseQueryParams(url)
                        queryParams["orderno"]?.let {
                            shopOrScoreVm.getPayInfo(it)
                        }
                    }else{
                        if (url?.startsWith("http://") == true || url?.startsWith("https://") == true){
                            view?.loadUrl(url, extraHeaders)
                        }
                    }
                }
                return true
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Posted so the error handling runs on the UI thread after this callback returns.
                binding.webView.post(DongTaiNetworkErrorTask(this@DongTaiHuWebFragment))
            }
        })

        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt()
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {
                // Both location permissions are requested, and GeolocationPermissionCallback
                // receives the WebView callback and origin so it can answer the page's prompt.
                XXPermissions.with(this@DongTaiHuWebFragment)
                    .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
                    .request(GeolocationPermissionCallback(callback, origin))
            }

            override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                super.onReceivedIcon(view, icon)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning true commits the app to delivering a result through the stored
                // callback later.
                this@DongTaiHuWebFragment.filePathCallback = filePathCallback
                XXPermissions.with(this@DongTaiHuWebFragment).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(DongTaiFileChooserCallback(fileChooserParams, this@DongTaiHuWebFragment))
                return true
            }
        })

        // The page starts without stored cookies; removeAllCookies runs asynchronously and flush
        // writes the store to disk.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        val url = "https://share.news.example/wap-view/home?share=0"
        val originUrl = Uri.parse(url)
        val origin = StringBuilder()
        origin.append(originUrl.scheme).append("://").append(originUrl.host)
        if (originUrl.port != -1) {
            origin.append(':').append(originUrl.port)
        }
        // Sent on the first load and on each http/https navigation, and compared with the page's
        // address in getAppUserInfo.
        extraHeaders["Referer"] = origin.toString()
        binding.webView.loadUrl(url, extraHeaders)

    }
    /**
     * Initialised at construction, so the map exists before onViewCreated fills it.
     */
    val extraHeaders = HashMap<String, String>()

    /**
     * Completes the login flow started by doLogin: once user info has loaded, the page's
     * loginSuccess is called.
     */
    @Subscribe
    fun receiveEventMessage(eventMessage: EventMessage) {
        if  (eventMessage.tag== "EVENT_MESSAGE_LOGIN_GETUSERINFO_SUCCESS"){
            binding.webView.evaluateJavascript("loginSuccess('ok')", null)
        }
    }
}
