/*
 * Each call creates a new, empty MutableLiveData to hold a list of NewsInfo.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.NewsInfo

internal object NewsListFactory : () -> MutableLiveData<List<NewsInfo>> {
  override operator fun invoke(): MutableLiveData<List<NewsInfo>> = MutableLiveData()
}
