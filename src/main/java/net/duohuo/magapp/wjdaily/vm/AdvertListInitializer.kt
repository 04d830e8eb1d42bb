/*
 * Creates a new, empty LiveData holder for a BannerInfo list on every call.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.BannerInfo

object AdvertListInitializer : () -> MutableLiveData<List<BannerInfo>> {
    override fun invoke() = MutableLiveData<List<BannerInfo>>()
}
