/*
 * Each call returns a new, empty MutableLiveData holding a circle list, used as a factory
 * function.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo

internal class CircleListFactory : Function0<MutableLiveData<List<CircleInfo>>> {
    override fun invoke(): MutableLiveData<List<CircleInfo>> {
        return MutableLiveData<List<CircleInfo>>()
    }
}
