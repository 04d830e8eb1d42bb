/*
 * Version-update prompt sized by widthPercent(0.8f) that neither back nor an outside touch can
 * dismiss. The close button dismisses it through UpdateDismissClickListener. The update button
 * runs onUpdateClick and then disables itself. setMustUpdate replaces the content with HTML and,
 * when the update is forced, also gives the close button a handler that exits the process.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.ThreeTextRowBinding
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.widthPercent

class UpdateDialog(context: Context, onUpdateClick0: (() -> Unit)? = null, isMust: Int = 0) :
    Dialog(context, R.style.comm_dialog) {

    /**
     * This is a var so the callback can be set or replaced after construction. It is read at click
     * time; when it is null, the update button only disables itself.
     */
    var onUpdateClick: (() -> Unit)? = onUpdateClick0

    val binding: ThreeTextRowBinding

    init {
        // 从布局 ID 加载 View，并逐个查找必需的子 View
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_version_update, null, false)
        val closeButton = ViewBindings.findChildViewById<TextView>(root, R.id.btn_close)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btn_close))
        val contentText = ViewBindings.findChildViewById<TextView>(root, R.id.content_view)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.content_view))
        val updateButton = ViewBindings.findChildViewById<TextView>(root, R.id.btn_update)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btn_update))
        // As the listeners below show, textOne is the close button, textTwo the content text and
        // textThree the update button.
        binding = ThreeTextRowBinding(root as LinearLayout, closeButton, contentText, updateButton)

        setContentView(binding.rootView)

        window?.setLayout(context.widthPercent(0.8f), ViewGroup.LayoutParams.WRAP_CONTENT)

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.textOne.setOnClickListener(UpdateDismissClickListener(this))

        binding.textThree.clickWithTrigger {
            onUpdateClick?.invoke()
            // Disabling the button after the callback stops a second tap from starting another
            // update, and nothing here re-enables it.
            it.isEnabled = false
        }
        binding.textTwo.text = "1. 全新UI视觉改版；\n2. 全新UI视觉改版全新，UI视觉改版全新；\n3. 全新UI视觉改版全新UI视觉改版；"
    }

    fun setMustUpdate(info: String?, isFull: Boolean) {
        // The content text set in init is replaced by info rendered from HTML.
        binding.textTwo.text = Html.fromHtml(info)
        if (isFull) {
            // For a forced update, tapping the close button ends the process with exit status 1
            // instead of only closing the prompt. With isFull false, the close button is left as
            // it was.
            binding.textOne.clickWithTrigger {
                System.exit(1)
            }
        }
    }

}
