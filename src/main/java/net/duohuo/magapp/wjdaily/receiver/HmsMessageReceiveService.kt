package net.duohuo.magapp.wjdaily.receiver

import android.os.Bundle
import android.text.TextUtils

import com.huawei.hms.push.HmsMessageService
import net.duohuo.magapp.wjdaily.MyApp

class HmsMessageReceiveService : HmsMessageService() {

    /**
     * A refreshed token is handed to MyApp like the one AppInitThread fetches; an empty one is not.
     */
    override fun onNewToken(token: String?, bundle: Bundle?) {
        super.onNewToken(token, bundle)
        if (!TextUtils.isEmpty(token)) {
            MyApp.setPushRegId(token)
        }
    }
}
