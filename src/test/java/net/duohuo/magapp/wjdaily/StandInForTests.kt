/*
 * Starts one StandInBackend on first use, on port 0 so the system picks a free port. Its URL goes
 * into the wjdaily.baseUrl property before any test lets the app read it.
 */
package net.duohuo.magapp.wjdaily

import backend.StandInBackend
import net.duohuo.magapp.wjdaily.vm.UserOperateVm

/**
 * One stand-in backend on a free port of 127.0.0.1 for all the test classes: the app builds
 * Retrofit once, with the base-URL setting it finds then, so every class must talk to the same one.
 */
object StandInForTests {
    val backend: StandInBackend by lazy {
        StandInBackend.fromFile(StandInBackend.DEFAULT_DATA).start(0)
            .also { System.setProperty("wjdaily.baseUrl", it.url()) }
    }

    /** Logs [phone] in with the SMS code the stand-in sent it, as the phone login screen does. */
    fun login(phone: String) {
        MyApp.userInfo = null
        val vm = UserOperateVm()
        // A code is requested first and its success flag awaited. The login then uses the code the
        // backend recorded for that phone. Clearing userInfo beforehand lets the final wait detect
        // the new login.
        vm.getPhoneValiCode(phone)
        runUntil { vm.onSmsCodeSuccess.value == true }
        vm.loginByPhoneSms(phone, backend.smsCodeFor(phone))
        runUntil { MyApp.userInfo != null }
    }
}
