/*
 * Drives a banner ViewPager that appears endless, where each page is a RelativeLayout wrapping a
 * full-size ImageView with id R.id.img. initLayouts builds four layouts once. instantiateItem
 * picks a layout by position modulo 4 and a banner by position modulo the list size. It passes the
 * inner ImageView and the picture to the loader and puts the click callback on the whole layout.
 * Pages are never detached, so each layout is rebound on reuse.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import net.duohuo.magapp.wjdaily.BannerInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.util.clickWithTrigger

class ArcImageViewpagerAdapter(private val context: Context,
                               val bannerList: MutableList<BannerInfo>,
                               private val onBannerClick: ((BannerInfo) -> Unit)?,
                               private val onImageViewLoad: (ImageView, String?) -> Unit): PagerAdapter() {
    val layouts = mutableListOf<RelativeLayout>()

    init {
        initLayouts()
    }

    /**
     * The id set here is how instantiateItem finds the image again through findViewById;
     * MATCH_PARENT makes the image fill its layout.
     */
    fun initLayouts(){
        for (i in 0..3){
            val layout = RelativeLayout(context)
            val imageView = ImageView(context)
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            imageView.id = R.id.img
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            layout.addView(imageView, layoutParams)
            layouts.add(layout)
        }
    }

    /**
     * An empty list yields 0 pages, so instantiateItem is not asked for items and its modulo by
     * bannerList.size does not see zero.
     */
    override fun getCount(): Int {
        return if (bannerList != null && bannerList.isNotEmpty()) {
            if (bannerList.size == 1) 1 else Int.MAX_VALUE
        } else 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position0: Int): Any {
        // Example: position0 6 with 4 banners uses layout 6 % 4 = 2 and banner 6 % 4 = 2.
        val position1 = position0 % 4//复用
        val position = position0 % bannerList.size

        // 视图已挂在容器上时会抛出异常，忽略即可
        try {
            (container as ViewPager).addView(layouts[position1])
        } catch (exception: Exception) {
        }

        onImageViewLoad.invoke(layouts[position1].findViewById(R.id.img),bannerList[position].pic)

        // Because the click is bound to the layout rather than the image, a tap anywhere on the
        // page triggers it.
        layouts[position1].clickWithTrigger {
            if (onBannerClick != null) {
                onBannerClick(bannerList[position])
            }
        }

        return layouts[position1]
    }

    /**
     * Layouts stay children of the pager, so reuse depends on instantiateItem rebinding picture
     * and click each time.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

    }

}
