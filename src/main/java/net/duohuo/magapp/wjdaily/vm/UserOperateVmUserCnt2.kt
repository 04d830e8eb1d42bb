package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.UserCntInfo

/**
 * One process-wide holder, created on first access, shared by every observer.
 */
internal val userCnt by lazy { MutableLiveData<List<UserCntInfo>>() }
