/*
 * Feeds a RecyclerView with an optional header grid of news types, followed by one row per news
 * item drawn as a video row, a three-image row or a single-thumbnail row. getItemViewType picks
 * the row kind from each item's data, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it after working out the kind again for the same position. The header
 * takes position 0 only when types is non-empty, so every news lookup subtracts getHeaderCount()
 * from the adapter position. One GSYVideoOptionBuilder field is shared by all video rows, and each
 * video bind sets its options again before calling build on that row's player.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.binding.AvatarItemBinding
import app.binding.GridBinding
import app.binding.NewsFontItemBinding
import app.binding.NewsItemBinding
import app.binding.ItemIndexNewsVideoBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.openNewsDetail
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.WjNoDetailActivity
import net.duohuo.magapp.wjdaily.ui.WjNoMoreActivity
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.OriginalTagSpan
import net.duohuo.magapp.wjdaily.util.clickWithTrigger

/**
 * Both lists are read on every count, type and bind call, so their sizes must stay in step with
 * what the adapter last reported to the RecyclerView.
 */
class WjNoAdapter(val types: MutableList<NewsTypeInfo>, val newsInfos: MutableList<NewsInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes: 1 is the header grid, 2 a video row, 3 a three-image row; 0, returned by
     * getItemViewType as its fallback, is the single-thumbnail row.
     */
    val headerViewType = 1
    val videoViewType = 2
    val multiImageViewType = 3
    /**
     * Shared by every video row; each bind overwrites the same set of options and then builds onto
     * its own player, so one row's settings never need to survive past its build call.
     */
    val videoOptionBuilder = GSYVideoOptionBuilder()


    /**
     * News rows plus at most one header, e.g. 3 types and 10 news items give 11, while an empty
     * types list gives 10.
     */
    override fun getItemCount(): Int {
        return newsInfos.size+getHeaderCount()
    }
    /**
     * Returns 1 for any non-empty types list, however long, because all types share one grid row.
     */
    fun getHeaderCount():Int{
       return if(types.isNotEmpty()) 1 else 0
    }
    /**
     * Checks run in a fixed order: the header slot first, then a non-empty videourl, then a comma
     * in thum, so an item with both a video and several thumbnails is shown as a video row.
     */
    override fun getItemViewType(position: Int): Int {
        return if(types.isNotEmpty() && position ==0){
            headerViewType
        }else {
          // With a header, position 1 maps to newsInfos[0]; without one, positions map one to one.
          val newsInfo = newsInfos[position-getHeaderCount()]
          val videoUrl = newsInfo.videourl
          if(videoUrl!=null && videoUrl.isNotEmpty()){
              videoViewType
          }else if((newsInfo.thum?.contains (","))==true) {
              multiImageViewType
          }else{
              0
          }
        }
    }
    /**
     * Any code other than 1, 2 or 3 gets the single-thumbnail holder, which is how type 0 is
     * served.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == videoViewType){
            val binding = ItemIndexNewsVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VideoViewHolder(binding)
        }else if(viewType ==headerViewType){
            val binding = GridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ImageRowViewHolder(binding)
        }else if(viewType ==multiImageViewType){
            val binding = NewsFontItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MultiImageViewHolder(binding)
        }else{
            val binding = NewsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FollowViewHolder(binding)
        }
    }
    class ImageRowViewHolder(val binding: GridBinding):RecyclerView.ViewHolder(binding.root)

    class VideoViewHolder(val binding: ItemIndexNewsVideoBinding) : RecyclerView.ViewHolder(binding.rootView)

    class FollowViewHolder(val binding: NewsItemBinding) : RecyclerView.ViewHolder(binding.root)

    class MultiImageViewHolder(val binding: NewsFontItemBinding) : RecyclerView.ViewHolder(binding.rootView)

    /**
     * The row kind is computed again from the position, and each branch also checks the holder's
     * class, so a holder whose class does not match the kind is left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val context = holder.itemView.context
        context?: return
        val viewType = getItemViewType(index)
        if(viewType ==0){
            if(holder is FollowViewHolder) {
                val newsInfo = newsInfos[index-getHeaderCount()]
                // The title view shows a fixed label and acts as a button, while the news title
                // itself goes into the content view below.
                holder.binding.title.text = "关注"
                holder.binding.title.setTextColor(context.getColorCompat(R.color.einzelaufgabe_fuer_android_textstil_hauptfarbton))
                // Rounded background built with a 10dp corner radius, converted to pixels for this
                // screen.
                holder.binding.title.background = CommonUtil.createRoundedDrawable(parseColor("#1AE22315"),DensityUtil.dpToPx(context, 10))

                val isoriginal = newsInfo.isoriginal

                // For original items the text becomes "原创 " plus the title; both spans cover
                // characters 0 to 2, so only the two-character tag is styled and the following
                // space stays plain.
                val content =
                    if (isoriginal != null && isoriginal == 1) {
                        val prefix = "原创 "
                        val spannableStringBuilder = SpannableString(prefix + newsInfo.title)
                        spannableStringBuilder.setSpan(
                            OriginalTagSpan(
                                11,
                                DensityUtil.dpToPx(holder.binding.content.context, 6),
                                DensityUtil.dpToPx(holder.binding.content.context, 1),
                                DensityUtil.dpToPx(holder.binding.content.context, 4),
                                Color.rgb(209, 64, 47),
                                Color.argb(62, 209, 64, 47),
                                0
                            ),
                            0, // Start of the span
                            2, // End of the span (length of "原创")
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Set font for "原创" text
                        spannableStringBuilder.setSpan(
                            TypefaceSpan("momospace"),
                            0, // Start of the span
                            2, // End of the span
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder
                    } else {
                        newsInfo.title ?: ""
                    }
                holder.binding.content.text = content
                // A null itemicon is loaded as an empty string, which fails and leaves the
                // default_head image from the error fallback.
                Glide.with(holder.binding.avatar).asDrawable().load(newsInfo.itemicon ?:"")
                    .error(R.mipmap.default_head).placeholder(R.mipmap.default_head)
                    .into(holder.binding.avatar)
                // A non-null thum shows the icon and loads it with a 5dp rounded center crop; a
                // null thum hides the icon, so a recycled row never keeps the previous item's
                // image visible.
                newsInfo.thum?.apply {
                    holder.binding.icon.visibility = View.VISIBLE
                    Glide.with(holder.binding.icon).load(this)
                        .error(R.drawable.places_holder).placeholder(R.drawable.places_holder)
                        .transform(CenterCrop(), RoundedCorners(DensityUtil.dpToPx(context, 5)))
                        .into(holder.binding.icon)
                }?:let {
                    holder.binding.icon.visibility = View.GONE
                }
                // The view named source shows the formatted showtime, and the view named time
                // shows itemname.
                holder.binding.source.text = CommonUtil.formatFriendlyDate(newsInfo.showtime)
                holder.binding.time.text = newsInfo.itemname ?:""
                // Tapping anywhere on the row opens the news detail, while tapping the title label
                // opens WjNoDetailActivity instead.
                holder.binding.root.clickWithTrigger {
                    context.openNewsDetail(newsInfo)
                }
                holder.binding.title.clickWithTrigger {
                    val intent = Intent(context, WjNoDetailActivity::class.java)
                    // The detail screen gets a NewsTypeInfo built from this item's source,
                    // itemguid and itemicon, under the key "info".
                    intent.putExtraPairs(
                        arrayOf(
                            "info" to NewsTypeInfo(
                                newsInfo.source,
                                newsInfo.itemguid,
                                newsInfo.itemicon
                            )
                        )
                    )
                    context.startActivity(intent)
                }
            }

        }else if(viewType ==videoViewType){
            if(holder is VideoViewHolder) {
                val newsInfo = newsInfos[index-getHeaderCount()]
                // The caption is hidden when the title is null, so the original tag below is never
                // shown on its own.
                holder.binding.contentView.visibility = if(newsInfo.title ==null){
                    View.GONE
                }else{
                    View.VISIBLE
                }


                // Comparing the nullable isoriginal with 1 is false for null, so here the same tag
                // rule needs no separate null check.
                holder.binding.contentView.text =  if (newsInfo.isoriginal == 1) {
                    val prefix = "原创 "
                    val spannableStringBuilder = SpannableString(prefix+newsInfo.title)
                    spannableStringBuilder.setSpan(
                        OriginalTagSpan(
                            11,
                            DensityUtil.dpToPx(holder.binding.contentView.context, 6),
                            DensityUtil.dpToPx(holder.binding.contentView.context, 1),
                            DensityUtil.dpToPx(holder.binding.contentView.context, 4),
                            Color.rgb(209, 64, 47),
                            Color.argb(62, 209, 64, 47),
                            0
                        ),
                        0, // Start of the span
                        2, // End of the span (length of "原创")
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Set font for "原创" text
                    spannableStringBuilder.setSpan(
                        TypefaceSpan("momospace"),
                        0, // Start of the span
                        2, // End of the span
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                     spannableStringBuilder
                } else {
                    newsInfo.title ?:""
                }
                holder.binding.authorView.text =  CommonUtil.formatFriendlyDate(newsInfo.showtime)
                holder.binding.subtitleView.text =  newsInfo.source?:""

                // The timeView serves as a stroked badge with a 4dp radius and 1px border, and it
                // is shown only when istop is 1.
                holder.binding.timeView.background= CommonUtil.createStrokedDrawable(context.getColorCompat(R.color.color_eb3f29),DensityUtil.dpToPx(context, 4).toFloat(),1,context.getColorCompat(R.color.wj_colorAccent))

                holder.binding.timeView.text =  "置顶"

               holder.binding.timeView.visibility = if(newsInfo.istop ==1){
                    View.VISIBLE
                }else{
                    View.GONE
                }

                // A new thumbnail view is built on every bind and handed to the player, so a
                // recycled player never shows the previous item's cover.
                val thumbImageView =
                    ImageView(context)
                Glide.with(thumbImageView).asDrawable().load(newsInfo.thum ?: "")
                    .error(R.drawable.place_holder_flow_card).placeholder(R.drawable.place_holder_flow_card)
                    .into(thumbImageView) //设置图片

                // Height is 9/16 of the width from widthPercentMinus with 1f and 30dp, giving a
                // 16:9 cover; e.g. a value of 1050 gives 1050 * 9 / 16 = 590 with integer
                // division.
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (DensityUtil.widthPercentMinus(
                        context,
                        1f,
                        DensityUtil.dpToPx(
                            context,
                            30
                        )
                    )* 9) / 16
                )
                // 使用新的布局参数设置视图的布局参数
                thumbImageView.layoutParams =params
                thumbImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                holder.binding.videoPlayer.thumbImageView = thumbImageView
                holder.binding.videoPlayer.titleTextView.visibility = View.GONE

                holder.binding.videoPlayer.backButton.visibility = View.GONE
                // The player's own fullscreen handling is replaced by WjNoVideoClickListener,
                // which receives this holder and the context.
                holder.binding.videoPlayer.fullscreenButton.setOnClickListener(WjNoVideoClickListener(holder,context))


                // Uses the same 16:9 formula as the thumbnail, so the player and its cover have
                // the same height.
                holder.binding.videoPlayer.layoutParams.height = (DensityUtil.widthPercentMinus(
                    context,
                    1f,
                    DensityUtil.dpToPx(
                        context,
                        30
                    )
                ) * 9) / 16


                // The play tag is the item's guid and the play position is the adapter position,
                // header included, which together tie the playing video to this row.
                videoOptionBuilder.setIsTouchWiget(false)
                    .setUrl(newsInfo.videourl)
                    .setVideoTitle(newsInfo.title)
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(newsInfo.guid)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(index)
                    .setVideoAllCallBack(object:GSYSampleCallBack(){
                        override fun onPrepared(url: String, vararg objects: Any?) {
                            super.onPrepared(url, *objects)

                            holder.binding.videoPlayer.isIfCurrentIsFullscreen

                        }

                        // Entering fullscreen turns off muting for the shared manager, and the
                        // fullscreen title is taken from the first callback argument, read as a
                        // nullable String with an empty fallback.
                        override fun onEnterFullscreen(url: String, vararg objects: Any?) {
                            super.onEnterFullscreen(url, *objects)
                            GSYVideoManager.instance().isNeedMute =  false
                            //全屏不静音
                            holder.binding.videoPlayer.currentPlayer.titleTextView.text = (objects[0] as String?) ?: ""
                        }

                        override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                            super.onQuitFullscreen(url, *objects)
                        }
                    })
                    .build(holder.binding.videoPlayer)


            }

        }else if(viewType == multiImageViewType){
            if(holder is MultiImageViewHolder) {
                // Same original-tag rule as the other rows, applied to contentView.
                val newsInfo = newsInfos[index-getHeaderCount()]
                val isoriginal = newsInfo.isoriginal

                val content =
                    if (isoriginal != null && isoriginal == 1) {
                        val prefix = "原创 "
                        val spannableStringBuilder = SpannableString(prefix + newsInfo.title)
                        spannableStringBuilder.setSpan(
                            OriginalTagSpan(
                                11,
                                DensityUtil.dpToPx(holder.binding.contentView.context, 6),
                                DensityUtil.dpToPx(holder.binding.contentView.context, 1),
                                DensityUtil.dpToPx(holder.binding.contentView.context, 4),
                                Color.rgb(209, 64, 47),
                                Color.argb(62, 209, 64, 47),
                                0
                            ),
                            0, // Start of the span
                            2, // End of the span (length of "原创")
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Set font for "原创" text
                        spannableStringBuilder.setSpan(
                            TypefaceSpan("momospace"),
                            0, // Start of the span
                            2, // End of the span
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder
                    } else {
                        newsInfo.title ?: ""
                    }
                holder.binding.contentView.text = content
                holder.binding.descriptionView.text = CommonUtil.formatFriendlyDate(newsInfo.showtime)
                // Only the first three comma-separated URLs are drawn; "a,b" gives two images, and
                // the third slot stays empty.
                val thums = newsInfo.thum?.split(",")
                // Cleared first because a recycled holder still holds the image views of the item
                // it showed before.
                holder.binding.containerLayout.removeAllViews()
                val spacing = DensityUtil.dpToPx(context, 4)
                // Three images share the width left after three spacings and 15dp on each side; at
                // density 3 the deduction is 36 + 90 = 126px, and if widthPercentMinus returns
                // 954, each image is 318px wide and 318 * 74 / 114 = 206px tall.
                val width =( DensityUtil.widthPercentMinus(context, 1f, spacing*3 +(DensityUtil.dpToPx(context, 15)*2)))/ 3
                val height = (width*74)/114
                thums?.apply {
                    for((i,item) in this.take(3).withIndex()){
                        val parent = holder.binding.containerLayout

                        val imageView = ImageView(parent.context).apply {
                            adjustViewBounds = true
                            val layoutParams = LinearLayout.LayoutParams(width, height)
                            // The margins add up to three spacings (spacing after the first, half
                            // on each side of the middle, spacing before the third), which matches
                            // the width deduction above.
                            if(i ==0){
                                layoutParams.marginEnd = spacing
                            }else if(i ==2){
                                layoutParams.marginStart = spacing
                            }else{
                                layoutParams.marginStart = spacing/2
                                layoutParams.marginEnd = spacing / 2
                            }
                            setLayoutParams(layoutParams)
                            Glide.with(this).load(item)
                                .error(R.drawable.place_holder_flow_card).placeholder(R.drawable.place_holder_flow_card)
                                .transform(CenterCrop(), RoundedCorners(DensityUtil.dpToPx(this.context, 5)))
                                .into(this)
                        }
                        parent.addView(imageView)
                    }

                }
                // Tapping anywhere on the row opens the news detail; the thumbnails add no click
                // handling of their own.
                holder.binding.rootView.clickWithTrigger {
                    context.openNewsDetail(newsInfo)
                }
            }

        }else if(viewType ==headerViewType){
            if(holder is ImageRowViewHolder) {
                // Cleared on every bind so the cells are not added a second time when the header
                // is bound again.
                holder.binding.gridLayout.removeAllViews() // 清除之前的视图

                // 检查 types 的大小，决定显示多少项
                val itemsToShow = if (types.size > 7) 8 else types.size

                // 添加图片
                types.take(itemsToShow).forEachIndexed { index, newsTypeInfo ->
                    val binding = AvatarItemBinding.inflate(LayoutInflater.from(context), null, false)
                    // The cell is inflated with no parent, so its layout params are set here: a
                    // quarter of the width from widthPercent, with its height left to wrap the
                    // content.
                    binding.rootView.layoutParams = LinearLayout.LayoutParams(
                        DensityUtil.widthPercent(context, 0.25f),
                        ViewGroup.LayoutParams.WRAP_CONTENT // 高度自适应
                    ).apply {
                        topMargin = DensityUtil.dpToPx(context, 20) // 上边距
                        bottomMargin = DensityUtil.dpToPx(context, 5) // 下边距
                    }
                    holder.binding.gridLayout.addView(binding.rootView)

                    // 加载图片
                    if (index == 7) {
                        // With 8 or more types, the cell at index 7 always becomes the "more"
                        // entry, and it passes that eighth type to WjNoMoreActivity in place of
                        // showing its own icon and name.
                        binding.avatarView.setImageResource(R.drawable.more)
                        binding.titleView.text = "更多"
                        binding.rootView.clickWithTrigger {
                            val intent = Intent(context, WjNoMoreActivity::class.java)
                            intent.putExtraPairs(arrayOf("info" to newsTypeInfo))
                            context.startActivity(intent)
                        }
                    } else {
                        // Every other cell loads the type's icon, with a default head on failure,
                        // and opens WjNoDetailActivity with that type under the key "info".
                        Glide.with(binding.avatarView).asDrawable().load(newsTypeInfo.icon ?: "")
                            .error(R.mipmap.default_head).placeholder(R.mipmap.default_head)
                            .into(binding.avatarView) // 设置图片
                        binding.titleView.text = newsTypeInfo.name
                        binding.rootView.clickWithTrigger {

                            val intent = Intent(context, WjNoDetailActivity::class.java)
                            intent.putExtraPairs(arrayOf("info" to newsTypeInfo))
                            context.startActivity(intent)
                        }
                    }

                }


            }

        }

    }
}
