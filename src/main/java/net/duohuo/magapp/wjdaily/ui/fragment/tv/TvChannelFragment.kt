/*
 * Shows channels as a two-column grid of tiles, each with a channel name and the same image. The
 * lazily built adapter inflates user-row views and binds one string into each. onViewCreated casts
 * the base binding to the ItemRecyclerBinding that createBinding returns. It sets up that
 * RecyclerView and then loads a fixed list of names into the adapter.
 */
package net.duohuo.magapp.wjdaily.ui.fragment.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.ItemRecyclerBinding
import app.binding.UserRowBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.ui.fragment.BaseFragment
import net.duohuo.magapp.wjdaily.util.GridSpacingItemDecoration
import net.duohuo.magapp.wjdaily.vm.BaseVm

class TvChannelFragment : BaseFragment() {

    /**
     * Built on first access and then kept for the fragment's lifetime, so onViewCreated attaches
     * this same instance to the RecyclerView.
     */
    private val adapter by lazy {
        BindingAdapter<String, UserRowBinding>(mutableListOf(), { inflater, parent ->
            UserRowBinding.inflate(inflater, parent, false)
        }) { binding, item, _ ->
            binding.name.text = item
            // The same drawable is used for every item. FIT_START with adjustViewBounds lets the
            // image keep its aspect ratio and sit at the start of the view.
            binding.avatar.setImageResource(R.drawable.demo1)
            binding.avatar.scaleType = ImageView.ScaleType.FIT_START
            binding.avatar.adjustViewBounds = true
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ItemRecyclerBinding.inflate(inflater, container, false)
    }

    override fun initViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as ItemRecyclerBinding).rootView.apply {
            // The span count of 2 has to match the first argument passed to
            // GridSpacingItemDecoration below, or the spacing will not line up with the columns.
            layoutManager = GridLayoutManager(context, 2);
            setHasFixedSize(true)
            adapter = this@TvChannelFragment.adapter
            // The 10dp top padding is converted to pixels for the current screen density.
            setPadding(0, DensityUtil.dpToPx(context, 10), 0, 0)
            addItemDecoration(GridSpacingItemDecoration(2, DensityUtil.dpToPx(context, 10), true))
        }

        // Items are added only after the adapter is attached to the RecyclerView. The list is
        // written out in code, and seven of the names appear twice.
        adapter.addItems(
            listOf(
                "吴江新闻",
                "我爱我家",
                "法治吴江",
                "健康吴江",
                "乐居吴江",
                "娱乐现场",
                "财富吴江",
                "吴江新闻",
                "我爱我家",
                "法治吴江",
                "健康吴江",
                "乐居吴江",
                "娱乐现场",
                "财富吴江",
                "生活新天地"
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
