/*
 * Fetches the HMS push token on this thread, stores a non-empty token through MyApp.setPushRegId,
 * and then asks HmsMessaging to turn push on, logging each result.
 */
package net.duohuo.magapp.wjdaily

import android.content.Context
import android.text.TextUtils

import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.huawei.hms.push.HmsMessaging

class AppInitThread(private val context: Context) : Thread() {
    override fun run() {
        try {
            // getToken blocks, so this must run through start() to stay off the caller's thread;
            // if it throws ApiException, the catch logs it and push is never turned on.
            val token: String = HmsInstanceId.getInstance(context).getToken("YOUR_HMS_APP_ID", "HCM")
            logMessage(this, "get token:$token")
            if (!TextUtils.isEmpty(token)) {
                MyApp.setPushRegId(token)
            }
            val hmsMessaging = HmsMessaging.getInstance(context)
            hmsMessaging.turnOnPush().addOnCompleteListener { task ->
                logMessage(this, "turnOnPush complete: ${task.isSuccessful}")
            }
        } catch (e: ApiException) {
            logMessage(this, "get token failed, $e")
        }
    }

    companion object {
        const val FLAG = 0
    }
}
