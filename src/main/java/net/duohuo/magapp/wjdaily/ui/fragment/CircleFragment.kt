/*
 * Shows a scrollable feed of circle posts for one class id, optionally narrowed to a guid or user
 * id taken from the fragment arguments, and routes actions on those posts to a view model. onInit
 * builds the list and adapter, sets a controller as the adapter's action listener, registers
 * LiveData observers on CircleVm, shows any cached first page and then calls load(). The first
 * page is requested once, either at once or when the fragment first becomes visible, and later
 * pages come from EventBus CircleLoadDataInfo events. appendCircleList turns each page into
 * CircleItem rows. Action callbacks send requests to the view model, and its result observers
 * patch the adapter's items in place and redraw.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.binding.ListWithCountBinding
import net.duohuo.magapp.wjdaily.CacheDataCircle
import net.duohuo.magapp.wjdaily.CircleLoadDataInfo
import net.duohuo.magapp.wjdaily.CircleUserInfo
import net.duohuo.magapp.wjdaily.DataCache
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.UserInfo
import net.duohuo.magapp.wjdaily.displayText
import net.duohuo.magapp.wjdaily.dpToPx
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
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.DividerItemDecoration
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.CircleVm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CircleFragment : BaseFragment(), CircleActionListener {

    /**
     * Read from the hosting activity's intent, not from the fragment arguments. onInit uses it
     * only to decide between resetting the unread header and removing the header.
     */
    private val guid: String? by lazy { requireActivity().intent.getStringExtra("guid") }

    /**
     * Starts as an empty array and is handed to the adapter in onInit.
     */
    private val faceDataArray: Array<ChatToolDto> by lazy { arrayOf<ChatToolDto>() }

    /**
     * Built once from the logged-in user. receiveEventMessage later overwrites its fields in place
     * rather than making a new object. This is the object passed to the adapter and controller and
     * set as the author of newly added comments.
     */
    val circleUserInfo by lazy {
        CircleUserInfo(
            MyApp.userInfo?.guid,
            MyApp.userInfo?.nickname,
            MyApp.userInfo?.pic
        )
    }

    /**
     * Both stay null until onInit runs. Callbacks that use presenter!! therefore need onInit to
     * have run first.
     */
    private var adapter: CircleAdapter? = null
    private var presenter: CircleController? = null
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Created on first use and reused for every comment. onCommentAction replaces its hint and
     * listener on each call.
     */
    val replyCommentDialog by lazy { CommentInputDialog(requireContext(), null) }
    /**
     * One delete-confirmation dialog is reused. onCircleDeleted swaps in a new confirmAction each
     * time, so only the latest requested circle is deleted.
     */
    private val confirmOrCancelDialog by lazy {
        TwoButtonActionDialog(requireContext(), null, null).apply {
            titleView?.text = "确认删除这条动态？"
        }
    }

    private var imageGetter: Html.ImageGetter = CircleImageGetter(this)

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the fragment
     * does.
     */
    val circleVm: CircleVm by lazy {
        ViewModelProvider(this).get(CircleVm::class.java)
    }

    /**
     * Hands the view model to the base class.
     */
    override fun getViewModels(): Array<BaseVm>? = arrayOf(circleVm)

    /**
     * Looks up the circle id at the adapter position. The request is sent only when the row is a
     * CircleItem with a non-null id. item must be non-null in that case.
     */
    override fun onFavortAdded(position: Int, item: FavortItem?) {

        val circleId = (adapter?.items?.get(position) as? CircleItem)?.id

        if (null != circleId) {
            circleVm.addCircleLike(item!!, position, circleId)
        }

    }

    /**
     * A null config does nothing. A REPLY config shows the replied-to user's name in the hint, and
     * other types get a generic prompt.
     */
    override fun onCommentAction(position: Int, config: CommentConfig?) {
        config ?: return
        if (config.type == CommentConfig.Type.REPLY) {
            replyCommentDialog.setHint("回复：" + config.replyUser.name)
        } else {
            replyCommentDialog.setHint("请输入评论内容")
        }
        // The listener captures this call's config, so the text is sent as a comment of that type.
        // Empty text is ignored, and a logged-out user gets a toast instead of a request.
        replyCommentDialog.listener = {

            if (MyApp.isLoggedIn()) {
                if (it.isNotEmpty()) {
                    val controller = presenter!!
                    controller.dispatcher.dispatch(CommentAddCallback(config, it, controller))
                }
            } else {
                showToast(requireContext(), "请先登录后再评论")
            }
        }
        replyCommentDialog.show()
    }

    /**
     * Resolves the circle id from the row position. likeId and position go along so the result
     * observer can update that same row.
     */
    override fun onFavortDeleted(position: Int, likeId: String) {
        val circleId = (adapter?.items?.get(position) as CircleItem).id
        circleId?.let {
            circleVm.delCircleLike(it, likeId, position)
        }

    }

    /**
     * Finds the comment by id among that circle's comments. If the circle has no comments or none
     * matches, no request is made.
     */
    override fun onCommentDeleted(circlePosition: Int, commentId: String) {
        val circleItem = adapter?.items?.get(circlePosition) as CircleItem
        val comment = circleItem.comments?.firstOrNull { it.id == commentId }
        if (null != comment) {
            circleVm.delCircleComment(comment, circlePosition)
        }
    }

    /**
     * The circle is found by id when the user confirms, not when the dialog opens. A row that was
     * removed in between is simply not found, and nothing is deleted.
     */
    override fun onCircleDeleted(circleId: String) {
        confirmOrCancelDialog.confirmAction = {
            adapter?.items?.firstOrNull { it.id == circleId }?.also {
                circleVm.deleteCircle(it)
            }
        }
        confirmOrCancelDialog.show()
    }

    /**
     * Posts commentItem under the circle at circlePosition. The item must be non-null whenever
     * that circle has an id.
     */
    override fun onCommentAdded(circlePosition: Int, commentItem: CommentItem?) {
        val circleId = (adapter?.items?.get(circlePosition) as CircleItem).id
        circleId?.let {
            circleVm.addCircleComment(it, commentItem!!, circlePosition)
        }
    }

    /**
     * Binds the layout by hand rather than through a generated binding class. Both the list and
     * the empty-state text view must exist. Otherwise the error names whichever id failed first.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.activity_circle, container, false)
        // id of the child view that could not be found
        var missingId = R.id.ac_recyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.ac_recyclerView)
        if (recyclerView != null) {
            missingId = R.id.emptyView
            val countView = ViewBindings.findChildViewById<TextView>(view, R.id.emptyView)
            if (countView != null) {
                return ListWithCountBinding(view as RelativeLayout, recyclerView, countView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Registration here is paired with unregister in onDestroy. Subscriber methods can therefore
     * receive events any time in between, including before the view model has loaded.
     */
    override fun onInit() {
        EventBus.getDefault().register(this)
        (binding!! as ListWithCountBinding).countView.text = "暂无拍客"
        // Kept in a field so it is reachable beyond this setup.
        layoutManager = LinearLayoutManager(context)
        (binding!! as ListWithCountBinding).recyclerView.layoutManager = layoutManager
        (binding!! as ListWithCountBinding).recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                0,
                1,
                getColorCompat(R.color.comment_divider),
                DensityUtil.dpToPx(requireContext(), 15)
            )
        )

        (binding!! as ListWithCountBinding).recyclerView.setOnTouchListener { _, _ ->
            // A touch on the list hides the keyboard and still scrolls the list.
            CommonUtil.hideKeyboard(requireActivity())
            // Returning false leaves the touch unconsumed, so the list still handles scrolling.
            false
        }
        (binding!! as ListWithCountBinding).recyclerView.addOnScrollListener(CircleScrollListener(this))

        // The adapter and controller are built before any observer can fire, because every result
        // observer below reads adapter items.
        adapter = CircleAdapter(
            requireContext(),
            circleUserInfo,
            faceDataArray,
            imageGetter
        )
        // The controller becomes the adapter's action listener. Row actions therefore reach the
        // controller first and come back to this fragment as CircleActionListener calls.
        presenter = CircleController(this, circleUserInfo)
        adapter?.actionListener = presenter
        // With no guid in the activity intent, the header row at position 0 has its unread count
        // reset and redrawn. With a guid, the header is hidden by setting headerCount to 0.
        if (guid == null) {
            adapter?.let {
                it.unreadCount = 0
                it.notifyItemChanged(0)
            }
        } else {
            adapter?.headerCount = 0
        }

        (binding!! as ListWithCountBinding).recyclerView.adapter = adapter


        /*-------------------------------------------------------------------------------------------------------
         * 2. 点赞成功
         *-------------------------------------------------------------------------------------------------------*/
        circleVm.addCircleLikeResult.observe(this, Observer { result ->
            adapter?.items?.get(result.position)?.liked = 1
            (adapter?.items?.get(result.position))?.also { item ->
                item.likeCnt = ((adapter?.items?.get(result.position))?.likeCnt ?: 0) + 1
            }
            // Sets liked to 1 and increments the count, with a null count taken as 0. A count of 4
            // becomes 5, and a null count becomes 1.
            adapter?.notifyDataSetChanged()
            showToast(requireContext(), "点赞成功")
        })
        /*-------------------------------------------------------------------------------------------------------
         * 2. 取消点赞成功
         *-------------------------------------------------------------------------------------------------------*/
        circleVm.delCircleLikeResult.observe(this, Observer { result ->
            adapter?.items?.get(result.position)?.liked = 0
            (adapter?.items?.get(result.position))?.also { item ->
                item.likeCnt = ((adapter?.items?.get(result.position))?.likeCnt ?: 0) - 1
            }
            // Mirror of the like observer. A count of 5 becomes 4, and a null count becomes -1.
            adapter?.notifyDataSetChanged()
            showToast(requireContext(), "取消点赞成功")
        })
        /*-------------------------------------------------------------------------------------------------------
         * 2. 增加留言成功
         *-------------------------------------------------------------------------------------------------------*/
        circleVm.addCircleCommentResult.observe(this, Observer {
            // The server result carries no author, so the current user is attached before the
            // comment is appended. If the row's comments list is null, nothing is added.
            adapter?.items?.get(it.position)?.also { item ->
                it.commentItem.user = circleUserInfo
                item.comments?.add(it.commentItem)
                adapter?.notifyDataSetChanged()
            }

        })
        /*-------------------------------------------------------------------------------------------------------
         * 2. 删除留言成功
         *-------------------------------------------------------------------------------------------------------*/
        circleVm.delCircleCommentResult.observe(this, Observer {
            // Removes the same CommentItem object that onCommentDeleted found and passed along.
            adapter?.items?.get(it.position)?.also { item ->
                item.comments?.remove(it.commentItem)
                adapter?.notifyDataSetChanged()

            }

        })
        /*-------------------------------------------------------------------------------------------------------
         * 2. 删除动态成功
         *-------------------------------------------------------------------------------------------------------*/
        circleVm.delCircleResult.observe(this, Observer {
            // The item is removed by equality with the deleted CircleItem, not by position.
            adapter?.items?.remove(it?.circleItem)
            adapter?.notifyDataSetChanged()
        })


        /*-------------------------------------------------------------------------------------------------------
         * 获取拍客列表，首页数据写入本地缓存
         *-------------------------------------------------------------------------------------------------------*/
        circleVm.circleList.observe(this, Observer { list ->
            if (list != null) {

                // Page 1 replaces everything, including rows shown from the cache earlier in
                // onInit. It is also the only page written to the cache.
                if (circleVm.page == 1) {

                    adapter?.items?.clear()


                    // The cache key is shared by all class ids. The stored JSON maps each class id
                    // to its first page. When nothing is stored yet, the default is a map holding
                    // this class id with an empty list.
                    arguments?.getString("classid")?.let { classId ->
                        var requestDataCache by DataCache(
                            MyApp.context!!,
                            "SHARE_REQUEST_DATA_KEY_TO_OBJECT_FORCIRCLE",
                            Gson().toJson(mapOf(classId to CacheDataCircle(ArrayList())))
                        )
                        val cacheDataIndex: MutableMap<String, CacheDataCircle> = Gson().fromJson(
                            requestDataCache,
                            object : TypeToken<Map<String, CacheDataCircle>>() {}.type
                        )
                        // The stored map may have been written for other class ids only, so an
                        // entry for this one is created before the list is set on it.
                        if (cacheDataIndex[classId] == null) {
                            cacheDataIndex[classId] = CacheDataCircle(ArrayList())
                        }
                        cacheDataIndex[classId]?.circleList = list
                        // Assigning the delegated property sends the updated map, with the other
                        // class ids' entries kept, back through DataCache.
                        requestDataCache = Gson().toJson(cacheDataIndex)
                    }
                }
                // Pages after the first are appended after the existing rows.
                appendCircleList(list)
            }
            // Posted even when the list is null, so listeners waiting for a refresh to end are
            // always told.
            EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_CIRCLE_REFRESH_FINISH"))
        })

        /*-------------------------------------------------------------------------------------------------------
         * 是否是我的－条件赋值
         *-------------------------------------------------------------------------------------------------------*/
        arguments?.getString("classid")?.let {
            // These arguments are copied into the view model before load() runs, so the first
            // request already carries the filters.
            circleVm.classId = it
        }
        arguments?.getString("guid")?.let {
            circleVm.circleGuid = it
        }
        arguments?.getString("userid")?.let {
            circleVm.userId = it
            // An empty userid clears isSelf to null instead of leaving a stale "1".
            circleVm.isSelf = if (it.isNotEmpty()) "1" else null
        }


        /*-------------------------------------------------------------------------------------------------------
         * 加载本地缓存数据
         *-------------------------------------------------------------------------------------------------------*/
        arguments?.getString("classid")?.let { classId ->
            var requestDataCache by DataCache(
                MyApp.context!!,
                "SHARE_REQUEST_DATA_KEY_TO_OBJECT_FORCIRCLE",
                Gson().toJson(mapOf(classId to CacheDataCircle(ArrayList())))
            )
            // Shows the cached first page right away. The page 1 observer clears and replaces it
            // once fresh data arrives.
            val cacheDataIndex: Map<String, CacheDataCircle>? = Gson().fromJson(
                requestDataCache,
                object : TypeToken<Map<String, CacheDataCircle>>() {}.type
            )
            if (null != cacheDataIndex && cacheDataIndex[classId] != null) {
                val circleDto = cacheDataIndex[classId]
                appendCircleList(circleDto?.circleList ?: ArrayList<CircleInfo>())
            }

        }


        // Runs last, after the observers, the arguments and the cache are all in place. Whether it
        // requests anything depends on the visibility rules in load().
        load()

    }

    companion object {
        /**
         * Used for a plain class feed with no guid or user filter.
         */
        fun newInstance(classId: String): CircleFragment {
            return createWithArgs(classId, null, null)
        }

        /**
         * Only non-null values become arguments. A missing key later reads as null, which leaves
         * the matching view model field unset in onInit.
         */
        fun createWithArgs(classId: String?, guid: String?, userId: String?): CircleFragment =
            CircleFragment().apply {
                arguments = Bundle().apply {
                    classId?.let { putString("classid", it) }
                    guid?.let { putString("guid", it) }
                    userId?.let { putString("userid", it) }

                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * firstLoad makes load() fetch at most once. userVisible is set by setUserVisibleHint and read
     * by load and by the login handler.
     */
    private var firstLoad = true
    var userVisible = false

    /*-------------------------------------------------------------------------------------------------------
     * 获取拍客列表
     *-------------------------------------------------------------------------------------------------------*/
    @Subscribe
    fun onLoadData(circleLoadDataInfo: CircleLoadDataInfo) {
        // A fragment without a class id compares as an empty string. It then reacts only to events
        // whose classid is also empty.
        val classIdOfFragment = arguments?.getString("classid") ?: ""
        if (classIdOfFragment == circleLoadDataInfo.classid) {
            loadCircles(circleLoadDataInfo.isFirst)
        }

    }

    override fun onResume() {
        super.onResume()
    }

    @Subscribe
    fun receiveEventMessage(eventMessage: EventMessage) {
        // On logout or a fresh login, the shared user info is overwritten in place and the rows
        // redrawn. Page 1 is fetched again only if the fragment is currently visible.
        when (eventMessage.tag) {
            "EVENT_MESSAGE_EXIT_LOGIN", "EVENT_MESSAGE_LOGIN_GETUSERINFO_SUCCESS" -> {
                circleUserInfo.guid = MyApp.userInfo?.guid
                circleUserInfo.name = MyApp.userInfo?.nickname
                circleUserInfo.pic = MyApp.userInfo?.pic
                adapter?.notifyDataSetChanged()
                if (userVisible) {
                    circleVm.getCircleList(1)
                }

            }
        }
    }

    /**
     * Maps server CircleInfo records to adapter rows. It copies fields, runs the text through
     * displayText, and builds likes, comments and photos only when each source list is non-empty.
     * The rows are appended to the adapter's items, or become them if there were none. Visibility
     * of the empty-state text is then updated.
     */
    fun appendCircleList(list: List<CircleInfo>) {

        val lists: MutableList<CircleItem> = ArrayList<CircleItem>()
        for (circleInfo in list) {
            val circleItem = CircleItem()
            circleItem.id = circleInfo.guid
            circleItem.isEssence = circleInfo.isEssence
            circleItem.liked = circleInfo.liked
            circleItem.likeCnt = circleInfo.likecnt
            circleItem.location = circleInfo.location
            circleItem.content = displayText(circleInfo.msgContent)
            circleItem.videoUrl = circleInfo.video
            circleItem.videoImgUrl = circleInfo.videothum
            circleItem.createTime = circleInfo.addtime
            circleItem.imageratio = circleInfo.imageratio
            // A post is typed as video only when it has a non-empty video value. Otherwise the
            // type CircleItem starts with is kept.
            if (!circleInfo.video.isNullOrEmpty()) {
                circleItem.type = CircleItem.TYPE_VIDEO
            }
            if (!circleInfo.likeList.isNullOrEmpty()) {
                val likes = ArrayList<FavortItem>()
                for (like in circleInfo.likeList.orEmpty()) {
                    val favortItem = FavortItem()
                    favortItem.id = like.guid
                    favortItem.user =
                        CircleUserInfo(
                            like.guid,
                            displayText(like.name),
                            null
                        )
                    likes.add(favortItem)
                }
                circleItem.favorters = likes
            }
            if (!circleInfo.commentList.isNullOrEmpty()) {
                val comments = ArrayList<CommentItem>()
                for (comment in circleInfo.commentList.orEmpty()) {
                    val commentItem = CommentItem()
                    commentItem.content = displayText(comment.comment)
                    commentItem.id = comment.guid
                    commentItem.user =
                        CircleUserInfo(
                            comment.userid,
                            displayText(comment.name),
                            null
                        )
                    // The reply target is set only when replayid is non-empty. Otherwise
                    // toReplyUser stays unset and the comment is shown as a plain comment.
                    if (!comment.replayid.isNullOrEmpty()) {
                        commentItem.toReplyUser =
                            CircleUserInfo(
                                comment.replayid,
                                displayText(comment.replayname),
                                null
                            )
                    }
                    comments.add(commentItem)
                }
                circleItem.comments = comments
            }
            val userInfo = UserInfo(circleInfo.userid, displayText(circleInfo.name))
            userInfo.pic = circleInfo.pic
            circleItem.user = userInfo
            if (circleInfo.pics != null && !circleInfo.pics!!.isEmpty()) {
                // When no thumbnails are given, the full image list is used for the thumbnails
                // too.
                if (circleInfo.small == null || circleInfo.small.isNullOrEmpty()) {
                    circleInfo.small = circleInfo.pics
                }
                val photos = ArrayList<PhotoInfo>()
                // Several thumbnails are paired by index with the full images, and each is
                // 300x300. With small "a,b,c" and pics "A,B", the third photo gets an empty
                // bigUrl.
                if (circleInfo.small?.contains(",") == true) {
                    val bigs: List<String>? = circleInfo.pics?.split(",")
                    circleInfo.small?.split(",")?.forEachIndexed { i, small ->
                        val photo = PhotoInfo()
                        photo.url = small
                        photo.bigUrl = (if ((bigs?.size ?: 0) > i) bigs?.get(i) else null) ?: ""
                        photo.w = 300
                        photo.h = 300
                        photos.add(photo)
                    }
                } else {
                    val photo = PhotoInfo()
                    photo.url = circleInfo.small
                    photo.bigUrl = circleInfo.pics
                    // A single image starts square at 35% of the screen width, so 378 on a
                    // 1080-pixel screen. A ratio below 1 widens it to 60% (648) before the height
                    // is scaled. Ratio 0.5 gives 648x324, and ratio 2 gives 378x756.
                    photo.w = (resources.displayMetrics.widthPixels * 0.35f).toInt()
                    photo.h = (resources.displayMetrics.widthPixels * 0.35f).toInt()
                    val imgRatio = circleInfo.imageratio?.toFloat()
                    if (imgRatio != null) {
                        if (imgRatio < 1) {
                            photo.w = (resources.displayMetrics.widthPixels * 0.6f).toInt()
                            photo.h = (resources.displayMetrics.widthPixels * 0.6f).toInt()
                        }
                        photo.h = (photo.h * imgRatio).toInt()
                    }

                    photos.add(photo)
                }
                circleItem.photos = photos
            }
            lists.add(circleItem)
        }

        // The adapter's list is reused when present, so pages accumulate until page 1 clears them.
        adapter?.run {
            if (null == items) {
                items = lists
            } else {
                items?.addAll(lists)
            }
        }
        adapter?.notifyDataSetChanged()
        if (adapter?.items?.isNotEmpty() == true) {
            (binding!! as ListWithCountBinding).countView.visibility = View.GONE
            (binding!! as ListWithCountBinding).recyclerView.visibility = View.VISIBLE
        } else {
            // When there are no rows, the empty-state text replaces the list only when the feed's
            // user id equals the logged-in user's guid. Otherwise both views keep their current
            // visibility.
            if (circleVm.userId == MyApp.userInfo?.guid) {
                (binding!! as ListWithCountBinding).countView.visibility = View.VISIBLE
                (binding!! as ListWithCountBinding).recyclerView.visibility = View.GONE
            }

        }

    }

    /**
     * Every visibility change tries load(), so a feed that waits for visibility fetches on its
     * first time shown.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        load()
    }

    /**
     * 首次加载：自己的拍客或指定 guid 时直接加载，否则等到可见后再加载，只执行一次
     */
    fun load() {
        // An isSelf argument of true skips the visibility check. A non-empty guid argument skips
        // it too. Any other feed returns until userVisible is true.
        if (arguments?.getBoolean("isSelf") == true) {
        } else if (arguments?.getString("guid").isNullOrEmpty()) {
            if (!userVisible) {
                return
            }
        }
        // isAdded keeps the view model from being used while detached. Clearing firstLoad first
        // makes later calls from onInit or visibility changes do nothing.
        if (firstLoad && isAdded) {
            firstLoad = false
            loadCircles(true)
        }
    }

    /*-------------------------------------------------------------------------------------------------------
     * 获取拍客列表
     *-------------------------------------------------------------------------------------------------------*/
    fun loadCircles(isfirst: Boolean) {
        // true restarts at page 1, which makes the circleList observer clear the rows and rewrite
        // the cache.
        if (isfirst) {
            circleVm.getCircleList(1)
        } else {
            // page is the current page number, so the next page is one past it.
            circleVm.getCircleList(circleVm.page + 1)
        }


    }
}
