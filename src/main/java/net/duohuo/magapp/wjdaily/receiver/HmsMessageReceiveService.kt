package net.duohuo.magapp.wjdaily.receiver

import android.os.Bundle

import com.huawei.hms.push.HmsMessageService

class HmsMessageReceiveService : HmsMessageService() {

    /**
     * Only passes the new token to the base class; nothing here stores it.
     */
    override fun onNewToken(token: String?, bundle: Bundle?) {
        super.onNewToken(token, bundle)

    }
}
