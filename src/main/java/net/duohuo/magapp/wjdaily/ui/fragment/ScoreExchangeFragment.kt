/*
 * Shows exchangeable goods as a two-column grid inside a pull-to-refresh layout and opens a web
 * page for a tapped good. onInit sets up the list, adapter, header, footer and listeners, then
 * asks ShopOrScoreVm for goods. Each list that goodsList emits goes to the adapter and ends both
 * the refresh and load-more indicators. The adapter binds item_score_good by hand and fills each
 * row from a GoodInfo.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

import app.binding.ItemScoreGoodBinding
import app.binding.RefreshList2Binding

import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.GoodInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.ui.GoodCircleRefreshListener
import net.duohuo.magapp.wjdaily.ui.WebActivity
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.ShopOrScoreVm

class ScoreExchangeFragment : BaseFragment() {
    companion object {
        const val defaultIndex:Int = 0
    }

    /**
     * Created on first access through this fragment's ViewModelProvider, and it is the instance
     * getViewModels returns.
     */
    val shopVm by lazy { ViewModelProvider(this)[ShopOrScoreVm::class.java] }

    val baseAdapter: BindingAdapter<GoodInfo, ItemScoreGoodBinding> by lazy {
        BindingAdapter<GoodInfo, ItemScoreGoodBinding>(
            mutableListOf(),
           itemBinding@{inflater, parent ->
                val view = inflater.inflate(
                    R.layout.item_score_good, parent, false
                )
                // Look up the child views in order; the first one missing is reported
                var missingId = R.id.name_text
                val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.name_text)
                if (nameText != null) {
                    missingId = R.id.stock_text
                    val stockText = ViewBindings.findChildViewById<TextView>(view, R.id.stock_text)
                    if (stockText != null) {
                        missingId = R.id.pic_view
                        val picView = ViewBindings.findChildViewById<ImageView>(view, R.id.pic_view)
                        if (picView != null) {
                            missingId = R.id.price_text
                            val priceText = ViewBindings.findChildViewById<TextView>(view, R.id.price_text)
                            if (priceText != null) {
                                // The root is cast to LinearLayout, so a layout with a different
                                // root type fails here with a ClassCastException, not with the
                                // missing-view error below.
                                val binding = ItemScoreGoodBinding(
                                    view as LinearLayout, nameText,
                                    stockText, picView,
                                    priceText
                                )
                                return@itemBinding binding
                            }
                        }
                    }
                }
                // missingId still holds the ID of the first lookup that returned null. If
                // name_text is absent, the later views are never looked up and the message names
                // name_text.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            },
            {jBinding,itemInfo,pos->
                val lp = jBinding.root.layoutParams as RecyclerView.LayoutParams

                // In the two-span grid, position 3 is odd and gets a 10dp end margin with no start
                // margin, while position 4 gets the reverse, so only the outer side of each pair
                // is padded.
                if (pos % 2 != 0) { // 大于0的奇数
                    lp.setMarginEnd(DensityUtil.dpToPx(requireContext(),10))
                    lp.setMarginStart(DensityUtil.dpToPx(requireContext(),0))
                } else {
                    lp.setMarginEnd(DensityUtil.dpToPx(requireContext(),0))
                    lp.setMarginStart(DensityUtil.dpToPx(requireContext(),10))
                }

                jBinding.root.layoutParams = lp

                jBinding.nameText.text = itemInfo.goodname
                // A null amount shows as empty; otherwise every ".00" is removed, so "120.00"
                // becomes "120" while "120.50" is unchanged.
                jBinding.priceText.text = itemInfo.amount?.replace(".00","",false) ?: ""
                jBinding.stockText.text = "库存 ${itemInfo.num}"

                val layoutParams = jBinding.picView.layoutParams
                // Half of the screen width after 40dp is taken off; if 40dp maps to 120px on a
                // 1080px-wide screen, the height is (1080 - 120) / 2 = 480px.
                layoutParams.height =
                    ((resources.displayMetrics.widthPixels * 1.0f).toInt() - DensityUtil.dpToPx(
                        requireContext(),
                        40
                    )) / 2
                val picView = jBinding.picView
                val pic = itemInfo.pic ?: ""
                val radius = DensityUtil.dpToPx(requireContext(), 5)
                // Rounded corners, with the same default drawable while loading and on failure
                Glide.with(picView)
                    .load(pic)
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .transform(MultiTransformation(RoundedCorners(radius)))
                    .into(picView)

                // The page address carries the good's guid, and WebActivity receives a fixed title
                // along with it.
                jBinding.root.clickWithTrigger {
                     val url = "https://app.example:9906/shop/gooddetail.html?id=${itemInfo.guid}"
                    val intent = Intent(context,WebActivity::class.java)
                    intent.putExtraPairs(
                        "url" to url,
                        "title" to "积分商城",
                    )
                    startActivity(intent)
                }
            }
        )
    }

    /**
     * Hands this fragment's single view model to BaseFragment.
     */
    override fun getViewModels(): Array<BaseVm>? {
        return arrayOf(shopVm)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ViewBinding {
        // Not attached to the container here; this is the binding that onInit later casts to
        // RefreshList2Binding.
        return RefreshList2Binding.inflate(inflater, viewGroup, false)
    }

    /**
     * The binding is always the RefreshList2Binding made by createBinding, so these casts hold
     * once it exists.
     */
    override fun onInit() {
        (binding!! as RefreshList2Binding).list.setHasFixedSize(true)
        (binding!! as RefreshList2Binding).list.layoutManager= GridLayoutManager(requireContext(),2)
        (binding!! as RefreshList2Binding).list.adapter=baseAdapter

        val refreshHeader = ClassicsHeader(requireContext())
        (binding!! as RefreshList2Binding).refreshLayout.setRefreshHeader(refreshHeader)

        val refreshFooter = ClassicsFooter(requireContext())
        (binding!! as RefreshList2Binding).refreshLayout.setRefreshFooter(refreshFooter)
        (binding!! as RefreshList2Binding).refreshLayout.setOnRefreshListener(ScoreExchangeRefreshListener(this))
        (binding!! as RefreshList2Binding).refreshLayout.setOnLoadMoreListener(GoodCircleRefreshListener(this, 1))
        // onlyAvailable is set before the first refreshGoods call, which is made with true.
        shopVm.onlyAvailable = true
        shopVm.refreshGoods(true)

        // Uses the fragment as the lifecycle owner. A null emission fails on !!, and both
        // indicators are finished on every emission, whichever one was running.
        shopVm.goodsList.observe(this) {
            baseAdapter.addItems(it!!)
            (binding!! as RefreshList2Binding).refreshLayout.finishLoadMore()
            (binding!! as RefreshList2Binding).refreshLayout.finishRefresh()
        }
    }

    /**
     * Only forwards to the superclass.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
