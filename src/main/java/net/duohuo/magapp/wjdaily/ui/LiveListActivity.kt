/*
 * Shows live items in a two-column grid beneath a header whose share icon opens a share dialog.
 * The first item fills a whole row with one layout, and the rest use a padded layout placed by
 * column. Each cell shows a status label based on the current time and, when tapped, opens its url
 * in WebActivity. Lists emitted by videoVm.liveList are appended to the adapter. A scroll listener
 * calls loadLiveList(false) once the last item becomes visible.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import app.binding.HeaderPanelBinding
import app.binding.LiveItemBinding
import app.binding.LiveItemPaddedBinding

import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.LiveInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.adapter.MultiTypeBindingAdapter
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.custom.ShareDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.VideoVm

class LiveListActivity: BaseActivity<ViewBinding>() {

    /**
     * Created on first access, which is in onCreate, and scoped to this activity by
     * ViewModelProvider.
     */
    val videoVm: VideoVm by lazy { ViewModelProvider(this).get(VideoVm::class.java) }

    override fun getViewModels(): Array<BaseVm>?  = null

    /**
     * The binding is typed as ViewBinding, so onCreate casts it to HeaderPanelBinding on each use.
     */
    override fun createBinding(): ViewBinding = HeaderPanelBinding.inflate(layoutInflater)


    /**
     * Built on the first tap of the header icon. The callback key is either the copy-link key or a
     * platform name that is passed to ShareSDK.getPlatform.
     */
    private val shareDialog by lazy {
        ShareDialog(this) { key ->
            if (key == "COPYURL") {
                CommonUtil.copyToClipboard(this,"https://app.news.example:9906/app/videolist.html")
                showToast(this,"复制成功");
            }else {
                val params = Platform.ShareParams()
                params.setTitle("直播")
                params.setTitleUrl("https://app.news.example:9906/app/videolist.html")
                params.setText("权威新闻、互动直播、城市服务、生活指南")
                params.setUrl("https://app.news.example:9906/app/videolist.html")
                params.setImageUrl("")
                // The launcher icon is decoded again on every share and supplies the preview
                // image.
                params.setImageData(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                // share as a web page
                params.setShareType(Platform.SHARE_WEBPAGE)
                val platform = ShareSDK.getPlatform(key)
                // A new ShareResultListener is attached before each share call and receives that
                // share's outcome.
                platform.setPlatformActionListener(ShareResultListener())
                platform.share(params)
            }
        }
    }

    // the first item spans both columns
    class GridSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Position 0 takes both of the grid's two spans and so fills a row; every other position
         * takes one column. This must match bindItemType, which gives position 0 the full-width
         * type 1.
         */
        override fun getSpanSize(i: Int): Int {
            return if (i == 0) 2 else 1
        }
    }

    /**
     * Starts with an empty mutable list that the liveList observer appends to.
     */
    private val adapter by lazy {
        MultiTypeBindingAdapter<LiveInfo, ViewBinding>(
            items = mutableListOf(),
            bindItemType = { position, itemInfoList ->
                return@MultiTypeBindingAdapter if (position == 0) {
                    // Type 1 is used only for position 0, and every other position gets type 2;
                    // createViewBinding maps these to the two layouts.
                    1
                }else  2
            },
            createViewBinding = { inflater, parent, type ->
                when (type) {
                    1 -> {
                        LiveItemBinding.inflate(inflater, parent, false)

                    }
                    else -> {
                        LiveItemPaddedBinding.inflate(inflater, parent, false)
                    }
                }
            },
            bindItem = { binding, itemInfoList, position ->
                val data = itemInfoList[position]
                val currentDate = System.currentTimeMillis()
                val startDate = CommonUtil.parseDate(data.begintime, "yyyy-MM-dd HH:mm").time;
                val endDate = CommonUtil.parseDate(data.endtime, "yyyy-MM-dd HH:mm").time;
                val status = if (currentDate in startDate + 1 until endDate) "进行中"else if(currentDate < startDate)"预告" else "回顾"
                when (binding) {
                    is LiveItemBinding -> {
                        Glide.with(binding.picView)
                            .load(data.pic ?: "")
                            .placeholder(R.drawable.img_placeholder)
                            .error(R.drawable.img_placeholder)
                            .transform(MultiTransformation(RoundedCorners(DensityUtil.dpToPx(this, 5))))
                            .into(binding.picView)
                        // Both layouts are filled the same way, so the two branches differ only in
                        // padding.
                        binding.titleView.text = data.title;
                        // Takes the first ten characters, such as a yyyy-MM-dd date. A null
                        // addtime sets null text, and a non-null value needs at least ten
                        // characters.
                        binding.dateView.text = data.addtime?.substring(0,10)
                        binding.statusView.background = CommonUtil.createRoundedDrawable(getColorCompat(binding.root.context, R.color.green_color), DensityUtil.dpToPx(binding.root.context, 10))
                        // The status is computed above. For start 1000 and end 2000, a current
                        // time of 1500 gets the in-progress label and 900 gets the preview label.
                        // A current time of exactly 1000 gets the third label, because the range
                        // begins at start + 1.
                        binding.statusView.text = status

                    }
                    is LiveItemPaddedBinding -> {
                        // Position 0 fills the first row, so positions 1 and 2 share the next row
                        // with 1 on the left. Even positions are therefore in the right column and
                        // get 5 dp on their inner (left) edge and 15 dp on their outer edge. Odd
                        // positions are mirrored.
                        if (position % 2 == 0) {
                            binding.root.setPadding(
                                DensityUtil.dpToPx(this, 5),
                                DensityUtil.dpToPx(this, 10),
                                DensityUtil.dpToPx(this, 15),
                                DensityUtil.dpToPx(this, 10)
                            );
                        }else {
                            binding.root.setPadding(
                                DensityUtil.dpToPx(this, 15),
                                DensityUtil.dpToPx(this, 10),
                                DensityUtil.dpToPx(this, 5),
                                DensityUtil.dpToPx(this, 10)
                            );
                        }
                        Glide.with(binding.picView)
                            .load(data.pic ?: "")
                            .placeholder(R.drawable.img_placeholder)
                            .error(R.drawable.img_placeholder)
                            .transform(MultiTransformation(RoundedCorners(DensityUtil.dpToPx(this, 5))))
                            .into(binding.picView)
                        binding.titleView.text = data.title;
                        binding.dateView.text = data.addtime?.substring(0,10)
                        binding.statusView.background = CommonUtil.createRoundedDrawable(getColorCompat(binding.root.context, R.color.green_color), DensityUtil.dpToPx(binding.root.context, 10))
                        binding.statusView.text = status
                    }
                }

                binding.root.clickWithTrigger {
                    //切换下一个页面
                    data.url?.let {
                        // Nothing happens on a tap when url is null. The share title and picture
                        // fall back to empty strings.
                        val intent = Intent(this, WebActivity::class.java)
                        putExtraPairs(intent, Pair("url", it), Pair("shareTitle", data.title ?: ""), Pair("sharePic", data.pic ?: ""))
                        startActivity(intent);
                    }
                }

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the views are configured.
        applyDefaultSystemBars();

        (binding as HeaderPanelBinding).header.name.text = "直播";
        (binding as HeaderPanelBinding).header.icon.setImageResource(R.drawable.share);
        (binding as HeaderPanelBinding).header.icon.clickWithTrigger {
            // The lazy dialog is created here on the first tap and reused after that.
            shareDialog.show();
        }
        (binding as HeaderPanelBinding).list.setHasFixedSize(true);
        // The span lookup must be set before the layout manager is attached to the list below.
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = GridSpanSizeLookup()
        (binding as HeaderPanelBinding).list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // GridLayoutManager is a subclass of LinearLayoutManager, so the first branch
                // matches the grid used here.
                val layoutManager = recyclerView.getLayoutManager()
                var lastVisibleItemPosition = 0
                var totalItemCount = 0

                if (layoutManager is LinearLayoutManager) {

                    totalItemCount = layoutManager.itemCount
                    // Adding 1 turns the last visible index into a count so it can be compared
                    // with itemCount.
                    lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() + 1
                } else if (layoutManager is GridLayoutManager) {

                    totalItemCount = layoutManager.itemCount
                    lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() + 1
                } else {
                    return
                }
                // Only continues when the final item is visible. For example, with 10 items and
                // last visible index 9, the values 10 and 10 match and loading proceeds.
                if (lastVisibleItemPosition != totalItemCount) {
                    return
                }

                // Passes false here, while the first load in onCreate passes true.
                videoVm.loadLiveList(false)

            }
        });

        (binding as HeaderPanelBinding).list.layoutManager = layoutManager;
        (binding as HeaderPanelBinding).list.adapter = adapter;
        // Empty emissions are ignored. The list is never cleared, so later emissions are appended
        // after earlier ones and the whole adapter is refreshed.
        videoVm.liveList.observe(this) {
            if (it.isNotEmpty()) {
                adapter.items?.addAll(it);
                adapter.notifyDataSetChanged();
            }
        }
        // Runs after the observer is registered, so the first emission reaches the adapter.
        videoVm.loadLiveList(true);
    }

}
