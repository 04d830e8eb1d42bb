/*
 * Adapter for a service screen list: position 0 is a header card with a fixed four-shortcut grid,
 * a notice line and a link to the full app list, and every later position shows one NewsTypeInfo
 * category from items, shifted by one. getItemViewType picks the type from the position,
 * onCreateViewHolder inflates either a CommentItemBinding row or the header layout bound by id
 * lookups, and onBindViewHolder fills each one. newsInfo is read only when the header is bound, so
 * a new value appears only after that row is rebound. Shortcut taps either open WebActivity
 * directly, run through MyApp.getLoginAndAuthPass first, or pass an AppChildInfo to
 * itemClickListener.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import app.binding.CommentItemBinding
import app.binding.ShadowGridBinding
import net.duohuo.magapp.wjdaily.AppChildInfo
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.enum_.ServiceAppType
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.AllAppsActivity
import net.duohuo.magapp.wjdaily.ui.NoticesActivity
import net.duohuo.magapp.wjdaily.ui.WebActivity
import net.duohuo.magapp.wjdaily.ui.custom.ShadowLayout
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger

/**
 * items holds the categories shown after the header and is also handed whole to AllAppsActivity.
 * itemClickListener receives the AppChildInfo built for two of the shortcuts; when it is null
 * those taps do nothing.
 */
