/*
 * Each call creates a new, empty MutableLiveData to hold a list of NewsTypeInfo.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.NewsTypeInfo

internal object NewsDicsFactory : () -> MutableLiveData<List<NewsTypeInfo>> {
  override operator fun invoke(): MutableLiveData<List<NewsTypeInfo>> = MutableLiveData()
}
