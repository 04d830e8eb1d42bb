/*
 * Builds a launch request for the release build and sends it through an API object that is created
 * on each call.
 */
package net.duohuo.magapp.wjdaily

import android.content.Context
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Opens a WeChat mini program by its original id, at path when one is given, through the app's
 * WeChat registration (MyApp registers the same app id).
 */
fun openMiniProgram(context: Context, userName: String, path: String?) {
    val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
    val req = WXLaunchMiniProgram.Req()
    req.userName = userName
    req.path = path
    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
    api.sendReq(req)
}

/**
 * Needs its own JvmName because, as an extension of Context, it has the same JVM signature as the
 * function above.
 */
@JvmName("openMiniProgramFrom")
fun Context.openMiniProgram(userName: String, path: String? = null) = openMiniProgram(this, userName, path)
