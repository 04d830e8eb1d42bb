/*
 * Shows the detail screen for one radio channel, passed in as a serialized NewsTypeInfo, with a
 * header and a paged list of its programmes loaded through FmRadioVm. Pages arrive through the
 * radioDetailList LiveData: page 1 replaces the list and later pages append to it. Later pages are
 * requested when the last row scrolls into view, and pull-to-refresh handles the reload. Tapping a
 * row stores its guid in playingGuid, posts a PlayFmInfo event over EventBus and rebinds the rows
 * so the highlight moves. The share dialog builds its link from the channel guid and that same
 * playingGuid.
 */
package net.duohuo.magapp.wjdaily.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.scwang.smart.refresh.header.ClassicsHeader
import com.shuyu.gsyvideoplayer.GSYVideoManager
import app.binding.ExpandableItemBinding
import app.binding.IconTextItemBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.PlayFmInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.ui.custom.ShareDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.DividerItemDecoration
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.FmRadioVm
import org.greenrobot.eventbus.EventBus

class FmRadioDetailActivity : BaseActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Scoped to this activity through ViewModelProvider and created on first access, so the
     * observer, scroll listener and refresh calls all share one instance.
     */
    val fmRadioVm by lazy { ViewModelProvider(this)[FmRadioVm::class.java] }
    /**
     * Read lazily from the "info" extra; the non-null cast throws if the extra is missing or of
     * another type.
     */
    private val newsTypeInfo by lazy { intent.getSerializableExtra("info") as NewsTypeInfo }
    private val shareDialog by lazy {
        // The dialog hands back a string: "COPYURL" copies the share link, and any other value is
        // used as the ShareSDK platform name.
        ShareDialog(this) {
            if (it == "COPYURL") {
                CommonUtil.copyToClipboard(
                    this,
                    "https://app.example:9906/share/audioshare.html?itemid=" + newsTypeInfo.guid + "&playId=" + playingGuid
                )
                showToast(this, "复制成功")
            } else {
                val sp = Platform.ShareParams()

                val url =
                    "https://app.example:9906/share/audioshare.html?itemid=" + newsTypeInfo.guid + "&playId=" + playingGuid

                sp.title = newsTypeInfo.name
                sp.titleUrl = url
                sp.text = "权威新闻、互动直播、城市服务、生活指南"
                sp.url = url
                // imageUrl is set to empty here, so the check below always passes and the bundled
                // default image is sent as imageData.
                sp.imageUrl = ""
                if (!sp.imageUrl.startsWith("http")) {
                    sp.imageUrl = ""
                    sp.imageData = BitmapFactory.decodeResource(resources, R.mipmap.bg_default_image)
                }
                sp.shareType = Platform.SHARE_WEBPAGE
                val platForm: Platform = ShareSDK.getPlatform(it)
                platForm.platformActionListener = SilentShareListener()
                platForm.share(sp)
            }
        }

    }
    /**
     * Starts empty, so a share made before any row is tapped carries an empty playId; a row tap
     * sets it.
     */
    private var playingGuid: String? = ""
    private val adapter: BindingAdapter<NewsTypeInfo, IconTextItemBinding> by lazy {
        BindingAdapter<NewsTypeInfo, IconTextItemBinding>(
            ArrayList(),
            { inflater, parent -> IconTextItemBinding.inflate(inflater, parent, false) },
            { jBinding, itemInfo, _ ->

                jBinding.titleView.text = itemInfo.title
                // The default icon and colour are reset on every bind because rows are recycled;
                // without this, a highlighted view could keep its highlight when reused for
                // another item.
                jBinding.iconView.setImageResource(R.drawable.ic_mic_wite)
                jBinding.titleView.setTextColor(getColorCompat(R.color.text_primary))
                jBinding.root.clickWithTrigger {
                    // The whole current list and the channel icon go with the event, then every
                    // row is rebound so only the newly chosen row is highlighted.
                    playingGuid = itemInfo.guid
                    EventBus.getDefault()
                        .post(PlayFmInfo(itemInfo.guid, itemInfo.title, itemInfo.url, newsTypeInfo.icon, adapter.items))
                    adapter.notifyDataSetChanged()
                }

                // Rows without a guid keep the default look and are never highlighted.
                when (itemInfo.guid) {
                    null -> return@BindingAdapter
                }
                // highlight the item that is selected or currently playing
                if (playingGuid == itemInfo.guid ||
                    GSYVideoManager.instance()
                        .isPlaying && GSYVideoManager.instance().playTag.contains(itemInfo.guid)
                ) {
                    // By operator precedence the condition reads as "tapped row, or (player is
                    // playing and its playTag contains this guid)". Matching rows get a 16dp
                    // playing icon and the primary text colour.
                    Glide.with(jBinding.iconView).load(R.drawable.playing_icon)
                        .override(
                            DensityUtil.dpToPx(this@FmRadioDetailActivity, 16),
                            DensityUtil.dpToPx(this@FmRadioDetailActivity, 16)
                        )
                        .into(jBinding.iconView)
                    jBinding.titleView.setTextColor(getColorCompat(R.color.primary))
                }

            })
    }

    /**
     * onCreate casts binding to ExpandableItemBinding throughout, which depends on this method
     * returning that type.
     */
    override fun createBinding(): ViewBinding {
        return ExpandableItemBinding.inflate(layoutInflater);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        applyDefaultSystemBars()
        (binding as ExpandableItemBinding).toolbar.name.text = newsTypeInfo.name ?: ""
        (binding as ExpandableItemBinding).toolbar.icon.setImageResource(R.drawable.zhibo_share)
        (binding as ExpandableItemBinding).toolbar.icon.clickWithTrigger {
            // The dialog is built on the first tap, because it is lazy.
            shareDialog.show()
        }
        (binding as ExpandableItemBinding).countView.text = newsTypeInfo.name ?: ""

        // A null icon is passed as an empty string; the default image is shown while loading and
        // on error, with 5dp rounded corners.
        Glide.with((binding as ExpandableItemBinding).avatarView).asBitmap().load(newsTypeInfo.icon ?: "")
            .error(R.mipmap.bg_default_image).placeholder(R.mipmap.bg_default_image)
            .transform(MultiTransformation(RoundedCorners(DensityUtil.dpToPx(this, 5))))
            .into((binding as ExpandableItemBinding).avatarView)
        (binding as ExpandableItemBinding).expandText.setText(newsTypeInfo.remark ?: "")
        (binding as ExpandableItemBinding).titleView.text = "全部播放"
        val recyclerView = (binding as ExpandableItemBinding).recyclerView
        recyclerView.setHasFixedSize(true);
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                0,
                1,
                getColorCompat(R.color.divider),
                DensityUtil.dpToPx(recyclerView.context, 15)
            )
        )
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val itemCount: Int = manager.itemCount
                // Loads the next page once the last row is visible, because positions start at 0.
                // For example, with 20 rows the last position is 19, and 19 + 1 == 20. No page is
                // asked for while one is still loading.
                if (manager.findLastVisibleItemPosition() + 1 == itemCount && !fmRadioVm.loading)           //数组从0开始，加1
                {
                    fmRadioVm.refresh(false)
                }
            }
        })

        (binding as ExpandableItemBinding).refreshLayout.setRefreshHeader(ClassicsHeader(this));
        (binding as ExpandableItemBinding).refreshLayout.setEnableLoadMore(false)
        (binding as ExpandableItemBinding).refreshLayout.setOnRefreshListener(FmRadioRefreshListener(this))
        // The page number picks between replace and append. For example, a 20-item page 1 replaces
        // the list, and a 20-item page 2 then grows it to 40. In both cases the refresh header is
        // stopped afterwards.
        fmRadioVm.radioDetailList.observe(this) {
            if (fmRadioVm.page == 1) {        //刷新
                adapter.items?.clear()
                val start = adapter.items?.size
                adapter.items?.addAll(it)
                adapter.notifyDataSetChanged()  //刷新基本正常使用的方式
            } else {            //加载
                val start = adapter.items?.size
                adapter.items?.addAll(it)
                adapter.notifyDataSetChanged()  //刷新基本正常使用的方式
            }
            (binding as ExpandableItemBinding).refreshLayout.finishRefresh()
        }
        // A null channel guid becomes an empty category. It is assigned before refresh(true)
        // starts the first load.
        fmRadioVm.category = newsTypeInfo.guid ?: ""
        fmRadioVm.refresh(true)
    }

    override fun getViewModels(): Array<BaseVm>? = null

}
