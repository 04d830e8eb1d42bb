package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Stand-in for DslTabLayout: a LinearLayout whose children are the tabs. A tap (or setCurrentItem) selects
 * one, draws the indicator drawable behind it and reports each changed tab to onSelectItemView.
 */
open class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val tabIndicator = DslTabIndicator(this)
    var tabLayoutConfig: DslTabLayoutConfig? = null
    var currentItemIndex = -1
        private set

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        val tabConfig = tabLayoutConfig ?: DslTabLayoutConfig().also { tabLayoutConfig = it }
        tabConfig.config()
    }

    @JvmOverloads
    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount || index == currentItemIndex) return
        val before = currentItemIndex
        currentItemIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        if (notify) {
            if (before in 0 until childCount) tabLayoutConfig?.onSelectItemView?.invoke(getChildAt(before), before, false, fromUser)
            tabLayoutConfig?.onSelectItemView?.invoke(getChildAt(index), index, true, fromUser)
        }
        invalidate()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), fromUser = true) }
        if (currentItemIndex < 0) setCurrentItem(0)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val selected = if (currentItemIndex in 0 until childCount) getChildAt(currentItemIndex) else null
        // The drawable is stretched over the whole selected tab and jumps to the new tab at once,
        // whereas DslTabLayout's indicator has its own styles and animates between tabs.
        tabIndicator.indicatorDrawable?.takeIf { selected != null }?.let {
            it.setBounds(selected!!.left, selected.top, selected.right, selected.bottom)
            it.draw(canvas)
        }
        super.dispatchDraw(canvas)
    }
}

/** Stand-in for DslTabLayout's indicator: the drawable shown behind the selected tab. */
class DslTabIndicator(private val tabLayout: DslTabLayout) {
    var indicatorDrawable: Drawable? = null
        set(value) {
            field = value
            tabLayout.invalidate()
        }
}

/** Stand-in for DslTabLayout's config: the selection callback (itemView, index, select, fromUser). */
class DslTabLayoutConfig {
    var onSelectItemView: ((itemView: View, index: Int, select: Boolean, fromUser: Boolean) -> Boolean)? = null
}
