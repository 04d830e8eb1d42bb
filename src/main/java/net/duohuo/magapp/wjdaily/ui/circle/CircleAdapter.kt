/*
 * Binds a RecyclerView of circle posts, optionally preceded by one unread-count header row,
 * choosing each post's holder from its type. getItemCount and getItemViewType account for
 * headerCount. onCreateViewHolder inflates either the unread header layout or the shared post
 * layout wrapped in a type-specific holder, and onBindViewHolder maps the adapter position back to
 * an index into items. Binding fills author, time, text with clickable link and phone spans,
 * comments and likes, then adds the video or image part. User actions leave through actionListener
 * (likes are posted to its dispatcher, comment taps go to its listener with a CommentConfig) and
 * deletes through CircleDeleteListener, while userInfo decides which posts and comments are the
 * viewer's own.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.util.regex.Pattern
import net.duohuo.magapp.wjdaily.CircleUserInfo
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.DialogStringItem
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.ui.ImagePickerActivity
import net.duohuo.magapp.wjdaily.ui.SelfCircleListActivity
import net.duohuo.magapp.wjdaily.ui.VideoPlayActivity
import net.duohuo.magapp.wjdaily.ui.custom.BottomDialog
import net.duohuo.magapp.wjdaily.ui.custom.BottomDialogCancelListener
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import viewholder.CircleViewHolder
import viewholder.ImagesViewHolder
import viewholder.LinkViewHolder
import viewholder.VideoViewHolder

/**
 * 朋友圈点赞，评论数据适配器
 */
class CircleAdapter(val context: Context, var userInfo: CircleUserInfo?,var chatToolDtos: Array<ChatToolDto>,var imageGetter: Html.ImageGetter) : BaseCircleAdapter<CircleItem, RecyclerView.ViewHolder>() {
    /**
     * Rows placed ahead of items. When it is above zero, position 0 becomes the unread header and
     * every other position is reduced by it before items is indexed.
     */
    var headerCount: Int = 0
    /**
     * Nullable; while it is null, like and comment taps do nothing and CommentDialog receives
     * null.
     */
    var actionListener: CircleController? = null
    /**
     * Read only by the header row: above zero shows the count, zero or less hides the header's
     * layout while the row itself stays in the list.
     */
    var unreadCount: Int = 0

    /**
     * Built on the first tap of any post's more view and then reused for every post. It adds one
     * TextView per entry of lists below.
     */
    private val suggestDialog: BottomDialog by lazy {
        val dialog = BottomDialog(context)
        dialog.headerView.text = "是否举报此条内容?"
        val lists = dialog.context.run {
            listOf(
                DialogStringItem("举报", getColorCompat(R.color.colorAccent))
            )
        }
        // Each entry gets a centred 18sp TextView. Entries other than the last are followed by a
        // 1px divider, so n entries give n-1 dividers.
        if (lists.isNotEmpty()) {
            for (index in lists.indices) {
                val item = lists[index]
                val isLast = index == lists.size - 1
                val density = dialog.displayMetrics.density
                // Padding is 15 and the corner radius 10, both scaled by density; for example
                // density 3 gives 45 px padding and a 30 px radius.
                val padding = (15 * density).toInt()
                val radius = density * 10
                val itemView = TextView(dialog.context)
                itemView.text = item.content
                // Every entry built above passes a colour, so the non-null assertion holds for
                // this list.
                itemView.setTextColor(item.color!!)
                itemView.textSize = 18f
                itemView.gravity = Gravity.CENTER
                itemView.setPadding(padding, padding, padding, padding)
                dialog.container.addView(itemView)
                if (isLast) {
                    // the last item gets rounded bottom corners
                    itemView.background = CommonUtil.createCornerRadiiDrawable(dialog.context.getColorCompat(R.color.globa_bg), 0f, radius, 0f, radius)
                } else {
                    // Entries above the last get a zero-radius background, so only the bottom of
                    // the list is rounded.
                    itemView.background = CommonUtil.createRoundedDrawable(dialog.context.getColorCompat(R.color.globa_bg), 0f)
                    val divider = View(dialog.context)
                    // The divider is a MATCH_PARENT wide, 1px high line after each item
                    // except the last.
                    divider.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    dialog.container.addView(divider)
                }
                // Every item's click goes to a BottomDialogCancelListener on the same dialog, so
                // no entry here carries an action of its own.
                itemView.setOnClickListener(BottomDialogCancelListener(dialog))
            }
        }
        // The lazy block's result is the configured dialog.
        dialog
    }

