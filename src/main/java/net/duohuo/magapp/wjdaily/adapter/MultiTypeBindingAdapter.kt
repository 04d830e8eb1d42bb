/*
 * Adapter with caller-defined view types: bindItemType maps a position to a type,
 * createViewBinding inflates a binding for that type, and bindItem fills it from the list and the
 * position.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class MultiTypeBindingAdapter<T : Any, VB : ViewBinding>(
    var items: MutableList<T>?,
    private val bindItemType: (Int, List<T>) -> Int,
    private val createViewBinding: (LayoutInflater, ViewGroup, Int) -> VB,
    private val bindItem: (VB, List<T>, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    // 列表数据之外额外追加的条目数
    var extraCount: Int = 0
    /**
     * Example: 10 items and extraCount 1 give 11 rows. Position 10 has no item, so both callbacks
     * must handle positions at or past items.size.
     */
    override fun getItemCount(): Int = (items?.size ?: 0) + extraCount
    /**
     * items must be non-null whenever the count is above zero.
     */
    override fun getItemViewType(position: Int): Int = bindItemType(position, items!!)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = createViewBinding(LayoutInflater.from(parent.context), parent, viewType)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         bindItem((holder as BindingViewHolder<VB>).jBinding, items!!, position)
    }

    class BindingViewHolder<VB : ViewBinding>(val jBinding: VB) : RecyclerView.ViewHolder(jBinding.root)
}
