/*
 * Drives an SMS-code login screen where the user types a phone number, ticks the agreement box,
 * requests a code and then enters it. createBinding builds the view binding by hand, and onCreate
 * runs initLoginView only once the privacy check passes, either directly or from the dialog's
 * agree callback. When userOperateVm reports that a code was sent, the page switches from the
 * phone step to the code step and starts a shared countdown timer. The page closes on a login
 * result, the switch-login tap, the back button or an EventBus token-success event. Every use of
 * binding casts it to PhoneValiBinding.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.binding.PhoneValiBinding

import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.applySpans
import net.duohuo.magapp.wjdaily.buildTextSpan
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.getDrawableCompat
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.ui.custom.authview.VerificationCodeInputTest
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.util.needsPrivacyTip
import net.duohuo.magapp.wjdaily.util.showPrivacyAgreeDialog
import net.duohuo.magapp.wjdaily.vm.BaseVm

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 手机验证码登录页面。
 *
 * 提供手机号输入、验证码获取、登录操作及账号协议同意功能。
 */
class PhoneValiActivity : BaseActivity<ViewBinding>() {

    /**
     * Stays null until the first successful code request, and that same instance is then reused
     * for every later resend.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * 初始化登录页面 UI 和事件监听。
     */
    fun initLoginView() {
        // Registration happens here rather than in onCreate, so EventBus events reach this page
        // only after the privacy check has passed.
        EventBus.getDefault().register(this)
        applyDefaultSystemBars()

        // 监听手机号输入变化，控制提交按钮状态
        (binding as PhoneValiBinding).phoneEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val phone = s?.toString()?.replace(" ", "") ?: ""
                // Only the length is checked once spaces are removed, so "138 0013 8000" gives 11
                // characters and enables the button, while 10 or 12 characters disable it.
                updateSubmitButton(phone.length == 11)
            }
        })

        // 验证码发送状态回调
        userOperateVm.onSmsCodeSuccess.observe(this) { isValCodeSuccess ->
            if (isValCodeSuccess) {
                // A false value from onSmsCodeSuccess is ignored, so the page stays on the phone
                // step.
                showToast(this, "发送成功")
                (binding as PhoneValiBinding).resendText.isEnabled = false
                // The number is read again from the field at the moment of success and is used for
                // the tip text and the code callback.
                val phone = (binding as PhoneValiBinding).phoneEdit.getText().toString().replace(" ", "")
                (binding as PhoneValiBinding).titleText.text = "请输入短信验证码"
                (binding as PhoneValiBinding).sentTipText.text = "已发送验证码至 86-" + phone
                (binding as PhoneValiBinding).phoneLayout.visibility = View.GONE
                (binding as PhoneValiBinding).switchLoginText.visibility = View.GONE
                (binding as PhoneValiBinding).codeLayout.visibility = View.VISIBLE
                (binding as PhoneValiBinding).codeInput.listener = PhoneCodeCallback(this, phone)
                (binding as PhoneValiBinding).codeInput.requestFocus()
                // The null check means a second successful send calls start on the timer already
                // stored rather than creating another one.
                if (countDownTimer == null) {
                    countDownTimer = CodeCountdownTimer(this)
                }
                countDownTimer?.start()
            }
        }

        // Any value posted to loginUserInfoLiveData closes the page; the result bean itself is not
        // inspected.
        userOperateVm.loginUserInfoLiveData().observe(this) { loginResultBean ->
            showToast(this, "登录成功")
            finish()
        }

        // 关闭页面
        (binding as PhoneValiBinding).backImage.clickWithTrigger {
            finish()
        }
        // 发送手机号登录事件并关闭页面
        (binding as PhoneValiBinding).switchLoginText.clickWithTrigger {
            // The event is posted before finish, so its subscribers receive it while this page is
            // closing.
            EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_PHONE_LOGIN"))
            finish()
        }
        // 获取验证码
        (binding as PhoneValiBinding).sendCodeButton.clickWithTrigger {
            sendVerificationCode()
        }
        // 重新获取验证码
        (binding as PhoneValiBinding).resendText.clickWithTrigger {
            sendVerificationCode()
        }

        // 协议勾选按钮样式
        (binding as PhoneValiBinding).agreeCheckBox.let {
            // The drawable used is chosen by the checked state, and a negative attribute matches
            // when that state is absent. Both states are covered, so the box always has a
            // drawable.
            val selected: Drawable? = getDrawableCompat(this, R.drawable.checkbox_selected)
            val unselected: Drawable? = getDrawableCompat(this, R.drawable.checkbox_unselect)
            val stateDrawable = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_checked), selected)
                addState(intArrayOf(-android.R.attr.state_checked), unselected)
            }
            it.buttonDrawable = stateDrawable
        }
        // 登录即同意文本
        val agreement = (binding as PhoneValiBinding).agreement
        // The agreement line is built from separate spans. Tapping the leading phrase toggles the
        // checkbox, and each bracketed title opens WebActivity.
        val span = "登录即同意".buildTextSpan {
            appendClickable({
                bgColor = Color.TRANSPARENT
                clearShadowLayer()
                isUnderlineText = false
                color = getColorCompat(this@PhoneValiActivity, R.color.title_color_black_grey)
            }) { widget ->
                (widget as TextView).highlightColor = Color.TRANSPARENT
                (binding as PhoneValiBinding).agreeCheckBox.isChecked =
                    !(binding as PhoneValiBinding).agreeCheckBox.isChecked
            }
        }
        // Each tap resets the TextView highlight to transparent, so no colored flash remains on
        // the tapped text.
        val userAgreementSpan = "《示例新闻用户协议》".buildTextSpan {
            appendClickable({
                bgColor = Color.TRANSPARENT
                clearShadowLayer()
                color = getColorCompat(this@PhoneValiActivity, R.color.title_color_red)
                isUnderlineText = false
            }) { widget ->
                (widget as TextView).highlightColor = Color.TRANSPARENT
                // The pair keys "url" and "title" become intent extras through putExtraPairs,
                // which WebActivity reads.
                val pairs = arrayOf(
                    "url" to "https://app.news.example:9906/app/user-agreement.html",
                    "title" to "服务条款"
                )
                val intent = Intent(this@PhoneValiActivity, WebActivity::class.java)
                putExtraPairs(intent, pairs)
                this@PhoneValiActivity.startActivity(intent)
            }
        }
        // The texts and the style groups are both appended in order, so the pieces of the merged
        // span and their styles follow the existing ones in the same sequence.
        span.texts.addAll(userAgreementSpan.texts)
        span.styleGroups.addAll(userAgreementSpan.styleGroups)
        // Plain connector text is placed between the user agreement link and the privacy link.
        span.appendText("以及")
        val privacySpan = "《隐私政策》".buildTextSpan {
            appendClickable({
                bgColor = Color.TRANSPARENT
                clearShadowLayer()
                color = getColorCompat(this@PhoneValiActivity, R.color.title_color_red)
                isUnderlineText = false
            }) { widget ->
                (widget as TextView).highlightColor = Color.TRANSPARENT
                val pairs = arrayOf(
                    "url" to "https://app.news.example:9906/app/privacy.html",
                    "title" to "隐私政策"
                )
                val intent = Intent(this@PhoneValiActivity, WebActivity::class.java)
                putExtraPairs(intent, pairs)
                this@PhoneValiActivity.startActivity(intent)
            }
        }
        // The privacy span is merged the same way as the user agreement span and ends up last in
        // the line.
        span.texts.addAll(privacySpan.texts)
        span.styleGroups.addAll(privacySpan.styleGroups)
        agreement.applySpans(span)

        // The button starts disabled until the TextWatcher sees 11 characters. INVISIBLE keeps the
        // switch-login view's space in the layout, and a successful send later sets it to GONE.
        updateSubmitButton(false)
        (binding as PhoneValiBinding).switchLoginText.visibility = View.INVISIBLE
    }

    /**
     * 发送验证码请求。
     */
    private fun sendVerificationCode() {
        // Without a ticked agreement box no request is made and only a toast is shown. The
        // agreement row is hidden only after a request has been issued.
        if ((binding as PhoneValiBinding).agreeCheckBox.isChecked) {
            val phone = (binding as PhoneValiBinding).phoneEdit.getText().toString().replace(" ", "")
            userOperateVm.getPhoneValiCode(phone)
            (binding as PhoneValiBinding).hintLayout.visibility = View.GONE
        } else {
            showToast(this, "请勾选同意用户协议和隐私政策")
        }
    }

    /**
     * 更新提交按钮状态和样式。
     *
     * @param enabled 按钮是否可用
     */
    fun updateSubmitButton(enabled: Boolean) {
        (binding as PhoneValiBinding).sendCodeButton.isEnabled = enabled
        // Enabled and disabled states differ only in fill color, and both use 8 dp corners
        // converted to pixels for this device.
        if (enabled) {
            (binding as PhoneValiBinding).sendCodeButton.background =
                CommonUtil.createRoundedDrawable(getColorCompat(this, R.color.jwj_red), DensityUtil.dpToPx(this, 8))
        } else {
            (binding as PhoneValiBinding).sendCodeButton.background =
                CommonUtil.createRoundedDrawable(getColorCompat(this, R.color.title_color_black_grey), DensityUtil.dpToPx(this, 8))
        }
    }

    /**
     * Returns the single view model this page observes.
     */
    override fun getViewModels(): Array<BaseVm>? = arrayOf(userOperateVm)

    /**
     * The layout is inflated with no parent, so it is not attached, and each required child is
     * then looked up in a fixed order.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_phone_vali, null, false)
        // id always holds the ID being looked up, so when a lookup fails it names the first
        // missing view. For example, if closeView is absent, the exception names closeView.
        var id = R.id.agreeChx
        val agreeCheckBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.agreeChx)
        if (agreeCheckBox != null) {
            id = R.id.agreeLayout
            val hintLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.agreeLayout)
            if (hintLayout != null) {
                id = R.id.agreement
                val agreement = ViewBindings.findChildViewById<TextView>(view, R.id.agreement)
                if (agreement != null) {
                    id = R.id.closeView
                    val backImage = ViewBindings.findChildViewById<ImageView>(view, R.id.closeView)
                    if (backImage != null) {
                        id = R.id.inputLayout
                        val phoneLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.inputLayout)
                        if (phoneLayout != null) {
                            id = R.id.loginTypeView
                            val switchLoginText = ViewBindings.findChildViewById<TextView>(view, R.id.loginTypeView)
                            if (switchLoginText != null) {
                                id = R.id.okView
                                val sendCodeButton = ViewBindings.findChildViewById<TextView>(view, R.id.okView)
                                if (sendCodeButton != null) {
                                    id = R.id.phoneView
                                    val phoneEdit = ViewBindings.findChildViewById<EditText>(view, R.id.phoneView)
                                    if (phoneEdit != null) {
                                        id = R.id.reGetCodeView
                                        val resendText = ViewBindings.findChildViewById<TextView>(view, R.id.reGetCodeView)
                                        if (resendText != null) {
                                            id = R.id.subTitleView
                                            val sentTipText = ViewBindings.findChildViewById<TextView>(view, R.id.subTitleView)
                                            if (sentTipText != null) {
                                                id = R.id.titleView
                                                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.titleView)
                                                if (titleText != null) {
                                                    id = R.id.valiLayout
                                                    val codeLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.valiLayout)
                                                    if (codeLayout != null) {
                                                        id = R.id.verifiView
                                                        val codeInput = ViewBindings.findChildViewById<VerificationCodeInputTest>(
                                                            view, R.id.verifiView
                                                        )
                                                        if (codeInput != null) {
                                                            // Layout IDs map to differently named binding
                                                            // fields, for example agreeLayout to hintLayout,
                                                            // closeView to backImage, okView to sendCodeButton,
                                                            // reGetCodeView to resendText and verifiView to
                                                            // codeInput. The root view must be a RelativeLayout
                                                            // or this cast throws.
                                                            return PhoneValiBinding(
                                                                view as RelativeLayout, agreeCheckBox, hintLayout, agreement,
                                                                backImage, phoneLayout, switchLoginText, sendCodeButton,
                                                                phoneEdit, resendText, sentTipText, titleText, codeLayout,
                                                                codeInput
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name, including package, type and entry, for the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** 页面初始化入口 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the dialog is cancelled, the page finishes without initLoginView ever running.
        if (needsPrivacyTip()) {
            showPrivacyAgreeDialog(
                tipString = "，才能登录并使用职位投递、发帖、评论等需要收集您个人信息的服务功能。\n\n我们将严格按照相关法律法规要求，坚决保障您的个人隐私和信息安全。",
                onCancel = { finish() },
                onAgree = { initLoginView() }
            )
            // Returning here keeps initLoginView from running twice, once here and once from
            // onAgree.
            return
        }
        initLoginView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregister is paired with the register call made in initLoginView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivery on the main thread lets finish run directly, and every tag other than the
     * token-success one is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventMessage: EventMessage) {
        when (eventMessage.tag) {
            "EVENT_MESSAGE_LOGIN_GETTOKEN_SUCCESS" -> {
                finish()
            }
        }
    }
}
