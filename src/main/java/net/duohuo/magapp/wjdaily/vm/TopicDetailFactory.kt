/*
 * Each call creates a new, empty MutableLiveData to hold a single NewsTypeInfo value.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.NewsTypeInfo

internal object TopicDetailFactory : () -> MutableLiveData<NewsTypeInfo> {
  override operator fun invoke(): MutableLiveData<NewsTypeInfo> =
      MutableLiveData()
}
