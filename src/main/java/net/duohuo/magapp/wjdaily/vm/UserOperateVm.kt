/*
 * Runs the user account operations behind the app's screens: SMS login, user profile loading and
 * editing, identity checks, invite binding, version checks, live-stream tokens, pay codes and
 * password-grant tokens. Each public method launches a coroutine in viewModelScope, wraps its
 * request in requestResult, then writes the outcome to a LiveData that screens observe and
 * sometimes to shared MyApp state such as loginData, userInfo, appToken and liveToken. Some flows
 * chain steps: loginByPhoneSms ends by calling getUserInfo, getLiveAccessToken feeds its token
 * into getLiveToken, and getToken hands a successful result to saveLoginData.
 */
package net.duohuo.magapp.wjdaily.vm

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.TreeMap
import net.duohuo.magapp.wjdaily.AppChildInfo
import net.duohuo.magapp.wjdaily.AppToken
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.LiveAccessToken
import net.duohuo.magapp.wjdaily.LiveToken
import net.duohuo.magapp.wjdaily.LoginDataInfo
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.UpdateInfo
import net.duohuo.magapp.wjdaily.UserCntInfo
import net.duohuo.magapp.wjdaily.UserInfo
import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.util.Base64Util
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.CryptoUtil
import net.duohuo.magapp.wjdaily.util.SignUtil
import net.duohuo.magapp.wjdaily.nickOrDefault
import net.duohuo.magapp.wjdaily.requestResult
import org.greenrobot.eventbus.EventBus

class UserOperateVm : BaseVm() {

    /**
     * Guards getOtherAppTokenId against a second call while one is in progress. It is cleared in
     * that method only when no request is launched.
     */
    var otherTokenBusy = false

