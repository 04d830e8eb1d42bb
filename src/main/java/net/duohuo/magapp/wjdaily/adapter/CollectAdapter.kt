/*
 * Shows a list of NewsInfo items in a RecyclerView in one of three layouts: a single-thumbnail
 * card, a row of up to three images, or an inline GSY video player. getItemViewType picks the
 * layout from the item's fields, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it, checking the holder class before touching its binding. Tapping either
 * image layout opens NewsDetailActivity with the item's newsid under the key "guid". A single
 * GSYVideoOptionBuilder is shared by all video rows; each bind sets its options again and then
 * calls build on that row's player.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArticleItemBinding
import app.binding.NewsCardBinding
import app.binding.ItemIndexNewsVideoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.NewsDetailActivity
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.widthPercentMinus

/**
 * items is read directly on every count, type and bind call, so any change to the list must be
 * followed by the matching notify call on the adapter.
 */
class CollectAdapter(val items: MutableList<NewsInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type codes returned by getItemViewType; the single-image card uses the plain code 0, which
     * has no named field.
     */
    val videoViewType = 1
    val multiImageViewType = 2
    /**
     * Created once per adapter and reused: every video bind overwrites the options it sets, then
     * build applies them to that row's player.
     */
    val videoOptionBuilder = GSYVideoOptionBuilder()

    override fun getItemCount(): Int = items.size

    /**
     * Order matters: a non-empty videourl wins even when thum holds several comma-separated URLs.
     * For example, an empty videourl with thum "a.jpg,b.jpg" gives 2, and a null thum with no
     * video gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            !item.videourl.isNullOrEmpty() -> videoViewType
            item.thum?.contains(",") == true -> multiImageViewType
            else -> 0
        }
    }

    /**
     * Any unknown code falls back to the single-image card, so every code still yields a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> SingleImageViewHolder(NewsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            videoViewType -> VideoViewHolder(ItemIndexNewsVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            multiImageViewType -> MultiImageViewHolder(ArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> SingleImageViewHolder(NewsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The type is worked out again from the item, and the is-checks below skip binding when
        // the holder class and the type disagree, rather than casting.
        val viewType = getItemViewType(position)
        val context = holder.itemView.context ?: return
        when (viewType) {
            0 -> {
                if (holder is SingleImageViewHolder) {
                    holder.binding.apply {
                        // A non-null thum shows and loads the image, with user_loading shown while
                        // loading and on failure. A null thum hides the view, and this must be set
                        // here because a recycled holder may still show an earlier item's image.
                        item.thum?.let {
                            imageView.visibility = View.VISIBLE
                            Glide.with(imageView).load(it)
                                .placeholder(R.drawable.user_loading)
                                .error(R.drawable.user_loading)
                                .transform(CenterCrop(), RoundedCorners(context.dpToPx(5)))
                                .into(imageView)
                        } ?: run {
                            imageView.visibility = View.GONE
                        }
                        // In this card the title goes to contentView, the friendly date to
                        // subtitleView and the source to titleView.
                        contentView.text = item.title ?: ""
                        subtitleView.text = CommonUtil.formatFriendlyDate(item.addtime)
                        titleView.text = item.source ?: ""
                        // A new stroked background is built on every bind with the same colors and
                        // sizes, so every pinned label looks the same.
                        timeView.background = CommonUtil.createStrokedDrawable(
                            context.getColorCompat(R.color.black_50),
                            context.dpToPx(4).toFloat(),
                            1,
                            context.getColorCompat(R.color.white)
                        )
                        // The label text is fixed; only its visibility depends on the item, and it
                        // is shown only when istop is exactly 1.
                        timeView.text="置顶"
                        timeView.visibility = if (item.istop == 1) View.VISIBLE else View.GONE
                        // newsid is asserted non-null when the row is tapped, not when it is
                        // bound.
                        rootView.clickWithTrigger {
                            val intent = Intent(context, NewsDetailActivity::class.java)
                            intent.putExtraPairs(arrayOf("guid" to item.newsid!!))
                            context.startActivity(intent)
                        }
                    }
                }
            }
            multiImageViewType -> {
                if (holder is MultiImageViewHolder) {
                    holder.binding.apply {
                        titleText.text = item.title ?: ""
                        sourceText.text = CommonUtil.formatFriendlyDate(item.addtime)
                        // Only the first three comma-separated URLs are used: "a,b,c,d" yields a,
                        // b and c. A null thum adds no images.
                        val imageUrls = item.thum?.split(",")?.take(3)
                        // A recycled holder still holds the previous item's ImageViews, so they
                        // are cleared first; without this, images would pile up.
                        contentLayout.removeAllViews()

                        val marginHorizontal = context.dpToPx(15)
                        val marginSpace = context.dpToPx(4)
                        // Subtracts two 15dp side margins and three 4dp gaps from the full width,
                        // and the rest is split into three equal integer widths.
                        val screenWidth = context.widthPercentMinus(1f, marginHorizontal * 2 + marginSpace * 3)
                        val imageSize = screenWidth / 3
                        // Keeps a 114:74 shape with integer math: a width of 300px gives
                        // 300*74/114 = 194px high.
                        val imageHeight = imageSize * 74 / 114
                        imageUrls?.forEachIndexed { index, url ->
                            val view = ImageView(contentLayout.context).apply {
                                adjustViewBounds = true
                                // first image spaces on the right, last on the start, middle ones on both sides
                                val params = LinearLayout.LayoutParams(imageSize, imageHeight).apply {
                                    when (index) {
                                        0 -> rightMargin = marginSpace
                                        2 -> marginStart = marginSpace
                                        else -> {
                                            // With an odd gap in pixels, such as 11, each side
                                            // gets 5 and one pixel is lost to rounding.
                                            val halfMargin = marginSpace / 2
                                            marginStart = halfMargin
                                            marginEnd = halfMargin
                                        }
                                    }
                                }
                                layoutParams = params
                                // Each URL gets its own new view, center-cropped and then rounded
                                // at 5dp.
                                Glide.with(this).load(url)
                                    .placeholder(R.drawable.default_image1)
                                    .error(R.drawable.default_image1)
                                    .transform(CenterCrop(), RoundedCorners(this.context.dpToPx(5)))
                                    .into(this)
                            }
                            // Views are added in index order, so the margins chosen by index match
                            // their positions.
                            contentLayout.addView(view)
                        }

                        rootView.clickWithTrigger {
                            val intent = Intent(context, NewsDetailActivity::class.java)
                            intent.putExtraPairs(arrayOf("guid" to item.newsid!!))
                            context.startActivity(intent)
                        }
                    }
                }
            }
            videoViewType -> {
                if (holder is VideoViewHolder) {
                    holder.binding.apply {
                        // Unlike the card, a null title hides the text view; an empty title keeps
                        // it visible.
                        contentView.visibility=if(item.title==null) View.GONE else View.VISIBLE
                        contentView.text = item.title ?: ""
                        authorView.text = CommonUtil.formatFriendlyDate(item.addtime)
                        subtitleView.text = item.source ?: ""
                        timeView.background = CommonUtil.createStrokedDrawable(
                            context.getColorCompat(R.color.black_50),
                            context.dpToPx(4).toFloat(),
                            1,
                            context.getColorCompat(R.color.white)
                        )
                        timeView.text="置顶"
                        timeView.visibility = if (item.istop == 1) View.VISIBLE else View.GONE
                        // Inside run the receiver is the player, so setThumbImageView,
                        // titleTextView, backButton and fullscreenButton all belong to this row's
                        // videoPlayer.
                        videoPlayer.run {
                            // A fresh cover ImageView replaces the previous one on every bind.
                            val imageView = ImageView(context).apply {
                                val url = item.thum ?: ""
                                Glide.with(this).load(url)
                                    .placeholder(R.drawable.default_image1)
                                    .error(R.drawable.default_image1)
                                    .into(this)
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    context.widthPercentMinus(1f, context.dpToPx(30)) * 9 / 16
                                )
                                scaleType = ImageView.ScaleType.CENTER_CROP
                            }
                            setThumbImageView(imageView)
                            // The built-in title and back button are hidden in the list row; the
                            // full-screen title is set in onEnterFullscreen.
                            titleTextView.visibility = View.GONE
                            backButton.visibility = View.GONE
                            // Acts as a toggle: when already full screen it returns to the list
                            // window, otherwise it opens the window full-screen player for this
                            // row.
                            fullscreenButton.setOnClickListener { if (holder.binding.videoPlayer.isIfCurrentIsFullscreen()) {
                                GSYVideoManager.backFromWindowFull(context)
                            } else {
                                holder.binding.videoPlayer.startWindowFullscreen(context, false, true)
                            } }
                            // The player gets the same height as its cover, so the row and the
                            // cover line up.
                            videoPlayer.layoutParams.height = context.widthPercentMinus(1f, context.dpToPx(30)) * 9 / 16

                            // The play tag from guid and the adapter position identify this row's
                            // playback to the GSY manager; caching while playing is turned off.
                            videoOptionBuilder.setIsTouchWiget(false)
                                .setUrl(item.videourl)
                                .setVideoTitle(item.title)
                                .setCacheWithPlay(false)
                                .setRotateViewAuto(true)
                                .setLockLand(true)
                                .setPlayTag(item.guid)
                                .setShowFullAnimation(true)
                                .setNeedLockFull(true)
                                .setPlayPosition(position)
                                .setVideoAllCallBack(object : GSYSampleCallBack() {
                                    override fun onPrepared(url: String, vararg objects: Any?) {
                                        super.onPrepared(url, *objects)
                                    }

                                    override fun onEnterFullscreen(url: String, vararg objects: Any?) {
                                        super.onEnterFullscreen(url, *objects)
                                        // Sound is turned back on when the video enters full
                                        // screen.
                                        GSYVideoManager.instance().isNeedMute = false
                                        // currentPlayer is used so that the title goes on the
                                        // player actually on screen, which in full screen is not
                                        // the list's own view.
                                        val gsyVideoPlayer = holder.binding.videoPlayer.currentPlayer
                                        // Shows the first callback extra if it is a String,
                                        // otherwise leaves the title blank.
                                        gsyVideoPlayer.titleTextView.text = objects[0] as? String ?: ""
                                    }

                                    override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                                        super.onQuitFullscreen(url, *objects)
                                    }
                                }).build(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each holder keeps its binding so onBindViewHolder can reach the views; binding.rootView is
     * the row's root.
     */
    class SingleImageViewHolder(val binding: NewsCardBinding) : RecyclerView.ViewHolder(binding.rootView)
    class MultiImageViewHolder(val binding: ArticleItemBinding) : RecyclerView.ViewHolder(binding.rootView)
    class VideoViewHolder(val binding: ItemIndexNewsVideoBinding) : RecyclerView.ViewHolder(binding.rootView)
}
