/*
 * Each call creates a new, empty MutableLiveData to hold a list of BannerInfo.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.BannerInfo

internal object LiftBannerListFactory : () -> MutableLiveData<List<BannerInfo>> {
  override operator fun invoke(): MutableLiveData<List<BannerInfo>> = MutableLiveData()
}
