/*
 * Each invocation returns a new, unset MutableLiveData holding a list of NewsTypeInfo.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.NewsTypeInfo

object FunMenuListInitializer : () -> MutableLiveData<List<NewsTypeInfo>> {
    override fun invoke() = MutableLiveData<List<NewsTypeInfo>>()
}
