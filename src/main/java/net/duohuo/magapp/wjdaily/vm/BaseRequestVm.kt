package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData

/** The view model NewsDetailActivity names and nobody defines: it holds the article page's HTML. */
class BaseRequestVm : BaseVm() {
    val pageData by lazy { MutableLiveData<String>() }
}
