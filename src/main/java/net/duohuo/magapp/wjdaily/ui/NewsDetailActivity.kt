/*
 * Shows one news article by guid: the article body goes into a WebView, and its comments go into a
 * RecyclerView under it. When newsVm publishes a detail, the observer fills the cached HTML
 * template and loads it, tints the collect and comment controls, and lays out two share posters.
 * The page's call to initBodyHeight through the JSControl bridge loads the first comment page and
 * reports a read score. After that, adding, deleting or liking a comment goes through commentVm,
 * and the observers update the adapter. Taps on the icons open the comment, share and text-size
 * dialogs, toggle collection, or read the page text aloud through TextToSpeech.
 */
package net.duohuo.magapp.wjdaily.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.media.AudioManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.scwang.smart.refresh.header.ClassicsHeader
import app.binding.NewsDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.duohuo.magapp.wjdaily.DataCache
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.NewsDetailAdapter
import net.duohuo.magapp.wjdaily.getDrawableCompat
import net.duohuo.magapp.wjdaily.logMessage
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.ui.custom.CommentInputDialog
import net.duohuo.magapp.wjdaily.ui.custom.SetTextSizeDialog
import net.duohuo.magapp.wjdaily.ui.custom.ShareHasPosterDialog
import net.duohuo.magapp.wjdaily.ui.custom.SharePosterDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import net.duohuo.magapp.wjdaily.util.genQRCode
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseRequestVm
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.CommentVm
import net.duohuo.magapp.wjdaily.vm.NewsVm
import net.duohuo.magapp.wjdaily.vm.ShopOrScoreVm
import java.net.URLEncoder
import java.util.Locale
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.widthPercent
import net.duohuo.magapp.wjdaily.widthPercentMinus

class NewsDetailActivity : BaseActivity<NewsDetailBinding>(), TextToSpeech.OnInitListener {

    /**
     * Persisted through DataCache with a default of 2. The text-size dialog starts from this value
     * and writes the new choice back to it.
     */
    var webTextSize by DataCache(this, "SHARE_WEB_TEXT_SIZE", 2)
    /**
     * HTML template with 《title》, 《source》, 《showtime》, 《content》 and 《editor》 placeholders, which
     * the newsDetail observer replaces with article fields before loading.
     */
    private var newsDetailPage by DataCache(this, "SHARE_NEWS_DETAIL_PAGE", "")

    /**
     * onCreate reads this with !!, so starting the activity without a "guid" extra throws there.
     */
    val guid by lazy { intent.getStringExtra("guid") }
    private val title by lazy { intent.getStringExtra("title") }
    /**
     * May hold several picture urls separated by commas; shareToPlatform uses only the first one
     * as the link thumbnail.
     */
    val pics by lazy { intent.getStringExtra("pics") }

    private val baseRequestVm by lazy { ViewModelProvider(this)[BaseRequestVm::class.java] }
    val newsVm by lazy { ViewModelProvider(this)[NewsVm::class.java] }
    val commentVm by lazy { ViewModelProvider(this)[CommentVm::class.java] }
    private val shopVm by lazy { ViewModelProvider(this)[ShopOrScoreVm::class.java] }

    /**
     * The first callback deletes a comment. The second toggles its like: islike > 0 means it is
     * already liked, so the like is removed, otherwise one is added. The results come back through
     * the commentDelete and commentUpdate observers.
     */
    val adapter by lazy {
        NewsDetailAdapter(this, arrayListOf(), { commentIndex ->
            commentVm.delCommentIndex(commentIndex)
        }, { commentIndex ->
            if (commentIndex.islike > 0) commentVm.delCommentLike(commentIndex)
            else commentVm.addCommentLike(commentIndex)
        })
    }

    /**
     * Posts only for a logged-in user with non-empty text, URL-encoding the text first; a null
     * guid skips the post silently, while a logged-out user gets a toast asking them to log in.
     */
    private val commentInputDialog by lazy {
        CommentInputDialog(this) { content ->
            if (MyApp.isLoggedIn()) {
                if (content.isNotEmpty())
                    guid?.also {
                        commentVm.addCommentIndex(URLEncoder.encode(content), it)
                    }
            } else {
                showToast("请先登录后再评论")
            }
        }
    }

