/*
 * Shows one web page from the intent's "url" extra in a WebView and connects the page to native
 * features: sharing, user data, payment, login, file picking and location. The page talks to the
 * app through two bridges. IncichJsBridge is registered under the name "incich", and the JSApi
 * methods are called through the dsbridge object registered with a null namespace. The page's
 * share metadata goes into shareTitle, sharePic and shareDescribe, which shareDialog reads later
 * when a platform is picked. Navigation is routed through shouldOverrideUrlLoading so that the
 * stored extraHeaders go with every http(s) load. EventBus messages about payment and login come
 * back into the page or open a follow-up screen.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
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

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.bean.PickerError
import com.ypx.imagepicker.data.OnImagePickCompleteListener2

import app.binding.WebPageBinding

import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.enum_.MineFunction
import net.duohuo.magapp.wjdaily.enum_.PayType
import net.duohuo.magapp.wjdaily.logMessage
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.custom.ShareDialog
import net.duohuo.magapp.wjdaily.ui.fragment.isSameOrigin
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.WeChatPresenter
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.ShopOrScoreVm

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import wendu.dsbridge.CompletionHandler

class WebActivity : BasePayActivity() {

    companion object {
        /**
         * Lives in the companion, so it gets the activity as a parameter and answers that
         * activity's pending filePathCallback. Only the first accept type decides the picker
         * setup: one containing "image" opens a multi-image picker with the camera shown and GIFs
         * left out, and one containing "video" opens a video-only picker. Empty or other accept
         * types leave the builder at its defaults. Nothing is picked unless allGranted is true.
         */
        private fun onStoragePermissionResult(
            params: WebChromeClient.FileChooserParams?,
            activity: WebActivity,
            list: MutableList<String>,
            allGranted: Boolean
        ) {
            if (allGranted) {
                val resultProvider = WeChatPresenter()
                val builder = ImagePicker.withMulti(resultProvider)
                val acceptTypes = params?.acceptTypes
                if (acceptTypes != null && acceptTypes.isNotEmpty()) {
                    val acceptType = acceptTypes[0]
                    if (acceptType?.contains("image") == true) {
                        //图片选择
                        builder.setMaxCount(9) //设置最大选择数量
                            .setColumnCount(4) //设置列数
                            .mimeTypes(MimeType.ofImage()) //设图片格式
                            .filterMimeTypes(MimeType.GIF) //过滤GIF格式
                            .showCamera(true)//显示拍照
                            .setPreview(true) //设置是否能预览图片/视频
                            .setPreviewVideo(false)
                            .setVideoSinglePick(true)
                            .setSinglePickImageOrVideoType(true)
                            .setSinglePickWithAutoComplete(true) // 单选模式下是否直接返回数据
                            .setOriginal(true) //添加原图选项
                            .setDefaultOriginal(true) //是否默认原图
                            .setSelectMode(1) // 选择模式
                            .setMaxVideoDuration(15000L) //设置视频的时长限制
                            .setMinVideoDuration(2000L) // 最短录制时间限制
                            .cropRectMinMargin(300) //设置裁剪框边距
                    } else if (acceptType?.contains("video") == true) {
                        //选择视频模式
                        builder.setMaxCount(9) //设置最大选择数量
                            .setColumnCount(4) //设置列数
                            .mimeTypes(MimeType.ofVideo())
                            .showCamera(false)
                            .setPreview(true) //设置是否能预览图片/视频
                            .setPreviewVideo(true)
                            .setVideoSinglePick(true)
                            .setSinglePickImageOrVideoType(false)
                            .setSinglePickWithAutoComplete(true) // 单选模式下是否直接返回数据
                            .setOriginal(true) //添加原图选项
                            .setDefaultOriginal(true) //是否默认原图
                            .setSelectMode(1) // 选择模式
                            .setMaxVideoDuration(300000L) //设置视频的时长限制
                            .setMinVideoDuration(2000L) // 最短录制时间限制
                            .cropRectMinMargin(300) //设置裁剪框边距
                    }
                }
                // The picker's answer is the single reply to the WebView's chooser request. The
                // callback is cleared right after answering, so a late second answer finds null
                // and does nothing.
                builder.pick(activity, object : OnImagePickCompleteListener2 {
                    override fun onImagePickComplete(items: ArrayList<ImageItem>?) {
                        val uriList = ArrayList<Uri>()
                        // Two picked items give an array of two Uris. A null item list gives an
                        // empty array rather than null.
                        items?.forEach {
                            uriList += it.uri
                        }
                        activity.filePathCallback?.onReceiveValue(uriList.toTypedArray())
                        activity.filePathCallback = null
                    }

                    override fun onPickFailed(error: PickerError?) {
                        // A failed pick still answers, with an empty array, so the page's file
                        // input is not left waiting.
                        activity.filePathCallback?.onReceiveValue(emptyArray())
                        activity.filePathCallback = null
                    }
                })
            }
        }
    }

    /**
     * Shown in the toolbar, and used as the last fallback for the share title when the page
     * supplied none.
     */
    private val title: String by lazy {
        intent.getStringExtra("title") ?: "本地资讯"
    }

    /**
     * Holds the WebView's chooser callback from onShowFileChooser until the picker, or the
     * declined tip, answers it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * The page opened at creation. It is public and read again by the same-origin check in
     * getAppUserInfo, so it does not follow later navigation.
     */
    val url: String? by lazy {
        intent.getStringExtra("url")
    }

    /**
     * Defaults to true, so the share button appears unless the caller passes false.
     */
    private val shareEnabled by lazy {
        intent.getBooleanExtra("share", true)
    }

    /**
     * An intent-supplied title always wins over whatever the page reports through shareWeb or
     * doShareWebPage.
     */
    private val defaultShareTitle: String? by lazy {
        intent.getStringExtra("shareTitle")
    }

    private val defaultSharePic: String? by lazy {
        intent.getStringExtra("sharePic")
    }

    /**
     * These three fields are filled from the page by either bridge and read only when a share
     * platform is picked. Until the page reports values they stay empty, and shareDialog falls
     * back to defaults.
     */
    private var shareTitle = ""

    private var sharePic = ""

    private var shareDescribe = ""

    /**
     * Only userOperateVm is listed here. shopOrScoreVm is created lazily on its own.
     */
    override fun getViewModels(): Array<BaseVm> {
        return arrayOf(userOperateVm)
    }

    /**
     * Lazy, so the payment ViewModel only exists once the payOrderInfo observer in onCreate first
     * touches it.
     */
    private val shopOrScoreVm: ShopOrScoreVm by lazy {
        ViewModelProvider(this)[ShopOrScoreVm::class.java]
    }

    override fun createBinding(): WebPageBinding = WebPageBinding.inflate(layoutInflater)

    /**
     * Back walks the WebView history before it closes the screen.
     */
    override fun onBackPressed() {
        goBackOrFinish()
    }

    // 添加一个HashMap来存储需要在每次请求中添加的头部信息
    private val extraHeaders = HashMap<String, String>()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    private val shareDialog by lazy {
        ShareDialog(this) { platName ->
            if (platName == "COPYURL") {
                 // Copies the URL the screen was opened with, not the WebView's current address.
                 url?.let { CommonUtil.copyToClipboard(this@WebActivity,it) }
                showToast(this@WebActivity,"复制成功")
            } else {
                (Platform.ShareParams()).apply {
                    // Shares the page currently shown, so a link opened inside the page is what
                    // gets shared.
                    val url = binding.webView.url
                    // The title is chosen in order: the intent's shareTitle, then the
                    // page-reported title, then the toolbar title. For example, with no extra and
                    // a page title "A", the share title is "A".
                    title = defaultShareTitle ?: (if (shareTitle.isNotEmpty()) shareTitle else this@WebActivity.title)
                    text = if (shareDescribe.isNotEmpty()) shareDescribe else "权威新闻、互动直播、城市服务、生活指南"
                    titleUrl = url
                    this.url = url
                    // Uses the intent picture if given, otherwise the page picture, otherwise an
                    // empty string.
                    imageUrl = defaultSharePic ?: (if (sharePic.isNotEmpty()) sharePic else "")
                    // Any image value that is not an http(s) address, including the empty
                    // fallback, is replaced by the bundled logo bitmap.
                    if (!imageUrl.startsWith("http")) {
                        this.imageUrl = ""
                        this.imageData =
                            BitmapFactory.decodeResource(resources, R.drawable.ixcwxlogo2)
                    }
                    // Sent as a web page share, so titleUrl and url carry the link while the text
                    // and image form the preview.
                    shareType = Platform.SHARE_WEBPAGE
                    val platform = ShareSDK.getPlatform(platName)
                    platform.platformActionListener = ShareNoopListenerA()
                    platform.share(this)
                }
            }
        }
    }

    /**
     * Sets up the toolbar, both JS bridges, the WebView clients and the observers, then clears
     * cookies and loads the initial URL. The bridges must be added before the load so the first
     * page can already call them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySystemBarColors(Color.WHITE, true)
        // Registered here and unregistered in onDestroy. Without the pair, receiveEventMessage
        // would never run, or would keep running after the screen is gone.
        EventBus.getDefault().register(this)
        window.navigationBarColor = Color.WHITE

        binding.toolbar.name.text = title
        binding.toolbar.avatar.setOnClickListener { goBackOrFinish() }
        if (shareEnabled) {
            binding.toolbar.icon.setImageResource(R.drawable.ic_web_share_white)
            // The dialog opens first. The script below then asks the page for its share meta tags
            // through the "incich" bridge, so the fields are usually set by the time a platform is
            // tapped.
            binding.toolbar.icon.clickWithTrigger {
                shareDialog.show()
                // If any of the sharetitle, sharepic or sharedescribe meta tags is missing,
                // indexing [0] yields undefined and the script throws before shareWeb runs. The
                // previous share values then stay.
                binding.webView?.loadUrl("javascript:window.incich.shareWeb(document.getElementsByName('sharetitle')[0].getAttribute('content'),document.getElementsByName('sharepic')[0].getAttribute('content'),document.getElementsByName('sharedescribe')[0].getAttribute('content'))")
            }
        }

         // The close badge leaves the screen at once, skipping the page history that the back
         // arrow walks.
         binding.toolbar.badge.setOnClickListener {
             finish()
         }

        // The suffix is appended to the existing user agent, so pages can tell they run inside
        // this app's WebView.
        binding.webView.settings.userAgentString =
            binding.webView.settings.userAgentString + ";jwjwebview"

        // Each new live token is pushed into the page as a JSON string such as {"token":"abc"}
        // wrapped in single quotes for onTokenInject.
        userOperateVm.liveTokenLiveData().observe(this) { token ->
            binding.webView.evaluateJavascript("onTokenInject('${Gson().toJson(mapOf("token" to token.token))}')")
        }

        // Only orders whose describ matches the WEIXIN pay type start a payment. Other types are
        // ignored here.
        shopOrScoreVm.payOrderInfo.observe(this) {
            // appId, partnerId and apiKey are set before PayTask starts, because the task is
            // launched right after them. Missing values become empty strings.
            if(it.describ==PayType.WEIXIN.type) {
                appId = it.partner ?: ""
                partnerId = it.seller_id ?: ""
                apiKey = it.rsa_pri ?: ""
                PayTask().execute(hashMapOf("productName" to (it.goodname ?: ""), "productDesc" to (it.gooddesc ?: ""), "amount" to (it.amount?:""), "orderNo" to (it.orderNo ?: "")))
            }
        }

        // A local class, so its methods reach the activity's binding and share fields directly.
        // Methods marked @JavascriptInterface are called on a WebView background thread, which is
        // why the UI work is posted to the WebView.
        class IncichJsBridge {
            /**
             * app服务请求校验
             */
            @JavascriptInterface
            fun checkinapp() {
                // InjectUserInfoRunnable runs on the UI thread through the WebView's queue.
                binding.webView.post(InjectUserInfoRunnable(this@WebActivity))
            }

            /**
             * APP给web向app的分享信息
             * @param sharetitle String
             * @param sharepic String
             * @param sharedescribe String
             */
            @JavascriptInterface
            fun shareWeb(sharetitle: String?, sharepic: String?, sharedescribe: String?) {
                // Null arguments from the page become empty strings, and shareDialog treats empty
                // strings as "use the fallback".
                shareTitle = sharetitle ?: ""
                sharePic = sharepic ?: ""
                shareDescribe = sharedescribe ?: ""
            }
        }

        // The name "incich" must match the window.incich call in the share button's script.
        binding.webView.addJavascriptInterface(IncichJsBridge(), "incich")

        /**
         * H5调用json 方法对象
         */
        class JSApi {
            /**
             * app处理web的分享
             * @param shareJson String 分享信息json，包含title、pic、describe
             */
            @JavascriptInterface
            fun doShareWebPage(shareJson: Any) {
                // Only string arguments are parsed. A JSON object such as
                // {"title":"t","pic":"p","describe":"d"} fills all three share fields, and each
                // missing key clears its field to empty.
                if (shareJson is String) {
                    val weJsonMap: Map<String, String> = Gson().fromJson<Map<String, String>>(
                        shareJson,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    shareTitle = weJsonMap["title"] ?: ""
                    sharePic = weJsonMap["pic"] ?: ""
                    shareDescribe = weJsonMap["describe"] ?: ""
                }
            }

            /**
             * web的页面是否可以全屏
             *
             * @param param Any
             */
            @JavascriptInterface
            fun fullScreenPage(param: Any) {
                binding.webView.post { }
            }

            /**
             * 获取app用户相关信息接口
             * @param param Any
             * @param handler 回调
             */
            @JavascriptInterface
            fun getAppUserInfo(param: Any, handler: CompletionHandler<String>) {
                // the page's address is read on the UI thread; a page off the opened page's origin gets nothing
                binding.webView.post {
                    // The current address must have the same origin as the URL the screen was
                    // opened with. Otherwise the page receives "{}" and no user data.
                    if (!binding.webView.url.isSameOrigin(url)) return@post handler.complete("{}")
                    // When the user is not logged in, the map stays empty and the page receives
                    // "{}".
                    val result: MutableMap<String, String> = HashMap()
                    if (MyApp.isLoggedIn()) {
                        // The param is a comma-separated key list. "userguid,userphone" yields two
                        // entries. " userphone" with a leading space matches no key and is
                        // skipped, because the split does not trim.
                        if (param is String) {
                            val keys = param.toString()
                            var tokens: List<String>
                            if (keys.contains(",")) {
                                tokens = keys.split(",")
                            } else {
                                tokens = listOf(param)
                            }
                            // Unknown keys add nothing. Each known key maps to a user field, with
                            // missing values as "" or, for score and isadmin, as "0".
                            for (token in tokens) {
                                when (token) {
                                    "userguid" -> result[token] = MyApp.userInfo?.guid ?: ""
                                    "useraera" -> result[token] = MyApp.userInfo?.area?:""
                                    "usernickname" -> result[token] = MyApp.userInfo?.nickname?:""
                                    "userimageurl" -> result[token] = MyApp.userInfo?.imgurl ?: ""
                                    "userphone" -> result[token] = MyApp.userInfo?.phone ?: ""
                                    "departid" -> result[token] = MyApp.userInfo?.departid ?: ""
                                    "departname" -> result[token] = MyApp.userInfo?.departname ?: ""
                                    "userscore" -> result[token] = (MyApp.userInfo?.score ?: 0).toString()
                                    "isadmin" -> result[token] = (MyApp.userInfo?.isadmin ?: 0).toString()
                                    "useramount" -> result[token] = MyApp.userInfo?.amount ?: ""
                                    "custId" -> result[token] = MyApp.userInfo?.custId ?: ""
                                    "mycode" -> result[token] = MyApp.userInfo?.mycode ?: ""
                                    "livetoken" -> result[token] = MyApp.liveToken?.token ?: ""
                                    "token"->result[token] = MyApp.appToken?.access_token ?: ""
                                    else -> {}
                                }
                            }
                        }
                        // Added whenever the user is logged in, even when param is not a string or
                        // names no known key.
                        result["userinfo"] = Gson().toJson(MyApp.userInfo)
                    }
                    // Called on the UI thread inside the post, so the handler answers only after
                    // the origin check has run.
                    handler.complete(Gson().toJson(result))
                }
            }

            /**
             * 获取设备版本
             * @param param Any
             * @param handler 回调
             */
            @JavascriptInterface
            fun getAppVersion(param: Any, handler: CompletionHandler<String>) {
                // The page receives a one-entry JSON object keyed "Android" holding the app's
                // version name.
                handler.complete(Gson().toJson(mapOf("Android" to CommonUtil.getVersionName(this@WebActivity))))
            }

            /**
             * web打开拍客
             * @param param Any
             */
            @JavascriptInterface
            fun goPaiKe(param: Any) {
                // Posted so ActionRunnable runs on the UI thread, using the action code 0.
                binding.webView.post(ActionRunnable(this@WebActivity, 0))
            }

            /**
             * 打开跳转到app内的微信小程序
             * @param param String ：{"appid":"<appid>","path":"<path>","workUrl":""}
             * appid：小程序appid
             * path：指定跳转的方案页面
             * workUrl：其他，暂时无用，忽略即可
             */
            @JavascriptInterface
            fun openWxMiniProgram(param: Any) {
                // The param must be a JSON string such as {"appid":"a1","path":"p1"}. Without an
                // appid nothing happens, and a missing path is passed on as null.
                if (param is String) {
                    val wxJsonMap: Map<String, String> = Gson().fromJson<Map<String, String>>(
                        param,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    val appid = wxJsonMap["appid"]
                    val path = wxJsonMap["path"]
                    if (!appid.isNullOrEmpty() && appid.length > 0) {
                        binding.webView.post(
                            WebActionRunnable(
                                this@WebActivity,
                                appid, path
                            )
                        )
                    }
                }
            }

            /**
             * 查询订单的支付结果
             * @param orderno 订单号
             */
            @JavascriptInterface
            fun payAccountInfo(orderno:Any) {
               shopOrScoreVm.getPayInfo(orderno.toString())
            }

            /**
             * 通知app重新刷新用户信息
             * @param param Any
             */
            @JavascriptInterface
            fun refreshUserInfo(param: Any) {
                // Reloads user data through userOperateVm. The page is told nothing directly from
                // here.
                userOperateVm.getUserInfo()
            }

            /**
             * 用户查看积分界面
             * @param param Any
             */
            @JavascriptInterface
            fun toscorePage(param: Any) {
                // Opens the score screen only when the user is logged in.
                MyApp.runIfLoggedIn {
                    startActivity(Intent(this@WebActivity, MySocreActivity::class.java))
                }
            }

            /**
             * 页面方向
             * @param param Any
             */
            @JavascriptInterface
            fun webScreenOrientation(param: Any) {
                // Hands the raw parameter to OrientationRunnable on the UI thread.
                binding.webView.post(OrientationRunnable(param, this@WebActivity))
            }

            /**
             * 通知app重新刷新授权TOKEN
             * @param param Any
             */
            @JavascriptInterface
            fun refreshOuthToken(param: Any) {

            }

            @JavascriptInterface
            fun doLogin(param: Any) {
                // A logged-in user gets loginSuccess('ok') at once. Otherwise the phone login
                // screen opens, and the page is told later through the
                // EVENT_MESSAGE_LOGIN_GETUSERINFO_SUCCESS event.
                if (MyApp.isLoggedIn()) {
                    binding.webView.post { binding.webView.evaluateJavascript("loginSuccess('ok')", null) }
                } else {
                    startActivity(Intent(this@WebActivity, PhoneValiActivity::class.java))
                }
            }
        }
        // The JSApi methods are registered with dsbridge under a null namespace, so the page calls
        // them by bare name.
        binding.webView.addJavascriptObject(JSApi(), null)
        // Location data is stored in an app-private "database" directory, which is required before
        // geolocation is turned on.
        val cacheDir = applicationContext.getDir(
            "database", MODE_PRIVATE
        ).path
        binding.webView.settings.setGeolocationDatabasePath(cacheDir)
        binding.webView.settings.setGeolocationEnabled(true)
        binding.webView.apply {
            CommonUtil.configureWebView(this)
            this.webViewClient = object : WebViewClient() {
                // Runs after every page load. The close badge appears only when there is history
                // to skip, and the page view replaces titleView.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (binding.webView.canGoBack()) {
                        binding.toolbar.badge.visibility = View.VISIBLE
                    } else {
                        binding.toolbar.badge.visibility = View.GONE
                    }
                    binding.titleView.isVisible = false
                    binding.webView.isVisible = true

                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Calls super, whose default implementation forwards main-frame errors to the
                    // older four-argument overload below. That is where the error screen is
                    // posted.
                    super.onReceivedError(view, request, error)
                }

                // Every navigation goes through here and is consumed, since each path returns
                // true. The WebView never loads a URL on its own, so http(s) loads are redone with
                // extraHeaders attached.
                override fun shouldOverrideUrlLoading(
                    webView: WebView?,
                    url: String?
                ): Boolean {
                    logMessage(this, "url:$url")
                    if (url?.startsWith("weixin://") == true || url?.startsWith("alipay://") == true){
                        // 用于加载其他应用程序的URL时
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        // 开始活动
                        try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
                        return true
                    }

                    when {
                        url?.startsWith("action://payAccountInfo") == true -> {
                            val queryMap= CommonUtil.parseQueryParams(url)
                            (queryMap["orderno"] as String?)?.let {
                                shopOrScoreVm.getPayInfo(it)
                            }
                        }
                    }
                    // Plain web links are reloaded with the stored headers, so the Referer set at
                    // start-up goes with every in-page navigation.
                    if ((url?.startsWith("http://") == true || url?.startsWith("https://") == true)
                        && webView != null
                    ) {
                        webView?.loadUrl(url, extraHeaders)
                        return true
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
                    // The error view is posted onto the UI thread through the WebView's queue.
                    binding.webView.post(WebNetworkErrorRunnable(this@WebActivity))
                }
            }

            this.webChromeClient = object : WebChromeClient() {
                override fun onGeolocationPermissionsHidePrompt() {
                    super.onGeolocationPermissionsHidePrompt()
                }

                override fun onGeolocationPermissionsShowPrompt(
                    origin: String?,
                    callback: GeolocationPermissions.Callback?
                ) {
                    // The grant is given for the requesting origin with retain false, so it is not
                    // remembered across prompts.
                    XXPermissions.with(this@WebActivity)
                        .permission(
                            Permission.ACCESS_FINE_LOCATION,
                            Permission.ACCESS_COARSE_LOCATION
                        )
                        .request(PermissionGrantCallback { callback?.invoke(origin, true, false) })
                }

                override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                    super.onReceivedIcon(view, icon)
                }

                // Returning true tells the WebView the app will answer the callback itself. Each
                // path below answers it once and then clears it.
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // The callback is stored on the activity so the static companion handler and
                    // the decline branch can answer it.
                    this@WebActivity.filePathCallback = filePathCallback
                    // A tip explaining the request comes first. The first lambda continues to the
                    // real permission request, and the second answers the page's chooser for the
                    // decline case.
                    requestPermissionsByTip(
                        listOf(Permission.MANAGE_EXTERNAL_STORAGE), "应用将选择图片，即将申请文件存储权限",
                        {
                            XXPermissions.with(this@WebActivity)
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .request { permissions, allGranted ->
                                    onStoragePermissionResult(
                                        fileChooserParams,
                                        this@WebActivity,
                                        permissions,
                                        allGranted
                                    )
                                }
                        },
                        {
                            // Answering null cancels the file input, and clearing the field stops
                            // a later answer from reusing a finished callback.
                            this@WebActivity.filePathCallback?.onReceiveValue(null)
                            this@WebActivity.filePathCallback = null
                        }
                    )
                    return true
                }
            }
            //清除cookie
            CookieManager.getInstance().removeAllCookies(null)
            // The cookie store is cleared and flushed before the first load, so every page opened
            // here starts with no cookies from earlier sessions.
            CookieManager.getInstance().flush()
            this@WebActivity.url?.let {
                // URLs containing this host get the live token appended as a query parameter and
                // are loaded without extraHeaders, so the map stays empty for later navigations
                // too.
                if (it.contains("web.guangdianyun.tv")) {
                    this.loadUrl(it+"&token="+MyApp.liveToken?.token)
                } else {
                    val uri = Uri.parse(it)
                    extraHeaders["Referer"] =
                        "${uri.scheme}://${uri.host}${if (uri.port != -1) ":${uri.port}" else ""}"
                    loadUrl(it, extraHeaders)
                }
                // This check runs after either load branch and only overrides the toolbar title.
                if (it.contains("wjhr.net")) {//如果url是人力资源网
                    binding.toolbar.name.text = "吴江开发区人力资源网"
                }
            }
            binding.toolbar.root.setBackgroundColor(Color.WHITE)
            binding.toolbar.name.setTextColor(Color.BLACK)
            binding.toolbar.avatar.setImageResource(R.drawable.ic_web_back_icon)
            binding.toolbar.badge.setImageResource(R.drawable.ic_web_close_black)
            // Called last, after the bridges and clients are in place.
            checkAutoLogin(null)
        }
    }

    /**
     * Shared by the back key and the toolbar back arrow. It moves back one history step, or closes
     * the screen when there is none.
     */
    fun goBackOrFinish(){
        if (binding.webView.canGoBack()){
            binding.webView.goBack()
        }else{
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this screen, matching the register call in onCreate.
        EventBus.getDefault().unregister(this)
        // Child views are removed before destroy() releases the WebView.
        binding.webView.removeAllViews()
        binding.webView.destroy()
    }

    @Subscribe
    fun receiveEventMessage(eventMessage: EventMessage) {
        // Tags other than the two handled here are ignored.
        when (eventMessage.tag) {
            "EVENT_MESSAGE_PAY_SUCCESS" -> {
                // After a successful payment, a new WebActivity is opened on the orders page with
                // the "My Order" title, and this screen finishes so back does not return to the
                // paid page.
                val pairs = arrayOf(
                    "url" to "https://app.news.example:9907/shop/allOrders",
                    "title" to MineFunction.MYORDER.title
                )
                val intent = Intent(this, WebActivity::class.java)
                putExtraPairs(intent, pairs)
                startActivity(intent)
                finish()
            }
            "EVENT_MESSAGE_LOGIN_GETUSERINFO_SUCCESS"->{
                // Completes the doLogin flow for a user who had to log in first.
                binding.webView.evaluateJavascript("loginSuccess('ok')", null)
            }
        }
    }
}
