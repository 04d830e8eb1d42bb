/*
 * Routes bottom-tab clicks. Until the user agrees to the privacy terms, the personal tab opens an
 * agreement dialog handled by GuestAgreeDialogAction. Every other click selects the tab directly.
 */
package net.duohuo.magapp.wjdaily.ui

import android.view.View
import net.duohuo.magapp.wjdaily.enum_.MainTab
import net.duohuo.magapp.wjdaily.util.showPrivacyAgreeDialog

class PersonalTabClickListener(
    private val activity: MainActivity,
    private val tab: MainTab
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when {
            !activity.userTipAgree && tab == MainTab.PERSONAL ->
                activity.showPrivacyAgreeDialog(
                    "，才能使用“我的”、登录、发帖、评论等需要收集您个人信息的服务功能。\n\n我们将严格按照相关法律法规要求，坚决保障您的个人隐私和信息安全。",
                    null,
                    GuestAgreeDialogAction(activity)
                )
            else ->
                activity.selectTab(tab)
        }
    }
}
