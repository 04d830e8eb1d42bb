/*
 * Collects a real name and an 18-character ID number, checks them, asks for face-data consent and
 * camera permission, and then posts a signed request for a business token to the face verification
 * service. The signature comes from generateSign, which fills the sign field that the form part
 * reads with a non-null assertion, so it must run first. The token response goes to
 * FaceAuthCallback. The final outcome arrives through the user-operate view model's authResult: on
 * success the shared user info is updated and saved as JSON, and the activity finishes with
 * RESULT_OK.
 */
package net.duohuo.magapp.wjdaily.ui

import android.app.Activity
import android.os.Bundle
import android.util.Base64
import android.text.TextUtils

import androidx.viewbinding.ViewBinding
import app.binding.FormBinding

import com.google.gson.Gson

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Random
import java.util.regex.Pattern

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.DataCache
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.HttpUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm

import okhttp3.MultipartBody

class ActuallyAuthActivity : BaseActivity<ViewBinding>() {

    /**
     * Written only by generateSign, immediately before the token request reads it.
     */
    var sign: String? = null
    var bizToken: String? = null
    val bizTokenUrl = "https://api.megvii.com/faceid/v5/sdk/get_biz_token"
    val verifyUrl = "https://api.megvii.com/faceid/v5/sdk/verify"
    val baseUrl = "https://api.megvii.com"
    val livenessId = "default-livingbody-01"
    val verifyId = "default-verify-01"
    val signVersion = "hmac_sha1"

    val httpUtil by lazy {
        HttpUtil(this)
    }

