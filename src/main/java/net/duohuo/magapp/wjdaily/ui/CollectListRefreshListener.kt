package net.duohuo.magapp.wjdaily.ui

class CollectListRefreshListener(val activity: CollectListActivity) : x8.f_2 {

    override fun a(refreshLayout: u8.f_2) {
        with(activity) {
            adapter.items.clear()
            newsVm.loadData(true)
        }
    }

}
