/*
 * Lays out a post's photos in a vertical LinearLayout. A single photo is shown alone at a size
 * derived from its own dimensions. Two or more photos are split into rows of square thumbnails,
 * two per row for exactly four photos and three per row otherwise. All sizes depend on
 * containerWidth, which lives in the companion object and is therefore shared by every instance.
 * Until that width is known, setList adds only an empty placeholder view, and onMeasure calls
 * setList again with the stored list once a positive width is measured. Each image loads through
 * Glide with rounded corners and reports taps through OnItemClickListener.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.R

class MultiImageView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    var imageList: List<PhotoInfo>? = null
    var bigImageSize = 0
    var smallImageSize = 0
    /**
     * Gap between thumbnails in pixels: 4 dp scaled by screen density, for example 12 px at
     * density 3.
     */
    val spacing = (this.context.resources.displayMetrics.density * 4).toInt()
    /**
     * Columns per grid row. setList sets it to 2 for four photos and 3 otherwise, and
     * createImageView uses it to decide which thumbnails get a left margin.
     */
    var columnCount = 3
    var wrapParams: LayoutParams? = null
    var squareMarginParams: LayoutParams? = null
    var squareParams: LayoutParams? = null
    var fullWidthParams: LayoutParams? = null
    var itemClickListener: OnItemClickListener? = null


    inner class ImageClickListener(private val position: Int) : OnClickListener {
        override fun onClick(v: View) {
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(v, position)
            }
        }


    }


    /**
     * Relies on setList having filled the size fields and layout params first; position must be a
     * valid index into imageList.
     */
    fun createImageView(position: Int, square: Boolean): ImageView {
        val photo = imageList!![position]
        val iv: ImageView = ColorFilterImageView(context)
        if (square) {
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            // The first thumbnail in each row has no left margin, and every other thumbnail gets
            // spacing on its left.
            iv.layoutParams = if (position % columnCount == 0) squareParams else squareMarginParams
        } else {
            iv.adjustViewBounds = true
            iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
            iv.maxHeight = bigImageSize
            val width = photo.w
            val height = photo.h
            // A wide photo is scaled down to bigImageSize and a narrow one scaled up to
            // smallImageSize, keeping the aspect ratio. For example, with bigImageSize 640 a
            // 1280x960 photo becomes 640x480. A missing width or height falls back to wrap
            // content.
            if (width != 0 && height != 0) {
                val ivHeight: Int
                val ivWidth: Int
                val rate = height.toFloat() / width
                if (width > bigImageSize) {
                    ivWidth = bigImageSize
                    ivHeight = (ivWidth * rate).toInt()
                } else if (width < smallImageSize) {
                    ivWidth = smallImageSize
                    ivHeight = (ivWidth * rate).toInt()
                } else {
                    ivWidth = width
                    ivHeight = height
                }
                iv.layoutParams = LayoutParams(ivWidth, ivHeight)
            } else {
                iv.layoutParams = wrapParams
            }
        }
        // The view id is the url's hash, so two images with the same url get the same id.
        iv.id = photo.url.hashCode()
        iv.setOnClickListener(ImageClickListener(position))
        val radius = DensityUtil.dpToPx(context, 6)

        Glide.with(iv).load(photo.url).placeholder(R.drawable.pic_zw_squae).error(R.drawable.pic_zw_squae)
            .transform(CenterCrop(), RoundedCorners(radius)).into(iv)
        return iv
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the first measure that yields a positive width records containerWidth and rebuilds
        // the children. Here only an EXACTLY spec can give a positive size, since AT_MOST yields
        // at most 0 and any other mode yields 0.
        if (containerWidth == 0) {
            val mode = MeasureSpec.getMode(widthMeasureSpec)
            var size = MeasureSpec.getSize(widthMeasureSpec)
            when (mode) {
                MeasureSpec.EXACTLY -> {}
                MeasureSpec.AT_MOST -> size = Math.min(0, size)
                else -> size = 0
            }
            if (size > 0) {
                containerWidth = size
                if (imageList != null && !imageList!!.isEmpty()) {
                    setList(imageList)
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    @Throws(IllegalArgumentException::class)
    fun setList(lists: List<PhotoInfo>?) {
        requireNotNull(lists
        ) { "imageList is null..." }
        imageList = lists
        if (containerWidth > 0) {
            val column = 3
            val doublePadding = spacing * 2
            // Example: containerWidth 1080 and spacing 12 give smallImageSize (1080 - 24) / 3 =
            // 352 and bigImageSize 720.
            smallImageSize = (containerWidth - doublePadding) / column
            bigImageSize = containerWidth * 2 / 3

            // 初始化图片及每一行的布局参数
            wrapParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            squareParams = LayoutParams(
                smallImageSize,
                smallImageSize
            )
            squareMarginParams = LayoutParams(
                smallImageSize, smallImageSize
            ).apply {
                setMargins(spacing, 0, 0, 0)
            }
            fullWidthParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }

        orientation = VERTICAL
        removeAllViews()
        if (containerWidth == 0) { // 如果宽度为0，则直接添加一个View，保证有子View，不会出现0数量的情况
            addView(View(context))
        } else if (imageList == null || imageList!!.isEmpty()) { // 没有图片时不添加子View
        } else if (imageList!!.size == 1) { // 如果只有一张图，则按照大图的样式展示
            addView(createImageView(0, false))
        } else { // 按照正常九宫格的方式来填充
            val count = imageList!!.size
            columnCount = if (count == 4) 2 else 3
            // Rounds up: 7 photos at 3 columns give 2 + 1 = 3 rows, and the last row holds 7 % 3 =
            // 1 photo.
            val rowCount = count / columnCount + if (count % columnCount > 0) 1 else 0 // 行数
            for (i in 0 until rowCount) {
                val rowLayout = LinearLayout(context)
                rowLayout.orientation = HORIZONTAL
                rowLayout.layoutParams = fullWidthParams
                if (i != 0) {
                    rowLayout.setPadding(0, spacing, 0, 0)
                }
                // This local shadows the field so only the last row's count shrinks; the index
                // below still uses the full field to step through imageList.
                var columnCount = this.columnCount
                var lastRowCount = count % columnCount
                if (lastRowCount == 0) {
                    lastRowCount = columnCount
                }

                // 最后一行需要单独计算列数
                if (i == rowCount - 1) {
                    columnCount = lastRowCount
                }
                addView(rowLayout)
                // 每一行的图片添加到LinearLayout里面
                for (j in 0 until columnCount) {
                    // Index is row times the full column count plus column; for example, row 1,
                    // column 2 with 3 columns is photo 5.
                    rowLayout.addView(createImageView(i * this.columnCount + j, true))
                }
            }
        }
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    companion object {
        // 上一次的控件宽度
        var containerWidth = 0
    }
}
