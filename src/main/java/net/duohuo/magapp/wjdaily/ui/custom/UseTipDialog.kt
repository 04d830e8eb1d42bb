/*
 * Two-button tip dialog with a title, content text and a first and second button inside a
 * RelativeLayout root. As in UseSimpleTipDialog, the constructor only inflates dialog_usetip and
 * binds its views. onCreate, run by Dialog when first shown, sets up the window and wires the
 * buttons. setTexts and setTitleText write straight into the bound views, so they work before or
 * after showing. Back and outside touches are ignored and neither button dismisses, so
 * onFirstClick or onSecondClick must call dismiss when the dialog should close.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.UseTipDialogBinding
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.heightPercent
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.widthPercent

class UseTipDialog(
    context: Context,
    onFirstClick0: (() -> Unit)? = null,
    onSecondClick0: (() -> Unit)? = null,
    isMust: Int = 0
) :
    Dialog(context, R.style.comm_dialog) {

    /**
     * These are public vars so callbacks can be swapped after construction. The click handlers
     * read them at tap time, so a change takes effect even after onCreate has run.
     */
    var onFirstClick: (() -> Unit)? = onFirstClick0
    var onSecondClick: (() -> Unit)? = onSecondClick0
    /**
     * Exposes the bound content TextView so callers can change it directly. It reads binding on
     * each access.
     */
    val contentView: TextView
        get() = binding.contentView

    val binding: UseTipDialogBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_usetip, null, false)
        val buttonLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.button_layout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.button_layout))
        val cancelButton = ViewBindings.findChildViewById<TextView>(root, R.id.btn_cancel)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btn_cancel))
        val contentText = ViewBindings.findChildViewById<TextView>(root, R.id.content_view)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.content_view))
        val okButton = ViewBindings.findChildViewById<TextView>(root, R.id.btn_ok)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btn_ok))
        val titleText = ViewBindings.findChildViewById<TextView>(root, R.id.title_view)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title_view))
        binding = UseTipDialogBinding(root as RelativeLayout, buttonLayout, cancelButton, contentText, okButton, titleText)
    }

    /**
     * first becomes the label of firstButton, which onCreate gives the rounded keyColor
     * background. second becomes the label of secondButton.
     */
    fun setTexts(first: String, second: String) {
        binding.firstButton.text = first
        binding.secondButton.text = second
    }

    /**
     * The title is required, but a null content clears the content view.
     */
    fun setTitleText(title: String, content: CharSequence?) {
        binding.titleView.text = title
        binding.contentView.text = content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is attached only on first show, so texts set earlier through setTexts or
        // setTitleText are already in the views.
        setContentView(binding.rootView)
        window?.setNavigationBarColor(context.getColorCompat(R.color.itemBackgroundColor))
        // The !! throws if the dialog has no window, before any of the window?. calls below run.
        window!!.setWindowAnimations(R.style.common_dialog_animStyle)
        binding.rootView.background =
            CommonUtil.createRoundedDrawable(context.getColorCompat(R.color.itemBackgroundColor), context.dpToPx(10).toFloat())

        // Unlike UseSimpleTipDialog, the height is fixed from heightPercent(0.55f) instead
        // of wrapping the content.
        val mParams = window?.attributes
        mParams?.width = context.widthPercent(0.75f)
        mParams?.height = context.heightPercent(0.55f)
        mParams?.gravity = Gravity.CENTER

        // The transparent window background lets only the rounded root drawable show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes = mParams
        // Since neither back nor an outside touch closes the dialog, the only ways out are a
        // callback that dismisses or a dismiss call from other code.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // Only firstButton gets the rounded keyColor background, with a corner radius of
        // dpToPx(20). secondButton keeps the styling from its layout.
        binding.firstButton.background =
            CommonUtil.createRoundedDrawable(context.getColorCompat(R.color.keyColor), context.dpToPx(20).toFloat());
        // These handlers only run the callbacks. With a null callback the tap does nothing and the
        // dialog stays open.
        binding.firstButton.clickWithTrigger {
            onFirstClick?.invoke()
        }
        binding.secondButton.clickWithTrigger {
            onSecondClick?.invoke()
        }
    }

}
