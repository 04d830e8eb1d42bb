/*
 * Returns a new, empty MutableLiveData for a JKRestResult<String> whenever invoked; no value is
 * set until a caller assigns one.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.JKRestResult

/*
 * 注销用户请求结果
 */

object UserOperateVmRemoveUserResultLiveData : () -> MutableLiveData<JKRestResult<String>> {
    override operator fun invoke(): MutableLiveData<JKRestResult<String>> = MutableLiveData()
}
