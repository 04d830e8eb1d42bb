/*
 * Shows a paged list of message-center entries that it fetches through MsgCenterVm, with
 * pull-to-refresh and load-more. onCreate styles the layout, attaches msgAdapter and the refresh
 * callbacks, and then observes two LiveData streams. Each list emission goes to
 * msgAdapter.addItems and ends both the refresh and load-more animations. Each deleted guid
 * removes the matching row. A row tap opens the detail screen and marks the message read, while
 * the row's icon asks for confirmation before a delete.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.ImageTextBinding
import app.binding.ActivityMsgCenterBinding
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import net.duohuo.magapp.wjdaily.MessageCenterInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.displayText
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.MsgCenterVm

class MsgCenterActivity : BaseActivity<ViewBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The view model is created lazily and scoped to this activity through ViewModelProvider. It
     * is the same instance that getViewModels returns.
     */
    val msgCenterVm: MsgCenterVm by lazy {
        ViewModelProvider(this).get(MsgCenterVm::class.java)
    }

    /**
     * All rows share one dialog. Each icon click replaces confirmAction, so confirming always acts
     * on the row clicked last.
     */
    val confirmOrCancelDialog: TwoButtonActionDialog by lazy {
        TwoButtonActionDialog(this).apply {
            titleView!!.text = "确认删除这条消息？"
        }
    }

    val msgAdapter: BindingAdapter<MessageCenterInfo, ImageTextBinding> by lazy {
        BindingAdapter<MessageCenterInfo, ImageTextBinding>(
            ArrayList(),
            { layoutInflater: LayoutInflater, parent: ViewGroup ->
                ImageTextBinding.inflate(layoutInflater, parent, false)
            },
            { jBinding: ImageTextBinding, itemInfo: MessageCenterInfo, _: Int ->
                with(jBinding) {
                    badgeImage.setImageResource(itemInfo.typeImageRes)
                    countText.text = itemInfo.typeName
                    titleText.text = displayText(itemInfo.msg)
                    subtitleText.text = CommonUtil.formatFriendlyDate(itemInfo.addtime)
                    topLayout.background = CommonUtil.createRoundedDrawable(
                        getColorCompat(this@MsgCenterActivity, R.color.white), dpToPx(10)
                    )
                    dividerView.background = CommonUtil.createOvalDrawable(getColorCompat(this@MsgCenterActivity, R.color.gray_eb))
                    // dividerView is drawn as an oval and acts as the unread marker. It stays
                    // visible only while isread is zero or negative.
                    if (itemInfo.isread > 0) {
                        dividerView.visibility = View.GONE
                    } else {
                        dividerView.visibility = View.VISIBLE
                    }
                    // The item is passed under the key "info". The read flag and marker are
                    // updated locally at once, without a rebind. The server-side read call uses
                    // the message type rather than the guid, and it is sent only when type is
                    // non-null.
                    root.clickWithTrigger {
                        val intent = Intent(this@MsgCenterActivity, MsgCenterDetailActivity::class.java)
                        putExtraPairs(intent, arrayOf<Pair<String, Any?>>(Pair("info", itemInfo)))
                        startActivity(intent)
                        itemInfo.type?.let {
                            msgCenterVm.setMessageRead(it)
                        }
                        itemInfo.isread = 1
                        dividerView.visibility = View.GONE
                    }
                    iconImage.clickWithTrigger {
                        // The lambda captures this row's itemInfo. Nothing is sent when guid is
                        // null, and a null type is passed as an empty string.
                        confirmOrCancelDialog.confirmAction = {
                            itemInfo.guid?.let {
                                msgCenterVm.deleteMsgCenter(it, itemInfo.type ?: "")
                            }
                        }
                        confirmOrCancelDialog.show()
                    }
                }
            }
        )
    }

    override fun getViewModels(): Array<BaseVm>? {
        return arrayOf<BaseVm>(msgCenterVm)
    }

    /**
     * The base class holds this as a plain ViewBinding, so onCreate and the observers cast it back
     * to ActivityMsgCenterBinding.
     */
    override fun createBinding(): ViewBinding {
        return ActivityMsgCenterBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()
        with(binding as ActivityMsgCenterBinding) {
            titleLayout.name.text = "消息中心"
            headerLayout.background = CommonUtil.createRoundedDrawable(getColorCompat(this@MsgCenterActivity, R.color.gray_cb), dpToPx(10))
            footerView.background = CommonUtil.createRoundedDrawable(getColorCompat(this@MsgCenterActivity, R.color.gray_eb), dpToPx(15))
            refreshLayout.setRefreshHeader(ClassicsHeader(this@MsgCenterActivity))
            refreshLayout.setRefreshFooter(ClassicsFooter(this@MsgCenterActivity))
            // Load-more asks for the page after the view model's current page. For example, with
            // page 2 it requests page 3.
            refreshLayout.setOnLoadMoreListener { msgCenterVm.loadMsgCenterPage(msgCenterVm.page + 1) }
            refreshLayout.setOnRefreshListener(MsgCenterRefreshListener(this@MsgCenterActivity))
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(this@MsgCenterActivity, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = msgAdapter
        }
        // Every emission goes to addItems, and a null value throws on the `!!`. The empty check
        // looks at the adapter's whole list after adding, so an empty later page leaves existing
        // rows shown. Both finish calls run whichever gesture triggered the load.
        msgCenterVm.msgCenterList.observe(this, Observer {
            msgAdapter.addItems(it!!)
            if (msgAdapter.items.isNullOrEmpty()) {
                (binding as ActivityMsgCenterBinding).emptyView.text = "暂无消息"
                (binding as ActivityMsgCenterBinding).emptyView.visibility = View.VISIBLE
                (binding as ActivityMsgCenterBinding).recyclerView.visibility = View.GONE
            } else {
                (binding as ActivityMsgCenterBinding).emptyView.visibility = View.GONE
                (binding as ActivityMsgCenterBinding).recyclerView.visibility = View.VISIBLE
            }
            (binding as ActivityMsgCenterBinding).refreshLayout.finishRefresh()
            (binding as ActivityMsgCenterBinding).refreshLayout.finishLoadMore()
        })

        // Only the first item whose guid matches is removed. If no item matches, the list is left
        // unchanged. notifyDataSetChanged then rebinds every row.
        msgCenterVm.deleteMsgGuid.observe(this, Observer {
            msgAdapter.items?.find { info ->
                info.guid == it
            }?.let { item ->
                msgAdapter.items?.remove(item)
                msgAdapter.notifyDataSetChanged()
            }
        })

        // The first load starts only after both observers are registered, so its result reaches
        // them.
        msgCenterVm.getMsgCenter()
    }

}