class ServiceAdapter(
    val items: MutableList<NewsTypeInfo>,
    private val itemClickListener: ((AppChildInfo) -> Unit)? = null
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * View type of the header row; category rows use 0, so the two values must stay different for
     * onCreateViewHolder to tell them apart.
     */
    private val appViewType = 1

    /** The newest notice, set by ServiceFragment from the notice request and its cache. */
    var newsInfo: NewsInfo? = null
    private val bannerAdapter by lazy {
        ViewListPagerAdapter(arrayListOf())
    }
    /**
     * The grid shows these shortcuts in this order. The list is built on first use and reused on
     * every header bind.
     */
    private val appInfos by lazy {
        listOf(
            ServiceAppType.HEALTH_CODE,
            ServiceAppType.PUBLIC_BIKE,
            ServiceAppType.ONLINE_YUYUE,
            ServiceAppType.SMARTWJ
        )
    }

    /**
     * One extra slot for the header, so an empty items list still yields one row: the header.
     */
    override fun getItemCount(): Int {
        return items.size + 1
    }

    /**
     * Only the first adapter position is the header; every other position is a category row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            appViewType
        } else {
            0
        }
    }

    class NewsViewHolder(val binding: CommentItemBinding) : ViewHolder(binding.root)
    class AppGridViewHolder(val binding: ShadowGridBinding) : ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        if (context == null) return

        val cornerRadius = DensityUtil.dpToPx(context, 10).toFloat()
        when (getItemViewType(position)) {
            0 -> {
                if (holder is NewsViewHolder) {
                    // Adapter positions are one ahead of items because of the header, e.g.
                    // position 1 shows items[0].
                    val info = items[position - 1]
                    holder.binding.run {
                        // position == items.size marks the last category, e.g. with 3 items it is
                        // position 3. The else branch resets divider and margin because holders
                        // are recycled and could keep the last row's settings.
                        if (position == items.size) {
                            divider.visibility = View.INVISIBLE
                            (root.layoutParams as RecyclerView.LayoutParams).bottomMargin =
                                DensityUtil.dpToPx(context, 10)
                        } else {
                            divider.visibility = View.VISIBLE
                            (root.layoutParams as RecyclerView.LayoutParams).bottomMargin = 0
                        }
                        Glide.with(icon).load(info.icon ?: "").into(icon)
                        subtitle.text = info.name
                        title.text = info.remark
                        // A row tap opens AllAppsActivity with the whole list plus this row's
                        // guid; info.guid!! throws at tap time if the guid is null.
                        root.clickWithTrigger {
                            val intent = Intent(context, AllAppsActivity::class.java)
                            intent.putExtraPairs(
                                arrayOf(
                                    "list" to items,
                                    "clickGuid" to info.guid!!
                                )
                            )
                            context.startActivity(intent)
                        }
                    }
                }
            }
            appViewType -> {
                if (holder is AppGridViewHolder) {
                    holder.binding.run {
                        // The rounded white background uses the 10 dp cornerRadius computed above
                        // and is set again on each bind.
                        gridLayout.background = CommonUtil.createRoundedDrawable(
                            context.getColorCompat(R.color.white),
                            cornerRadius
                        )
                        // The header holder can be bound more than once, so old shortcuts are
                        // cleared first; without this each bind would append another four.
                        gridLayout.removeAllViews()
                        appInfos.forEach { iconItem ->
                            gridLayout.addView(LinearLayout(gridLayout.context).apply {
                                // The value from widthPercent(context, 1f) minus 30 dp, split into
                                // four columns with integer division. For example, 1080 px and 90
                                // px give 990 / 4 = 247 px per shortcut.
                                val itemWidth =
                                    (DensityUtil.widthPercent(context, 1f) - DensityUtil.dpToPx(
                                        context,
                                        30
                                    )) / 4
                                layoutParams = LinearLayout.LayoutParams(
                                    itemWidth,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                                orientation = LinearLayout.VERTICAL
                                gravity = Gravity.CENTER_HORIZONTAL
                                // 15 dp above and below gives each shortcut a vertical tap area
                                // larger than its icon and label.
                                setPadding(
                                    0,
                                    DensityUtil.dpToPx(context, 15),
                                    0,
                                    DensityUtil.dpToPx(context, 15)
                                )
                            }.apply {
                                // Icon first, then the label under it, since the column is
                                // vertical and centred horizontally.
                                addView(ImageView(context).apply {
                                    setImageResource(iconItem.resId)
                                })
                                addView(TextView(context).apply {
                                    textSize = 12f
                                    val params = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    // 5 dp gap between icon and label, with a 12 sp label.
                                    params.topMargin = DensityUtil.dpToPx(context, 5)
                                    layoutParams = params
                                    text = iconItem.title
                                    setTextColor(context.getColorCompat(R.color.simple_text))
                                })
                                // The tap action depends on which shortcut this is. Shortcut types
                                // outside the four handled branches fall into the empty else and
                                // do nothing.
                                clickWithTrigger {
                                    when (iconItem) {
                                        ServiceAppType.SMARTWJ -> {
                                            // SMARTWJ opens only after getLoginAndAuthPass runs the
                                            // block. The current appToken's access_token is
                                            // appended to the page URL.
                                            MyApp.getLoginAndAuthPass(TwoButtonActionDialog(context, null, null)) {
                                                val intent = Intent(root.context, WebActivity::class.java)
                                                intent.putExtraPairs(
                                                    arrayOf(
                                                        "url" to "https://app.service-portal.example:10126/rongmedia/index.html#/index?token=${MyApp.appToken?.access_token}",
                                                        "title" to "云服务"
                                                    )
                                                )
                                                root.context.startActivity(intent)
                                            }
                                        }
                                        // This shortcut starts no activity here: it hands its
                                        // title, a page address and 2 to itemClickListener, which
                                        // decides what to open.
                                        ServiceAppType.ONLINE_YUYUE -> {
                                            itemClickListener?.invoke(
                                                AppChildInfo(
                                                    iconItem.title,
                                                    "https://www.jszwfw.gov.cn/jmopen/webapp/html5/wujiangappointment/pages/ZWFW_MyAppointment.html",
                                                    2
                                                )
                                            )
                                        }
                                        // Opens WebActivity at once with no login step, using the
                                        // shortcut's own title as the page title.
                                        ServiceAppType.HEALTH_CODE -> {
                                            val intent = Intent(context, WebActivity::class.java)
                                            intent.putExtraPairs(
                                                arrayOf(
                                                    "url" to "http://nb.wjjct.cn/jct/static/index.html?Page=JiangCunTong",
                                                    "title" to iconItem.title
                                                )
                                            )
                                            context.startActivity(intent)
                                        }
                                        // Handled like ONLINE_YUYUE: only itemClickListener is
                                        // called, so nothing happens if it is null.
                                        ServiceAppType.PUBLIC_BIKE -> {
                                            itemClickListener?.invoke(
                                                AppChildInfo(
                                                    iconItem.title,
                                                    "http://ydzt.jszwfw.gov.cn/jmopen_files/webapp/html5/jszwBike/index.html",
                                                    2
                                                )
                                            )
                                        }
                                        else -> {}
                                    }
                                }
                            })
                        }
                        // Measuring with UNSPECIFIED before layout gives the image's natural
                        // measuredHeight, which is read on the next line. Before the first measure
                        // pass that height would be 0 and the card offset would be wrong. E.g. 600
                        // px high with 40 dp = 120 px gives a topMargin of 480.
                        imageView.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                0,
                                View.MeasureSpec.UNSPECIFIED
                            ), View.MeasureSpec.makeMeasureSpec(
                                0,
                                View.MeasureSpec.UNSPECIFIED
                            )
                        )
                        // Pull the card up so it overlaps the bottom of the header image
                        (shadowLayout.layoutParams as RelativeLayout.LayoutParams).topMargin =
                            imageView.measuredHeight - DensityUtil.dpToPx(context, 40)
                        // The title area opens AllAppsActivity with the list only, without a
                        // clickGuid, unlike a category row tap.
                        contentLayout.clickWithTrigger {
                            val intent = Intent(context, AllAppsActivity::class.java)
                            intent.putExtraPairs(arrayOf("list" to items))
                            context.startActivity(intent)
                        }
                        // The newest notice's title; a tap opens the notices list.
                        root.findViewById<TextView>(R.id.newsView).run {
                            // newsView is not part of ShadowGridBinding, so it is found from root.
                            // A null newsInfo sets null text, which TextView shows as empty.
                            text = newsInfo?.title
                            clickWithTrigger { context.startActivity(Intent(context, NoticesActivity::class.java)) }
                        }
                    }
                }
            }
        }
    }

    /**
     * View type 0 gets a category row; any other value gets the header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == 0) {
            return NewsViewHolder(
                CommentItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        // Header item: inflate the layout and bind its views by id
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_service_header, parent, false)
        // missingId always holds the id being looked up, so if a lookup fails the exception names
        // the first view that was absent. The order checked is appLayout, appLayoutShadow,
        // serviceTitleLayout, then topBgView.
        var missingId = R.id.appLayout
        val gridLayout = ViewBindings.findChildViewById<GridLayout>(view, missingId)
        if (gridLayout != null) {
            missingId = R.id.appLayoutShadow
            val shadowLayout = ViewBindings.findChildViewById<ShadowLayout>(view, missingId)
            if (shadowLayout != null) {
                missingId = R.id.serviceTitleLayout
                val contentLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId)
                if (contentLayout != null) {
                    missingId = R.id.topBgView
                    val imageView = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (imageView != null) {
                        // The header layout's root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        return AppGridViewHolder(
                            ShadowGridBinding(
                                view as RelativeLayout,
                                gridLayout,
                                shadowLayout,
                                contentLayout,
                                imageView
                            )
                        )
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
