/*
 * Click action, usable as a (LinearLayout) -> Unit, that ignores the clicked layout and passes its
 * captured NewsInfo to context.openNewsDetail.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Context
import android.widget.LinearLayout
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.openNewsDetail

internal class NoticeItemClickAction(
    private val context: Context,
    private val itemInfo: NewsInfo,
) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        context.openNewsDetail(itemInfo)
    }
}
