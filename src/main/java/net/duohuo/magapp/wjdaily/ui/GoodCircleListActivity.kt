/*
 * Shows a three-column grid of circle posts from CircleVm.goodCircleList, where each card opens
 * SingleCircleActivity for its guid when tapped. onCreate sets up the list, the adapter and the
 * refresh layout, then observes goodCircleList and calls refreshGoodCircleList(true) to start the
 * first load. Each non-null list the LiveData emits goes to baseAdapter.addItems, and then the
 * refresh and load-more animations are both ended. The refresh layout's two listener objects get
 * this activity so they can ask for more pages.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import app.binding.ListPageBinding
import app.binding.ItemCircleGoodCardBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.displayText
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.GridSpacingItemDecoration
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.CircleVm

class GoodCircleListActivity : BaseActivity<ViewBinding>() {

    companion object{
        val DEFAULT_FLAGS = 0
    }

    /**
     * Building the array reads circleVm, so the lazy ViewModel is created as soon as the base
     * class asks for its view models.
     */
    override fun getViewModels(): Array<BaseVm> = arrayOf(circleVm)
    /**
     * The binding is returned as a plain ViewBinding, so onCreate has to cast it back to
     * ListPageBinding on every use.
     */
    override fun createBinding(): ViewBinding = ListPageBinding.inflate(layoutInflater)

    /**
     * ViewModelProvider(this) scopes the CircleVm to this activity, so the same instance and its
     * loaded list survive a configuration change.
     */
    val circleVm: CircleVm by lazy {
        ViewModelProvider(this).get(CircleVm::class.java)
    }
    /**
     * There are five top and bottom gradient pairs, and a card at position p uses colorPairs[p %
     * 5]. For example, position 7 gets index 2, which is #FFD1BE fading to #FFF2E7.
     */
    val colorPairs = listOf(
        intArrayOf(
            parseColor("#DDD2F4"),
            parseColor("#F5F2FF")
        ),
        intArrayOf(
            parseColor("#B4D3FF"),
            parseColor("#EEF4FF")
        ),
        intArrayOf(
            parseColor("#FFD1BE"),
            parseColor("#FFF2E7")
        ),
        intArrayOf(
            parseColor("#D6F2BE"),
            parseColor("#ECF7E3")
        ),
        intArrayOf(
            parseColor("#FCCDCE"),
            parseColor("#FFE9E8")
        )
    )
    val baseAdapter: BindingAdapter<CircleInfo, ItemCircleGoodCardBinding> by lazy {
        // The adapter starts with an empty list. On every bind, onBind recomputes the card's 4dp
        // padding, its 108dp width, the 68dp picture height, the 8dp corner radius and the 6dp
        // picture corners. The cover is videothum when it is non-empty, otherwise the first
        // comma-separated entry of pics, otherwise the whole of pics. For example, an empty
        // videothum with pics "a.jpg,b.jpg" loads "a.jpg". A null avatar or cover is passed to
        // Glide as an empty string.
        BindingAdapter(
            ArrayList(), { inflater: LayoutInflater, parent: ViewGroup ->
                ItemCircleGoodCardBinding.inflate(inflater, parent, false)
            },
            onBind = { jBinding: ItemCircleGoodCardBinding, t: CircleInfo, position: Int ->
                val radius = DensityUtil.dpToPx(this, 8).toFloat()
                val picRadius = DensityUtil.dpToPx(this, 6).toFloat()
                val padding = DensityUtil.dpToPx(this, 4f)
                jBinding.root.setPadding(padding, padding, padding, padding)
                val layoutParams = DensityUtil.dpToPx(this, 108f).let { width ->
                    LinearLayout.LayoutParams(
                        width,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // This 9dp end margin sits inside the grid cell, in addition to the 10dp
                        // spacing that GridSpacingItemDecoration adds.
                        marginEnd = DensityUtil.dpToPx(this@GoodCircleListActivity, 9)
                    }
                }
                jBinding.root.layoutParams = layoutParams
                jBinding.picLayout.layoutParams = (LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dpToPx(
                        this,
                        68f
                    )
                ))

                jBinding.root.background =
                    CommonUtil.createGradientDrawable(
                        colorPairs[position % colorPairs.size],
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        radius
                    )
                jBinding.praiseView.background = CommonUtil.createCornerRadiiDrawable(
                    parseColor("#66000000"),
                    radius, 0f, 0f, radius
                )
                jBinding.praiseView.text = t.liked.toString()
                val headView = jBinding.avatarView
                val headRequest = Glide.with(headView).asDrawable()
                // image source of the request
                headRequest.load(t.pic ?: "")
                headRequest.error(R.drawable.icon_user_head).placeholder(R.drawable.icon_user_head)
                headRequest.into(headView)
                jBinding.nameView.text = displayText(t.name)
                jBinding.contentView.text = displayText(t.msgContent)
                val videothum = if ((t.videothum?.length ?: 0) > 0) t.videothum else
                    if (t.pics?.contains(",") == true) t.pics?.split(",")?.get(0) else t.pics
                val picView = jBinding.picView
                val picRequest = Glide.with(picView).asDrawable()
                // image source of the request
                picRequest.load(videothum ?: "")
                picRequest.error(R.drawable.pic_picture_error).placeholder(R.drawable.pic_picture_error)
                picRequest.transform(MultiTransformation(CenterCrop(), RoundedCorners(picRadius.toInt())))
                picRequest.into(picView)

                jBinding.root.clickWithTrigger {
                    // A tap on an item whose guid is null throws here, before the intent is built.
                    val guid = t.guid!!
                    val intent = Intent(this@GoodCircleListActivity, SingleCircleActivity::class.java)
                    // The guid is sent under the key "CIRCLE_GUID".
                    putExtraPairs(intent, arrayOf("CIRCLE_GUID" to guid))
                    this@GoodCircleListActivity.startActivity(intent)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar takes the page background colour. The second argument is true only
        // outside night mode.
        applySystemBarColors(getColorCompat(this, R.color.bg_color_page), !isNightMode())
        window.navigationBarColor = getColorCompat(this, R.color.bg_color_page)
        (binding as ListPageBinding).header.title.text = "每周精选"
        (binding as ListPageBinding).list.layoutManager = GridLayoutManager(this, 3)
        (binding as ListPageBinding).list.addItemDecoration(GridSpacingItemDecoration(3, DensityUtil.dpToPx(this, 10)))

        (binding as ListPageBinding).list.adapter = baseAdapter

        (binding as ListPageBinding).refreshLayout.apply {
            setRefreshHeader(ClassicsHeader(this@GoodCircleListActivity))
            setRefreshFooter(ClassicsFooter(this@GoodCircleListActivity))
            // The load-more listener receives this activity and 0, and the refresh listener on the
            // next line receives just the activity.
            setOnLoadMoreListener(GoodCircleRefreshListener(this@GoodCircleListActivity, 0))
            setOnRefreshListener(GoodCircleLoadListener(this@GoodCircleListActivity))
        }

        // A null emission is ignored, so nothing is added and neither animation is finished for
        // it.
        circleVm.goodCircleList.observe(this, GoodCircleObserver({ list: List<CircleInfo>? ->
            list?.let {
                baseAdapter.addItems(it)
                (binding as ListPageBinding).refreshLayout.finishRefresh()
                (binding as ListPageBinding).refreshLayout.finishLoadMore()
            }
        }, 0))
        // The initial load is requested only after the observer is attached.
        circleVm.refreshGoodCircleList(true)
    }
}
