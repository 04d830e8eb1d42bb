/*
 * Displays the user's followed items in a pull-to-refresh list backed by AttentionVm. onResume
 * empties the adapter and asks the view model to load again. Each emission of attentionList is
 * appended to the adapter and stops any running refresh or load-more animation. Tapping a row's
 * status label opens a confirmation dialog whose confirm action asks the view model to delete that
 * item. The id the view model then publishes removes the matching row, and after each change the
 * empty hint and the list swap visibility.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.viewbinding.ViewBinding
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import app.binding.AvatarRowBinding
import app.binding.ScreenBinding
import net.duohuo.magapp.wjdaily.AttentionInfo
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.DividerItemDecoration
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.AttentionVm
import net.duohuo.magapp.wjdaily.vm.BaseVm

class AttentionListActivity : BaseActivity<ViewBinding>() {

    /**
     * Returns the single view model as an array for BaseActivity; reading attentionVm here creates
     * it on first call.
     */
    override fun getViewModels(): Array<BaseVm> = arrayOf<BaseVm>(attentionVm)

    companion object {
        const val DEFAULT_INDEX = 0

        // Shows the empty hint when there are no items, otherwise the list
        fun updateEmptyState(activity: AttentionListActivity) {
            // A null item list counts as empty, so the hint also shows before the adapter holds
            // any list.
            if (activity.indexAdapter.items.isNullOrEmpty()) {
                (activity.binding as ScreenBinding).titleView.visibility = View.VISIBLE
                (activity.binding as ScreenBinding).refreshLayout.visibility = View.GONE
            } else {
                (activity.binding as ScreenBinding).titleView.visibility = View.GONE
                (activity.binding as ScreenBinding).refreshLayout.visibility = View.VISIBLE
            }
        }
    }

    val attentionVm by lazy { ViewModelProvider(this)[AttentionVm::class.java] }

    val indexAdapter by lazy {
        // Starts from an empty list; the two lambdas inflate an AvatarRowBinding for each row and
        // then fill it from an AttentionInfo.
        BindingAdapter<AttentionInfo, AvatarRowBinding>(arrayListOf(), { inflater, parent ->
            AvatarRowBinding.inflate(inflater, parent, false)
        }) { jBinding, itemInfo, _ ->
            jBinding.subtitle.text = itemInfo.name
            jBinding.name.text = "已关注"
            // The rounded background's radius is 15dp converted to pixels for this screen's
            // density.
            jBinding.name.background = CommonUtil.createRoundedDrawable(
                parseColor( "#1AE22315"),
                DensityUtil.dpToPx(this@AttentionListActivity,15).toFloat()
            )
            // A null icon is passed as an empty string, and the launcher icon serves as both
            // placeholder and error image.
            Glide.with(jBinding.avatar)
                .load(itemInfo.icon ?: "")
                .placeholder(R.mipmap.ic_launcher_wjdaily)
                .error(R.mipmap.ic_launcher_wjdaily)
                .into(jBinding.avatar)
            jBinding.name.clickWithTrigger {
                // Every row shares one dialog, and each tap replaces its confirm action, so
                // confirming deletes the row tapped last.
                confirmOrCancelDialog.confirmAction = {
                    attentionVm.delAttention(itemInfo.itemid)
                };
                confirmOrCancelDialog.show()
            }
            jBinding.root.clickWithTrigger {
                val intent = Intent(this, WjNoDetailActivity::class.java)
                // Passes the item to the detail screen as a NewsTypeInfo under the "info" key.
                intent.putExtraPairs("info" to NewsTypeInfo(itemInfo.name, itemInfo.itemid, itemInfo.icon))
                startActivity(intent)
            }
        }
    }

    /**
     * Built once on first use and reused by every row.
     */
    private val confirmOrCancelDialog by lazy { TwoButtonActionDialog(this).apply { titleView!!.text = "确认取消关注？" } }

    override fun createBinding() = ScreenBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()
        (binding as ScreenBinding).toolbar.name.text = "我的关注"

        (binding as ScreenBinding).recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)

            // 使用自定义的 DividerItemDecoration
            addItemDecoration(
                DividerItemDecoration(
                    this@AttentionListActivity,  // 上下文
                    0,
                    1,
                    getColorCompat(R.color.line_gray),  // 分隔线颜色
                    DensityUtil.dpToPx(context,15)
                )
            )

            adapter = indexAdapter
        }

        // 设置刷新监听器
        (binding as ScreenBinding).refreshLayout.setRefreshHeader(ClassicsHeader(this))
        (binding as ScreenBinding).refreshLayout.setRefreshFooter(ClassicsFooter(this))
        (binding as ScreenBinding).refreshLayout.setOnRefreshListener(AttentionRefreshListener(this))
        (binding as ScreenBinding).refreshLayout.setOnLoadMoreListener { attentionVm.refresh(false) }

        (binding as ScreenBinding).titleView.text = "暂无关注"
        // Items are appended, not replaced. Both finish calls run so that whichever gesture is
        // active stops.
        attentionVm.attentionList.observe(this) { items ->
            indexAdapter.addItems(items)
            (binding as ScreenBinding).refreshLayout.finishRefresh()
            (binding as ScreenBinding).refreshLayout.finishLoadMore()
            updateEmptyState(this)
        }
        // Only the first row whose itemid matches is removed. An id with no matching row leaves
        // the list unchanged, but the empty state is still rechecked.
        attentionVm.delAttentionId.observe(this) { itemid ->
            indexAdapter.items?.let { items ->
                items.find { it.itemid == itemid }?.let { item ->
                    indexAdapter.items?.remove(item)
                    indexAdapter.notifyDataSetChanged()
                }
            }
            updateEmptyState(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing before refresh(true) keeps the append-only observer from duplicating rows each
        // time the screen resumes.
        indexAdapter.clearItems()
        attentionVm.refresh(true)
    }
}
