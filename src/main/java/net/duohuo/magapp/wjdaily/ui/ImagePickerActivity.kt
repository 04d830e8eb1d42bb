/*
 * Shows a black full-screen ViewPager of the image URLs passed in the "urlList" extra, opening on
 * the "index" extra, with a "current/total" counter above it. createBinding inflates the layout by
 * hand and looks up the two required children, and it throws with the resource name of the first
 * one it cannot find.
 */
package net.duohuo.magapp.wjdaily.ui

import android.graphics.Color
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.binding.PagerHostBinding
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.ImagePagerAdapter
import net.duohuo.magapp.wjdaily.vm.BaseVm

class ImagePickerActivity : BaseActivity<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_imagepicker, null, false)
        // id holds the view whose lookup is in progress. It moves on to the pager only after the
        // count view is found, so the error names the view that is actually missing.
        var id = R.id.ai_countView
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.ai_countView)
        if (title != null) {
            id = R.id.ai_viewPager
            val pager = ViewBindings.findChildViewById<ViewPager>(view, R.id.ai_viewPager)
            if (pager != null) {
                return PagerHostBinding(view as RelativeLayout, title, pager)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModels(): Array<BaseVm>? = null

    val urlList: ArrayList<String> by lazy {
        // A missing extra makes this cast throw the first time urlList is read, which happens in
        // onCreate.
        intent.getSerializableExtra("urlList") as ArrayList<String>
    }
    val imageIndex: Int by lazy {
        // If the extra is absent, the pager opens on the first image.
        intent.getIntExtra("index", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySystemBarColors(Color.BLACK, false)
        // Both system bars are black to match the viewer, and the second argument is false.
        window.navigationBarColor = Color.BLACK
        (binding as PagerHostBinding).pager.offscreenPageLimit = 9
        (binding as PagerHostBinding).pager.adapter = ImagePagerAdapter(supportFragmentManager, urlList)
        (binding as PagerHostBinding).pager.currentItem = imageIndex
        (binding as PagerHostBinding).title.text = "${imageIndex + 1}/${urlList.size}"

        (binding as PagerHostBinding).pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The counter is 1-based, so position 2 of 5 shows "3/5".
            override fun onPageSelected(position: Int) {
                (binding as PagerHostBinding).title.text = "${position + 1}/${urlList.size}"
            }
        })
    }
}
