/*
 * Reuses the tip dialog for a second prompt: the dialog is closed, given a new title and button
 * labels, filled with spanned body text that includes the activity's clickable span, and reopened
 * with its second button wired to visitor mode.
 */
package net.duohuo.magapp.wjdaily.ui

import net.duohuo.magapp.wjdaily.TextSpan
import net.duohuo.magapp.wjdaily.applySpans

class TipShowAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.tipDialog.dismiss()
        activity.tipDialog.setTitleText("温馨提示", null)
        activity.tipDialog.setTexts("同意并继续", "游客模式浏览")

        val view = activity.tipDialog.contentView
        val title = TextSpan("如果您不同意")
        title.appendSpan(activity.getClickTextSpan())
        title.appendText(
            "，将无法使用登录、发帖、评论等需要收集您个人信息的服务功能。" +
                "\n您可以选择以游客身份浏览资讯、职位招聘、兼职等基本信息内容。" +
                "\n\n我们将严格按照相关法律法规要求，坚决保障您的个人隐私和信息安全。"
        )
        view.applySpans(title)

        activity.tipDialog.onSecondClick = TipVisitorAction(activity)
        activity.tipDialog.show()
    }
}
