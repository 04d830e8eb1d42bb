/*
 * Single-type RecyclerView adapter whose bind callback gets the binding, the whole item list, the
 * current item and its position, so it can look at neighbouring items. A null list counts as
 * empty, and the plus(0) adds nothing.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class IndexedBindingAdapter<T : Any, VB : ViewBinding>(
    private var items: MutableList<T>?,
    private val createViewBinding: (LayoutInflater, ViewGroup) -> VB,
    private val bindItem: (VB, List<T>, T ,Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items?.size?.plus(0) ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = createViewBinding(LayoutInflater.from(parent.context), parent)
        return BindingViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         // items!! is only reached when the count is above zero, and that requires a non-null
         // list.
         bindItem((holder as BindingViewHolder<VB>).jBinding, items!!, items!![position], position)
    }

    class BindingViewHolder<VB : ViewBinding>(val jBinding: VB) : RecyclerView.ViewHolder(jBinding.root)
}
