/*
 * Builds a WeChat app-pay request from an order map and hands it to the OpenSDK off the main
 * thread. PayTask fills a PayReq from appId, partnerId and apiKey and signs it. The task reads
 * those three fields when it runs, so they must be set before execute.
 */
package net.duohuo.magapp.wjdaily.ui

import android.os.AsyncTask
import app.binding.WebPageBinding
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.security.MessageDigest
import java.util.UUID

/**
 * The pay base WebActivity names and nobody defines. WeChat pay is a billing service and is not
 * rebuilt: PayTask only signs the order the page handed over and passes it to the WeChat app through
 * the OpenSDK; without that app nothing is paid, and EVENT_MESSAGE_PAY_SUCCESS is never posted.
 */
abstract class BasePayActivity : BaseActivity<WebPageBinding>() {
    var appId = ""
    var partnerId = ""
    var apiKey = ""

    inner class PayTask : AsyncTask<HashMap<String, String>, Unit, Boolean>() {
        @Deprecated("AsyncTask")
        override fun doInBackground(vararg params: HashMap<String, String>): Boolean {
            // An execute with no map returns false and sends nothing.
            val order = params.firstOrNull() ?: return false
            val req = PayReq()
            req.appId = appId
            req.partnerId = partnerId
            req.prepayId = order["orderNo"] ?: ""
            req.packageValue = "Sign=WXPay"
            req.nonceStr = UUID.randomUUID().toString().replace("-", "")
            req.timeStamp = (System.currentTimeMillis() / 1000).toString()
            // sortedMapOf orders the keys alphabetically, so the signed string lists the six
            // fields from appid to timestamp.
            val fields = sortedMapOf(
                "appid" to req.appId, "noncestr" to req.nonceStr, "package" to req.packageValue,
                "partnerid" to req.partnerId, "prepayid" to req.prepayId, "timestamp" to req.timeStamp
            )
            val plain = fields.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + apiKey
            // The upper-case hex MD5 of that string becomes sign. Each byte gives two digits, so
            // the sign is 32 characters.
            req.sign = MessageDigest.getInstance("MD5").digest(plain.toByteArray())
                .joinToString("") { "%02X".format(it) }
            val api = WXAPIFactory.createWXAPI(this@BasePayActivity, appId, true)
            // The && short-circuits, so a failed registration returns false and sendReq is never
            // tried.
            return api.registerApp(appId) && api.sendReq(req)
        }
    }
}
