/*
 * One listener object whose behaviour depends on what target holds. As a video progress listener,
 * it casts target to SeekBarBinding and updates a seek bar and its time label. As a LiveData
 * observer, it casts target to WjNoFragment and either rebuilds a row of category tabs or
 * refreshes the fragment's adapter list. Each callback assumes its matching target type, so
 * registering the object for the other role throws ClassCastException.
 */
package app.observer

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.binding.ScrollTabBinding
import app.binding.SeekBarBinding
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.ui.fragment.WjNoFragment
import net.duohuo.magapp.wjdaily.ui.fragment.WjNoTypeClickListener
import net.duohuo.magapp.wjdaily.util.CommonUtil

class CategoryTabsObserver(
    val target: Any
) : GSYVideoProgressListener,
    Observer<Any?> {

    override fun onProgress(
      progress: Long, 
      secProgress: Long, 
      currentPosition: Long, 
      duration: Long
    ) {
        (target as SeekBarBinding).apply {
            // A max of 100 counts as unset: on the first report it becomes the duration in
            // milliseconds, for example 185000, so the progress set below can stay in
            // milliseconds.
            if (seekBar.max == 100) seekBar.max = duration.toInt()
            // Integer division truncates to whole seconds, so a position of 65900 ms gives 65.
            val currentSec: Long = currentPosition / 1000
            val totalSec: Long = duration / 1000
            textOne.text =
                "${CommonUtil.formatDuration(currentSec.toInt())} / ${
                    CommonUtil.formatDuration(totalSec.toInt())
                }"
            seekBar.progress = currentPosition.toInt()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        (target as WjNoFragment).apply {
            // A null value fails here with NullPointerException through !!.
            val subCats: List<NewsTypeInfo> = (t as List<NewsTypeInfo>?)!!
            // 首项 pid 为 "8888" 时将列表显示为可点击的标签, 否则刷新适配器数据.
            if (subCats.isNotEmpty() && subCats[0].pid == "8888") {
                (binding!! as ScrollTabBinding).tabContainer.removeAllViews()
                // Resolved once outside the loop and shared by every tab.
                val defaultTextColor: Int = getColorCompat(this, R.color.text_color_first)
                subCats.forEachIndexed { _: Int, newsTypeInfoBean: NewsTypeInfo ->
                    val textView = TextView(context)
                    textView.setTextColor(defaultTextColor)
                    // Padding is 10 dp horizontally and 2 dp vertically, converted to pixels for
                    // this context.
                    textView.setPadding(
                        DensityUtil.dpToPx(requireContext(), 10),
                        DensityUtil.dpToPx(requireContext(), 2),
                        DensityUtil.dpToPx(requireContext(), 10),
                        DensityUtil.dpToPx(requireContext(), 2)
                    )
                    textView.background = CommonUtil.createStrokedDrawable(
                        getColorCompat(this, R.color.card_list_bg),
                        DensityUtil.dpToPx(requireContext(), 10).toFloat(),
                        1,
                        getColorCompat(
                            requireContext(),
                            R.color.wjno_type_border
                        )
                    )
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = DensityUtil.dpToPx(requireContext(), 10)
                        marginEnd = DensityUtil.dpToPx(requireContext(), 10)
                    }
                    textView.layoutParams = params
                    textView.text = newsTypeInfoBean.name
                    (binding!! as ScrollTabBinding).tabContainer.addView(textView)
                    // Each tab gets its own listener carrying its NewsTypeInfo. After the loop,
                    // the first tab is clicked programmatically so that its listener runs at once.
                    textView.setOnClickListener(WjNoTypeClickListener(this, newsTypeInfoBean))
                }
                (binding!! as ScrollTabBinding).tabContainer.getChildAt(0)
                    .callOnClick()
            } else {
                // The adapter's list is replaced wholesale, and an empty subCats list also lands
                // here and clears it.
                wjNoAdapter.types.clear()
                wjNoAdapter.types.addAll(subCats)
                // A full refresh is used because every item may have changed.
                wjNoAdapter.notifyDataSetChanged()
            }
        }
    }
}
