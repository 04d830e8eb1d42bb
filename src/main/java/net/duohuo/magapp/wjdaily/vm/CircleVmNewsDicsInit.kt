/*
 * Factory function object that returns a new, empty MutableLiveData for a NewsTypeInfo list each
 * time it is invoked.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.NewsTypeInfo

internal object  CircleVmNewsDicsInit: () -> MutableLiveData<List<NewsTypeInfo>> {
    override fun invoke(): MutableLiveData<List<NewsTypeInfo>> {
        return MutableLiveData()
    }

}