    val appKey = "YOUR_FACEID_API_KEY"
    val appSecret = "YOUR_FACEID_API_SECRET"
    /**
     * Computed once, on first access, by copying the model from assets into the app's external
     * files directory and overwriting any earlier copy. The value is the absolute path, or null if
     * the directory can't be made or the copy throws.
     */
    val modelPath by lazy {
        // 拷贝assets下的模型文件到外部私有目录，返回其路径
        val modelPath = File(getExternalFilesDir("megvii"), "model")
        var inputStream: InputStream? = null
        var out: FileOutputStream? = null
        if (modelPath.exists() || modelPath.mkdirs()) {
            val modelFilename = "faceidmodel.bin"
            val modelFile = File(modelPath, modelFilename)
            try {
                val buf = ByteArray(1024)
                out = FileOutputStream(modelFile)
                inputStream = assets.open(modelFilename)
                var len: Int
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while (inputStream.read(buf).also { len = it } != -1) {
                    out.write(buf, 0, len)
                }
                modelFile.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                // Runs in finally, so the streams are closed whether the copy finished or threw.
                try {
                    out?.close()
                    inputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            null
        }
    }

    var realName = ""
    var idCard = ""

    override fun getViewModels(): Array<BaseVm>? {
        return arrayOf<BaseVm>(getUserOperateVm())
    }
    override fun createBinding(): ViewBinding {
        return FormBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()
        (binding as FormBinding).apply {
            rootView.setOnClickListener(AuthClickListener(this@ActuallyAuthActivity))
            toolbar.name.text = "实名认证"
            titleView.text = "LV2"
            titleView.background = CommonUtil.createRoundedDrawable(
                getColorCompat(
                    this@ActuallyAuthActivity,
                    R.color.tag_background
                ), DensityUtil.dpToPx(this@ActuallyAuthActivity, 4)
            )
            subtitleView.background = CommonUtil.createRoundedDrawable(
                getColorCompat(
                    this@ActuallyAuthActivity,
                    R.color.tag_background
                ), DensityUtil.dpToPx(this@ActuallyAuthActivity, 30)
            )
            // Turns any typed lowercase x into X, so the pattern check below accepts a lowercase
            // final letter.
            secondInput.addTextChangedListener(UpperXWatcher())
            subtitleView.clickWithTrigger {
                realName = firstInput.text.toString().trim()
                idCard = secondInput.text.toString().trim()
                // Inputs are trimmed first, so whitespace-only input counts as empty.
                if (realName.isEmpty() || idCard.isEmpty()) {
                    showToast(this@ActuallyAuthActivity, "请将资料填写完整")
                    return@clickWithTrigger
                }
                if (idCard.length != 18) {
                    showToast(this@ActuallyAuthActivity, "身份证码号填写不正确")
                    return@clickWithTrigger
                }
                // Pattern.matches needs the whole string to match: seventeen digits, then a digit
                // or uppercase X. For example, 12345678901234567X passes and 1234567890123456AB
                // fails.
                val compile = "\\d{17}[0-9X]$"
                val matches = Pattern.matches(compile, idCard)
                if(matches){

                    // The first lambda runs when the user agrees, and the second when they
                    // decline.
                    TwoButtonActionDialog(
                        this@ActuallyAuthActivity,
                        {
                            requestPermissionsByTip(
                                listOf(
                                    android.Manifest.permission.CAMERA
                                ),
                                "应用将打开摄像头进行实名认证，即将申请相机权限"
                            ) {
                                // Has to come before the next line, which reads sign with a
                                // non-null assertion.
                                generateSign()
                                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                                builder.addFormDataPart("sign", sign!!)
                                builder.addFormDataPart("sign_version", signVersion)
                                // livenessId is a non-empty constant, so this part is always
                                // added.
                                if (!TextUtils.isEmpty(livenessId)) {
                                    builder.addFormDataPart("liveness_id", livenessId)
                                }
                                httpUtil.post(bizTokenUrl, builder.build(),
                                    FaceAuthCallback(this@ActuallyAuthActivity)
                                )
                            }
                        },
                        {
                            showToast(this@ActuallyAuthActivity, "您已拒绝授权人脸信息，无法完成实名认证")
                        }).apply {
                        setTitle("人脸信息处理授权")
                        titleView!!.text =
                            "为核验您与所填姓名、身份证号码的一致性，完成实名认证，我们将通过旷视FaceID活体检测SDK采集您的人脸图像。\n" +
                                    "处理方式：在本地进行活体检测后，将人脸图像加密上传至旷视FaceID身份核实服务进行比对核验。\n" +
                                    "处理范围：仅用于本次实名认证的身份核验，不用于其他任何用途；核验完成后按法律法规规定期限保存，达到保存期限后将予以删除。\n" +
                                    "您可以拒绝授权，拒绝后将无法完成实名认证。是否同意？"
                        confirmView?.text = "同意并开始认证"
                        cancelView?.text = "不同意"
                    }.show()

                }else{
                    showToast(this@ActuallyAuthActivity, "身份证码号填写不正确")
                }

            }
            // Reacts to the authentication result delivered by the view model, which getViewModels
            // registers with the base activity.
            getUserOperateVm().authResult.observe(this@ActuallyAuthActivity) { result: JKRestResult<String> ->
                if (result.success) {
                    MyApp.userInfo?.lv = 2
                    // Reads the text fields again when the result arrives, rather than using the
                    // realName and idCard values saved at click time.
                    MyApp.userInfo?.idcard2 = (binding as FormBinding).secondInput.text.toString().trim()
                    MyApp.userInfo?.name = (binding as FormBinding).firstInput.text.toString().trim()
                    // The assignment goes through the DataCache delegate under the key
                    // SHARE_LOGIN_USERINFO, and stores the whole user info serialized by Gson.
                    var userInfo: String by DataCache(this@ActuallyAuthActivity, "SHARE_LOGIN_USERINFO", "")
                    userInfo = Gson().toJson(MyApp.userInfo)
                    showToast(this@ActuallyAuthActivity, "实名认证成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showToast(this@ActuallyAuthActivity, result.msg)
                }
            }
        }
    }

    // FaceID签名：HMAC-SHA1摘要拼接原始参数后做Base64编码
    fun generateSign() {
        // Both times are in seconds. The expiry is 360 seconds (6 × 60 × 1000 ms) ahead, so a
        // current time of 1000000 gives an expiry of 1000360.
        val testTime = System.currentTimeMillis() / 1000
        val expired = (System.currentTimeMillis() + 6 * 60 * 1000) / 1000
        var sign: String? = null
        try {
            // The signed text holds the key, the expiry, the current time and a random nonce as a,
            // b, c and d.
            val srcSign = String.format(
                "a=%s&b=%d&c=%d&d=%d",
                appKey, expired, testTime, Math.abs(Random().nextInt())
            )
            val contentBy = srcSign.toByteArray()
            val hmacSha1: Mac = Mac.getInstance("HmacSHA1")
            val signKey = SecretKeySpec(appSecret.toByteArray(), "HmacSHA1")
            hmacSha1.init(signKey)
            val sha1Digest: ByteArray = hmacSha1.doFinal(contentBy)
            // The buffer holds the 20-byte HMAC-SHA1 digest followed by the raw parameter bytes,
            // so a 60-byte parameter string gives 80 bytes.
            val sign_array = ByteArray(sha1Digest.size + srcSign.toByteArray().size)
            java.lang.System.arraycopy(sha1Digest, 0, sign_array, 0, sha1Digest.size)
            java.lang.System.arraycopy(
                srcSign.toByteArray(), 0, sign_array,
                sha1Digest.size, srcSign.toByteArray().size
            )
            // Base64.DEFAULT inserts line breaks, so whitespace is removed to get a single-line
            // value.
            sign = Base64.encodeToString(sign_array, Base64.DEFAULT)
            sign = sign.replace("[\\s*\t\n\r]".toRegex(), "")
        } catch (e: Exception) {
            // On any failure the local sign stays null, so the field is set to null.
            e.printStackTrace()
        }
        this.sign = sign?.replace("[\\s*\t\n\r]", "")
    }

    companion object{
        val DEFAULT_FLAG = 0
    }
}
