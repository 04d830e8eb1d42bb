/*
 * RecyclerView adapter that shows each NewsInfo as a dated row. Each row holds the title, the day
 * and month taken from showtime, and two oval markers, and its click runs NoticeItemClickAction.
 * Rows use only NewsViewHolder, built from ItemBinding. newsList is a public mutable list, so the
 * adapter must be notified after the list changes.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import java.text.SimpleDateFormat
import net.duohuo.magapp.wjdaily.parseColor

class NewsListAdapter(
    val newsList: MutableList<NewsInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return newsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns NewsViewHolder. A new view type
        // would need getItemViewType and its own branch here.
        val newsViewHolder = holder as NewsViewHolder
        val newsInfo = newsList[position]
        // Binding is skipped when the row has no context; that context is also handed to the click
        // action.
        newsViewHolder.itemView.context?.let {
            val showTime = CommonUtil.parseDate(newsInfo.showtime, "yyyy-MM-dd HH:mm:ss")
            newsViewHolder.binding.detailTextView.text = newsInfo.title ?: ""
            // "dd" and "MM" pad to two digits, so day 5 shows as 05日 and month 3 shows as 03月.
            newsViewHolder.binding.nickTextView.text = "${SimpleDateFormat("dd").format(showTime)}日"
            newsViewHolder.binding.tagTextView.text = "${SimpleDateFormat("MM").format(showTime)}月"
            newsViewHolder.binding.topLine.background =
                CommonUtil.createOvalDrawable(parseColor("#FFE22216"))
            // Uses the top marker's red at alpha 0x26, about 15% opacity.
            newsViewHolder.binding.bottomLine.background =
                CommonUtil.createOvalDrawable(parseColor("#26E22216"))
            newsViewHolder.binding.rootView.clickWithTrigger(block = NoticeItemClickAction(it, newsInfo))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsViewHolder(binding)
    }

    class NewsViewHolder(
        val binding: ItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
