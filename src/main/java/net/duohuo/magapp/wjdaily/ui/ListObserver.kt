/*
 * The kind value picks the mode. Kind 0 forwards the value to the owner as a callback. Any other
 * kind appends the list to the items of the WjNoMoreActivity adapter and redraws it.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer

class ListObserver(
    private val owner: Any,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> (owner as Function1<Any?, Unit>).invoke(data)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val pager = data as List<Nothing>?
                val adapter = (owner as WjNoMoreActivity).adapter
                // A null list throws here. If the adapter's items list is null, the append is
                // skipped but notify still runs.
                adapter.items?.addAll(pager!!)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
