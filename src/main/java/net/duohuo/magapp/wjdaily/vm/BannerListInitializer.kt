/*
 * Each invocation returns a new MutableLiveData for BannerInfo lists, holding no value yet.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.BannerInfo

object BannerListInitializer : () -> MutableLiveData<List<BannerInfo>> {
    override fun invoke() = MutableLiveData<List<BannerInfo>>()
}