    /**
     * Each LiveData is created on first access, and its accessor method returns that same instance
     * every time.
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
    val authResult by lazy(AuthResultFactory)
    val userCntList by lazy { MutableLiveData<List<UserCntInfo>>() }
    val updateInfo by lazy(UserOperateVmUpdateInfo)
    internal val modifyPersonInfoResult by lazy(UserOperateVmModifyPersonInfoResult)

    val removeUserResult by lazy(UserOperateVmRemoveUserResultLiveData)
    val bindCodeResult by lazy(BindCodeResultFactory)
    private val otherTokenSuccess by lazy(UserOperateVmOtherTokenSuccess)
    val onSmsCodeSuccess by lazy(UserOperateVmOnSmsCodeSuccess)
    private val onGetOtherTokenFail by lazy(UserOperateVmOnGetOtherTokenFail)
    private val liveToken by lazy {
        MutableLiveData<LiveToken>()
    }
    val liveAccessToken by lazy {
        MutableLiveData<LiveAccessToken>()
    }
    private val payCode by lazy(UserOperateVmPayCode)
    val payResult by lazy(UserOperateVmPayResult)

    /**
     * A null push registration id is sent as an empty string. On success the login data is stored
     * globally and published before getUserInfo runs, so observers see the login before the
     * profile arrives.
     */
    fun loginByPhoneSms(phone: String, smsCode: String) {
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().login(null, MyApp.registrationId ?: "", "android", Build.MANUFACTURER, phone, smsCode)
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

    fun modifyNickName(nickName: String?, area: String?) {
        viewModelScope.launch {
            UserOperateVmModifyNickName(this@UserOperateVm, nickName, area)()
        }
    }

    fun modifyUserPic(filePath: String) {
        viewModelScope.launch {
            // The picture upload helper runs on the IO dispatcher, not on the main thread.
            withContext(Dispatchers.IO) {
                with(UserOperateVmModifyUserPic(this@UserOperateVm, filePath)) { invoke() }
            }
        }
    }

    fun removeUser() {
        viewModelScope.launch {
            // The whole result is published, failures included, so observers must check its
            // success flag themselves.
            val result = requestResult { UserOperateVmRemoveUserResult(this@UserOperateVm)() }
            removeUserResult.value = result
        }
    }

    fun authUser(userName: String, cardNum: String, sex: Int) {
        viewModelScope.launch {
            // Without a cached user the call ends silently and no auth result is published.
            val user = MyApp.userInfo ?: return@launch
            val result = requestResult { requestAuthPubser(user, userName, sex, cardNum) }
            withContext(Dispatchers.Main) {
                publishAuthResult(result)
            }
        }
    }

    fun bindRegCode(inviteCode: String) {
        viewModelScope.launch {
            applyBindRegCode(inviteCode)
        }
    }

    fun checkVersion() {
        viewModelScope.launch {
            val result = requestResult {
                requestCheckVersion()
            }
            // An update is published only from a successful, non-empty list, using the first entry
            // whose type is "android". If no entry matches, updateInfo keeps its previous value.
            if (result.success && result.data.isNotEmpty()) {
                result.data.find { it.type == "android" }?.let {
                    updateInfo.value = it
                }
            }
        }
    }

    fun getLiveAccessToken() {
        viewModelScope.launch {
            val result = requestResult { requestLiveAccessToken() }
            // Only a non-empty access token is published, and it immediately starts the live-token
            // request.
            if (result.data.access_token.isNullOrEmpty().not()) {
                liveAccessToken.value = result.data;
                getLiveToken(result.data.access_token)
            }
        }
    }

    fun liveTokenLiveData(): MutableLiveData<LiveToken> {
        return liveToken
    }

    fun getLiveToken(token: String) {
        viewModelScope.launch {
            // Logged-out users get no live token and nothing is published.
            if (MyApp.isLoggedIn().not()) {
                return@launch
            }
            val options = mutableMapOf<String, String>()
            // A missing phone is sent as an empty string for both openid and phone.
            options["openid"] = MyApp.userInfo?.phone ?: ""
            options["nick"] = nickOrDefault(MyApp.userInfo?.nickname)
            options["avatar"] = MyApp.userInfo?.imgurl ?: ""
            options["source_from"] = "App"
            options["phone"] = MyApp.userInfo?.phone ?: ""
            val result = requestResult { requestLiveToken(token, options) }
            // The token is both published and cached in MyApp, but only when it is non-empty.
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

    fun getOtherAppTokenId(info: AppChildInfo?) {
        if (otherTokenBusy) {
            return
        }
        otherTokenBusy = true
        // The elvis binds tighter than the comparison, so a null lv counts as 0 and fails the
        // check. Only logged-in users with lv above 1 get a request.
        if (MyApp.isLoggedIn() && MyApp.userInfo?.lv ?: 0 > 1) {
            viewModelScope.launch {
                getOtherAppTokenIdResult(info)
            }
            // the busy flag stays set while the request is running
            return
        }
        // A failure is published only when info is non-null. A null info just releases the busy
        // flag.
        info?.let {
            onGetOtherTokenFailLiveData().value = true
        }
        otherTokenBusy = false
    }

    fun otherTokenSuccessLiveData(): MutableLiveData<AppChildInfo> {
        return otherTokenSuccess
    }

    fun payCodeLiveData(): MutableLiveData<String> {
        return payCode
    }

    fun getPayCode() {
        viewModelScope.launch {
            // Only a successful code is published, so a failed request leaves the previous code in
            // place.
            val result = requestResult { payCodeRequest() }
            if (result.success) {
                payCodeLiveData().value = result.data
            }
        }
    }

    fun getPayResult(code: String) {
        viewModelScope.launch {
            // The full result is published whatever its success, unlike getPayCode.
            payResult.value = requestResult { payResultRequest(code) }
        }
    }

    fun getPhoneValiCode(phone: String) {
        viewModelScope.launch {
            val result = requestResult { smsCodeRequest(phone) }
            // The success flag is published in both cases, and a failure also shows the server
            // message.
            onSmsCodeSuccess.value = result.success
            if (result.success.not()) {
                showToast(result.msg)
            }
        }
    }

    fun getToken(info: LoginDataInfo) {
        viewModelScope.launch {
            // the same password grant that SignInterceptor sends on a 401
            val params = TreeMap<String, String>()
            // One timestamp is shared by the encrypted password, both timestamp params and the
            // headers. The nonce appends 8 random digits, so a 13-digit millisecond timestamp
            // gives a 21-character nonce.
            val timestamp = System.currentTimeMillis().toString()
            val nonce = timestamp + CommonUtil.generateRandomDigits(8)
            params["username"] = info.phone ?: ""
            params["password"] = CryptoUtil.encrypt(info.pd, timestamp)
            params["inch_timestamp"] = timestamp
            params["timestamp"] = timestamp
            params["grant_type"] = "password"
            params["systemid"] = "android"
            params["nonce"] = nonce
            val headers = TreeMap<String, String>()
            headers["Authorization"] = "Basic " + String(Base64Util.encode("".toByteArray(Charsets.UTF_8)))
            headers["systemid"] = "android"
            headers["inch_timestamp"] = timestamp
            headers["nonce"] = nonce
            // TreeMap iterates its keys in sorted order, so the signed string is grant_type,
            // inch_timestamp, nonce, password, systemid, timestamp, username. Each entry is
            // written as key=value& with a trailing ampersand, so param order and spelling must
            // match what the server signs.
            headers["inch_sign"] = SignUtil.sign(params.entries.joinToString("") { "${it.key}=${it.value}&" })
            val result = requestResult { tokenRequest(headers, params) }
            // A successful token becomes MyApp.appToken before saveLoginData runs, so that step
            // sees the new token.
            if (result.success) {
                MyApp.appToken = result.data
                saveLoginData(result, info)
            } else {
                showToast(result.msg)
            }
        }
    }

    fun getUserCommentCnts() {
        viewModelScope.launch {
            val result = requestResult { ApiProvider.getRequestMain().getUserCommentsCnts() }
            if (result.success) {
                userCntList.value = result.data
            }
        }
    }

    fun getUserInfo() {
        viewModelScope.launch {
            val userInfoResult = requestResult { ApiProvider.getRequestMain().getAppUserInfo() }
            // The push registration id is re-sent whether or not the profile request succeeded.
            MyApp.setPushRegId(MyApp.registrationId)
            if (!userInfoResult.success) {
                // Publishing null tells observers the profile load failed.
                loginUserInfoLiveData().value = null
                return@launch
            }
            val result3 = requestResult {
                ApiProvider.getRequestMain().getAppUserInfo()
            }
            // The global user is set before the LiveData and the EventBus login event, so any
            // listener reading MyApp.userInfo gets the new profile.
            MyApp.userInfo = userInfoResult.data
            loginUserInfoLiveData().value = userInfoResult.data
            EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_LOGIN_GETUSERINFO_SUCCESS"))
        }
    }

}
