/*
 * Single-button tip dialog with a title, content text and an OK button, centred and sized by
 * widthPercent(0.75f) with wrapped height. The constructor only inflates dialog_simpletip and
 * binds its views. Window setup and the click handler wait for onCreate, which Dialog runs when
 * first shown, so callers can fill texts through binding beforehand. Tapping OK runs
 * onConfirmClick and then dismisses. Back and an outside touch also close the dialog, but neither
 * runs onConfirmClick.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.ThreeTextBinding
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.widthPercent

class UseSimpleTipDialog(
    context: Context,
    var onConfirmClick: (() -> Unit)? = null,
    var onCancelClick: (() -> Unit)? = null,
    ) : Dialog(context, R.style.comm_dialog) {

    /**
     * Holds the inflated views. As onCreate shows, textTwo is the OK button.
     */
    val binding: ThreeTextBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_simpletip, null, false)
        // Every required view is looked up before the binding is built. A missing id fails at
        // construction with its resource name in the message.
        val buttonLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.button_layout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.button_layout))
        val contentText = ViewBindings.findChildViewById<TextView>(root, R.id.content_view)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.content_view))
        val okButton = ViewBindings.findChildViewById<TextView>(root, R.id.btn_ok)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btn_ok))
        val titleText = ViewBindings.findChildViewById<TextView>(root, R.id.title_view)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title_view))
        binding = ThreeTextBinding(root as LinearLayout, buttonLayout, contentText, okButton, titleText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is attached here rather than in init, so it joins the window only when the
        // dialog is first created.
        setContentView(binding.rootView)
        window?.setNavigationBarColor(context.getColorCompat(R.color.itemBackgroundColor))
        // Uses the shared enter and exit animation style.
        window!!.setWindowAnimations(R.style.common_dialog_animStyle)
        binding.rootView.background =
            CommonUtil.createRoundedDrawable(context.getColorCompat(R.color.itemBackgroundColor), context.dpToPx(10).toFloat())

        // Width, height and gravity are changed on the attributes, which are then assigned back to
        // the window below so they take effect.
        val mParams = window?.attributes
        mParams?.width = context.widthPercent(0.75f)
        mParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        mParams?.gravity = Gravity.CENTER

        // The transparent window background lets only the rounded root drawable show, so its
        // corners stay see-through.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes = mParams
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // The OK button gets a keyColor background with a corner radius of dpToPx(20).
        binding.textTwo.background =
            CommonUtil.createRoundedDrawable(context.getColorCompat(R.color.keyColor), context.dpToPx(20).toFloat());
        // onConfirmClick runs before dismiss, so it sees the dialog still showing. With a null
        // callback the tap only dismisses.
        binding.textTwo.clickWithTrigger {
            onConfirmClick?.invoke()
            dismiss()
        }
    }

}
