/*
 * Passes the clicked entry's platformName to the dialog's onPlatformSelected callback, if one is
 * set, then dismisses the dialog.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.view.View

class ShareHasPosterPlatformClickListener(
        val dialog: ShareHasPosterDialog,
        val shareInfo: ShareHasPosterDialog.ShareLinkInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.onPlatformSelected?.invoke(shareInfo.platformName)
        dialog.dismiss()
    }

}
