/*
 * Builds one ImagePickerFragment per URL for a ViewPager. It passes that URL and the background
 * colour as the "url" and "bgColor" arguments. Being a FragmentStatePagerAdapter, it saves and
 * restores page state as pages leave and re-enter.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import net.duohuo.magapp.wjdaily.ui.fragment.ImagePickerFragment

class ImagePagerAdapter(
    manager: FragmentManager,
    val imageListUrls: List<String>,
    val bgColor: Int? = Color.BLACK
) : FragmentStatePagerAdapter(manager, 0) {

    override fun getCount(): Int {
        return imageListUrls.size
    }

    /**
     * Makes a new fragment on each call.
     */
    override fun getItem(position: Int): Fragment {
        val imageUrl = imageListUrls[position]
        // bgColor must be non-null here; its default is black.
        val color = bgColor!!
        val fragment = ImagePickerFragment()
        val bundle = Bundle()
        bundle.putString("url", imageUrl)
        bundle.putInt("bgColor", color)
        fragment.arguments = bundle
        return fragment
    }

}
