/*
 * Shows a pull-to-refresh list of NewsTypeInfo rows. Each row has a title, a friendly date, a
 * rounded icon and a red marker bar, and a tap opens TopicArticleActivity for that row.
 * createBinding builds the screen binding by hand and initViews sets up the list with mAdapter.
 * initViews also subscribes a TopicListObserver to newsVm.newsDics. loadTopics asks newsVm for
 * data using the "itemId" argument. The flags isVisibleToUser and firstLoad are shared between
 * setUserVisibleHint and initViews, so a fetch starts once, from whichever of the two first finds
 * the page visible.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.binding.RefreshRecyclerBinding
import app.binding.TopicItemBinding
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.TopicArticleActivity
import net.duohuo.magapp.wjdaily.ui.custom.font.TopicFontTextView
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.DividerItemDecoration
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.NewsVm

class TopicFragment : BaseFragment() {

    companion object {
        const val START_INDEX = 0
    }

    /**
     * Last value passed to setUserVisibleHint; it lets initViews start a load when the hint
     * arrived before the view existed.
     */
    private var isVisibleToUser = false;
    /**
     * Stays true until loadTopics runs for the first time, and is never set back.
     */
    private var firstLoad = true

    private val newsVm by lazy {
        ViewModelProvider(this).get(NewsVm::class.java)
    }

    val mAdapter by lazy {
        // The first lambda builds a row binding by hand from item_topic. The trailing lambda fills
        // that binding for one NewsTypeInfo on every bind.
        BindingAdapter<NewsTypeInfo, TopicItemBinding>(mutableListOf(), inflate@{ inflater: LayoutInflater, parent: ViewGroup ->
            val view = inflater.inflate(R.layout.item_topic, parent, false)
            // the first missing child view decides the error message
            var id = R.id.barView
            val divider = ViewBindings.findChildViewById<View>(view, id)
            if (divider != null) {
                id = R.id.picView
                val picView = ViewBindings.findChildViewById<ImageView>(view, id)
                if (picView != null) {
                    id = R.id.timeView
                    val name = ViewBindings.findChildViewById<TextView>(view, id)
                    if (name != null) {
                        id = R.id.titleView
                        val content = ViewBindings.findChildViewById<TopicFontTextView>(view, id)
                        if (content != null) {
                            // The row root must be a LinearLayout, otherwise this cast throws
                            // ClassCastException.
                            return@inflate TopicItemBinding(view as LinearLayout, divider, picView, name, content)
                        }
                    }
                }
            }
            // id still holds the first lookup that returned null, so the message names the view
            // that is missing.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }) { jBinding, itemInfo, pos ->
            jBinding.content.text = itemInfo.name
            // addtime goes through CommonUtil.formatFriendlyDate rather than being shown raw.
            jBinding.name.text = CommonUtil.formatFriendlyDate(itemInfo.addtime)
            val url = itemInfo.icon.orEmpty()
            // The 5 is in dp and becomes pixels for the device density; requireContext throws if
            // the fragment is detached when a row binds.
            val radius = requireContext().dpToPx(5)
            Glide.with(jBinding.avatar)
                .load(url)
                .placeholder(R.drawable.public_default_error)
                .error(R.drawable.public_default_error)
                .transforms(RoundedCorners(radius))
                .into(jBinding.avatar)
            // A new drawable is built on each bind, with a fixed red color and a 2 dp value.
            jBinding.divider.background = CommonUtil.createRoundedDrawable(
                parseColor("#E22315"),
                requireContext().dpToPx(2)
            )
            // Each bind installs a new click handler, so a recycled row opens the item it
            // currently shows, which travels as the "info" extra.
            jBinding.root.clickWithTrigger {
                val intent = Intent(context, TopicArticleActivity::class.java)
                intent.putExtraPairs("info" to itemInfo)
                startActivity(intent)
            }

        }
    }

    /**
     * Inflates fragment_topic without attaching it, then looks up the recycler first and the
     * refresh layout second. The error names whichever of the two was missing first.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_topic, container, false)
        var id = R.id.mRecyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = R.id.refreshLayout
            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, id)
            if (refreshLayout != null) {
                return RefreshRecyclerBinding(view as LinearLayout, recyclerView, refreshLayout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        (binding!! as RefreshRecyclerBinding).run {
            // Fresh header and footer instances are created each time the view is built.
            refreshLayout.setRefreshHeader(ClassicsHeader(context))
            refreshLayout.setRefreshFooter(ClassicsFooter(context))
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.isFocusable = false
            recyclerView.setHasFixedSize(true)

            // The divider is inset by 15 dp; the orientation and thickness values are passed
            // through unchanged.
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    context = context,
                    orientation = 0,
                    thickness = 1,
                    color = getColorCompat(R.color.public_split_line_color),
                    inset = requireContext().dpToPx(15),
                )
            )
            // Only the top padding is set, to 25 dp, and the other sides are set to zero.
            recyclerView.setPadding(0, requireContext().dpToPx(25), 0, 0)
            val linearLayoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = mAdapter
            // Tied to viewLifecycleOwner, so updates stop when this view is destroyed and a new
            // observer is added when the view is rebuilt.
            newsVm.newsDics.observe(viewLifecycleOwner, TopicListObserver(this@TopicFragment))
            // Covers a visible hint that came while isAdded was still false, when
            // setUserVisibleHint itself skipped loading.
            if (isVisibleToUser && firstLoad) {
                loadTopics()
            }
        }

    }

    override fun getViewModels(): Array<BaseVm>? {
        return arrayOf(newsVm)
    }

    /**
     * Loading runs at most once, on the first visible hint while attached, or in initViews when
     * that hint came before attaching; firstLoad is cleared even when "itemId" is absent, so a
     * missing id is never retried.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser && firstLoad && isAdded) {
            loadTopics()
        }
    }

    private fun loadTopics() {
        // The flag is cleared before the argument is read, so a second call cannot fetch again.
        firstLoad = false
        arguments?.getString("itemId")?.let {
            newsVm.loadNewsDic(it)
        }
    }

}
