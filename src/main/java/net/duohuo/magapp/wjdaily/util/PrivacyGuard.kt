/*
 * Reads and records the user's consent to the privacy tip, persisted under the SHARE_AGREE_USETIP
 * key, and shows the consent dialog. Agreeing writes the flag, initialises third-party SDKs,
 * dismisses the dialog and then calls onAgree. Cancelling only dismisses and calls onCancel if one
 * is given. It leaves the flag unset, so needsPrivacyTip keeps returning true.
 */
package net.duohuo.magapp.wjdaily.util

import android.app.Activity
import android.content.Intent
import net.duohuo.magapp.wjdaily.DataCache
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.TextSpan
import net.duohuo.magapp.wjdaily.applySpans
import net.duohuo.magapp.wjdaily.buildTextSpan
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.WebActivity
import net.duohuo.magapp.wjdaily.ui.custom.UseTipDialog

// True while the user has not yet agreed to the privacy tip
fun Activity.needsPrivacyTip(): Boolean {
    // Delegated property backed by the cache key, with false passed as the default value.
    var userTipAgree by DataCache(this, "SHARE_AGREE_USETIP", false)
    return !userTipAgree
}

fun Activity.showPrivacyAgreeDialog(
    tipString: String,
    onCancel: (() -> Unit)?,
    onAgree: () -> Unit
) {
    val activity = this
    val dialog = UseTipDialog(activity).apply {
        setTitleText("个人信息保护提示", null)
        setTexts("同意并继续", "暂不使用")
        val content = TextSpan("欢迎您使用云读！我们将通过")
        val protocolSpan = "《用户协议》".buildTextSpan {
            appendColor(parseColor("#5D93E3"))
            appendClickable {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtraPairs(
                    arrayOf(
                        "url" to "https://app.portal.example:9906/docs/user-agreement.html",
                        "title" to "用户协议"
                    )
                )
                activity.startActivity(intent)
            }
        }
        protocolSpan.appendText("和")
        // The privacy link is nested inside protocolSpan. The final text is: intro, user agreement
        // link, 和, privacy link, then tipString.
        protocolSpan.appendSpan("《隐私政策》".buildTextSpan {
            appendColor(parseColor("#5D93E3"))
            appendClickable {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtraPairs(
                    arrayOf(
                        "url" to "https://app.portal.example:9906/docs/privacy.html",
                        "title" to "隐私政策"
                    )
                )
                activity.startActivity(intent)
            }
        })
        content.appendSpan(protocolSpan)
        content.appendText(tipString)
        contentView.applySpans(content)
        // Consent is persisted before the SDKs are initialised and before onAgree runs.
        onFirstClick = {
            var userTipAgree by DataCache(activity, "SHARE_AGREE_USETIP", false)
            userTipAgree = true
            MyApp.initThirdPartySdks()
            dismiss()
            onAgree()
        }
        onSecondClick = {
            dismiss()
            onCancel?.invoke()
        }
    }
    dialog.show()
}