    init {
        val displayMetrics = context.resources.displayMetrics
    }

    /**
     * The count includes header rows, so it is the items size plus headerCount.
     */
    override fun getItemCount(): Int {
        // For example, 5 items with one header gives 6 rows; a null items list gives headerCount
        // alone.
        return (items?.size ?: 0) + headerCount
    }

    /**
     * With a header, position 0 is always the unread row and data rows shift by headerCount. For
     * example, with headerCount 1, position 3 reads items[2]. Type "1" maps to URL, "2" to
     * image and "3" to video; any other value, null included, maps to TYPE_TEXT.
     */
    override fun getItemViewType(position: Int): Int {
        if (headerCount > 0) {
            return if (position == 0) CircleUnreadHeaderViewHolder.VIEW_TYPE_UNREAD
            else {
                // Only reached for positions of at least headerCount, so the index is never
                // negative here.
                val circleItem = items!![position - headerCount]
                when {
                    CircleItem.TYPE_URL == circleItem.type -> TYPE_URL
                    CircleItem.TYPE_IMG == circleItem.type -> TYPE_IMAGE
                    CircleItem.TYPE_VIDEO == circleItem.type -> TYPE_VIDEO
                    else -> TYPE_TEXT
                }
            }
        } else {
            // headerCount is zero in this branch, so the index equals the position; items is
            // non-null because getItemCount exceeds zero only when it exists.
            val circleItem = items!![position - headerCount]
            return when {
                CircleItem.TYPE_URL == circleItem.type -> TYPE_URL
                CircleItem.TYPE_IMG == circleItem.type -> TYPE_IMAGE
                CircleItem.TYPE_VIDEO == circleItem.type -> TYPE_VIDEO
                else -> TYPE_TEXT
            }
        }
    }

