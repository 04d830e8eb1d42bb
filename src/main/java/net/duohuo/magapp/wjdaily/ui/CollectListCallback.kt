package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer

class CollectListCallback(val callback: Any) : x8.e_2, Observer<Any?> {

    override fun a(refreshLayout: u8.f_2) {
        val self = callback as CollectListActivity
        self.newsVm.loadData(false)
    }

    override fun onChanged(o: Any?) {
        (callback as z9.l_2<Any?, *>).invoke(o)
    }

}
