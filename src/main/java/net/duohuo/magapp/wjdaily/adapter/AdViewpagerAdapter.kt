/*
 * Shows banner pictures in a ViewPager that appears to scroll without end, using four ImageViews
 * built once. getCount reports Int.MAX_VALUE pages when there are two or more banners.
 * instantiateItem maps each pager position both to one of the four views and to a banner, loads
 * the picture through the caller's loader and binds the click callback. destroyItem removes
 * nothing, so the views stay on the pager and are rebound when they come around again.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import net.duohuo.magapp.wjdaily.BannerInfo
import net.duohuo.magapp.wjdaily.util.clickWithTrigger

/**
 * 滚动图适配器，主要控制滑动切换图片
 */
class AdViewpagerAdapter(private val context: Context,
                         val bannerList: MutableList<BannerInfo>,
                         private val onBannerClick: ((BannerInfo) -> Unit)?,
                         private val onImageViewLoad: ImageView.(String?) -> Unit)
    : PagerAdapter() {

    val imageViews = mutableListOf<ImageView>()

    init {
        for (i in 0..3) {
            val view = ImageView(context)
            view.scaleType = ImageView.ScaleType.FIT_XY
            imageViews.add(view)
        }
    }

    override fun getCount(): Int {
        return if (bannerList != null && bannerList.isNotEmpty()) {
            // With one banner there is a single page and no scrolling; with more, the huge count
            // keeps the pager from reaching an end.
            if (bannerList.size == 1) 1 else Int.MAX_VALUE
        } else 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position0: Int): Any {
        // Example: position0 9 with 3 banners uses view 9 % 4 = 1 and banner 9 % 3 = 0.
        val position1 = position0 % 4//复用
        val position = position0 % bannerList.size

        // 视图已挂在容器上时会抛出异常，忽略即可
        try {
            (container as ViewPager).addView(imageViews[position1])
        } catch (exception: Exception) {
        }

        onImageViewLoad.invoke(imageViews[position1], bannerList[position].pic)

        // The listener is reset on every call, so a reused view reports the banner it shows now.
        imageViews[position1].clickWithTrigger {
            if (onBannerClick != null) {
                onBannerClick(bannerList[position])
            }
        }

        return imageViews[position1]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

    }
}