    /**
     * Header rows return early; every other row is bound as a CircleViewHolder and then given its
     * type-specific extras.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (getItemViewType(position) == CircleUnreadHeaderViewHolder.VIEW_TYPE_UNREAD) {
            val circleUnreadHeaderViewHolder = viewHolder as CircleUnreadHeaderViewHolder
            if (unreadCount > 0) {
                circleUnreadHeaderViewHolder.unreadLayout.visibility = View.VISIBLE
                // For example, unreadCount 3 shows "3条未读消息".
                circleUnreadHeaderViewHolder.unreadText.text = String.format("%d条未读消息", unreadCount)
            } else {
                circleUnreadHeaderViewHolder.unreadLayout.visibility = View.GONE
            }
            return
        }
        // itemPosition indexes items and is what the comment dialog and the reply and public-comment
        // configs carry. The like handlers below pass the adapter position, which still counts the
        // header.
        val itemPosition = position - headerCount

        val holder = viewHolder as CircleViewHolder
        // items is non-null here because a data position exists only when getItemCount counted
        // items.
        val circleItem = items!![itemPosition]
        val circleId = circleItem.id
        val name = circleItem.user?.name
        val logoUrl = circleItem.user?.pic
        val contentStr = circleItem.content ?: ""
        val commentList = circleItem.comments
        val hasComment = circleItem.hasComment()
        holder.nameText.text = name
        // A missing avatar URL is passed as an empty string, so load never receives null.
        Glide.with(holder.headImage).load(logoUrl ?: "").placeholder(R.drawable.icon_user_head).error(R.drawable.icon_user_head).into(holder.headImage)
        holder.timeText.text = CommonUtil.formatFriendlyDate(circleItem.createTime)
        holder.essenceText.text = "精华"
        holder.essenceText.setBackground(CommonUtil.createStrokedDrawable(Color.TRANSPARENT, radius = DensityUtil.dpToPx(context,10).toFloat(),1,context.getColorCompat(R.color.colorAccent)))
        // The author page opens only when the author has a guid; a missing name travels as an
        // empty string.
        holder.headImage.clickWithTrigger {
            circleItem.user?.guid?.let { guid ->
                val pairs = arrayOf("userid" to guid, "name" to (circleItem.user?.name ?: ""))
                val intent = Intent(context, SelfCircleListActivity::class.java).apply { putExtraPairs(*pairs) }
                context.startActivity(intent)
            }
        }

        holder.moreView.clickWithTrigger {
            suggestDialog.show()
        }
        // Any isEssence above zero shows the badge; zero or negative hides it.
        if (circleItem.isEssence > 0) {
            holder.essenceText.visibility = View.VISIBLE
        } else {
            holder.essenceText.visibility = View.GONE
        }
        if (!circleItem.location.isNullOrEmpty()) {
            holder.locationText.visibility = View.VISIBLE
            holder.locationText.text = circleItem.location
        } else {
            holder.locationText.visibility = View.GONE
        }
        // Text and spans are only set for non-empty content; a recycled holder showing an empty
        // post is hidden below instead of cleared.
        if (!TextUtils.isEmpty(contentStr)) {
            holder.contentView.setExpand(circleItem.isExpand)
            // The listener writes the state back into circleItem, so the expanded or collapsed
            // state survives scrolling and rebinding.
            holder.contentView.expandStatusListener = { isExpand ->
                circleItem.isExpand = isExpand
            }
            // mark links and phone numbers in the content as clickable spans
            val builder: SpannableStringBuilder
            if (!TextUtils.isEmpty(contentStr)) {
                builder = SpannableStringBuilder(contentStr)
                try {
                    val urlMatcher = Pattern.compile("(http|https|ftp|svn)://([a-zA-Z0-9]+[/?.?])+[a-zA-Z0-9]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*")
                        .matcher(contentStr)
                    while (urlMatcher.find()) {
                        val url = urlMatcher.group()
                        if (!TextUtils.isEmpty(url)) {
                            builder.setSpan(UrlClickSpan(url), urlMatcher.start(), urlMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    // Matches eleven digits whose first is 1 and second is one of 3, 4, 5, 7 or 8;
                    // for example 13812345678.
                    val phoneMatcher = Pattern.compile("[1][34578][0-9]{9}").matcher(contentStr)
                    while (phoneMatcher.find()) {
                        val phone = phoneMatcher.group()
                        if (!TextUtils.isEmpty(phone)) {
                            builder.setSpan(PhoneClickSpan(phone), phoneMatcher.start(), phoneMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                builder = SpannableStringBuilder()
            }
            holder.contentView.setText(builder)
        }

        holder.contentView.visibility = if (TextUtils.isEmpty(contentStr)) View.GONE else View.VISIBLE
        // The delete view shows only when the viewer's guid equals the author's; two nulls also
        // compare equal.
        val guid = userInfo?.guid
        if (guid == circleItem.user?.guid) {
            holder.deleteView.visibility = View.VISIBLE
        } else {
            holder.deleteView.visibility = View.GONE
        }

        // The listener is set whether or not the view is visible, with the post id captured at
        // bind time.
        holder.deleteView.setOnClickListener(CircleDeleteListener(this@CircleAdapter, circleId))
        // The image getter and tool list are handed to the comment view before setDatas renders
        // the comments.
        holder.commentListView.imageGetter = imageGetter
        holder.commentListView.chatToolDtos = chatToolDtos
        // hasComment decides both the comment list and the surrounding likeCommentLayout, so a
        // post without comments hides both.
        if (hasComment) {
            holder.commentListView.visibility = View.VISIBLE
            // commentList and itemPosition are captured per bind, so a tap indexes the comments of
            // the post bound most recently.
            holder.commentListView.onItemClickListener = { commentListPosition ->
                val selectedComment = commentList?.get(commentListPosition)
                // A viewer without userInfo never owns a comment. Tapping your own comment opens
                // CommentDialog; tapping anyone else's starts a REPLY to that comment's author.
                if (userInfo != null && userInfo?.guid == selectedComment?.user?.guid) {
                    CommentDialog(context, actionListener, selectedComment, itemPosition).show()
                } else if (actionListener != null) {
                    val config = CommentConfig()
                    config.position = itemPosition
                    config.commentPosition = commentListPosition
                    config.type = CommentConfig.Type.REPLY
                    config.replyUser = selectedComment?.user
                    // The REPLY config carries the post index, the comment index and that
                    // comment's author.
                    actionListener!!.listener?.onCommentAction(0, config)
                }
            }

            // A long press acts only on the viewer's own comments; on anyone else's it does
            // nothing.
            holder.commentListView.onItemLongClickListener = { commentListPosition ->
                val selectedComment = commentList?.get(commentListPosition)
                if (userInfo != null && userInfo?.guid == selectedComment?.user?.guid) {
                    CommentDialog(context, actionListener, selectedComment, itemPosition).show()
                }
            }

            holder.commentListView.setDatas(commentList)
            holder.likeCommentLayout.visibility = View.VISIBLE
        } else {
            holder.commentListView.visibility = View.GONE
            holder.likeCommentLayout.visibility = View.GONE
        }
        // The tag records the liked state: "1" when liked, null otherwise. The tap handler below
        // reads it to choose between adding and removing, so tag and icon must be set together.
        if (circleItem.liked > 0) {
            holder.likeView.tag = "1"
            holder.likeView.setImageResource(R.mipmap.circle_like1)
        } else {
            holder.likeView.tag = null
            holder.likeView.setImageResource(R.mipmap.circle_like_not)
        }
        holder.likeCountText.text = circleItem.likeCnt.toString()
        // INVISIBLE rather than GONE keeps the count's space, so the row does not shift when the
        // first like arrives.
        if (circleItem.likeCnt == 0) {
            holder.likeCountText.visibility = View.INVISIBLE
        } else {
            holder.likeCountText.visibility = View.VISIBLE
        }

        // Logged-out users get a toast, and nothing is posted.
        holder.likeView.clickWithTrigger {
            if (!MyApp.isLoggedIn()) {
                context.showToast("请登录后操作")
                return@clickWithTrigger
            }
            if (actionListener != null) {
                if (holder.likeView.tag == null) {
                    // Liking and unliking are posted to the dispatcher as callbacks rather than
                    // run inline.
                    actionListener!!.dispatcher.post(FavortAddCallback(actionListener!!, position)) //点赞
                } else {
                    actionListener!!.dispatcher.post(FavortDeleteCallback(actionListener!!, position, "")) //取消
                }
            }
        }
        holder.commentView.clickWithTrigger {
            if (!MyApp.isLoggedIn()) {
                context.showToast("请登录后操作")
                return@clickWithTrigger
            }

            if (actionListener != null) {
                // A PUBLIC config carries only the post index: no comment index and no reply user.
                val config = CommentConfig()
                config.position = itemPosition
                config.type = CommentConfig.Type.PUBLIC
                actionListener!!.listener?.onCommentAction(0, config)
            }
        }
        // The comment area background is rounded to 4 dp; the divider is hidden for every post
        // type.
        holder.likeCommentLayout.setBackground(CommonUtil.createRoundedDrawable(context.getColorCompat(R.color.bg_f5f5f5), DensityUtil.dpToPx(context, 4).toFloat()))
        holder.divider.visibility = View.GONE
        // Switches on the holder's own viewType, and each branch also checks the holder's class
        // before casting.
        when (holder.viewType) {
            TYPE_VIDEO -> {
                if (holder is VideoViewHolder) {
                    val videoViewHolder = holder
                    // The cover and the play button open the same player with the same extras.
                    // Both need a non-empty videoUrl and videoImgUrl, while a missing imageratio
                    // falls back to an empty string.
                    videoViewHolder.coverView.clickWithTrigger {
                        circleItem.videoUrl?.let { videoUrl ->
                            if(videoUrl.isNullOrEmpty())return@let
                            circleItem.videoImgUrl?.let { videoImgUrl ->
                                if(videoImgUrl.isNullOrEmpty())return@let
                                val pairs = arrayOf(
                                    "path" to videoUrl, "thum" to videoImgUrl, "imagescale" to (circleItem.imageratio ?: "")
                                )
                                val intent = Intent(context, VideoPlayActivity::class.java).apply { putExtraPairs(*pairs) }
                                context.startActivity(intent)
                            }
                        }
                    }

                    videoViewHolder.playView.clickWithTrigger {
                        circleItem.videoUrl?.let { videoUrl ->
                            if(videoUrl.isNullOrEmpty())return@let
                            circleItem.videoImgUrl?.let { videoImgUrl ->
                                if(videoImgUrl.isNullOrEmpty())return@let
                                val pairs = arrayOf(
                                    "path" to videoUrl, "thum" to videoImgUrl, "imagescale" to (circleItem.imageratio ?: "")
                                )
                                val intent = Intent(context, VideoPlayActivity::class.java).apply { putExtraPairs(*pairs) }
                                context.startActivity(intent)
                            }
                        }
                    }
                    // The video frame is fixed at 120 by 120 dp, whatever the video's ratio.
                    videoViewHolder.videoContainer.layoutParams.height = DensityUtil.dpToPx(context, 120)
                    videoViewHolder.videoContainer.layoutParams.width = DensityUtil.dpToPx(context, 120)
                    videoViewHolder.coverView?.apply {
                        val roundedRadius = DensityUtil.dpToPx(this@CircleAdapter.context, 5)
                        // CenterCrop runs before RoundedCorners, so the 5 dp corners are cut from
                        // the cropped square.
                        Glide.with(this).load(circleItem.videoImgUrl ?: "").placeholder(R.drawable.pic_zw).error(R.drawable.pic_zw)
                            .transform(CenterCrop(), RoundedCorners(roundedRadius)).into(this)
                    }
                }
            }
            TYPE_IMAGE -> {
                if (holder is ImagesViewHolder) {
                    val imagesViewHolder = holder
                    val imageList = circleItem.photos
                    if (imageList != null && imageList.isNotEmpty()) {
                        // The grid receives the photo objects, while the viewer receives their
                        // bigUrl list and the tapped index; for example, tapping the third image
                        // opens index 2.
                        val urlList = imageList.map {
                            it.bigUrl
                        }
                        imagesViewHolder.imagesView.visibility = View.VISIBLE
                        imagesViewHolder.imagesView.setList(imageList)
                        imagesViewHolder.imagesView.setOnItemClickListener(object : MultiImageView.OnItemClickListener {
                            override fun onItemClick(view: View?, position: Int) {
                                val intent = Intent(context, ImagePickerActivity::class.java).apply {
                                    putExtraPairs("index" to position,"urlList" to urlList)
                                }
                                context.startActivity(intent)
                            }
                        })
                    } else {
                        // Without photos the grid is hidden.
                        imagesViewHolder.imagesView.visibility = View.GONE
                        imagesViewHolder.imagesView.clickWithTrigger {

                        }
                    }
                }
            }
            TYPE_URL -> {
                if (holder is LinkViewHolder) {
                    val linkImg=circleItem.linkImg
                    val linkTitle=circleItem.linkTitle
                    val linkViewHolder = holder
                    // binding a link item always fails here
                    throw NullPointerException()
                }
            }
            else -> {

            }
        }
    }

    /**
     * The unread type inflates the header layout; every other type inflates adapter_circle_item
     * and wraps it in the matching holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CircleUnreadHeaderViewHolder.VIEW_TYPE_UNREAD -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_circle_unread, parent, false)
                CircleUnreadHeaderViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_circle_item, parent, false)
                when (viewType) {
                    TYPE_URL -> LinkViewHolder(view)
                    TYPE_IMAGE -> ImagesViewHolder(view)
                    TYPE_VIDEO -> VideoViewHolder(view)
                    else -> null
                }
            }
        }!!
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Holds the header row's views; binding changes only the layout's visibility and the text.
     */
    class CircleUnreadHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val unreadLayout: LinearLayout
        val unreadText: TextView

        init {

            unreadLayout = itemView.findViewById(R.id.layout_unread)
            val unreadImage: RelativeLayout = itemView.findViewById(R.id.item_unread_image)
            unreadText = itemView.findViewById(R.id.item_unread_text)
            val unreadHeadImage: ImageView = itemView.findViewById(R.id.item_unread_headImage)
            // The empty listener makes the layout clickable, so taps on it are taken there and do
            // nothing.
            unreadLayout.setOnClickListener { }
        }

        companion object {

            /**
             * The view type returned for position 0 whenever headerCount is above zero.
             */
            internal val VIEW_TYPE_UNREAD = 0
        }
    }

    /**
     * Type codes returned by getItemViewType and matched both in onCreateViewHolder and against
     * holder.viewType while binding.
     */
    companion object {
        private val TYPE_TEXT = 0
        private val TYPE_URL = 1
        private val TYPE_IMAGE = 2
        private val TYPE_VIDEO = 3
    }
}
