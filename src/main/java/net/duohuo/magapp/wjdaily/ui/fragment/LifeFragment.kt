/*
 * Builds a screen with a banner pager, a header of fixed cards and a two-column grid of goods,
 * each fed by its own ViewModel. createBinding finds the views by hand and builds the
 * ListPanelBinding that every later step reads through binding. onInit observes the banner list
 * and then asks newsVm to load it. onViewCreated styles the header, registers with EventBus, wires
 * the clicks to activities or posted events, observes goods and the top circle, and only then
 * requests their data. Two EventBus subscriptions react to outside events: one advances the banner
 * and one toggles the unread dot.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ListPanelBinding
import app.binding.LayoutLifeHeaderBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.UnReadMsgCount
import net.duohuo.magapp.wjdaily.adapter.AdViewpagerAdapter
import net.duohuo.magapp.wjdaily.adapter.LifeAdapter
import net.duohuo.magapp.wjdaily.applyCorners
import net.duohuo.magapp.wjdaily.openUrl
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.ui.LiveListActivity
import net.duohuo.magapp.wjdaily.ui.PaiKeActivity
import net.duohuo.magapp.wjdaily.ui.SingleCircleActivity
import net.duohuo.magapp.wjdaily.ui.WebActivity
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.CircleVm
import net.duohuo.magapp.wjdaily.vm.NewsVm
import net.duohuo.magapp.wjdaily.vm.ShopOrScoreVm
import net.duohuo.magapp.wjdaily.vm.UserOperateVm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import net.duohuo.magapp.wjdaily.displayText
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.putExtraPairs

class LifeFragment : BaseFragment() {

    /**
     * Starts empty and is filled only by the goodsList observer in onViewCreated, which replaces
     * adapter.goods on each emission.
     */
    val adapter: LifeAdapter by lazy { LifeAdapter(ArrayList()) }
    /**
     * The first lambda takes the clicked banner item and opens its url. The second binds an image
     * into its receiver view, and a null url becomes an empty string.
     */
    val bannerAdapter by lazy {
        AdViewpagerAdapter(requireContext(), mutableListOf(), {
            val url = it.url
            openUrl(requireContext(), url)
        }, { url ->
            val imageUrl = url?:""
            // The 8dp radius is converted to pixels so RoundedCorners gets a pixel value. The
            // pic_zw drawable stands in while loading and on error.
            val radius = DensityUtil.dpToPx(context, 8)
            Glide.with(this).asDrawable().apply {
                load(imageUrl)
                error(R.drawable.pic_zw).placeholder(R.drawable.pic_zw)
                transform(MultiTransformation(RoundedCorners(radius)))
            }.into(this)
        })
    }
    /**
     * Each ViewModel is scoped to this fragment and created on first access, so all of them
     * survive view recreation together with the fragment.
     */
    val shopVm by lazy { ViewModelProvider(this)[ShopOrScoreVm::class.java] }
    val newsVm by lazy { ViewModelProvider(this)[NewsVm::class.java] }
    val circleVm by lazy { ViewModelProvider(this)[CircleVm::class.java] }
    private val userOperateVm by lazy { ViewModelProvider(this)[UserOperateVm::class.java] }

    // The base class keeps the binding untyped; every access re-reads and casts it
    override val binding: ListPanelBinding
        get() = viewBinding!! as ListPanelBinding

    /**
     * Only newsVm is returned here. shopVm, circleVm and userOperateVm are not part of this array.
     */
    override fun getViewModels(): Array<BaseVm>? = arrayOf(newsVm)

    /**
     * Inflates without attaching to parent, then resolves the header and five more views in a
     * fixed order. The header is wrapped in its own LayoutLifeHeaderBinding.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_life, parent, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.headerLayout
        // id is reassigned before each lookup, so the exception names the first view that was
        // absent. For example, if the header is found but mRecyclerView is not, the message
        // carries mRecyclerView's resource name.
        val headerView = ViewBindings.findChildViewById<View>(view, R.id.headerLayout)
        if (headerView != null) {
            val header = LayoutLifeHeaderBinding.bind(headerView)
            id = R.id.mRecyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.mRecyclerView)
            if (recyclerView != null) {
                id = R.id.msgLayout
                val topLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.msgLayout)
                if (topLayout != null) {
                    id = R.id.msgPointView
                    val divider = ViewBindings.findChildViewById<View>(view, R.id.msgPointView)
                    if (divider != null) {
                        id = R.id.msgView
                        val leftIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.msgView)
                        if (leftIcon != null) {
                            id = R.id.scanCodeView
                            val rightIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.scanCodeView)
                            if (rightIcon != null) {
                                // The layout root must be a LinearLayout, or this cast throws.
                                // msgPointView becomes divider, msgView becomes leftIcon, and
                                // scanCodeView becomes rightIcon.
                                return ListPanelBinding(view as LinearLayout, header, recyclerView, topLayout, divider, leftIcon, rightIcon)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The banner observer is tied to the fragment's own lifecycle and is registered before
     * loadLiftBanner, so the first result reaches it.
     */
    override fun onInit() {
        newsVm.liftBannerList.observe(this, Observer { list ->
            bannerAdapter.apply {
                // The banner data is replaced rather than appended. Exactly four FIT_XY image
                // views are then rebuilt, whatever the list length.
                bannerList.clear()
                bannerList.addAll(list!!)
                imageViews.clear()
                repeat(4) {
                    val imageView = ImageView(context).apply {
                        scaleType = ImageView.ScaleType.FIT_XY
                    }
                    imageViews.add(imageView)
                }
                notifyDataSetChanged()
            }
            bannerAdapter.notifyDataSetChanged()
            //设置指示器样式
            val layoutParams = binding.header.indicator.layoutParams
            // The indicator width is fixed at three times 10dp, not scaled by the item count. For
            // example, if 10dp converts to 30px, the width is 90px.
            layoutParams.width =
                DensityUtil.dpToPx(requireContext(), 10) * 3
            //绑定指示器与viewpager
            binding.header.indicator.apply {
                // Sized by the emitted list, not looping.
                setViewPager(binding.header.pager, list.size, false)
                // Redraws the indicator after it is bound to the pager with the new count.
                invalidate()
            }
        })
        // Triggers the fetch whose result the observer above handles.
        newsVm.loadLiftBanner()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, so events stop reaching this instance once
        // it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. The pager moves one page forward with smooth scrolling only
     * when the tag matches, at least one banner exists and the fragment is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventMessage: EventMessage) {
        if (eventMessage.tag == "EVENT_MESSAGE_SCROLL_BANNER" && bannerAdapter.bannerList.isNotEmpty() && isVisible) {
            binding.header.pager.setCurrentItem(binding.header.pager.currentItem + 1, true)
        }
    }

    /**
     * A count above zero shows the red dot. Zero or a negative count hides it with GONE, which
     * frees its space.
     */
    @Subscribe
    fun onMessageCntChange(unReadMsgCount: UnReadMsgCount) {
        binding.divider.visibility = if (unReadMsgCount.unReadCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * initViews runs before anything else here. The isRegistered check matters because this method
     * can run again for a new view while the same instance stays registered, and EventBus rejects
     * a second registration.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.run {
            // Neither icon opens a screen itself. Each posts a tagged EventMessage for whichever
            // subscriber handles that tag.
            rightIcon.clickWithTrigger{ EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_CODE_QRCODE")) }
            leftIcon.clickWithTrigger { EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_OPEN_MESSAGECENTER")) }
            // The red oval is the unread dot that onMessageCntChange shows or hides.
            divider.background = CommonUtil.createOvalDrawable(getColorCompat(R.color.red))
            recyclerView.setHasFixedSize(true)
            // A two-column grid whose span per item is decided by the lookup below.
            recyclerView.layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Items take the full row while the adapter's view type is 0
                    override fun getSpanSize(position: Int): Int {
                        // The span depends on the adapter's view type: type 0 rows fill the row.
                        if (adapter.getItemViewType(position) == 0) {
                            // A type 0 item returns 2 and fills the row. Any other type returns 1
                            // and takes half of it.
                            return spanCount
                        }
                        return 1
                    }
                }
            }
            header.apply {
                val imgRadius = DensityUtil.dpToPx(requireContext(), 10).toFloat()
                val screenWidth = DensityUtil.widthPercent(requireContext(), 1.0f)
                // The header height follows the screen width minus 40dp. For example, with a width
                // of 1080px and 40dp as 120px, the height is 960 × 1.3869047 / 2 ≈ 665.7,
                // truncated to 665.
                headerLayout.layoutParams.height = ((((screenWidth - DensityUtil.dpToPx(requireContext(), 40))) * 1.3869047f / 2).toInt())
                // The banner pager uses the lazily built bannerAdapter, which the banner observer
                // later fills.
                pager.adapter = bannerAdapter
                headerLayout.background = CommonUtil.createRoundedDrawable(requireContext().getColorCompat(R.color.white), imgRadius)
                cardLayout.background = CommonUtil.createRoundedDrawable(requireContext().getColorCompat(R.color.white), imgRadius)
                bannerLayout.applyCorners(bottomRights = DensityUtil.dpToPx(requireContext(), 5).toFloat())
                headerLayout.applyCorners(bottomRights = DensityUtil.dpToPx(requireContext(), 5).toFloat())
                cardLayout.applyCorners(bottomRights = DensityUtil.dpToPx(requireContext(), 5).toFloat())
                // These texts are fixed here and are not read from any ViewModel.
                tabText.text = "共40万人在讨论"
                cardText.text = "东太湖论坛"
                // Opens WebActivity, with url and title passed as extras through putExtraPairs.
                cardLayout.clickWithTrigger {
                    val pairs = arrayOf<Pair<String, Any?>>("url" to "https://forum.citynews.example/bbs/forum.php?mobile=yes", "title" to "东太湖论坛")
                    val intent = Intent(context, WebActivity::class.java)
                    putExtraPairs(intent, pairs)
                    startActivity(intent)
                }
                actionText.clickWithTrigger {
                    val context = requireContext()
                    // Unlike the card, this also passes share set to false and starts the activity
                    // from requireContext().
                    val pairs = arrayOf<Pair<String, Any?>>("url" to "https://app.citynews.example:9907/shop/goodslist", "title" to "今日商城", "share" to false)
                    val intent = Intent(context, WebActivity::class.java)
                    putExtraPairs(intent, pairs)
                    context.startActivity(intent)
                }
                val lst = listOf(R.drawable.tag0, R.drawable.tag1, R.drawable.tag2)
                for (res in lst) {
                    val iconView = ImageView(context).apply icon@{
                        setImageResource(res)
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            rightMargin = DensityUtil.dpToPx(this@icon.context, 6)
                        }
                    }
                    infoLayout.addView(iconView)
                }
                actionLayout.background = CommonUtil.createRoundedDrawable(requireContext().getColorCompat(R.color.white), imgRadius)
                footerLayout.background = CommonUtil.createRoundedDrawable(requireContext().getColorCompat(R.color.white), imgRadius)
                badgeLayout.background = CommonUtil.createRoundedDrawable(requireContext().getColorCompat(R.color.white), imgRadius)
                // Fills footerText with a top-to-bottom gradient between the two colors, with a
                // 20dp corner radius.
                footerText.background = CommonUtil.createGradientDrawable(intArrayOf(parseColor("#FA7268"), parseColor("#FF382D")), GradientDrawable.Orientation.TOP_BOTTOM, DensityUtil.dpToPx(requireContext(), 20).toFloat())
                actionLayout.applyCorners(bottomRights = DensityUtil.dpToPx(requireContext(), 5).toFloat())
                footerLayout.applyCorners(bottomRights = DensityUtil.dpToPx(requireContext(), 5).toFloat())
                badgeLayout.applyCorners(bottomRights = DensityUtil.dpToPx(requireContext(), 5).toFloat())
            }
            // Opens PaiKeActivity with no extras.
            header.actionLayout.clickWithTrigger { startActivity(Intent(context, PaiKeActivity::class.java)) }
            header.footerLayout.clickWithTrigger {
                // Same pattern as the shop link: url and title extras with share set to false.
                val pairs = arrayOf<Pair<String, Any?>>("url" to "https://app.citynews.example:9906/park/scorepark.html", "title" to "积分乐园", "share" to false)
                val intent = Intent(context, WebActivity::class.java)
                putExtraPairs(intent, pairs)
                startActivity(intent)
            }
            // Opens LiveListActivity with no extras.
            header.badgeLayout.clickWithTrigger { startActivity(Intent(context, LiveListActivity::class.java)) }
            recyclerView.adapter = adapter
            userOperateVm.liveTokenLiveData().observe(viewLifecycleOwner, Observer {
            })
            // Observers are attached before shopVm.getGoods() and circleVm.getCircleTop() run, so
            // their first results reach these handlers.
            shopVm.goodsList.observe(viewLifecycleOwner, Observer { goodList ->
                adapter.goods.run {
                    // Each emission replaces the goods already held. Earlier items are cleared
                    // first.
                    clear()
                    addAll(goodList!!)
                    adapter.notifyDataSetChanged()
                }
            })
            // A null info still updates the header: the texts go through displayText(null), and
            // the avatar loads an empty URL, so default3 is shown.
            circleVm.topCircleList.observe(viewLifecycleOwner, Observer { info ->
                binding.header.nameText.text = displayText(info?.msgContent)
                binding.header.avatarImage.apply {
                    val avatar = info?.pic?:""
                    Glide.with(this).asDrawable().apply {
                        load(avatar)
                        error(R.drawable.default3).placeholder(R.drawable.default3)
                    }.into(this)
                }
                binding.header.subtitleText.text = displayText(info?.name)
                if (info != null) {
                    binding.header.headerLayout.clickWithTrigger {
                        // The guid is read when the header is clicked, not when info arrives, and
                        // !! throws if it is null at that time.
                        val guid = info.guid!!
                        val pairs = arrayOf<Pair<String, Any?>>("CIRCLE_GUID" to guid)
                        val intent = Intent(context, SingleCircleActivity::class.java)
                        putExtraPairs(intent, pairs)
                        startActivity(intent)
                    }
                }else {
                    // Replacing the listener with an empty one stops a click from opening the
                    // circle from an earlier emission after info becomes null.
                    binding.header.headerLayout.clickWithTrigger {
                    }
                }
            })
            // Called after the observer is attached, so the first top-circle result updates the
            // header.
            circleVm.getCircleTop()
        }
        // Runs after the goods observer is attached inside binding.run, so the first goods result
        // fills the grid.
        shopVm.getGoods()
    }

    companion object {
        const val initialIndex = 0
    }
}
