/*
 * Shows each AppParentInfo as a titled section whose GridLayout is refilled on every bind, with
 * one cell per child entry: a 52dp icon loaded by Glide above a 13sp name. onCreateViewHolder
 * inflates the section layout and builds a GridRowBinding by hand, checking each required child
 * view in turn. onBindViewHolder then clears and rebuilds the grid, so no child cells survive
 * recycling. Cell width is derived from the screen width, and the last section gets extra bottom
 * padding. Taps on a cell go through clickWithTrigger to an AppChildClickHandler built with the
 * child, this adapter and the row's context.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.GridRowBinding
import com.bumptech.glide.Glide
import net.duohuo.magapp.wjdaily.AppChildInfo
import net.duohuo.magapp.wjdaily.AppParentInfo
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.util.clickWithTrigger

/**
 * parents is read by position on every bind, and its size decides which section counts as the
 * last, so changes to it need a matching RecyclerView notify call before they are shown.
 */
class AppParentAdapter(
    val parents: MutableList<AppParentInfo>,
    val childClickListener: ((AppChildInfo) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_service_app, parent, false)
        // 逐个查找子视图，缺失时报告对应的 ID
        var missingId = R.id.appGridLayout
        val appGridLayout = ViewBindings.findChildViewById<GridLayout>(view, R.id.appGridLayout)
        if (appGridLayout != null) {
            missingId = R.id.typeNameView
            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.typeNameView)
            if (titleView != null) {
                // The root of item_service_app must be a LinearLayout, or this cast throws
                // ClassCastException before any holder is made.
                val binding = GridRowBinding(view as LinearLayout, appGridLayout, titleView)
                return AppParentViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = parents.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns AppParentViewHolder.
        val context = (holder as AppParentViewHolder).itemView.context
        if (context != null) {
            val parentInfo: AppParentInfo = parents[position]
            holder.binding.titleView.setText(parentInfo.title)
            // A recycled holder still carries the previous section's cells, so the grid is emptied
            // before children are added again.
            holder.binding.gridLayout.removeAllViews()

            // 计算每列宽度
            val paddingHorizontal = (context.resources.displayMetrics.widthPixels * 0.7493333F).toInt()
            // Example: on a 1080px-wide screen, 1080 × 0.7493333 = 809.28, truncated to 809, and
            // 809 / 3 gives 269px per cell.
            val cellWidth = paddingHorizontal / 3

            // 最后一项底部留出空白
            if (position == parents.size - 1) {
                // The padding is in pixels, not dp. The else branch resets it so that a holder
                // recycled from the last row does not keep the 800px gap.
                holder.binding.gridLayout.setPadding(0, 0, 0, 800)
            } else {
                holder.binding.gridLayout.setPadding(0, 0, 0, 0)
            }

            // 动态添加子项
            parentInfo.list?.forEach { childInfo ->
                val gridLayout = holder.binding.gridLayout
                // 创建子项
                val parentContainer = LinearLayout(gridLayout.context).apply {
                    orientation = LinearLayout.VERTICAL

                    // 样式参数
                    layoutParams = LinearLayout.LayoutParams(
                        cellWidth,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = DensityUtil.dpToPx(gridLayout.context, 20)
                    }

                    // 设置对齐方式为居中
                    gravity = Gravity.CENTER_HORIZONTAL
                }

                // 添加图片
                val imgView = ImageView(parentContainer.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        DensityUtil.dpToPx(gridLayout.context, 52),
                        DensityUtil.dpToPx(gridLayout.context, 52)
                    )
                }
                Glide.with(imgView).load(childInfo.logo ?: "").into(imgView)
                parentContainer.addView(imgView)

                // 添加文字
                val txtView = TextView(parentContainer.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = DensityUtil.dpToPx(gridLayout.context, 2)
                        marginStart = DensityUtil.dpToPx(gridLayout.context, 5)
                        marginEnd = DensityUtil.dpToPx(gridLayout.context, 5)
                    }
                    text = childInfo.name
                    gravity = Gravity.CENTER_HORIZONTAL
                    setTextColor(getColorCompat(context, R.color.textColor))
                    textSize = 13f
                }
                parentContainer.addView(txtView)

                // 设置点击事件
                parentContainer.clickWithTrigger(block = AppChildClickHandler(childInfo, this, context))

                gridLayout.addView(parentContainer)
            }
        }
    }


    class AppParentViewHolder(
        val binding: GridRowBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
