/*
 * Shows a vertically scrolling list of notices that loads more pages as the user reaches the
 * bottom. The view binding is built by hand from the inflated layout, and onCreate wires the
 * adapter, the scroll listener and an observer on newsVm.newsList. Both the first load and each
 * later page go through newsVm.mainPage and loadNewestNotice, and every page the view model emits
 * is appended to the adapter's list.
 */
package net.duohuo.magapp.wjdaily.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ListItemBinding
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.NewsListAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.NewsVm

class NoticesActivity : BaseActivity<ViewBinding>() {

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * Triggers the next page request from scroll events, reading the page counter and loading flag
     * that live on the activity's view model.
     */
    class LoadMoreListener(
        private val manager: LinearLayoutManager,
        private val activity: NoticesActivity
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val totalItemCount = manager.itemCount
            val lastVisibleItem = manager.findLastVisibleItemPosition()

            // With 20 items, the last visible position 19 gives 19 + 1 == 20, so the next page is
            // requested. While isNoticeLoading is true, repeated scroll callbacks skip the page
            // bump.
            if (totalItemCount > 0 && lastVisibleItem + 1 == totalItemCount && !activity.newsVm.isNoticeLoading) {
                with(activity) {
                    newsVm.mainPage++
                    newsVm.loadNewestNotice(null)
                }
            }
        }
    }

    val adapter: NewsListAdapter by lazy {
        NewsListAdapter(ArrayList())
    }

    /**
     * The view model is created lazily on first access, and getViewModels hands back this same
     * instance.
     */
    val newsVm: NewsVm by lazy { ViewModelProvider(this).get(NewsVm::class.java) }

    override fun getViewModels(): Array<BaseVm>? {
        return arrayOf(newsVm)
    }

    /**
     * Looks up each required child in turn and reassigns id before every lookup, so on failure id
     * still holds the view that was not found.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_new_notice, null, false)
        var id = R.id.backView
        val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageView != null) {
            id = R.id.mRecyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerView != null) {
                id = R.id.topImageView
                val iconView = ViewBindings.findChildViewById<ImageView>(view, id)
                if (iconView != null) {
                    id = R.id.topLayout
                    val topLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (topLayout != null) {
                        return ListItemBinding(view as RelativeLayout, imageView, recyclerView, iconView, topLayout)
                    }
                }
            }
        }
        // If mRecyclerView is absent, id is already R.id.mRecyclerView here, so the exception
        // message names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarLight(!isNightMode())
        // add padding
        addStatusBarPadding((binding as ListItemBinding).llLayout)

        window.navigationBarColor = getColorCompat(R.color.item_bg_color)

        (binding as ListItemBinding).iconView.setImageResource(R.drawable.ic_close_20dp)

        // recycler setup
        (binding as ListItemBinding).recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        (binding as ListItemBinding).recyclerView.run {
            this.layoutManager = layoutManager
            adapter = this@NoticesActivity.adapter
            addOnScrollListener(LoadMoreListener(layoutManager, this@NoticesActivity))
        }

        // append each loaded page to the list
        newsVm.newsList.observe(this, Observer<List<NewsInfo>?> { list ->
            adapter.newsList.addAll(list!!)
            // Appended pages are shown by redrawing the whole list rather than by announcing only
            // the inserted range.
            adapter.notifyDataSetChanged()
        })

        // first call
        with(newsVm) {
            // The page is set before the first load, so the scroll listener's increments continue
            // from 1 and its first request is page 2.
            mainPage = 1
            loadNewestNotice(null)
        }
    }
}
