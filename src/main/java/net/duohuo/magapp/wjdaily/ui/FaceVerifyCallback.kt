/*
 * Parses the face-verification response as FaceValiResult; only a SUCCESS result_message leads to
 * authUser with the activity's realName, idCard and a sex value, while other outcomes post a toast
 * or AuthFailureToast to the UI thread.
 */
package net.duohuo.magapp.wjdaily.ui

import net.duohuo.magapp.wjdaily.showToast

import android.util.Log
import com.google.gson.Gson
import net.duohuo.magapp.wjdaily.FaceValiResult
import net.duohuo.magapp.wjdaily.util.VerifyCallback

class FaceVerifyCallback(
    private val activity: ActuallyAuthActivity
) : VerifyCallback {

    override fun onSuccess(responseBody: String) {
        Log.e("faceidv5", "verify onSuccess : responseBody=$responseBody")
        // Gson yields null for an empty body, which falls through to the outer toast.
        val result = Gson().fromJson(responseBody, FaceValiResult::class.java)
        if (result != null) {
            if (result.result_message == "SUCCESS") {
                // 身份证号倒数第二位的奇偶
                val sex = activity.idCard[activity.idCard.length - 2].toString().toInt() % 2
                activity.userOperateVm.authUser(activity.realName, activity.idCard, sex)
            } else {
                activity.runOnUiThread { showToast(activity, "录入失败，请重试") }
            }
        } else {
            activity.runOnUiThread { showToast(activity, "录入失败，请重试") }
        }
    }

    override fun onFailure(errorCode: Int, responseBody: String) {
        activity.runOnUiThread(AuthFailureToast(activity))
        Log.e("faceidv5", "verify onFailure : errorCode=$errorCode,responseBody=$responseBody")
    }

}
