/*
 * Supplies pages for an endlessly looping banner ViewPager. Four RelativeLayout pages are built
 * once at construction and then reused: instantiateItem picks a page by position % 4 and a banner
 * by position % bannerList.size. It fills the caption and hands the image view to onImageViewLoad,
 * then binds the click handler. getCount reports Int.MAX_VALUE when there is more than one banner,
 * so swiping never reaches an end. destroyItem does nothing, so pages stay attached between uses.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import net.duohuo.magapp.wjdaily.BannerInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.util.clickWithTrigger

class ImageTextHighViewpagerAdapter(
    private val context: Context,
    val bannerList: MutableList<BannerInfo>,
    private val itemClickListener: ((BannerInfo) -> Unit)?,
    private val onImageViewLoad: (ImageView, String?) -> Unit
) : PagerAdapter() {
    /**
     * Holds the four pages that initPages adds; instantiateItem indexes it only with position % 4,
     * so indices 0 to 3.
     */
    val pageViews = ArrayList<RelativeLayout?>()

    init {
        initPages()
    }

    fun initPages() {
        // Pages are shared between positions four apart, so binding one position rebinds that
        // view. For example, positions 1 and 5 both use page 1.
        for (i in 0 until 4) {
            val layout = RelativeLayout(context)
            val imageView = ImageView(context)
            val imageParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageView.id = R.id.image
            imageView.scaleType = ImageView.ScaleType.FIT_XY

            val textView = TextView(context)
            textView.id = R.id.text
            textView.setTextColor(Color.WHITE)
            textView.maxLines = 2
            textView.textSize = 14F

            // The caption fades from transparent at its top to opaque black at its bottom, so the
            // white text stays readable over any image.
            val gradientColors = intArrayOf(parseColor("#00000000"), parseColor("#000000"))
            textView.background = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                setColors(gradientColors)
                setGradientType(GradientDrawable.LINEAR_GRADIENT)
            }

            val textParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // Bottom padding is larger (28dp against 15dp) to lift the text off the pager's lower
            // edge.
            textView.setPadding(context.dpToPx(15), context.dpToPx(15), context.dpToPx(15), context.dpToPx(28))
            textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

            layout.addView(imageView, imageParams)
            layout.addView(textView, textParams)
            pageViews.add(layout)
        }
    }

    override fun getCount(): Int {
        // An empty list gives no pages. Exactly one banner gives a single page with no looping.
        // Otherwise the count is effectively unlimited.
        if (bannerList != null && bannerList.size > 0) {
            return if (bannerList.size == 1) {
                1
            } else {
                Int.MAX_VALUE
            }
        }
        return 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pagePosition = position % 4
        // For example, with 3 banners, position 7 uses page 3 and banner 1.
        val dataPosition = position % bannerList.size
        // Reused pages are never removed, so adding an already attached page throws; the empty
        // catch lets binding go on with the page where it is.
        try {
            (container as ViewPager).addView(pageViews[pagePosition])
        } catch (exp: Exception) {

        }

        var textView = pageViews[pagePosition]!!.findViewById<TextView>(R.id.text)
        textView.text = bannerList.get(dataPosition).name ?: ""
        // The caption shows only for names longer than 4 characters. INVISIBLE hides shorter ones
        // but keeps their space in the layout.
        if (textView.length()>4){
            textView.visibility = View.VISIBLE
        }else{
            textView.visibility = View.INVISIBLE
        }
        onImageViewLoad.invoke(pageViews[pagePosition]!!.findViewById(R.id.image),bannerList.get(dataPosition).pic)

        // The handler is replaced on each bind, so a click reports the banner most recently bound
        // to this page.
        pageViews[pagePosition]?.clickWithTrigger {
            if (itemClickListener != null) {
                itemClickListener.invoke(bannerList.get(dataPosition))
            }
        }


        return pageViews[pagePosition]!!
    }

    /**
     * Pages are left attached because they are shared and re-added by instantiateItem.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}


}
