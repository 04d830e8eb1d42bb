/*
 * Factory function object that returns a new, empty MutableLiveData holding a single CircleInfo on
 * each call.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo

internal object CircleVmTopCircleListInit : () -> MutableLiveData<CircleInfo> {
    override fun invoke(): MutableLiveData<CircleInfo> = MutableLiveData()
}
