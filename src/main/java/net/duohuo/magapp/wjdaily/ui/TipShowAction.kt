package net.duohuo.magapp.wjdaily.ui

import net.duohuo.magapp.wjdaily.TextSpan
import net.duohuo.magapp.wjdaily.TextSpanUtil

class TipShowAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.getTipDialog().dismiss()
        activity.getTipDialog().setContent("温馨提示", null)
        activity.getTipDialog().setButtons("同意并继续", "游客模式浏览")

        val view = activity.getTipDialog().getMessageView()
        val title = TextSpan("如果您不同意")
        title.appendSpan(activity.buildAgreementSpan())
        title.appendText(
            "，将无法使用登录、发帖、评论等需要收集您个人信息的服务功能。" +
                "\n您可以选择以游客身份浏览资讯、职位招聘、兼职等基本信息内容。" +
                "\n\n我们将严格按照相关法律法规要求，坚决保障您的个人隐私和信息安全。"
        )
        TextSpanUtil.applyTextSpan(view, title)

        activity.getTipDialog().onNegativeClick = TipVisitorAction(activity)
        activity.getTipDialog().show()
    }
}
