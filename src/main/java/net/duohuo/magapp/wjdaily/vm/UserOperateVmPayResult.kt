/*
 * Provides a fresh MutableLiveData carrying a JKRestResult of PayResultInfo per call; instances
 * share nothing, so callers must keep one reference.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.PayResultInfo

object UserOperateVmPayResult : () -> MutableLiveData<JKRestResult<PayResultInfo>> {
    override operator fun invoke(): MutableLiveData<JKRestResult<PayResultInfo>> = MutableLiveData()
}
