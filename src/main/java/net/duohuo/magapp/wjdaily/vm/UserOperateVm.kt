package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.duohuo.magapp.wjdaily.AppChildInfo
import net.duohuo.magapp.wjdaily.AppToken
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.LiveAccessToken
import net.duohuo.magapp.wjdaily.LiveToken
import net.duohuo.magapp.wjdaily.LoginDataInfo
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.UpdateInfo
import net.duohuo.magapp.wjdaily.UserInfo
import net.duohuo.magapp.wjdaily.nickOrDefault
import net.duohuo.magapp.wjdaily.requestResult
import org.greenrobot.eventbus.EventBus

class UserOperateVm : BaseVm() {

    var otherTokenBusy = false

    /**
     * Each LiveData is created on first access.
     */
    private val loginToken by lazy {
        MutableLiveData<AppToken>()
    }
    private val loginDataInfo by lazy {
        MutableLiveData<LoginDataInfo>()
    }
    private val loginUserInfo by lazy {
        MutableLiveData<UserInfo?>()
    }
    private val authResult by lazy {
        MutableLiveData<Any?>()
    }
    private val userCnt by lazy {
        MutableLiveData<Any?>()
    }
    private val updateInfo by lazy {
        MutableLiveData<UpdateInfo>()
    }
    private val modifyPersonInfoResult by lazy {
        MutableLiveData<Boolean>()
    }

    private val removeUserResult by lazy {
        MutableLiveData<JKRestResult<Any?>>()
    }
    private val bindCodeResult by lazy {
        MutableLiveData<Any?>()
    }
    private val otherTokenSuccess by lazy {
        MutableLiveData<AppChildInfo?>()
    }
    private val onSmsCodeSuccess by lazy {
        MutableLiveData<Boolean>()
    }
    private val onGetOtherTokenFail by lazy {
        MutableLiveData<Boolean>()
    }
    private val liveToken by lazy {
        MutableLiveData<LiveToken>()
    }
    private val liveAccessToken by lazy {
        MutableLiveData<LiveAccessToken>()
    }
    private val payCode by lazy {
        MutableLiveData<String?>()
    }
    private val payResult by lazy {
        MutableLiveData<JKRestResult<Any?>?>()
    }

    /**
     * On success the login data is stored globally before it is posted, then the profile is
     * fetched. On failure only a toast is shown.
     */
    fun loginByPhoneSms(phone: String, smsCode: String) {
        viewModelScope.launch {
            val result = requestResult {
                loginByPhoneSmsResult(phone, smsCode)
            }
            if (result.success) {
                MyApp.loginData = result.data
                loginDataLiveData().value = result.data
                getUserInfo()
            } else {
                showToast(result.msg)
            }
        }
    }

    fun modifyNickName(nickName: String?, extra: String?) {
        viewModelScope.launch {
            modifyNickNameResult(nickName, extra)
        }
    }

