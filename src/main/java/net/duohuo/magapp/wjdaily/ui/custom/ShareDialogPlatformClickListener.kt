/*
 * Passes the clicked entry's platformName to the dialog's onShareSelected callback, if one is set,
 * then dismisses the dialog.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.view.View

class ShareDialogPlatformClickListener(
        val dialog: ShareDialog,
        val shareInfo: ShareDialog.ShareLinkInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.onShareSelected?.invoke(shareInfo.platformName)
        dialog.dismiss()
    }

}
