/*
 * Shows one circle post in a list that cannot refresh or load more. onCreate turns the serialized
 * CircleInfo from the intent into a single CircleItem, with its likes, comments, author, photos
 * and video type, and adds it to CircleAdapter. The adapter's action listener is the
 * CircleController. The activity also implements CircleActionListener, whose callbacks find the
 * item in the adapter and pass likes, comments and deletions to CircleVm. The comment input dialog
 * and the delete confirmation dialog are built lazily and reused, and their listeners are replaced
 * on every action.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.text.Html
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListPageBinding
import net.duohuo.magapp.wjdaily.CircleUserInfo
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.UserInfo
import net.duohuo.magapp.wjdaily.displayText
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.ui.circle.ChatToolDto
import net.duohuo.magapp.wjdaily.ui.circle.CircleActionListener
import net.duohuo.magapp.wjdaily.ui.circle.CircleAdapter
import net.duohuo.magapp.wjdaily.ui.circle.CircleController
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo
import net.duohuo.magapp.wjdaily.ui.circle.CircleItem
import net.duohuo.magapp.wjdaily.ui.circle.CommentAddCallback
import net.duohuo.magapp.wjdaily.ui.circle.CommentConfig
import net.duohuo.magapp.wjdaily.ui.circle.CommentItem
import net.duohuo.magapp.wjdaily.ui.circle.FavortItem
import net.duohuo.magapp.wjdaily.ui.circle.PhotoInfo
import net.duohuo.magapp.wjdaily.ui.custom.CommentInputDialog
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.CircleVm

@Deprecated(message = "弃用")
class CircleDetailActivity : BaseActivity<ViewBinding>(), CircleActionListener {

    /**
     * ViewModelProvider scopes the view model to this activity, so every callback below uses the
     * same CircleVm instance.
     */
    private val circleVm by lazy {
        ViewModelProvider(this)[CircleVm::class.java]
    }

    /**
     * Built from the logged-in user on first access; when MyApp.userInfo is null, guid and pic are
     * null and only the nickname passes through displayText. The adapter and the controller both
     * receive this same object.
     */
    private val circleUserInfo by lazy {
        CircleUserInfo(MyApp.userInfo?.guid, displayText(MyApp.userInfo?.nickname), MyApp.userInfo?.pic)
    }
    /**
     * An empty array, so the adapter is given no face entries.
     */
    private val faceDataArray by lazy {
        arrayOf<ChatToolDto>()
    }
    /**
     * Created when the activity is constructed, before onCreate, and passed to the adapter on the
     * adapter's first access.
     */
    private var imageGetter: Html.ImageGetter = CircleImageGetter(this)
    private val circleAdapter by lazy {
        CircleAdapter(this, circleUserInfo, faceDataArray, imageGetter)
    }

    /**
     * The cast throws on first access if the "info" extra is missing or is not a CircleInfo;
     * onCreate reads it first.
     */
    private val circleInfo: CircleInfo by lazy {
        intent.getSerializableExtra("info") as CircleInfo
    }

    /**
     * Stays null until onCreate assigns it, and the comment listener dereferences it with !!.
     */
    private var circlePresenter: CircleController? = null
    /**
     * The title is set once when the dialog is created; confirmAction is replaced on each
     * onCircleDeleted call.
     */
    private val confirmOrCancelDialog by lazy {
        TwoButtonActionDialog(this)
            .apply {
                titleView?.text = "确认删除这条动态？"
            }
    }

    /**
     * One dialog serves every comment action; its hint and listener are overwritten each time
     * onCommentAction runs.
     */
    private val replyCommentDialog by lazy {
        CommentInputDialog(this, null)
    }

    override fun createBinding(): ViewBinding {
        return ListPageBinding.inflate(layoutInflater)
    }

    override fun getViewModels(): Array<BaseVm>? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val baseBackground = getColorCompat(R.color.base_background)
        val isNightMode = isNightMode()
        applySystemBarColors(baseBackground, !isNightMode)
        window.navigationBarColor = getColorCompat(R.color.base_background)
        //界面内容
        (binding as ListPageBinding).header.name.text = "每周精选"
        (binding as ListPageBinding).refreshLayout.setEnableRefresh(false)
        (binding as ListPageBinding).refreshLayout.setEnableLoadMore(false)
        (binding as ListPageBinding).list.setPadding(0, 0, 0, 0)
        (binding as ListPageBinding).list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        //2、设置Presenter
        circlePresenter = CircleController(this, circleUserInfo)
        //3、设置事件监听
        circleAdapter.actionListener = circlePresenter
        //4、设置数据
        (binding as ListPageBinding).list.setAdapter(circleAdapter)

        // Copies the CircleInfo fields onto one CircleItem, passing the text through displayText.
        // The type becomes TYPE_VIDEO only when video is non-null and non-empty; otherwise
        // CircleItem keeps its default type.
        val data = CircleItem().apply {
            id = circleInfo.guid
            isEssence = circleInfo.isEssence
            liked = circleInfo.liked
            location = circleInfo.location
            content = displayText(circleInfo.msgContent)
            videoUrl = circleInfo.video
            videoImgUrl = circleInfo.videothum
            createTime = circleInfo.addtime
            imageratio = circleInfo.imageratio
            if (circleInfo.video != null && circleInfo.video!!.isNotEmpty()) {
                type = CircleItem.TYPE_VIDEO
            }
        }

        //点赞数据
        circleInfo.likeList?.takeIf { it.isNotEmpty() }?.let { likeList ->
            val favorters = ArrayList<FavortItem>()
            // Each like becomes a FavortItem; its id and its user's id are both the liker's guid,
            // the name passes through displayText, and the avatar is null.
            circleInfo.likeList?.forEach {
                val favorItem = FavortItem()
                favorItem.id = it.guid
                val user = CircleUserInfo(it.guid, displayText(it.name), null)
                favorItem.user = user
                favorters.add(favorItem)
            }
            data.favorters = favorters
        }

        //评论数据
        circleInfo.commentList?.takeIf { it.isNotEmpty() }?.let { likeList ->
            val commentItems = ArrayList<CommentItem>()
            // The comment author comes from userid and name. A reply target is attached only when
            // replayid is non-empty: replayid "7" with replayname "A" gives toReplyUser("7",
            // displayText("A"), null).
            circleInfo.commentList?.forEachIndexed { index, it ->
                val commentItem = CommentItem()
                commentItem.content = displayText(it.comment)
                commentItem.id = it.guid
                commentItem.user =
                    CircleUserInfo(it.userid, displayText(it.name), null)
                if (it.replayid != null && it.replayid!!.isNotEmpty()) {
                    val toReplyUser =
                        CircleUserInfo(
                            it.replayid,
                            displayText(it.replayname),
                            null
                        )
                    commentItem.toReplyUser = toReplyUser
                }
                commentItems.add(commentItem)
            }
            data.comments = commentItems
        }

        // The post author's avatar is assigned after construction, because the constructor takes
        // only an id and a name.
        val user = UserInfo(circleInfo.userid, displayText(circleInfo.name))
        user.pic = circleInfo.pic
        data.user = user

        // Photos are built only when pics is non-empty. A missing or empty small falls back to
        // pics, and that fallback is written back into circleInfo.
        if (circleInfo.pics != null && circleInfo.pics!!.isNotEmpty()) {
            if (circleInfo.small == null || circleInfo.small!!.isEmpty()) {
                circleInfo.small = circleInfo.pics
            }
            ArrayList<PhotoInfo>().apply {
                // When small contains a comma, both strings are split and paired by index: small
                // "a,b" and pics "A,B" give (a, A) and (b, B). pics must split into at least as
                // many parts as small. Without a comma, one PhotoInfo holds the whole strings.
                if (circleInfo.small != null && circleInfo.small!!.contains(",")) {
                    val pics = circleInfo.pics?.split(",")
                    circleInfo.small?.split(",")?.forEachIndexed { index, s ->
                        add(PhotoInfo().apply {
                            url = s
                            bigUrl = pics!![index]
                            // Every photo gets a fixed 300 by 300 size, whatever the real image
                            // size is.
                            w = 300
                            h = 300
                        })
                    }
                } else {
                    add(PhotoInfo().apply {
                        url = circleInfo.small
                        bigUrl = circleInfo.pics
                        w = 300
                        h = 300
                    })
                }
            }.also {
                data.photos = it
            }
        }

        // Appends to the adapter's list if one exists; otherwise it installs a new list with only
        // this post, which puts the post at position 0.
        val newItems = mutableListOf(data)
        val items = circleAdapter.items
        if (items == null) {
            circleAdapter.items = newItems
        } else {
            items.addAll(newItems)
        }

    }

    /*点赞*/
    override fun onFavortAdded(circleId: Int, circleItem: FavortItem?) {
        // circleId is used as an adapter position. If the as? cast yields null, or the item has no
        // id, no request is sent. A null circleItem throws at !!.
        val item = circleAdapter.items?.get(circleId) as? CircleItem
        if (item != null && item.id != null) {
            circleVm.addCircleLike(circleItem!!, circleId, item.id!!)
        }
    }

    /*评论/回复*/
    override fun onCommentAction(circleId: Int, commentConfig: CommentConfig?) {
        // A null config does nothing, so no dialog is shown.
        if (commentConfig != null) {
            replyCommentDialog.setHint(
                if (commentConfig.type == CommentConfig.Type.REPLY) {
                    "回复：${commentConfig.replyUser.name}"
                } else {
                    "请输入评论内容"
                }
            )
            // Replaced on each call so that it captures the current commentConfig. Empty input is
            // ignored, and a logged-out user gets a toast instead. A comment is posted as a
            // CommentAddCallback to the presenter's dispatcher instead of calling circleVm
            // directly.
            replyCommentDialog.listener = { content: String ->
                if (MyApp.isLoggedIn()) {
                    if (content.isNotEmpty()) {
                        val presenter = circlePresenter!!
                        presenter.dispatcher.post(CommentAddCallback(commentConfig, content, presenter))
                    }
                } else {
                    showToast(this, "请先登录后再评论")
                }
            }
            replyCommentDialog.show()
        }
    }

    /*删除评论*/
    override fun onCommentDeleted(circleId: Int, commentId: String) {
        // The hard cast requires a CircleItem at that position. The comment is matched by id, and
        // an unknown id sends nothing.
        val circleItem = circleAdapter.items?.get(circleId) as CircleItem
        val commentItem = circleItem.comments?.firstOrNull { commentId == it.id }
        commentItem?.let {
            circleVm.delCircleComment(it, circleId)
        }
    }

    override fun onCircleDeleted(circleId: String) {
        // Here circleId is the post's id string, not a position, so the item is found by comparing
        // ids. The action is assigned before show so that confirming deletes the matching post.
        confirmOrCancelDialog.confirmAction = {
            val circleItem = circleAdapter.items?.firstOrNull { (it as CircleItem).id == circleId } as CircleItem?
            circleItem?.let {
                circleVm.deleteCircle(it)
            }
        }
        confirmOrCancelDialog.show()
    }

    override fun onFavortDeleted(circleId: Int, sendImgId: String) {
        // Found by position; no request is sent when the item has no id.
        val circleItem = circleAdapter.items?.get(circleId) as CircleItem
        circleItem.id?.let {
            circleVm.delCircleLike(it, sendImgId, circleId)
        }
    }

    /**
     * commentItem must be non-null, or !! throws before the request is made.
     */
    override fun onCommentAdded(circleId: Int, commentItem: CommentItem?) {
        val circleItem = circleAdapter.items?.get(circleId) as CircleItem
        circleItem.id?.let {
            circleVm.addCircleComment(it, commentItem!!, circleId)
        }
    }

}
