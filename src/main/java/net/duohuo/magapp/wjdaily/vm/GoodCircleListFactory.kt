/*
 * Each call yields a fresh, empty MutableLiveData for a CircleInfo list, never a shared one.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo

object GoodCircleListFactory : () -> MutableLiveData<List<CircleInfo>> {
    override fun invoke(): MutableLiveData<List<CircleInfo>> {
        return MutableLiveData()
    }
}
