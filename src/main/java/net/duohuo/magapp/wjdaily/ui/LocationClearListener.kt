/*
 * Clears the text input on click by setting it to an empty string.
 */
package net.duohuo.magapp.wjdaily.ui

import app.binding.ChatInputBinding

import android.view.View

class LocationClearListener(private val activity: LocationActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        (activity.binding as ChatInputBinding).input.setText("")
    }
}
