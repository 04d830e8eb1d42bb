package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener


class TVDetailRefreshListener(private val activity: TVDetailActivity) : OnRefreshListener {

    /**
     * Reloads the first page of videos for the guid in the activity's newsTypeInfo.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.vm.loadVideoDic(
            true,
            activity.newsTypeInfo.guid,
            false
        )
    }
}
