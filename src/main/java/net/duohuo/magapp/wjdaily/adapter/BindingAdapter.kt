/*
 * Generic RecyclerView adapter with one view type: the caller supplies how to inflate a
 * ViewBinding and how to fill it for an item and its position. addItems, clearItems and
 * replaceItems change the list and then redraw everything with notifyDataSetChanged.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * When items is null the list counts as empty, and the add, clear and replace calls change nothing
 * but still notify.
 */
class BindingAdapter<T : Any, VB : ViewBinding>(
    var items: MutableList<T>?,
    private val createViewBinding: (LayoutInflater, ViewGroup) -> VB,
    private val onBind: (VB, T, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    fun addItems(datas: List<T>){
        items?.addAll(datas)
        notifyDataSetChanged()
    }

    fun clearItems(){
       items?.clear()
        notifyDataSetChanged()
    }

    fun replaceItems(items: List<T>){
        this.items?.clear()
        addItems(items)
    }

    override fun getItemCount(): Int = items?.size?:0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = createViewBinding(LayoutInflater.from(parent.context), parent)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         onBind((holder as BindingViewHolder<VB>).jBinding, items!![position], position)
    }

    class BindingViewHolder<VB : ViewBinding>(val jBinding: VB) : RecyclerView.ViewHolder(jBinding.root)
}
