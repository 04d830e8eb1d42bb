/*
 * Subclasses keep their rows in items. It starts as an empty ArrayList, and callers may set it to
 * null.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a replaceable list of circle items; callers read and change items in
 * place and then notify.
 */
abstract class BaseCircleAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var items: MutableList<T>? = ArrayList()
}
