/*
 * Shows the user's payment QR code and polls for the payment outcome. At the end of onCreate it
 * requests a pay code from the view model. Each code emitted by payCodeLiveData is drawn as a
 * square bitmap and starts a getPayResult query for that code. The payResult observer then either
 * queries again after one second or, on confirmed success, opens PayResultActivity with the result
 * and finishes this screen. Both observers are attached before getPayCode is called.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import app.binding.PayCodeBinding
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.util.CommonUtil
import com.google.zxing.qrcode.QRCodeWriter
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm

class PayCodeActivity : BaseActivity<PayCodeBinding>(){

    override fun createBinding(): PayCodeBinding {
        return PayCodeBinding.inflate(layoutInflater)
    }
    override fun getViewModels(): Array<BaseVm> {
        return arrayOf(userOperateVm)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Marks the window secure, which keeps its contents out of screenshots and off non-secure
        // displays. It is set before super.onCreate, so it is in place from the start.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
        setStatusBarLight(true)

        // 将状态栏高度添加到Padding值中
        binding.root.setPadding(
            binding.root.paddingLeft,
            getStatusBarHeight() + binding.root.paddingTop,
            binding.root.paddingRight,
            binding.root.paddingBottom
        )
        binding.titleBar.avatar.setImageResource(R.mipmap.wode)
        binding.titleBar.name.setTextColor(0xff000000.toInt())
        binding.titleBar.name.setTextColor(parseColor("#1B1F26"))
        binding.titleBar.name.text = "我的支付码"

        binding.qrContainer.background = CommonUtil.createRoundedDrawable(
            Color.WHITE,
            dpToPx(10).toFloat()
        )

        binding.companyView.clickWithTrigger {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtraPairs(
                arrayOf(
                    "url" to "https://pay.example:9906/portal/mycompany.html",
                    "title" to "我的单位/公司",
                    "share" to false
                )
            )
            startActivity(intent)
        }
        val codeLiveData = userOperateVm.payCodeLiveData()
        codeLiveData.observe(this) {
            binding.qrImage.setImageBitmap(run {
                // The 148dp side is converted to a whole number of pixels and used for both the QR
                // matrix and the bitmap. For example, at density 3 both are 444 by 444.
                dpToPx(148F).let { qrWidth ->
                    try {
                        val hashtable: Hashtable<EncodeHintType, String?> =
                            Hashtable<EncodeHintType, String?>()
                        // UTF-8 is requested so that non-ASCII characters in the code are encoded
                        // correctly.
                        hashtable[EncodeHintType.CHARACTER_SET] = "utf-8"
                        val bitMatrix =
                            QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, qrWidth, qrWidth, hashtable)
                        // The pixels are stored row by row, at index y * qrWidth + x. At width
                        // 444, the module at x=10, y=2 lands at index 898. Set modules become
                        // black and all others white.
                        val pixels = IntArray(qrWidth * qrWidth)
                        for (y in 0 until qrWidth) {
                            for (x in 0 until qrWidth) {
                                if (bitMatrix.get(x, y)) {
                                    pixels[y * qrWidth + x] = Color.BLACK
                                } else {
                                    pixels[y * qrWidth + x] = Color.WHITE
                                }
                            }
                        }
                        Bitmap.createBitmap(qrWidth, qrWidth, Bitmap.Config.ARGB_8888).apply {
                            setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrWidth)
                        }
                    } catch (e: WriterException) {
                        e.printStackTrace()
                        // If encoding fails, the block yields null, so setImageBitmap clears the
                        // image instead of keeping an older code.
                        null
                    }
                }
            })
            // Every newly emitted code starts its own result query.
            userOperateVm.getPayResult(it!!);

        }
        userOperateVm.payResult.observe(this){
            if (!it.success){
                // When a query fails, this waits one second on the main thread and queries again.
                // It uses the code current at that moment, not the one that failed. If no code is
                // held by then, polling stops.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(1000)
                    userOperateVm.payCodeLiveData().value?.let {
                        userOperateVm.getPayResult(it)
                    }
                }
            }else{
                // If the request succeeded but data.success is false, nothing is scheduled, so
                // polling ends there.
                if (it.data.success){
                    val intent = Intent(this, PayResultActivity::class.java)
                    // The result is passed under "info", the key PayResultActivity reads.
                    intent.putExtraPairs(arrayOf("info" to it.data))
                    startActivity(intent)
                    finish()
                }
            }
        }
        userOperateVm.getPayCode()


    }

}
