/*
 * Shows a paged list of message-center entries of one type, passed in as the "info" extra, with
 * pull-to-refresh, load-more and per-item delete. The activity sets detailType on MsgCenterVm and
 * asks for the first load. The view model's msgCenterList LiveData then feeds the adapter, and
 * deleteMsgGuid removes single rows. Tapping a circle-type row opens SingleCircleActivity. Tapping
 * a row's icon asks for confirmation before the view model deletes that message.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding
import app.binding.ActivityMsgCenterBinding
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.MessageCenterInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.displayText
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.MsgCenterVm

class MsgCenterDetailActivity : BaseActivity<ActivityMsgCenterBinding>() {
  companion object {
    const val INITIAL_PAGE = 0
  }

  val msgVm by lazy { ViewModelProvider(this).get(MsgCenterVm::class.java) }
  /**
   * The cast throws if the "info" extra is missing or holds another type, on first access in
   * onCreate.
   */
  private val info: MessageCenterInfo by lazy { intent.getSerializableExtra("info") as MessageCenterInfo }
  /**
   * One dialog is shared by all rows, and each icon tap overwrites its confirmAction.
   */
  private val confirmDialog by lazy {
    TwoButtonActionDialog(this).apply {
      titleView!!.text = "确认删除这条消息？"
    }
  }

  val msgAdapter by lazy {
    BindingAdapter<MessageCenterInfo, ImageTextBinding>(
      ArrayList(),
      createViewBinding = { inflater: LayoutInflater, parent: ViewGroup ->
        ImageTextBinding.inflate(
          inflater,
          parent,
          false
        )
      },
      onBind = { jBinding: ImageTextBinding, itemInfo: MessageCenterInfo, _: Int ->
        val activity = this@MsgCenterDetailActivity
        with(jBinding) {
          badgeImage.setImageResource(itemInfo.typeImageRes)
          countText.text = itemInfo.typeName
          titleText.text = displayText(itemInfo.msg)
          subtitleText.text = CommonUtil.formatFriendlyDate(itemInfo.addtime)
          topLayout.background = CommonUtil.createRoundedDrawable(
            activity.getColorCompat(R.color.color_f7f7f9),
            DensityUtil.dpToPx(activity, 10)
          )
          // Branches on the activity's own info.type, not the row's, because every row shares the
          // list's type. A null selkey on a circle row throws on tap.
          rootView.clickWithTrigger {
            // Only circle messages open the circle page
            when (info.type) {
              "ciclelike", "ciclecomment" -> {
                val pairs = arrayOf(
                  "CIRCLE_GUID" to itemInfo.selkey!!,
                  "CIRCLE_PAGE_TITLE" to "拍客"
                )
                val intent = Intent(activity, SingleCircleActivity::class.java)
                intent.putExtraPairs(pairs)
                activity.startActivity(intent)
              }
            }
          }
          iconImage.clickWithTrigger {
            // Rebinding the action here makes confirming delete the row tapped last. A row with a
            // null guid closes nothing and deletes nothing.
            confirmDialog.confirmAction = {
              itemInfo.guid?.let { guid ->
                msgVm.deleteMsgCenterDetail(guid)
              }
            }
            confirmDialog.show()
          }
        }
      }
    )
  }

  override fun getViewModels(): Array<BaseVm> {
    return arrayOf(msgVm)
  }

  override fun createBinding(): ActivityMsgCenterBinding {
    return ActivityMsgCenterBinding.inflate(layoutInflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    applyDefaultSystemBars()

    with(binding) {
      titleLayout.name.text = "消息中心"

      headerLayout.background = CommonUtil.createRoundedDrawable(
        this@MsgCenterDetailActivity.getColorCompat(R.color.app_bg),
        DensityUtil.dpToPx(this@MsgCenterDetailActivity, 10)
      )
      footerView.background = CommonUtil.createRoundedDrawable(
        this@MsgCenterDetailActivity.getColorCompat(R.color.color_ff828e),
        DensityUtil.dpToPx(this@MsgCenterDetailActivity, 15)
      )

      with(refreshLayout) {
        setRefreshHeader(ClassicsHeader(this@MsgCenterDetailActivity))
        setRefreshFooter(ClassicsFooter(this@MsgCenterDetailActivity))
        // false marks a load of the next page; onCreate passes true for the initial load.
        setOnLoadMoreListener { msgVm.reloadDetail(false) }
        setOnRefreshListener(MsgCenterDetailRefreshListener(this@MsgCenterDetailActivity))
      }
      with(recyclerView) {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this@MsgCenterDetailActivity, RecyclerView.VERTICAL, false)
        adapter = msgAdapter
      }
    }
    // Each emission appends a page. When detailPage is INITIAL_PAGE + 1 (page 1), the list was
    // just loaded from the start, so old rows are cleared first and a refresh replaces rather than
    // extends.
    msgVm.msgCenterList.observe(this@MsgCenterDetailActivity) { list ->
      if (msgVm.detailPage == INITIAL_PAGE + 1) msgAdapter.clearItems()
      msgAdapter.addItems(list!!)

      with(binding) {
        if (msgAdapter.items.isNullOrEmpty()) {
          emptyView.text = "暂无消息"
          emptyView.isVisible = true
          recyclerView.isVisible = false
        } else {
          emptyView.isVisible = false
          recyclerView.isVisible = true
        }

        // Both are finished on every emission, since the observer cannot tell which gesture
        // triggered the load.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
      }
    }
    msgVm.deleteMsgGuid.observe(this@MsgCenterDetailActivity) { guid ->
      msgAdapter.items?.find { it.guid == guid }?.let {
        msgAdapter.items?.remove(it)
        msgAdapter.notifyDataSetChanged()
      }
    }
    msgVm.apply {
      // detailType must be set before reloadDetail, and a null type becomes an empty string.
      detailType = info.type ?: ""
      reloadDetail(true)
    }
  }
}
