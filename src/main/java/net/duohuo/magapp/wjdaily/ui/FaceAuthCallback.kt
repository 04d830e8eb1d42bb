/*
 * Handles the reply to the request that begins face liveness detection. On success it reads
 * biz_token from the JSON, stores it on the activity, and starts the liveness SDK with that token
 * and the activity's base URL and model path. LivenessDetectListener receives the SDK's results.
 * Failures are only logged.
 */
package net.duohuo.magapp.wjdaily.ui

import android.util.Log
import com.megvii.lv5.sdk.manager.MegLiveDetectConfig
import com.megvii.lv5.sdk.manager.MegLiveManager
import net.duohuo.magapp.wjdaily.util.VerifyCallback
import org.json.JSONException
import org.json.JSONObject

class FaceAuthCallback(
    private val activity: ActuallyAuthActivity
) : VerifyCallback {
    override fun onFailure(statusCode: Int, responseBody: String) {
        Log.e("faceidv5", "onFailure: statusCode = $statusCode")
        Log.e("faceidv5", "onFailure: responseBody = $responseBody")
    }

    override fun onSuccess(result: String?) {
        try {
            val bizToken = JSONObject(result).getString("biz_token")
            activity.bizToken = bizToken

            // modelPath must be set before this reply arrives. If it is null, the !! throws a
            // NullPointerException, which the JSONException catch does not handle.
            val modelPath = activity.modelPath!!
            // 调用API开始检测
            val megLiveDetectConfig = MegLiveDetectConfig()
            megLiveDetectConfig.setBizToken(bizToken)
            megLiveDetectConfig.setHost(activity.baseUrl)
            megLiveDetectConfig.setModelPath(modelPath)
            MegLiveManager.getInstance()
                .startDetect(activity, megLiveDetectConfig, LivenessDetectListener(activity))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
