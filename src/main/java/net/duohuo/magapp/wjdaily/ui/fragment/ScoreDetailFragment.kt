/*
 * Shows a user's score history as a list with pull-to-refresh and load-more. Records come from the
 * scoreList LiveData of a view model shared with the host activity, and each emission is appended
 * to the adapter. Each emission also ends any running refresh or load-more animation. Each row
 * shows the record's day, its signed score, and a title and icon picked from the record's type
 * string. An event-bus message with the refresh tag clears the rows and reloads; the fragment
 * registers on the bus in initViews and unregisters in onDestroy.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import app.binding.RefreshList2Binding
import app.binding.ScoreItemBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.ScoreRecord
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.ui.ScoreRefreshListener
import net.duohuo.magapp.wjdaily.util.DividerItemDecoration
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.ShopOrScoreVm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ScoreDetailFragment : BaseFragment() {
    /**
     * Casts the base viewBinding on each access; the cast holds because createBinding returns a
     * RefreshList2Binding.
     */
    override val binding get() = viewBinding as RefreshList2Binding


    companion object {
        const val PAGE_START = 0
    }

    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance and
     * the same scoreList; it is created on first access.
     */
    val shopVm by lazy {
        ViewModelProvider(requireActivity())[ShopOrScoreVm::class.java]
    }

    override fun getViewModels(): Array<BaseVm>? = arrayOf(shopVm)

    val baseAdapter by lazy {
        // Starts with an empty list, which grows only through addItems in the scoreList observer.
        // Rows are built by inflating score_item and looking up its four children, failing at once
        // with the resource name of any child that is absent. On bind, a positive score gets a
        // leading plus: 5 shows as +5, while -3 and 0 show as they are.
        BindingAdapter<ScoreRecord, ScoreItemBinding>(
            ArrayList(),
            createViewBinding = { inflater, parent ->
                val view = inflater.inflate(R.layout.score_item, parent, false)
                // names the first required child view that the layout lacks
                fun missingView(id: Int) = NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
                val date = ViewBindings.findChildViewById<TextView>(view, R.id.date)
                    ?: throw missingView(R.id.date)
                val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                    ?: throw missingView(R.id.icon)
                val score = ViewBindings.findChildViewById<TextView>(view, R.id.score)
                    ?: throw missingView(R.id.score)
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    ?: throw missingView(R.id.title)
                ScoreItemBinding(view as RelativeLayout, date, icon, score, title)
            },
            onBind = { jBinding, itemInfo, _ ->
                jBinding.date.text = itemInfo.addday
                jBinding.score.text = (if (itemInfo.score > 0) "+" else "") + itemInfo.score
                when (itemInfo.type) {
                    "newscomment" -> {
                        // Each listed type string sets both a title and an icon; newscomment and
                        // readnews share an icon, as do sign and lastsign. An unlisted type sets
                        // neither, so the row keeps whatever title and icon its view already held.
                        jBinding.title.text = "评论新闻"
                        jBinding.icon.setImageResource(R.drawable.icon_imform)
                    }

                    "sign" -> {
                        jBinding.title.text = "签到"
                        jBinding.icon.setImageResource(R.drawable.icon_sign)
                    }

                    "shop" -> {
                        jBinding.title.text = "积分商城兑换"
                        jBinding.icon.setImageResource(R.drawable.icon_cart)
                    }

                    "circlecomment" -> {
                        jBinding.title.text = "评论拍客"
                        jBinding.icon.setImageResource(R.drawable.icon_paike_comment)
                    }

                    "circle" -> {
                        jBinding.title.text = "发表拍客"
                        jBinding.icon.setImageResource(R.drawable.icon_pai)
                    }

                    "readnews" -> {
                        jBinding.title.text = "阅读新闻"
                        jBinding.icon.setImageResource(R.drawable.icon_imform)
                    }

                    "login" -> {
                        jBinding.title.text = "登录"
                        jBinding.icon.setImageResource(R.drawable.icon_login)
                    }

                    "lastsign" -> {
                        jBinding.title.text = "每日签到(连续）"
                        jBinding.icon.setImageResource(R.drawable.icon_sign)
                    }

                    "share" -> {
                        jBinding.title.text = "分享新闻"
                        jBinding.icon.setImageResource(R.drawable.icon_fenxiang)
                    }

                }
            })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): RefreshList2Binding {
        return RefreshList2Binding.inflate(inflater, group, false)
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        binding.list.setHasFixedSize(true)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // Divider drawn in color_e8; the last argument converts 15 dp to pixels for the list's
        // display density.
        binding.list.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                0,
                1,
                getColorCompat(R.color.color_e8),
                DensityUtil.dpToPx(binding.list.context, 15)
            )
        )
        binding.list.adapter = baseAdapter
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(requireContext()))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(requireContext()))
        // Pull-down and pull-up get separate listeners, and each receives this fragment.
        binding.refreshLayout.setOnRefreshListener(ScoreDetailRefreshListener(this))
        binding.refreshLayout.setOnLoadMoreListener(ScoreRefreshListener(this, 2))
        // The observer is bound to the fragment's lifecycle. Records are appended, never replaced,
        // so a reload from the start must clear the adapter first. Both finish calls run because
        // either gesture may be the one waiting.
        shopVm.scoreList.observe(this) { list ->
            baseAdapter.addItems(list)
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
        }
        // Loads the first batch once the views are set up, with the same true argument that the
        // refresh event passes.
        shopVm.loadScoreRecords(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews, so the bus stops delivering to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Uses EventBus's default posting mode, so the adapter is changed on whichever thread posts
     * the event.
     */
    @Subscribe
    fun receiveMessage(eventMessage: EventMessage) {
        // Only this tag triggers a reload; every other message is ignored.
        if (eventMessage.tag == "EVENT_MESSAGE_REFRESH_USERSCORE") {
            // Clearing first matters because the observer appends; otherwise the reloaded records
            // would follow the old ones.
            baseAdapter.clearItems()
            shopVm.loadScoreRecords(true)
        }
    }

    /**
     * Adds nothing to the base behavior, so a change in visibility does not trigger loading here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

}
