/*
 * Each call creates a new, empty MutableLiveData to hold a single NewsDetailInfo value.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.NewsDetailInfo

internal object NewsDetailFactory : () -> MutableLiveData<NewsDetailInfo> {
  override operator fun invoke(): MutableLiveData<NewsDetailInfo> = MutableLiveData()
}