    // Snapshots of the two poster views whose tag holds a picture url
    private val shareDialog by lazy {
        // Being lazy, this block runs on the first share tap only, and its bitmaps are reused for
        // every later tap. A poster view whose tag is null or empty is left out, so the list holds
        // zero, one or two bitmaps.
        val bitmaps = ArrayList<Bitmap>()
        val view_one = findViewById<View>(R.id.view_one)
        if (view_one.tag != null && view_one.tag.toString().isNotEmpty()) {
            // Each bitmap is sized from the view's last measurement, and the view then draws
            // itself onto it through a Canvas.
            val bitmap = Bitmap.createBitmap(view_one.measuredWidth, view_one.measuredHeight, Bitmap.Config.ARGB_4444)
            view_one.draw(Canvas(bitmap))
            bitmaps.add(bitmap)
        }
        val view_two = findViewById<View>(R.id.view_two)
        if (view_two.tag != null && view_two.tag.toString().isNotEmpty()) {
            val bitmap = Bitmap.createBitmap(view_two.measuredWidth, view_two.measuredHeight, Bitmap.Config.ARGB_4444)
            view_two.draw(Canvas(bitmap))
            bitmaps.add(bitmap)
        }
        // The first callback shares the article link to the chosen platform; the second opens the
        // poster dialog for the picked bitmap, which shares it as an image.
        ShareHasPosterDialog(this, bitmaps, { type ->
            shareToPlatform(type)
        }, { bitmap ->
            SharePosterDialog(this, bitmap) { type, posterBitmap ->
                shareBitmap(type, posterBitmap)
            }.show()
        })
    }

    /**
     * Stores the chosen size and pushes it into the loaded page by calling its setFontSize script
     * function.
     */
    private val setTextSizeDialog by lazy {
        SetTextSizeDialog(this, webTextSize) { textSize ->
            webTextSize = textSize
            binding.webView.loadUrl("javascript:setFontSize($textSize)")
        }
    }

    /**
     * Created lazily with this activity as the init listener; the first access is the setPitch
     * call at the end of onCreate, which starts the engine, and onInit then finishes setup.
     */
    val textToSpeech by lazy { TextToSpeech(applicationContext, this) }

    override fun getViewModels(): Array<BaseVm>? = arrayOf<BaseVm>(shopVm)

    override fun createBinding() = NewsDetailBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()

        // Must be set before any comment request, since commentVm uses newsId to know which
        // article's comments to load.
        commentVm.newsId = guid!!

        binding.contentLayout.setBackgroundColor(getColorCompat(R.color.grey_6))
        binding.webView.setBackgroundColor(getColorCompat(R.color.grey_6))
        binding.authorText.text = "本地新闻"

