/*
 * Inflates its layout without a parent and sets it as the whole content. A separate
 * ReadyAuthDismissClickListener, holding this dialog, serves the close view.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import net.duohuo.magapp.wjdaily.R

/**
 * Asks the user to verify their identity: the go button runs onGoAuth and closes, the close view
 * only closes.
 */
class ReadyAuthDialog(context: Context, val onGoAuth: () -> Unit) : Dialog(context, R.style.comm_dialog) {
    init {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_ready_auth, null, false)
        setContentView(root)
        root.findViewById<View>(R.id.closeView).setOnClickListener(ReadyAuthDismissClickListener(this))
        root.findViewById<View>(R.id.okView).setOnClickListener {
            // The dialog starts closing before onGoAuth runs.
            dismiss()
            onGoAuth()
        }
    }
}
