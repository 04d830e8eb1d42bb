/*
 * Shows an invite code entry screen. Its back icon and its "跳过" (skip) text both just finish the
 * activity, and its confirm icon submits the typed code through userOperateVm.bindRegCode.
 * createBinding inflates the dialog layout by hand and checks four required children in turn, and
 * it throws naming the first one that is missing. The result comes back through bindCodeResult,
 * which is observed in onCreate.
 */
package net.duohuo.magapp.wjdaily.ui

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import app.binding.CommentInputBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm

class InviteCodeActivity : BaseActivity<ViewBinding>() {

    companion object {
        val DEFAULT_VALUE = 0
    }

    /**
     * Building the array reads userOperateVm, so the base class receives it here.
     */
    override fun getViewModels(): Array<BaseVm> = arrayOf(userOperateVm)

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.dialog_invite_code, null, false)
        // id is moved forward only after each lookup succeeds, so the thrown message names the
        // view that is missing.
        var id = R.id.backView
        val leftIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.backView)
        if (leftIcon != null) {
            id = R.id.inviteCodeView
            val inputView = ViewBindings.findChildViewById<EditText>(view, R.id.inviteCodeView)
            if (inputView != null) {
                id = R.id.jumpView
                val actionView = ViewBindings.findChildViewById<TextView>(view, R.id.jumpView)
                if (actionView != null) {
                    id = R.id.okView
                    val rightIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.okView)
                    if (rightIcon != null) {
                        // The four views fill CommentInputBinding in this order: back icon, text
                        // input, skip text, confirm icon.
                        return CommentInputBinding(view as LinearLayout, leftIcon, inputView, actionView, rightIcon)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()
        (binding as CommentInputBinding).footerView.text = "跳过"
        (binding as CommentInputBinding).contentView.apply {
            // The radius is 28dp, which gives the input field a pill shape in member_color.
            background =
                CommonUtil.createRoundedDrawable(getColorCompat(this@InviteCodeActivity, R.color.member_color), DensityUtil.dpToPx(this@InviteCodeActivity,28).toFloat())
            hint = "输入邀请码"
        }
        (binding as CommentInputBinding).footerView.clickWithTrigger {
            // Skipping closes the screen without calling setResult.
            finish()
        }
        (binding as CommentInputBinding).iconLeft.clickWithTrigger {
            finish()
        }
        (binding as CommentInputBinding).iconRight.clickWithTrigger {
            (binding as CommentInputBinding).contentView.text.toString().let {
                // Input of length zero sends nothing and shows no message. The text is not
                // trimmed, so a code made only of spaces is still sent.
                if (it.length > 0) {
                    userOperateVm.bindRegCode(it)
                }
            }
        }

        (binding as CommentInputBinding).root.setOnClickListener(InviteCodeClickListener(this))


        // On success, the current MyApp.appToken is saved as JSON before RESULT_OK is returned. On
        // failure the screen stays open so a code can be entered again.
        userOperateVm.bindCodeResult.observe(this, InviteCodeObserver({ result ->
            @Suppress("UNCHECKED_CAST") val ret = result as JKRestResult<String>
            if (ret.success) {
                // The token is written as Gson JSON through setLoginInfo before the screen closes.
                setLoginInfo(Gson().toJson(MyApp.appToken))
                showToast("绑定成功")
                // RESULT_OK is set only on this success branch, so a caller can tell a bound code
                // from a skip or a back press.
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                showToast("绑定失败")
            }
        }, 0))
    }
}