    /**
     * The upload runs on the IO dispatcher.
     */
    fun modifyUserPic(filePath: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                modifyUserPicResult(filePath)
            }
        }
    }

    /**
     * The whole result is posted, failures included, so observers can read the message.
     */
    fun removeUser() {
        viewModelScope.launch {
            val result = requestResult { removeUserResult() }
            removeUserResult.value = result
        }
    }

    /**
     * Does nothing when no profile is loaded, since the request needs the current user.
     */
    fun authUser(userName: String, cardNum: String, sex: Int) {
        viewModelScope.launch {
            val user = MyApp.userInfo ?: return@launch
            val result = requestResult { authUserResult(user, userName, sex, cardNum) }
            withContext(Dispatchers.Main) {
                authUserHandle(result)
            }
        }
    }

    fun bindRegCode(inviteCode: String) {
        viewModelScope.launch {
            bindRegCodeResult(inviteCode)
        }
    }

    fun checkVersion() {
        viewModelScope.launch {
            val result = requestResult {
                checkVersionResult()
            }
            // Only the entry with type "android" is posted. If none is present, observers get no
            // update.
            if (result.success && result.data.isNotEmpty()) {
                result.data.find { it.type == "android" }?.let {
                    updateInfo.value = it
                }
            }
        }
    }

    /**
     * Checks the token rather than success, and fetches the live token only when one was returned.
     */
    fun getLiveAccessToken() {
        viewModelScope.launch {
            val result = requestResult { getLiveAccessTokenResult() }
            if (result.data.access_token.isNullOrEmpty().not()) {
                liveAccessToken.value = result.data;
                getLiveToken(result.data.access_token)
            }
        }
    }

    fun liveTokenLiveData(): MutableLiveData<LiveToken> {
        return liveToken
    }

    /**
     * Skipped when logged out. A missing phone or avatar is sent as an empty string, and the phone
     * also serves as openid.
     */
    fun getLiveToken(token: String) {
        viewModelScope.launch {
            if (MyApp.isLoggedIn().not()) {
                return@launch
            }
            val options = mutableMapOf<String, String>()
            options["openid"] = MyApp.userInfo?.phone ?: ""
            options["nick"] = nickOrDefault(MyApp.userInfo?.nickname)
            options["avatar"] = MyApp.userInfo?.imgurl ?: ""
            options["source_from"] = "App"
            options["phone"] = MyApp.userInfo?.phone ?: ""
            val result = requestResult { getLiveTokenResult(token, options) }
            // An empty token leaves the previous live token in place.
            if (result.data.token.isNullOrEmpty().not()) {
                liveTokenLiveData().value = result.data
                MyApp.liveToken = result.data
            }
        }
    }

    fun loginDataLiveData(): MutableLiveData<LoginDataInfo> {
        return loginDataInfo
    }

    fun loginTokenLiveData(): MutableLiveData<AppToken> {
        return loginToken
    }

    fun loginUserInfoLiveData(): MutableLiveData<UserInfo?> {
        return loginUserInfo
    }

    fun modifyPersonInfoResultLiveData(): MutableLiveData<Boolean> {
        return modifyPersonInfoResult
    }

    fun onGetOtherTokenFailLiveData(): MutableLiveData<Boolean> {
        return onGetOtherTokenFail
    }

    /**
     * Guards against a second tap while a request is in flight. A null lv counts as 0, so the
     * account must be logged in with level above 1.
     */
    fun getOtherAppTokenId(info: AppChildInfo?) {
        if (otherTokenBusy) {
            return
        }
        otherTokenBusy = true
        if (MyApp.isLoggedIn() && MyApp.userInfo?.lv ?: 0 > 1) {
            viewModelScope.launch {
                getOtherAppTokenIdResult(info)
            }
            // the busy flag stays set while the request is running
            return
        }
        // The failure is posted only when a target app was given, but the busy flag is cleared
        // either way so a later call can try again.
        info?.let {
            onGetOtherTokenFailLiveData().value = true
        }
        otherTokenBusy = false
    }

    fun otherTokenSuccessLiveData(): MutableLiveData<AppChildInfo?> {
        return otherTokenSuccess
    }

    fun payCodeLiveData(): MutableLiveData<String?> {
        return payCode
    }

    fun getPayCode() {
        viewModelScope.launch {
            val result = requestResult { getPayCodeResult() }
            if (result.success) {
                payCodeLiveData().value = result.data
            }
        }
    }

    fun getPayResult(code: String) {
        viewModelScope.launch {
            payResult.value = requestResult { getPayResultResult(code) }
        }
    }

    /**
     * Observers get true or false on every call. A failure also shows the server message.
     */
    fun getPhoneValiCode(phone: String) {
        viewModelScope.launch {
            val result = requestResult { getPhoneValiCodeResult(phone) }
            onSmsCodeSuccess.value = result.success
            if (result.success.not()) {
                showToast(result.msg)
            }
        }
    }

    fun getToken(info: LoginDataInfo) {
        viewModelScope.launch {
            getTokenResult(info)
        }
    }

    fun getUserCommentCnts() {
        viewModelScope.launch {
            val result = requestResult { getUserCommentCntsResult() }
            if (result.success) {
                userCnt.value = result.data
            }
        }
    }

    /**
     * Fetches the profile after login. On failure observers receive null and MyApp.userInfo is
     * left unchanged.
     */
    fun getUserInfo() {
        viewModelScope.launch {
            val result1 = requestResult { getUserInfoResult() }
            // The push registration id is re-sent on every call, before the result is checked.
            MyApp.setPushRegId(MyApp.registrationId)
            if (!result1.success) {
                loginUserInfoLiveData().value = null
                return@launch
            }
            val result3 = requestResult {
                getUserInfoResult2()
            }
            // MyApp.userInfo is written before the LiveData so observers that read it see the new
            // profile.
            MyApp.userInfo = result1.data
            loginUserInfoLiveData().value = result1.data
            EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_LOGIN_GETUSERINFO_SUCCESS"))
        }
    }

}
