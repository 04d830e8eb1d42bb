/*
 * Shows a bottom-anchored comment box whose send button passes the typed text to an optional
 * listener, then clears the box and closes. The layout is inflated and the window is configured
 * during construction. As a result, setHint works before the dialog is shown.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DialogCommentInputBinding
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger

/**
 * 输入对话框
 */
class CommentInputDialog(context: Context, var listener: ((String) -> Unit)?) :
    Dialog(context, R.style.comment_input_dialog) {

    /**
     * This must stay declared above the init block. Kotlin runs initializers in source order, so
     * binding must exist before init uses it.
     */
    private val binding: DialogCommentInputBinding = DialogCommentInputBinding.inflate(
        LayoutInflater.from(context),
        null, false
    )

    init {
        setContentView(binding.root)

        // 设置窗口属性
        val window = window!!
        // Full width and content height, anchored to the bottom, so the box sits above the
        // keyboard area.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(BitmapDrawable()) // 透明背景

        // 设置点击背景是否关闭 Dialog
        setCanceledOnTouchOutside(true)

        //圆角背景
        binding.inputView.background =
            CommonUtil.createRoundedDrawable(
                context.getColorCompat(R.color.transparent),
                context.dpToPx(8)
            )

        // Focuses the input so that typing can start as soon as the dialog opens.
        binding.inputView.requestFocus()

        //点击发送内容
        binding.sendView.clickWithTrigger {
            // Sends whatever text is present, including an empty string. A null listener simply
            // skips the callback.
            listener?.invoke(binding.inputView.text.toString())
            // The text is cleared before dismissal, so reopening this same instance starts with an
            // empty box.
            binding.inputView.setText("")
            dismiss()
        }
    }

    /**
     * This only sets the placeholder. The text already typed is kept.
     */
    fun setHint(initString: String) {
        binding.inputView.hint = initString
    }
}
