/*
 * Gates app entry on consent to the privacy terms. If the persisted agreement flag is already
 * true, it opens MainActivity and finishes; otherwise it shows a UseTipDialog whose text embeds
 * clickable agreement and privacy links from getClickTextSpan. Agreeing stores the flag,
 * initializes third-party SDKs and continues to MainActivity. Declining rebuilds the same dialog
 * as a second prompt, where the second button opens MainActivity with a guest-mode extra while the
 * first keeps its agree handler.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import app.binding.RootBinding
import java.util.Objects
import net.duohuo.magapp.wjdaily.DataCache
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.TextSpan
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.applySpans
import net.duohuo.magapp.wjdaily.buildTextSpan
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.ui.custom.UseTipDialog
import net.duohuo.magapp.wjdaily.vm.BaseVm

class SplashActivity : BaseActivity<ViewBinding>() {

    /**
     * Persisted through DataCache under this key with a default of false, so the dialog appears
     * until the user agrees; this class only ever sets it to true.
     */
    private var userTipAgree by DataCache(this, "SHARE_AGREE_USETIP", false)

    /**
     * Lazy, so the dialog is built only when consent is still needed; one instance serves both
     * prompts, so reassigning a handler replaces the earlier one.
     */
    val tipDialog by lazy { UseTipDialog(this, null, null, 0) }

    override fun createBinding(): ViewBinding {
        // Inflated without a parent; the cast requires the layout's root to be a RelativeLayout.
        val rootView =
            Objects.requireNonNull(layoutInflater.inflate(R.layout.activity_splash, null, false), "rootView") as RelativeLayout
        return RootBinding(rootView)
    }

    override fun getViewModels(): Array<BaseVm>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before any UI is shown, so a returning user never sees the dialog.
        if (userTipAgree) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            tipDialog.setTexts("同意", "不同意")
            tipDialog.setTitleText("个人信息保护提示", null)
            val contentView = tipDialog.contentView
            val span = TextSpan("欢迎使用示例资讯！\n我们将通过")
            span.appendSpan(getClickTextSpan())
            span.appendText(
                "，帮助您了解我们为您提供的服务、我们如何处理个人信息以及您享有的权利。我们会严格按照相关法律法规要求，采取各种安全措施来保护您的个人信息。\n" +
                        "点击“同意”按钮，表示您已知情并同意以上协议和以下约定。\n" +
                        "1、为了保障软件的安全运行和账号安全，我们会申请收集您的IMEI、MAC地址、设备型号、操作系统版本。\n" +
                        "2、上传或拍摄图片、视频，需要使用您的存储、相机权限。\n" +
                        "3、语音搜索功能，需要使用您的麦克风权限。\n" +
                        "4、我们可能会申请位置权限，用于示例圈发布位置信息。\n" +
                        "5、我们尊重您的选择权，您可以访问、修改、删除您的个人信息并管理您的授权，我们也为您提供注销、投诉渠道。"
            )
            contentView.applySpans(span)
            // Third-party SDKs start only after the flag is stored, keeping their initialization
            // behind consent on this path.
            tipDialog.onFirstClick = {
                userTipAgree = true
                MyApp.initThirdPartySdks()
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
            // Declining shows a second prompt that offers guest browsing
            tipDialog.onSecondClick = {
                tipDialog.dismiss()
                tipDialog.setTitleText("温馨提示", null)
                tipDialog.setTexts("同意并继续", "游客模式浏览")
                val tipContent = tipDialog.contentView
                val tips = TextSpan("如果您不同意")
                tips.appendSpan(getClickTextSpan())
                tips.appendText(
                    "，将无法使用登录、发帖、评论等需要收集您个人信息的服务功能。\n" +
                            "您可以选择以游客身份浏览资讯、职位招聘、兼职等基本信息内容。\n" +
                            "\n" +
                            "我们将严格按照相关法律法规要求，坚决保障您的个人隐私和信息安全。"
                )
                tipContent.applySpans(tips)

                tipDialog.onSecondClick = {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtraPairs(arrayOf("guestMode" to true))
                    startActivity(intent)
                    finish()
                }
                tipDialog.show()
            }
            // The second prompt is shown from inside the decline handler, after dismissing this
            // one.
            tipDialog.show()
        }
    }

    /**
     * Returns the two linked titles joined by a connector. Each title is colored and, when tapped,
     * opens WebActivity with url and title extras; a fresh span is built on every call, so each
     * prompt gets its own.
     */
    fun getClickTextSpan(): TextSpan {

        val span = "《用户协议》".buildTextSpan {
            appendColor(parseColor("#5D93E3"))
            appendClickable {
                val url = "https://portal.example:9906/docs/user-agreement.html"
                val intent = Intent(this@SplashActivity, WebActivity::class.java)
                intent.putExtraPairs(arrayOf("url" to url, "title" to "用户协议"))
                startActivity(intent)
            }
        }
        span.appendText("和")
        span.appendSpan("《隐私政策》".buildTextSpan {
            appendColor(parseColor("#5D93E3"))
            appendClickable {
                val url = "https://portal.example:9906/docs/privacy.html"
                val intent = Intent(this@SplashActivity, WebActivity::class.java)
                intent.putExtraPairs(arrayOf("url" to url, "title" to "隐私政策"))
                startActivity(intent)
            }
        })
        return span

    }

}