        // The selected state shows the speaking icon; onInit's listener and the stop branch of the
        // speak click switch it.
        binding.speakIcon.setImageDrawable(StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), getDrawableCompat(R.drawable.icon_speak_selected))
            addState(intArrayOf(-android.R.attr.state_selected), getDrawableCompat(R.drawable.icon_speak_normal))
        })

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setEnableLoadMore(false)

        binding.commentCount.setOnClickListener(ScrollToggleListener(this))
        binding.commentCount.background = CommonUtil.createRoundedDrawable(getColorCompat(R.color.red_0), dpToPx(6).toFloat())
        binding.commentButton.background = CommonUtil.createRoundedDrawable(getColorCompat(R.color.theme_bg), dpToPx(8).toFloat())

        binding.webView.webViewClient = NewsWebViewClient(this)
        CommonUtil.configureWebView(binding.webView)
        binding.webView.addJavascriptInterface(JSControl(), "wjdaily")
        binding.webView.addJavascriptObject(NewsDetailJsBridge(this), null)

        // The same url goes to the observer and to the request that fills pageData.
        val pageUrl = "https://news.example:9906/site/index.html?id=$guid"
        baseRequestVm.pageData.observe(this, NewsHtmlObserver(this, pageUrl))
        baseRequestVm.loadPageData(pageUrl)

        binding.refreshLayout.setOnRefreshListener(NewsRefreshListener(this))
        binding.refreshLayout.setOnLoadMoreListener { commentVm.refreshCommentIndex(false) }

        // Each list from commentVm replaces the adapter's data wholesale and ends the
        // pull-to-refresh animation.
        commentVm.commentIndexList.observe(this) { commentIndex ->
            adapter.comments = commentIndex
            adapter.notifyDataSetChanged()
            binding.refreshLayout.finishRefresh()
        }

        // Adding or deleting a comment reloads the list from the first page rather than editing
        // the adapter locally.
        commentVm.commentAdd.observe(this) {
            commentVm.refreshCommentIndex(true)
        }

        commentVm.commentDelete.observe(this) {
            commentVm.refreshCommentIndex(true)
        }

        // Patches the like flag on the comment with the same guid in place; an update whose guid
        // is not in the list changes nothing visible.
        commentVm.commentUpdate.observe(this) { commentIndex ->
            adapter.comments.find { it.guid == commentIndex.guid }?.apply {
                islike = commentIndex.islike
            }
            adapter.notifyDataSetChanged()
        }

        newsVm.newsDetail.observe(this) { newsDetail ->
            binding.apply {
                // The same collectcnt value decides whether the collect tap adds or removes the
                // collection.
                if (newsDetail.collectcnt > 0) {
                    collectIcon.setColorFilter(getColorCompat(R.color.red_0))
                } else {
                    collectIcon.clearColorFilter()
                }
                // Only a non-zero enableComment sets the button enabled; a zero just relabels it.
                if (newsDetail.enableComment == 0) {
                    commentButton.text = "不可评论"
                } else {
                    commentButton.isEnabled = true
                }
                if (newsDetail.commentcnt > 0) {
                    commentCount.text = newsDetail.commentcnt.toString()
                    commentCount.isVisible = true
                } else {
                    commentCount.isVisible = false
                }
            }
            // Poster setup is wrapped so that any exception, such as substring on a showtime
            // shorter than 16 characters, is printed and skips the rest of the posters while the
            // article page below still loads.
            try {
                val pic_view_one = findViewById<ImageView>(R.id.pic_view_one)
                val qr_view_one = findViewById<ImageView>(R.id.qr_view_one)
                val title_view_one = findViewById<TextView>(R.id.title_view_one)
                val month_view_one = findViewById<TextView>(R.id.month_view_one)
                val day_view_one = findViewById<TextView>(R.id.day_view_one)
                val time_view_one = findViewById<TextView>(R.id.time_view_one)
                val pic_view_two = findViewById<ImageView>(R.id.pic_view_two)
                val qr_view_two = findViewById<ImageView>(R.id.qr_view_two)
                val title_view_two = findViewById<TextView>(R.id.title_view_two)
                val month_view_two = findViewById<TextView>(R.id.month_view_two)
                val day_view_two = findViewById<TextView>(R.id.day_view_two)
                val time_view_two = findViewById<TextView>(R.id.time_view_two)
                val view_one = findViewById<View>(R.id.view_one)
                val view_two = findViewById<View>(R.id.view_two)
                // The shareDialog snapshot keeps only views with a non-empty tag, so an article
                // missing pic2 or pic1 drops that poster.
                view_one.tag = newsDetail.pic2
                view_two.tag = newsDetail.pic1
                // Both posters are 1.6853334 times the screen width tall; a width of 1000 px gives
                // 1685 px.
                view_one.layoutParams.height = (widthPercent(1f) * 1.6853334f).toInt()
                view_two.layoutParams.height = (widthPercent(1f) * 1.6853334f).toInt()
                // The first 16 characters, in "yyyy-MM-dd HH:mm" form, split at the space into
                // date and time. The date splits at the dashes into year, month and day, which
                // fill the "year.month", day and time labels.
                val dateTime = newsDetail.showtime?.substring(0, 16)?.split(" ")
                val yMD = dateTime?.get(0)?.split("-")
                // Both QR codes encode this share-page url, 100 dp in size, with the app logo
                // bitmap passed to genQRCode.
                val url = "https://news.example:9906/site/shareweb.html?id=$guid"
                newsDetail.pic2?.also {
                    if (it.isNotEmpty()) {
                        // This is integer math that multiplies before dividing, so the 490:346
                        // ratio survives. If widthPercentMinus returns 1000, the result is
                        // 1000 * 490 / 346 = 1416.
                        pic_view_one.layoutParams.height = widthPercentMinus(1f, dpToPx(30)) * 490 / 346
                        val url1: String = newsDetail.pic2 ?: ""
                        val size = dpToPx(10)
                        // The picture is center-cropped, then given 10 dp rounded corners; the
                        // placeholder shows while loading and again on error.
                        Glide.with(pic_view_one).asBitmap().load(url1)
                            .placeholder(R.drawable.img_placeholder)
                            .error(R.drawable.img_placeholder)
                            .transform(CenterCrop(), RoundedCorners(size))
                            .into(pic_view_one)
                        qr_view_one.setImageBitmap(
                            genQRCode(url, dpToPx(100), BitmapFactory.decodeResource(
                                resources, R.mipmap.app_logo)))
                        title_view_one.text = newsDetail.title
                        month_view_one.text = "${yMD?.get(0)}.${yMD?.get(1)}"
                        day_view_one.text = "${yMD?.get(2)}"
                        time_view_one.text = dateTime?.get(1)
                    }
                }
                newsDetail.pic1?.also {
                    if (it.isNotEmpty()) {
                        // The second poster sits on a white card with 8 dp corners.
                        findViewById<View>(R.id.poster_layout_two).background =
                            CommonUtil.createRoundedDrawable(Color.WHITE, dpToPx(8))
                        // The same integer math at 179:318. If widthPercentMinus returns 1000, the
                        // result is 179000 / 318 = 562.
                        pic_view_two.layoutParams.height = widthPercentMinus(1f, dpToPx(68)) * 179 / 318
                        // Arguments run top-left, top-right, bottom-right, bottom-left, so only
                        // the top corners are rounded, by 4 dp.
                        val transform = GranularRoundedCorners(dpToPx(4).toFloat(), dpToPx(4).toFloat(), 0f, 0f)
                        val url2: String = newsDetail.pic1 ?: ""
                        Glide.with(pic_view_two).asBitmap().load(url2)
                            .placeholder(R.drawable.img_placeholder)
                            .error(R.drawable.img_placeholder)
                            .transform(transform)
                            .into(pic_view_two)
                        qr_view_two.setImageBitmap(
                            genQRCode(url, dpToPx(100), BitmapFactory.decodeResource(
                                resources, R.mipmap.app_logo)))
                        title_view_two.text = newsDetail.title
                        month_view_two.text = "${yMD?.get(0)}.${yMD?.get(1)}"
                        day_view_two.text = "${yMD?.get(2)}"
                        time_view_two.text = dateTime?.get(1)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Fill the placeholders of the cached HTML template with the article fields
            val authorStr = if (newsDetail.auther.isNullOrEmpty()) "" else "作者：${newsDetail.auther}&nbsp;&nbsp;&nbsp;"
            // An empty owner or editor drops its label entirely, and the same goes for author and
            // source. The showtime slot carries the author prefix followed by the first 16
            // characters of showtime.
            val editorStr1 = if (newsDetail.owner.isNullOrEmpty()) "" else "责任编辑：${newsDetail.owner}&nbsp;&nbsp;&nbsp;&nbsp;"
            val editorStr2 = if (newsDetail.editor.isNullOrEmpty()) "" else "编辑：${newsDetail.editor}"
            binding.webView.loadDataWithBaseURL("", newsDetailPage
                    .replace("《title》", newsDetail.title ?: "")
                    .replace("《source》", if (newsDetail.source.isNullOrEmpty()) "" else "来源：${newsDetail.source}")
                    .replace("《showtime》", "$authorStr${newsDetail.showtime?.take(16) ?: ""}")
                    .replace("《content》", newsDetail.content ?: "")
                    .replace("《editor》", "$editorStr1$editorStr2"), "text/html", "utf-8", null)
        }
        // A value of 1 shows the saved toast; any other value shows the cancelled toast.
        newsVm.collectState.observe(this) { collectNews ->
            if (collectNews == 1)
                showToast("收藏成功")
            else
                showToast("取消成功")
        }
        // Asks once, on create, for this article's collect state.
        run {
            guid?.also {
                newsVm.loadNewsCollectState(it)
            }
        }

        binding.apply {
            commentButton.clickWithTrigger {
                commentInputDialog.show()
            }

            shareIcon.clickWithTrigger {
                shareDialog.show()
            }

            textSizeIcon.clickWithTrigger {
                setTextSizeDialog.show()
            }

            speakIcon.clickWithTrigger {
                // evaluateJavascript returns the result JSON-encoded, so line breaks arrive as a
                // literal backslash-n, which is replaced with a full stop so the speech pauses
                // there.
                binding.webView.evaluateJavascript("getText()") { value ->
                    val text = value.replace("\\n", "。")
                    // The tap toggles. If the engine is idle, it speaks on the music stream, and
                    // QUEUE_FLUSH drops anything queued; if it is already speaking, it stops and
                    // clears the icon here.
                    if (!textToSpeech.isSpeaking) {
                        val bundle = Bundle()
                        bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC)
                        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, bundle, "1")
                    } else {
                        textToSpeech.stop()
                        speakIcon.isSelected = false
                    }
                }
            }

            collectIcon.clickWithTrigger {
                // Does nothing until a detail has arrived. It then adds or removes the collection
                // based on that detail's collectcnt.
                if (newsVm.newsDetail.value != null) {
                    val newsDetail = newsVm.newsDetail.value
                    if ((newsDetail?.collectcnt ?: 0) > 0) {
                        guid?.also {
                            newsVm.delNewsCollect(it)
                        }
                    } else {
                        guid?.also {
                            newsVm.addNewsCollect(it)
                        }
                    }
                }
            }

            backIcon.setOnClickListener { finish() }
        }

        textToSpeech.setPitch(1f)
        textToSpeech.setSpeechRate(1f)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is detached before stop and shutdown so that no utterance callback touches
        // the views while the activity is being torn down.
        textToSpeech.setOnUtteranceProgressListener(null)
        textToSpeech.stop()
        textToSpeech.shutdown()

        // Child views are removed before destroy, as the WebView is released for good here.
        binding.webView.removeAllViews()
        binding.webView.destroy()
    }

    /**
     * Language and progress listener are set only on SUCCESS. On failure speak is still called
     * from the tap, but the icon is never selected by a callback.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.language = Locale.CHINA
            textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onDone(utteranceId: String?) {
                    binding.speakIcon.isSelected = false
                }

                override fun onError(utteranceId: String?) {
                    binding.speakIcon.isSelected = false
                }

                override fun onStart(utteranceId: String?) {
                    binding.speakIcon.isSelected = true
                }
            })
        }
    }

    /**
     * Shares a poster as image data. The title falls back from the intent title to the detail
     * title to the app name, and the share url points at the share page for guid.
     */
    private fun shareBitmap(type: String, bitmap: Bitmap) {
        val sp = Platform.ShareParams()
        val url = "https://news.example:9906/site/shareweb.html?id=$guid"
        sp.setTitle(title ?: newsVm.newsDetail.value?.title ?: getString(R.string.app_name))
        sp.setTitleUrl(url)
        sp.setText("权威新闻、互动直播、城市服务、生活指南")
        sp.setImageData(bitmap)
        sp.setShareType(Platform.SHARE_IMAGE)
        val platform = ShareSDK.getPlatform(type)
        platform.setPlatformActionListener(ShareNoopListenerB())
        platform.share(sp)
    }

    private fun shareToPlatform(type: String) {
        // "COPYURL" copies the share-page url and shows a toast; any other type is passed to
        // ShareSDK as a platform name.
        if (type == "COPYURL") {
            CommonUtil.copyToClipboard(this, "https://news.example:9906/site/shareweb.html?id=$guid")
            showToast("复制成功")
        } else {
            val sp = Platform.ShareParams()
            val url = "https://news.example:9906/site/shareweb.html?id=${guid}"
            sp.setTitle(this@NewsDetailActivity.title ?: newsVm.newsDetail.value
            ?.title ?: getString(R.string.app_name))
            sp.setTitleUrl(url)
            sp.setText("权威新闻、互动直播、城市服务、生活指南")
            sp.setUrl(url)
            // The thumbnail is the first comma-separated entry of pics, else all of pics, else the
            // detail's thum. Anything not starting with "http" is replaced by the app logo as
            // image data, so pics of "a.jpg,b.jpg" yields "a.jpg" and falls back to the logo.
            val imgUrl = if (!pics.isNullOrEmpty()) {
                if (pics?.contains(",") == true) pics?.split(",")?.get(0) else {
                    pics
                }
            } else newsVm.newsDetail.value?.thum
            sp.setImageUrl(imgUrl ?: "")
            if (!sp.getImageUrl().startsWith("http")) {
                sp.setImageUrl("")
                sp.setImageData(BitmapFactory.decodeResource(resources, R.mipmap.app_logo))
            }
            sp.setShareType(Platform.SHARE_WEBPAGE)
            val platform = ShareSDK.getPlatform(type)
            platform.setPlatformActionListener(ShareNoopListenerD())
            platform.share(sp)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Exposed to the page as "wjdaily". Its methods are called from the WebView's script thread,
     * so the work is posted to the main dispatcher before it touches views or view models.
     */
    inner class JSControl {

        @JavascriptInterface
        fun initBodyHeight() {
            // Fires once the page reports its body. It logs the WebView height, loads the first
            // comment page, and records a "readnews" score for guid.
            GlobalScope.launch(Dispatchers.Main) {
                logMessage("height1:${binding.webView.measuredHeight}")

                commentVm.refreshCommentIndex(true)

                guid?.also {
                    shopVm.addReadScore("readnews", it)
                }
            }
        }
    }

}
