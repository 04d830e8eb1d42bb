/*
 * Takes the liveness SDK's results and, on success, sends the verify request. It signs first, then
 * posts a multipart form to the activity's verify URL with the signature, biz token, verify id, a
 * fresh UUID, and optionally the name and ID number. FaceVerifyCallback handles the reply, and the
 * other callbacks only log.
 */
package net.duohuo.magapp.wjdaily.ui

import android.util.Log
import com.megvii.lv5.sdk.manager.MegLiveDetectListener
import java.util.UUID
import okhttp3.MultipartBody

class LivenessDetectListener(
    private val activity: ActuallyAuthActivity
) : MegLiveDetectListener {
    override fun onLivenessFileCallback(livenessFilePath: String) {
        Log.e("faceidv5", "onLivenessFileCallback : livenessFilePath=" + livenessFilePath)
    }

    override fun onDetectFinish(errorCode: Int, errorMessage: String, bizToken: String) {
        Log.e(
            "faceidv5",
            "onDetectFinish : errorCode=" + errorCode + ",errorMessage=" + errorMessage
        )
        // 1000 means the liveness detection succeeded
        if (errorCode == 1000) {
            // generateSign runs first so that activity.sign is read after it is set. sign,
            // verifyId and bizToken each throw through !! if they are null.
            activity.generateSign()

            //verify
            val uuid = UUID.randomUUID().toString()
            val httpUtil = activity.httpUtil
            val verifyUrl = activity.verifyUrl
            val sign = activity.sign
            val signVersion = activity.signVersion
            val bizToken = activity.bizToken
            val verifyId = activity.verifyId
            val realName = activity.realName
            val idCard = activity.idCard
            val verifyCallback = FaceVerifyCallback(activity)
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            builder.addFormDataPart("sign", sign!!)
            builder.addFormDataPart("sign_version", signVersion)
            builder.addFormDataPart("comparison_type", "1")
            builder.addFormDataPart("data_type", "0")
            builder.addFormDataPart("verify_id", verifyId!!)
            builder.addFormDataPart("encryption_type", "0")
            builder.addFormDataPart("biz_token", bizToken!!)
            builder.addFormDataPart("uuid", uuid)
            // The name and ID-number fields are sent only when both are present. If either is
            // null, both are left out of the form.
            if (idCard != null && realName != null) {
                builder.addFormDataPart("idcard_name", realName)
                builder.addFormDataPart("idcard_number", idCard)
            }
            val requestBody = builder.build()
            httpUtil.post(verifyUrl, requestBody, verifyCallback)
        }
    }

    override fun onPreDetectFinish(errorCode: Int, errorMessage: String) {
        Log.e(
            "faceidv5",
            "onPreDetectFinish : errorCode=" + errorCode + ",errorMessage=" + errorMessage
        )
    }
}
