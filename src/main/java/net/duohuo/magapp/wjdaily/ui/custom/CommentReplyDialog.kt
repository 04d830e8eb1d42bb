/*
 * A bottom-sheet dialog that shows the replies to one comment, loads them page by page into a
 * list, and lets the user post or delete replies. The caller must set currentComment before
 * anything loads. reload and load-more both fetch through commentPage: reload clears the list and
 * fetches page 1, while load-more fetches the next page. Replies are typed in a lazily created
 * CommentInputDialog, whose callback posts the reply, records a score event and then reloads.
 * Requests run inside runBlocking, so the calling thread waits for each one to finish.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ProfileBinding
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import net.duohuo.magapp.wjdaily.CommentIndex
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.requestResult
import net.duohuo.magapp.wjdaily.adapter.CommentAdapter
import net.duohuo.magapp.wjdaily.displayText
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import org.greenrobot.eventbus.EventBus

class CommentReplyDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    val binding: ProfileBinding
    val adapter: CommentAdapter by lazy {
        CommentAdapter(ArrayList() ,replyClick = {
            val addusername = it.addusername
            replyText = "@${if (addusername == null || addusername == "" || addusername == "null") "今吴江用户" else displayText(it.addusername)}:${displayText(it.comment)}"
            commentInputDialog.show()
        }, deleteClick = {
            runBlocking {
                // The delete request needs the reply's guid plus the parent comment's newsid, guid
                // and status. Every one is force-unwrapped, so a null currentComment or a null
                // field throws here.
                val commentReplyIndex = requestResult {
                    ApiProvider.getRequestMain().delCommentReply(
                        it.guid!!,
                        currentComment?.newsid!!,
                        currentComment?.guid!!,
                        currentComment?.status!!
                    )
                }
                // On success only the one item is removed from the local list, with no refetch, so
                // the current page position is kept.
                if (commentReplyIndex.success) {
                    adapter.comments.remove(it)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
    /**
     * This must be set before reload, load-more, reply or delete, because each of them
     * force-unwraps it.
     */
    var currentComment: CommentIndex? = null
    /**
     * A 1-based page number; commentPage asks for 10 items per page.
     */
    var page = 1
    /**
     * An empty value means a direct reply to the comment; replyClick fills it and the reply button
     * clears it.
     */
    var replyText: String = ""

    private val commentInputDialog: CommentInputDialog by lazy {
        CommentInputDialog(context) {
            // Empty input is ignored, and login is checked before any request is made.
            if (it.isNotEmpty()){
                // 登陆
                if (!MyApp.checkLoginOrToast(context)){
                    return@CommentInputDialog
                }
                runBlocking {
                    // 评论回复
                    val commitCommentReply = requestResult {
                        // The typed text is URL-encoded, while the replyText prefix is sent as is.
                        ApiProvider.getRequestMain().addCommentReply(
                            commentid = currentComment?.guid!!,
                            currentComment?.newsid!!,
                            URLEncoder.encode(it),
                            replyText
                        )
                    }
                    //新闻积分
                    val addReadScoreRecord = requestResult{
                        // The score record is requested whether or not the reply itself succeeded.
                        ApiProvider.getRequestMain().addReadScoreRecord(type = "newscomment",currentComment?.newsid!!)
                    }
                    // 发布通知 更新积分数
                    if (addReadScoreRecord.success){
                        // Other listeners on the default EventBus are told to refresh the user's
                        // score.
                        EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_REFRESH_USERSCORE"))
                    }
                    // 评论回复成功
                    if (commitCommentReply.success) {
                        // Reloading from page 1 makes the newly posted reply appear in the list.
                        reload()
                    }
                }
            }
        }
    }

    init {
        //binding手动绑定赋值膨胀视图
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_reply, null, false)
        // 查找必需的子视图，缺失时抛出异常
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The binding is assembled by hand from the inflated layout, and requireChild throws with
        // the resource name if any id is missing.
        binding = ProfileBinding(
            view as RelativeLayout,
            requireChild<RelativeLayout>(R.id.bottomLayout),
            requireChild<ImageView>(R.id.closeView),
            requireChild<TextView>(R.id.commentView),
            requireChild<TextView>(R.id.contentView),
            requireChild<CircleImageView>(R.id.headView),
            requireChild<RecyclerView>(R.id.mRecyclerView),
            requireChild<TextView>(R.id.nameView),
            requireChild<SmartRefreshLayout>(R.id.refreshLayout),
            requireChild<TextView>(R.id.timeView),
            requireChild<RelativeLayout>(R.id.titleLayout),
            requireChild<TextView>(R.id.titleView),
            requireChild<LinearLayout>(R.id.topLayout)
        )
        setContentView(binding.root)
        /*---------------------------------------Dialog窗口设置---------------------------------------*/
        window!!.apply {
            // 设置窗口的布局参数
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,  // 宽度为全屏
                WindowManager.LayoutParams.WRAP_CONTENT
            )// 高度为WRAP_CONTENT
            setGravity(Gravity.BOTTOM)  // 设置窗口在底部
            // 高度为屏幕高度的90%
            val windowHeight : Int = DensityUtil.heightPercent(context,0.90f)
            // Overrides the WRAP_CONTENT height set above with a fixed 90% of the screen height,
            // so the sheet stays tall even with few replies.
            attributes.height = windowHeight
            // 设置窗口背景透明
            setBackgroundDrawable(BitmapDrawable())
        }
        setCanceledOnTouchOutside(true)

        // A corner radius of 10 dp, converted to pixels for the rounded white background.
        val radius = DensityUtil.dpToPx(context, 10).toFloat()
        val layout = binding.root
        layout.background = CommonUtil.createCornerRadiiDrawable(
            getColorCompat(context, R.color.white),
            radius, 0f, radius, 0f
        )

        /*---------------------------------------事件处理---------------------------------------*/
        binding.titleCancelImage.setOnClickListener(CommentReplyDismissListener(this))

        binding.refreshLayout.apply {
            // 禁用刷新功能
            setEnableRefresh(false)
            // 启用加载更多功能
            setEnableLoadMore(true)
            // 自定义底部样式
            setRefreshFooter(ClassicsFooter(context))
            // page is raised before the fetch, and commentPage lowers it again on failure so the
            // same page is retried next time.
            setOnLoadMoreListener {
                // 加载更多逻辑
                page++
                runBlocking {
                    commentPage()
                }
            }
        }

        binding.commentRecy.apply {
            // 设置布局管理器
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Fixed size is declared because the list sits inside a fixed-height window; item
            // changes therefore do not resize the RecyclerView itself.
            setHasFixedSize(true)
            // 设置适配器
            adapter = this@CommentReplyDialog.adapter
        }


         val replyTextView = binding.titleReplyImage
        replyTextView.background = CommonUtil.createRoundedDrawable(
            getColorCompat(context, R.color.c40),
            DensityUtil.dpToPx(context, 8)
        )

        // 打开评论输入框
        replyTextView.clickWithTrigger{
            // Clearing the prefix makes a reply from this button target the comment itself, not a
            // reply tapped earlier.
            replyText = ""
            commentInputDialog.show()
        }

    }

    fun reload() {
        // The list is emptied before page 1 is fetched, because commentPage appends and would
        // otherwise duplicate items.
        adapter.comments.clear()
        adapter.notifyDataSetChanged()
        page = 1
        runBlocking {
            commentPage()
        }
    }

    /**
     * Fetches the page held in page and appends its items, then ends the footer's loading state. A
     * failure is passed to finishLoadMore(false), and page is stepped back but never below 1.
     */
    private suspend fun commentPage() {
        val commentReplyIndex = requestResult {
            // The logged-in user's guid is passed and may be null when no one is logged in.
            ApiProvider.getRequestMain().getCommentReplyIndex(currentComment?.guid!!, MyApp.userInfo?.guid , page, 10)
        }
        if (commentReplyIndex.success) {
            adapter.comments.addAll(commentReplyIndex.data)
            adapter.notifyDataSetChanged()
            binding.refreshLayout.finishLoadMore()
        } else {
            // For example, if loading page 3 fails, page returns to 2, and the next load-more asks
            // for 3 again.
            if (page > 1) page--
            binding.refreshLayout.finishLoadMore(false)
        }
    }

    companion object{
        const val INITIAL_ZERO = 0
    }

}
