package net.duohuo.magapp.wjdaily.ui

import refresh.RefreshLayout
import listener.LoadListener

class TVDetailRefreshListener(private val activity: TVDetailActivity) : LoadListener {

    /**
     * Requests further videos for the guid in the activity's newsTypeInfo.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.videoVm.loadVideos(
            true,
            activity.newsTypeInfo.guid,
            false
        )
    }
}
