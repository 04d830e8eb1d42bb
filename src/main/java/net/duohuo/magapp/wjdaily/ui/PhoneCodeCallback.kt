/*
 * Takes the entered verification code and logs in through the view model, using the phone number
 * given at construction.
 */
package net.duohuo.magapp.wjdaily.ui

import app.keyinput.ResultCallback

class PhoneCodeCallback(private val activity: PhoneValiActivity, private val phone: String) : ResultCallback {
    override fun onResult(data: String) {
        val verificationCode = data
        activity.userOperateVm.loginByPhoneSms(phone, verificationCode)
    }
}
