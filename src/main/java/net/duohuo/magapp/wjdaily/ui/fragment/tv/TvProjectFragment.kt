/*
 * Shows a programme schedule as a single-column list of rounded text rows. Each row shows one
 * string made of a time and a title. The lazy adapter inflates tip-text rows and sets their
 * background and text. onViewCreated configures the RecyclerView from ItemRecyclerBinding, adds a
 * divider, and then loads a fixed schedule into the adapter.
 */
package net.duohuo.magapp.wjdaily.ui.fragment.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.ItemRecyclerBinding
import app.binding.TipTextBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.setRoundedBackground
import net.duohuo.magapp.wjdaily.ui.fragment.BaseFragment
import net.duohuo.magapp.wjdaily.util.DividerItemDecoration
import net.duohuo.magapp.wjdaily.vm.BaseVm

class TvProjectFragment : BaseFragment() {
    /**
     * Created on first use and reused afterwards. Because the bind lambda calls requireContext,
     * the fragment has to be attached whenever rows are bound.
     */
    private val adapter by lazy {
        BindingAdapter<String, TipTextBinding>(mutableListOf(), { inflater, parent ->
            TipTextBinding.inflate(inflater, parent, false)
        }) { binding, item, _ ->
            binding.rootView.setRoundedBackground(R.drawable.v4_selector_bg_auto, DensityUtil.dpToPx(requireContext(), 10))
            // The root view of the row is the text view itself, so the item string goes straight
            // onto it. The background set on the line above uses the selector drawable and a 10dp
            // value converted to pixels.
            binding.rootView.text = item
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ItemRecyclerBinding.inflate(inflater, container, false)
    }

    override fun initViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as ItemRecyclerBinding).rootView.apply {
            // Gives a vertical, single-column list. setHasFixedSize tells the RecyclerView that
            // changes to its items do not change its own size.
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = this@TvProjectFragment.adapter
            // Draws dividers between rows in the bottom_divider colour, resolved through
            // getColorCompat.
            addItemDecoration(DividerItemDecoration(context, 0, 1, getColorCompat(R.color.bottom_divider)))
        }
        // Each entry is plain text with the time as part of the string. Entries appear in the
        // order written, so some times repeat and some have two spaces before the title.
        adapter.addItems(
            listOf(
                "07:01 吴江新闻",
                "07:28 我爱我家",
                "07:53  法治吴江",
                "08:11 健康吴江",
                "08:20 乐居吴江",
                "08:35 娱乐现场",
                "07:53  法治吴江",
                "08:11 健康吴江",
                "08:20 乐居吴江",
                "08:35 娱乐现场",
                "09:20  剧场",
                "11:00 财富吴江",
                "11:20 生活新天地"
            )
        )
    }

    /**
     * Returns null, so this fragment supplies no view models.
     */
    override fun getViewModels(): Array<BaseVm>? {
        return null
    }
}
